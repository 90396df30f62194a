/*
 * Shows a paged list of courses for one field, whose id and display name arrive in the launching
 * intent's extras. A LoadingPage wraps the layout, and its load callback fetches the current page.
 * Pull-down resets to page 1 and replaces the rows, while pull-up asks for the next page and adds
 * rows. The fields pageIndex and isClear carry that paging state between the refresh callbacks and
 * the request. Tapping a row first asks the server whether the course is free, then opens one of
 * two detail screens with the course number.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.SearchBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

/**
 * 领域
 */
public class FieldDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private LoadingPage mRootView;

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private PullToRefreshListView mPullListView;
	private CommonAdapter<SearchBean> mFieldAdapter;
	/**
	 * Next page to request, starting at 1; it advances only after a page comes back with at least
	 * one item.
	 */
	private int pageIndex = 1;
	/**
	 * True when the next result should replace the list rather than extend it; the two refresh
	 * callbacks set it.
	 */
	private boolean isClear = true;

	private int mFieldId;
	private String mFieldName;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {
			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_search);
			}

			@Override
			public void load() {
				// Uses whatever pageIndex and isClear hold at that moment, so a first show asks
				// for page 1 with the replace flag set.
				findCategoryDetail(mFieldId,pageIndex, isClear);
			}
		};
		return mRootView;
	}
	
	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		// Without extras, mFieldId stays 0 and mFieldName stays null, so the request goes out with
		// id 0 and the title stays empty.
		if(bundle != null){
			mFieldId = bundle.getInt(Constant.FIELD_ID);
			mFieldName = bundle.getString(Constant.FIELD_NAME);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		mPullListView = (PullToRefreshListView) findViewById(R.id.pullListView);

		// Needs getBundle to have already run so that mFieldName is filled.
		tvTitle.setText(mFieldName);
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
				FieldDetailActivity.this.finish();
			}
		});
		
		mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is one greater than the row's index in the adapter list, so
				// subtracting one maps it back; a click reported at position 0 would give index
				// -1.
				SearchBean searchBean = mFieldAdapter.getAll().get(position -1);
				//1 是否收费
				findCourseIsFree(searchBean.getNum());
			}
		});
		
		mPullListView.setOnRefreshListener(this);
	}

	@Override
	protected void populateData() {
		super.populateData();
		initSearchAdapter();
		// The adapter must exist before show triggers load, because the response handler appends
		// to it.
		mRootView.show();
	}

	/**免费网络请求*/
	private void findCourseIsFree(final String num){
		ProgressUtil.show(this, "");
		ServerProxy.findCourseIsFree(num, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				// On a non-success result nothing is opened.
				if(result.getResult() == Constant.OP_SUCCESS){
					Logger.i("领域", result.getMessage()+"----"+num);
					Bundle bundle = new Bundle();
					bundle.putString(Constant.VIDEO_NUM, num);
					
					// The success message is parsed as an integer: 0 opens OpenClassDetailActivity
					// and any other number opens CourseDetailActivity; a non-numeric message
					// throws NumberFormatException.
					if(Integer.parseInt(result.getMessage()) == 0){
						ActivityUtils.jumpTo(FieldDetailActivity.this, OpenClassDetailActivity.class, false,bundle);
					} else {
						ActivityUtils.jumpTo(FieldDetailActivity.this, CourseDetailActivity.class, false,bundle);
					}
				}
			}
		});
	}
	
	/**二级分类课程网络请求*/
	private void findCategoryDetail(int twoclassid,int page,boolean isClear){
		ServerProxy.findCategoryDetail(twoclassid, page, Constant.PAGESIZE, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				// Stops the pull indicator on success and on failure alike, so the list can be
				// pulled again.
				mPullListView.onRefreshComplete();
				mRootView.setData(result);
				if(result.getResult() == Constant.OP_SUCCESS){
					// The message holds a JSON array of course objects.
					List<SearchBean> mSearchDatas = JSONArray.parseArray(result.getMessage(), SearchBean.class);
					if(mSearchDatas == null || mSearchDatas.size() == 0){
						showToast(R.string.no_more);
					}else {
						// Example: after page 1 returns rows, pageIndex becomes 2 and the next
						// pull-up asks for page 2; if page 2 is empty, a toast shows and pageIndex
						// stays 2, so the following pull-up asks for page 2 again.
						pageIndex++;
					}
					// This reads the isClear parameter captured by the listener, not the field, so
					// the flag in force when the request was sent decides whether to replace or
					// extend.
					mFieldAdapter.append(mSearchDatas, isClear);
					mFieldAdapter.notifyDataSetChanged();
				}else {
					showToast(result.getMessage());
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				mPullListView.onRefreshComplete();
				// On network failure the loading page gets null and the adapter is left unchanged.
				mRootView.setData(null);
			}
		});
	}

	/**
	 * 列表适配器
	 */
	private void initSearchAdapter() {
		// Starts with no data; rows arrive through append in findCategoryDetail.
		mFieldAdapter = new CommonAdapter<SearchBean>(this, null, R.layout.item_search) {
			@Override
			public void convert(ViewHolder helper, SearchBean item, int position) {
				RelativeLayout rlLayout = (RelativeLayout) helper.getView(R.id.search_layout);
				LinearLayout llRightLayout = (LinearLayout) helper.getView(R.id.search_right_layout);
				NetworkImageView netImage = (NetworkImageView) helper.getView(R.id.search_image);
				TextView tvName = (TextView) helper.getView(R.id.search_name);
				TextView tvType = (TextView) helper.getView(R.id.search_type);
				TextView tvLecturer = (TextView) helper.getView(R.id.search_lecturer);
				TextView tvNumber = (TextView) helper.getView(R.id.search_number);
				
				// Paddings and sizes are applied again each time a row is bound, not once per
				// view.
				LayoutUtil.formatCommonPadding(rlLayout, Constant.v20);
				LayoutUtil.formatCommonImageView(netImage, Constant.v360, Constant.v200, 0, 0);
				LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvType, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, 0);
				LayoutUtil.formatCommonPadding(llRightLayout, Constant.v10);
				LayoutUtil.formatCommonSize(llRightLayout, 0, Constant.v200);	
				
				LayoutUtil.formatNetworkImageView(netImage, item.getPicture(), R.drawable.test);
				tvName.setText(UIUtils.getString(R.string.course_name) + item.getCoursename());
				tvType.setText(UIUtils.getString(R.string.course_class) +item.getTwoclassName());
				tvLecturer.setText(UIUtils.getString(R.string.course_lecturer) +item.getTeachername());
				tvNumber.setText(UIUtils.getString(R.string.jishu) + item.getVideocount());
			}
		};
		mPullListView.setAdapter(mFieldAdapter);
	}
	
	/**下拉刷新*/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always restarts from page 1 with the replace flag.
		pageIndex = 1;
		isClear = true;
		findCategoryDetail(mFieldId, pageIndex, isClear);
	}

	/**上拉加载*/
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps pageIndex, which already points past the last page that returned items.
		isClear = false;
		findCategoryDetail(mFieldId, pageIndex, isClear);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return FieldDetailActivity.class;
	}

}
