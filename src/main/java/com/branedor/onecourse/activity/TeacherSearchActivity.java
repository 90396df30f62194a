/*
 * Searches lecturers by a keyword passed in the Intent and lists their names in a pull-to-refresh
 * list, one page at a time. The LoadingPage's load step and both pull gestures call search with
 * the shared pageIndex and isClear fields. Pulling down restarts at page 1 and replaces the list;
 * pulling up requests the next page and appends it. Tapping a row opens OpenClassDetailActivity
 * with that lecturer's number.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.LecturerBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

public class TeacherSearchActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private LoadingPage mRootView;

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;

	private PullToRefreshListView mPullListView;

	private String mSearchContent;

	private CommonAdapter<LecturerBean> mSearchAdapter;

	/**
	 * Next page to request. It advances only after a non-empty page arrives, so after an empty
	 * page a pull-up asks for the same page again.
	 */
	private int pageIndex = 1;

	/**
	 * True makes the next response replace the adapter contents; false appends to them.
	 */
	private boolean isClear = true;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_search_teacher);
			}

			@Override
			public void load() {
				search(mSearchContent, pageIndex, isClear);
			}
		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		// The Intent must carry extras, since the Bundle is read without a null check; the keyword
		// is null if the key is absent.
		mSearchContent = bundle.getString(Constant.SEARCH_CONTENT);
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		mPullListView = (PullToRefreshListView) findViewById(R.id.pullGridView);
		tvTitle.setText(UIUtils.getString(R.string.com_search));
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
	}

	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});

		mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Row positions count the list's header at position 0, so position - 1 gives the
				// adapter index: the first lecturer (position 1) reads index 0. The lecturer
				// number is sent under the VIDEO_NUM key.
				bundle.putString(
						Constant.VIDEO_NUM,
						mSearchAdapter.getAll().get(position - 1).getNum());

				ActivityUtils.jumpTo(TeacherSearchActivity.this,
						OpenClassDetailActivity.class, false, bundle);
			}
		});
		mPullListView.setOnRefreshListener(this);
	}

	@Override
	protected void populateData() {
		super.populateData();
		initSearchAdapter();
		mRootView.show();
	}

	/**
	 * The isClear parameter is final because the callback reads it, and it shadows the field of
	 * the same name.
	 */
	private void search(String keyword, int page, final boolean isClear) {
		ServerProxy.searchLecturer(keyword, page, Constant.PAGESIZE,
				new HttpListener() {

					@Override
					public void onSucess(ResponseResult result) {
						// Ends the pull-to-refresh state on every outcome, here and in onFailed
						// alike.
						mPullListView.onRefreshComplete();
						mRootView.setData(result);
						if (result.getResult() == Constant.OP_SUCCESS) {
							List<LecturerBean> mSearchDatas = JSONArray
									.parseArray(result.getMessage(),
											LecturerBean.class);

							// Example: page 1 with results moves pageIndex to 2, while an empty or
							// null page shows 'no more' and keeps pageIndex where it was.
							if (mSearchDatas != null
									&& mSearchDatas.size() != 0) {
								pageIndex++;
							} else {
								showToast(R.string.no_more);
							}
							mSearchAdapter.append(mSearchDatas, isClear);
							mSearchAdapter.notifyDataSetChanged();
						} else {
							showToast(result.getMessage());
						}
					}

					@Override
					public void onFailed(VolleyError error) {
						super.onFailed(error);
						mPullListView.onRefreshComplete();
						mRootView.setData(null);
					}
				});
	}

	private void initSearchAdapter() {
		mSearchAdapter = new CommonAdapter<LecturerBean>(this, null,
				R.layout.filter_row_view) {

			@Override
			public void convert(ViewHolder helper, LecturerBean item,
					int position) {
				TextView tvName = (TextView) helper.getView(R.id.row_name);
				tvName.setText(item.getName());
			}
		};
		mPullListView.setAdapter(mSearchAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging, so the refresh replaces the list with page 1.
		pageIndex = 1;
		isClear = true;
		search(mSearchContent, pageIndex, isClear);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Keeps pageIndex, which already points past the last page that returned items.
		isClear = false;
		search(mSearchContent, pageIndex, isClear);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return TeacherSearchActivity.class;
	}
}
