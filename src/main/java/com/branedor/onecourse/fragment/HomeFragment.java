/*
 * Builds the home tab: it sizes the views, opens other screens on taps, and loads four server
 * lists into a rotating banner and three grids (open classes, one-money items, company shows).
 * populateData creates the three grid adapters and then starts the four requests, and
 * pull-to-refresh sends the same four requests again. Each success callback parses the message
 * into a bean list. It either appends that list to its adapter or rebuilds the banner, and it
 * shows a "no more" toast when the list is empty or the result is not a success. Banner cycling is
 * started in onResume and stopped in onPause, and only once a banner exists.
 */
package com.branedor.onecourse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.CompanyShowActivity;
import com.branedor.onecourse.activity.CompanyShowPlayActivity;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.FieldActivity;
import com.branedor.onecourse.activity.LecturerListActivity1;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.OneMoneyActivity;
import com.branedor.onecourse.activity.OpenClassActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.SearchActivity;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.BannerBean;
import com.branedor.onecourse.bean.HomeCompanyBean;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.view.HomePicView;
import com.branedor.onecourse.view.MyGridView;

import java.util.List;

public class HomeFragment extends BaseFragment {

	/**
	 * Header row: the icon, the search box with its button, and the links to the field list and
	 * the lecturer list.
	 */
	private LinearLayout llTopLayout;
	private ImageView ivIcon;
	private FrameLayout flSearch;
	private EditText etSearch;
	private ImageView ivSearch;
	private TextView tvField;
	private TextView tvTitleLecturer;
	/**
	 * Scroll container that wraps the banner and the three grids. Pulling it down reloads all four
	 * lists.
	 */
	private PullToRefreshScrollView mPullToScrollView;
	private FrameLayout flBanner;
	private TextView tvOpenClass;
	private TextView tvOneMoney;
	private TextView tvCompanyShow;
	private MyGridView gvOpenClass;
	private GridView gvOneMoney;
	private GridView gvCompanyShow;
	
	/**
	 * Null until the first non-empty banner response. initBanner replaces it on every later one.
	 */
	private HomePicView mHomePicView;
	/**
	 * Host activity. It is used as the context for every screen jump and every adapter.
	 */
	private MainActivity mainActivity;
	
	/**
	 * The three adapters start with no data and get rows only through append in the fetch
	 * callbacks. The item click handlers look up the tapped row in them by position.
	 */
	private CommonAdapter<HomeCourseBean> mOpendAdapter;
	private CommonAdapter<HomeCourseBean> mOneMoneyAdapter;
	private CommonAdapter<HomeCompanyBean> mCompanyAdapter;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The fragment must be hosted by MainActivity, because any other host makes this cast
		// throw ClassCastException.
		mainActivity = (MainActivity) context;
	}
	
	@Override
	protected int getLayoutView() {
		return R.layout.fragment_tab_home;
	}
	
	@Override
	protected void findViews(View viewContainer) {
		super.findViews(viewContainer);
		llTopLayout=(LinearLayout)viewContainer.findViewById(R.id.home_top_layout);
		ivIcon=(ImageView)viewContainer.findViewById(R.id.home_icon);
		flSearch=(FrameLayout)viewContainer.findViewById(R.id.home_search);
		etSearch=(EditText)viewContainer.findViewById(R.id.home_search_et);
		ivSearch=(ImageView)viewContainer.findViewById(R.id.home_search_iv);
		tvField=(TextView)viewContainer.findViewById(R.id.home_field);
		tvTitleLecturer=(TextView)viewContainer.findViewById(R.id.home_lecturer);
		
		mPullToScrollView=(PullToRefreshScrollView)viewContainer.findViewById(R.id.pull_refresh_scrollview);
		flBanner=(FrameLayout)viewContainer.findViewById(R.id.home_banner);
		tvOpenClass=(TextView)viewContainer.findViewById(R.id.home_title_openClass);
		gvOpenClass=(MyGridView)viewContainer.findViewById(R.id.home_grid_openClass);
		tvOneMoney=(TextView)viewContainer.findViewById(R.id.home_title_oneMoney);
		gvOneMoney=(GridView)viewContainer.findViewById(R.id.home_grid_oneMoney);
		tvCompanyShow=(TextView)viewContainer.findViewById(R.id.home_title_companyShow);
		gvCompanyShow=(GridView)viewContainer.findViewById(R.id.home_grid_companyShow);
	}
	
	@Override
	protected void formatViews() {
		super.formatViews();
		// Sizes and margins come from the shared Constant values, so the layout follows the same
		// scaled units as the other screens.
		LayoutUtil.formatCommonPadding(llTopLayout, Constant.v10);
		LayoutUtil.formatCommonImageView(ivIcon, Constant.v60, Constant.v60, 0, 0);
		LayoutUtil.formatCommonTextView(tvField, Constant.v30, 0, Constant.v10);
		LayoutUtil.formatCommonTextView(tvTitleLecturer, Constant.v30, 0, Constant.v10);
		LayoutUtil.formatCommonMargin(flSearch, Constant.v10, 0, 0, 0);
		LayoutUtil.formatCommonEditText(etSearch, 0, Constant.v30,0, 0, 0, Constant.v10);
		LayoutUtil.formatCommonImageView(ivSearch, Constant.v40,Constant.v40, 0, 0);
		LayoutUtil.formatCommonMargin(ivSearch, Constant.v10, 0, Constant.v10, 0);
		LayoutUtil.formatCommonMargin(tvField, Constant.v10, 0, Constant.v10, 0);
		
		LayoutUtil.formatCommonSize(mPullToScrollView, 0, 1030);
		LayoutUtil.formatHomePicView(flBanner);
		LayoutUtil.formatCommonMargin(flBanner, 0, 0, 0, Constant.v10);
		LayoutUtil.formatCommonTxt(tvOpenClass);
		LayoutUtil.formatCompoundDrawablesLeft(tvOpenClass, R.drawable.gongkaike, Constant.v35, Constant.v35, Constant.v5);
		LayoutUtil.formatCommonGridView(gvOpenClass, Constant.v10, 0, 0);
		LayoutUtil.formatCommonMargin(gvOpenClass, 0, 0, 0, Constant.v30);
		
		LayoutUtil.formatCommonTxt(tvOneMoney);
		LayoutUtil.formatCompoundDrawablesLeft(tvOneMoney, R.drawable.yiyuanshipin, Constant.v35, Constant.v35, Constant.v5);
		LayoutUtil.formatCommonGridView(gvOneMoney, Constant.v10, 0, 0);
		LayoutUtil.formatCommonMargin(gvOneMoney, 0, 0, 0, Constant.v30);
		
		LayoutUtil.formatCommonTxt(tvCompanyShow);
		LayoutUtil.formatCompoundDrawablesLeft(tvCompanyShow, R.drawable.qiyexiu, Constant.v35, Constant.v35, Constant.v5);
		LayoutUtil.formatCommonGridView(gvCompanyShow, Constant.v10, 0, 0);
	}
	
	@Override
	protected void setListener() {
		super.setListener();
		ivSearch.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				// The trimmed text is passed on even when it is empty, so the search screen also
				// opens with an empty query.
				String searchContent = etSearch.getText().toString().trim();
				Bundle bundle = new Bundle();
				bundle.putString(Constant.SEARCH_CONTENT, searchContent);
				ActivityUtils.jumpTo(mainActivity, SearchActivity.class, false, bundle);
			}
		});
		
		tvField.setOnClickListener(new MyOnClickListener() {@Override
			public void onClick() {
			ActivityUtils.jumpTo(mainActivity, FieldActivity.class, false);
			}
		});
		
		tvTitleLecturer.setOnClickListener(new MyOnClickListener() {@Override
			public void onClick() {
			 ActivityUtils.jumpTo(mainActivity, LecturerListActivity1.class, false);
			}
		});
		
		// A refresh sends all four requests at once. Only the company-show request calls
		// onRefreshComplete, so the pull indicator stays until that request returns, whatever
		// happens to the other three.
		mPullToScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				findBanner();
				findOpenClass();
				findOneMoney();
				findCompanyShow();
			}
		});
		
		tvOpenClass.setOnClickListener(new MyOnClickListener() {@Override
			public void onClick() {
				ActivityUtils.jumpTo(mainActivity, OpenClassActivity.class, false);
			}
		});
		
		//点击gridview事件
		gvOpenClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				// The tapped position indexes the adapter's current list, and the row's num is
				// sent as VIDEO_NUM. The open-class grid opens OpenClassDetailActivity, the
				// one-money grid opens CourseDetailActivity and the company grid opens
				// CompanyShowPlayActivity.
				bundle.putString(Constant.VIDEO_NUM, mOpendAdapter.getAll().get(position).getNum());
				ActivityUtils.jumpTo(mainActivity, OpenClassDetailActivity.class, false,bundle);
				
			}
		});
		
		tvOneMoney.setOnClickListener(new MyOnClickListener() {@Override
			public void onClick() {
				ActivityUtils.jumpTo(mainActivity, OneMoneyActivity.class, false);
			}
		});
		
		gvOneMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString(Constant.VIDEO_NUM, mOneMoneyAdapter.getAll().get(position).getNum());
				ActivityUtils.jumpTo(mainActivity, CourseDetailActivity.class, false, bundle);
			}
		});
		
		tvCompanyShow.setOnClickListener(new MyOnClickListener() {@Override
			public void onClick() {
				ActivityUtils.jumpTo(mainActivity, CompanyShowActivity.class, false);
			}
		});
		
		gvCompanyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle=new Bundle();
				bundle.putString(Constant.VIDEO_NUM, mCompanyAdapter.getAll().get(position).getNum());
				ActivityUtils.jumpTo(mainActivity, CompanyShowPlayActivity.class, false,bundle);
			}
		});
	}
	
	@Override
	protected void populateData() {
		super.populateData();
		// The adapters are built here, before the requests, so the success callbacks and the item
		// click handlers have an adapter to work on.
		initOpenClassGridView();
		initOneMoneyGridView();
		initCompanyShowGridView();
		findBanner();
		findOpenClass();
		findOneMoney();
		findCompanyShow();
	}

	private void findCompanyShow() {
		ServerProxy.findCompanyShow(1, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// The refresh indicator is ended first, on success and again in onFailed. That way
				// a failed or empty company-show reply still releases the pull.
				mPullToScrollView.onRefreshComplete();
				if(result.getResult() == Constant.OP_SUCCESS){
					List<HomeCompanyBean> mCompanyDatas = JSONArray.parseArray(result.getMessage(), HomeCompanyBean.class);
					// A null or empty list only shows a toast and leaves the grid's existing rows
					// as they are.
					if(mCompanyDatas == null || mCompanyDatas.size() == 0){
        				showToast(R.string.no_more);
        			}else{
        				mCompanyAdapter.append(mCompanyDatas, true);
        				mCompanyAdapter.notifyDataSetChanged();
        			}
				}else{
					showToast(R.string.no_more);
				}
			}
			
			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				mPullToScrollView.onRefreshComplete();
			}
		});
	}

	private void findOpenClass() {
		// This listener has no onFailed override, so a failed request is handled only by
		// HttpListener's default and does not end the refresh indicator.
		ServerProxy.findOpenClass(1, 4, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if(result.getResult() == Constant.OP_SUCCESS){
					List<HomeCourseBean> mOpenDatas = JSONArray.parseArray(result.getMessage(), HomeCourseBean.class);
					if(mOpenDatas == null || mOpenDatas.size() == 0){
        				showToast(R.string.no_more);
        			}else{
        				mOpendAdapter.append(mOpenDatas, true);
        				mOpendAdapter.notifyDataSetChanged();
        			}
				}else{
					showToast(R.string.no_more);
				}
			}
		});
	}

	private void findOneMoney() {
		ServerProxy.findOneMoney(1, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// The same pattern as the other lists: a success with rows appends them, and
				// anything else shows the no_more toast.
				if(result.getResult() == Constant.OP_SUCCESS){
					List<HomeCourseBean> mOneDatas = JSONArray.parseArray(result.getMessage(), HomeCourseBean.class);
					if(mOneDatas == null || mOneDatas.size() == 0){
        				showToast(R.string.no_more);
        			}else{
        				mOneMoneyAdapter.append(mOneDatas, true);
        				mOneMoneyAdapter.notifyDataSetChanged();
        			}
				}else{
					showToast(R.string.no_more);
				}
			}
		});
	}

	private void findBanner() {
		ServerProxy.findBanner(new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// Only a non-empty banner list reaches initBanner. On an empty or failed reply the
				// current banner keeps showing.
				if(result.getResult() == Constant.OP_SUCCESS){
					List<BannerBean> mBannerDatas = JSONArray.parseArray(result.getMessage(), BannerBean.class);
					if(mBannerDatas == null || mBannerDatas.size() == 0){
        				showToast(R.string.no_more);
        			}else{
        				initBanner(mBannerDatas);
        			}
				}else{
					showToast(R.string.no_more);
				}
			}
		});
	}

	private void initCompanyShowGridView() {
		mCompanyAdapter = new CommonAdapter<HomeCompanyBean>(mainActivity, null, R.layout.tab_home_content) {
			@Override
			public void convert(ViewHolder helper, HomeCompanyBean item,
					int position) {
				NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
				TextView tvContent = helper.getView(R.id.home_content);
				// Company cells show only the picture: the text label is hidden and the image is
				// loaded from the item's banner field at height 172.
				tvContent.setVisibility(View.GONE);
				LayoutUtil.formatCommonImageView(ivIcon, 0, 172, 0, 0);
				
				LayoutUtil.formatNetworkImageView(ivIcon, item.getBanner(), R.drawable.test);
			}
		};
		gvCompanyShow.setAdapter(mCompanyAdapter);
	}

	private void initOneMoneyGridView() {
		// One-money cells show the item's picture at height 160, with the item name under it.
		mOneMoneyAdapter = new CommonAdapter<HomeCourseBean>(mainActivity, null, R.layout.tab_home_content) {
			@Override
			public void convert(ViewHolder helper, HomeCourseBean item,
					int position) {
				NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
				TextView tvContent = helper.getView(R.id.home_content);
				LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
				LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
				LayoutUtil.formatCommonPadding(tvContent, Constant.v10, 0, 0, 0);
			
				LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
				tvContent.setText(item.getName());
			}
		};
		gvOneMoney.setAdapter(mOneMoneyAdapter);
	}

	private void initOpenClassGridView() {
		// Open-class cells are built the same way as one-money cells: the picture at height 160
		// and the name as the caption.
		mOpendAdapter = new CommonAdapter<HomeCourseBean>(mainActivity, null, R.layout.tab_home_content) {
			@Override
			public void convert(ViewHolder helper, HomeCourseBean item,
					int position) {
				NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
				TextView tvContent = helper.getView(R.id.home_content);
				LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
				LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
				LayoutUtil.formatCommonPadding(tvContent, Constant.v10, 0, 0, 0);
				LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
				tvContent.setText(item.getName());
			}
		};
		gvOpenClass.setAdapter(mOpendAdapter);
	}

	private void initBanner(List<BannerBean> mBannerDatas) {
		// The old banner is stopped before it is dropped. Otherwise its cycling would keep running
		// on a view that is no longer shown.
		if(mHomePicView != null) mHomePicView.stop();
		mHomePicView=new HomePicView(mainActivity);
		mHomePicView.setData(mBannerDatas);
		// Calling stop before start restarts cycling on the new view from a known stopped state.
		mHomePicView.stop();
		mHomePicView.start();
		// The frame is cleared first so that it always holds a single banner, even after repeated
		// refreshes.
		flBanner.removeAllViews();
		flBanner.addView(mHomePicView.getRootView());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The banner exists only after the first successful response, so it may still be null
		// here. Cycling starts on onResume and stops on onPause.
		if(mHomePicView != null){
			mHomePicView.start();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Cycling is paused while the fragment is not visible. onResume restarts it.
		if(mHomePicView != null){
			mHomePicView.stop();
		}
	}

	@Override
	public void lazyLoad() {
		// Only logs. The home data is loaded in populateData, not here.
		Logger.e("Home", "显示数据");
	}
	
}
