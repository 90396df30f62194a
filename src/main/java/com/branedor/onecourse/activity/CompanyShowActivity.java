/*
 * Shows a paged grid of company banners with pull-to-refresh. A LoadingPage wraps the grid, and
 * its load() calls findCompanyShow. Pulling down resets to page 1 and hands the reply to append
 * with the clear flag; pulling up requests the next page. pageIndex and isClear are shared between
 * the refresh callbacks and the reply handler, which rolls pageIndex back when a later page fails
 * or comes back empty. Tapping a cell opens CompanyShowPlayActivity with that company's num.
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
import com.branedor.onecourse.bean.HomeCompanyBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

/**
 * @Title: CompanyShowActivity.java
 * @Package com.branedor.onecourse.activity
 * @Description: 企业展示
 */
public class CompanyShowActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private LoadingPage mRootView;

	private PullToRefreshGridView gvCompany;

	private RelativeLayout rlHeadLayout; // 头布局
	private ImageView ivBack; // 返回
	private TextView tvTitle; // 名称
	/**
	 * Starts at 1; it is set only by the two refresh callbacks and lowered only by the reply
	 * handler.
	 */
	private int pageIndex = 1; // 当前页

	private CommonAdapter<HomeCompanyBean> mCompanyAdapter;
	/**
	 * True for the first load and for pull-down, false for pull-up; it is passed to append with
	 * each page and decides whether an empty page rolls pageIndex back.
	 */
	private boolean isClear = true;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {
			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_course_type);
			}

			@Override
			public void load() {
				findCompanyShow();
			}
		};
		return mRootView;
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		gvCompany = (PullToRefreshGridView) findViewById(R.id.pullGridView);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonPullGridView(gvCompany, Constant.v10, 0, 0);
		tvTitle.setText(R.string.tab_home_companyShow);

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
		gvCompany.setOnRefreshListener(this);
		// position indexes straight into the adapter's full list, and the num goes under
		// VIDEO_NUM, the key that CompanyShowPlayActivity reads in getBundle.
		gvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString(Constant.VIDEO_NUM, mCompanyAdapter.getAll().get(position).getNum());
				ActivityUtils.jumpTo(CompanyShowActivity.this, CompanyShowPlayActivity.class, false, bundle);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The reply handler appends to mCompanyAdapter, so the adapter is built before show() to
		// make sure it exists when the first response arrives.
		initCompanyGridView();
		mRootView.show();
	}

	/**
	 * @Title: findCompanyShow
	 * @return void
	 * @throws
	 */
	private void findCompanyShow() {
		ServerProxy.findCompanyShow(pageIndex, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				gvCompany.onRefreshComplete();
				mRootView.setData(result);
				if (result.getResult() == Constant.OP_SUCCESS) {
					List<HomeCompanyBean> mCompanyDatas = JSONArray.parseArray(result.getMessage(), HomeCompanyBean.class);
					// An empty first page (isClear true) does not return, so the empty or null
					// list still reaches append with the clear flag. An empty later page, such as
					// page 3, sets pageIndex back to 2 and leaves the grid as it was.
					if (mCompanyDatas == null || mCompanyDatas.size() == 0) {
						showToast(R.string.no_more);
						if (!isClear) {
							pageIndex--; // the next pull-up asks for this page again
							return;
						}
					}
					mCompanyAdapter.append(mCompanyDatas, isClear);
					mCompanyAdapter.notifyDataSetChanged();
				} else {
					// A non-success code on pull-up also undoes the increment, so paging stays on
					// the last page that loaded.
					if (!isClear) {
						pageIndex--;
					}
					showToast(R.string.no_more); // 无消息
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				gvCompany.onRefreshComplete();
				mRootView.setData(null);
			}
		});
	}

	/**
	 * @Title: initCompanyGridView
	 * @return void
	 * @throws
	 */
	private void initCompanyGridView() {
		// Starts with no data; rows arrive only through append in findCompanyShow.
		mCompanyAdapter = new CommonAdapter<HomeCompanyBean>(this, null, R.layout.tab_home_show_type) {
			@Override
			public void convert(ViewHolder helper, HomeCompanyBean item, int position) {
				NetworkImageView ivIcon = (NetworkImageView) helper.getView(R.id.course_type_icon);
				LayoutUtil.formatCommonImageView(ivIcon, 0, Constant.v200, 20, 0);
				LayoutUtil.formatNetworkImageView(ivIcon, item.getBanner(), R.drawable.test);
			}
		};
		gvCompany.setAdapter(mCompanyAdapter);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return CompanyShowActivity.class;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		pageIndex = 1;
		isClear = true;
		findCompanyShow();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The page number is raised before the request is sent, which is why the reply handler
		// lowers it again when the page comes back empty or unsuccessful.
		pageIndex++;
		isClear = false;
		findCompanyShow();
	}

}
