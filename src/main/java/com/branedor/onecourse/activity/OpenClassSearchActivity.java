/*
 * Runs a paged open-course search for the text passed in the intent extras and shows the results
 * in a pull-to-refresh grid. search() is the single path to the server. The loading page's load
 * hook calls it with the current pageIndex and isClear; pulling down resets to page 1 and clears;
 * pulling up requests pageIndex and appends. pageIndex advances only when a page comes back
 * non-empty. Tapping a result opens OpenClassDetailActivity with that course's number.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

public class OpenClassSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private LoadingPage mRootView;
	private PullToRefreshGridView mPullGridView;

	/**
	 * Search text from the SEARCH_CONTENT extra; every request reuses it.
	 */
	private String mSearchContent;
	private CommonAdapter<HomeCourseBean> mSearchAdapter;

	/**
	 * Next page to request, starting at 1. For example, after page 1 returns results it becomes 2.
	 * If page 2 then comes back empty it stays 2, so the next pull-up asks for page 2 again.
	 */
	private int pageIndex = 1;
	/**
	 * Clear flag read by the loading page's load hook; pull-down sets it to true and pull-up sets
	 * it to false.
	 */
	private boolean isClear = true;

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return OpenClassSearchActivity.class;
	}

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_search_open);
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
		mSearchContent = bundle.getString(Constant.SEARCH_CONTENT);
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		mPullGridView = (PullToRefreshGridView) findViewById(R.id.pullGridView);
		tvTitle.setText(UIUtils.getString(R.string.com_search));
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonPullGridView(mPullGridView, Constant.v10, 0, 0);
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

		mPullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The adapter's list is indexed by the clicked position to get the course number
				// passed to the detail screen.
				bundle.putString(Constant.VIDEO_NUM, mSearchAdapter.getAll().get(position).getNum());
				ActivityUtils.jumpTo(OpenClassSearchActivity.this, OpenClassDetailActivity.class, false, bundle);
			}
		});

		mPullGridView.setOnRefreshListener(this);
	}

	@Override
	protected void populateData() {
		super.populateData();
		initSearchAdapter();
		mRootView.show();
	}

	/**
	 * 课程查询
	 */
	private void search(String searchContent, int pageNum, final boolean isCleanList) {
		ServerProxy.openSearch(searchContent, pageNum, Constant.PAGESIZE, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				// Ending the refresh first, here and in onFailed, stops the pull indicator
				// whatever the outcome.
				mPullGridView.onRefreshComplete();
				mRootView.setData(result);
				if (result.getResult() == Constant.OP_SUCCESS) {
					List<HomeCourseBean> mSearchDatas = JSONArray.parseArray(result.getMessage(),
							HomeCourseBean.class);
					// A null or empty page shows no_more and leaves pageIndex unchanged; any other
					// page moves it on by one.
					if (mSearchDatas == null || mSearchDatas.size() == 0) {
						showToast(R.string.no_more);
					} else {
						pageIndex++;
					}
					// Runs for empty pages too, using the clean flag of the request that produced
					// this response.
					mSearchAdapter.append(mSearchDatas, isCleanList);
					mSearchAdapter.notifyDataSetChanged();
				} else {
					showToast(result.getMessage());
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				mPullGridView.onRefreshComplete();
				mRootView.setData(null);
			}
		});
	}

	private void initSearchAdapter() {
		mSearchAdapter = new CommonAdapter<HomeCourseBean>(this, null, R.layout.tab_home_course_type) {

			@Override
			public void convert(ViewHolder helper, final HomeCourseBean item, int position) {
				NetworkImageView ivIcon = (NetworkImageView) helper.getView(R.id.course_type_icon);
				TextView tvContent = (TextView) helper.getView(R.id.course_type_content);
				TextView tvNumber = (TextView) helper.getView(R.id.course_type_number);

				LayoutUtil.formatCommonImageView(ivIcon, 0, Constant.v200, 0, 0);
				LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, Constant.v5);
				LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, Constant.v3);

				tvContent.setTextColor(UIUtils.getColor(R.color.common_white));
				tvContent.setText(item.getName());
				// The episode label is a fixed literal, not a value read from item.
				tvNumber.setText("80集全");

				LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
			}
		};
		mPullGridView.setAdapter(mSearchAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Restarting at page 1 with clearing replaces the grid's contents with the first page's
		// results.
		pageIndex = 1;
		isClear = true;
		search(mSearchContent, pageIndex, isClear);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Leaves pageIndex as it is, so the request fetches the page after the last non-empty one
		// and appends it.
		isClear = false;
		search(mSearchContent, pageIndex, isClear);
	}

}
