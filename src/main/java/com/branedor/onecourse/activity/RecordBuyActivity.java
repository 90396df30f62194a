/*
 * Shows a recorded course's purchase details for the logged-in user and lets them put single
 * videos of it into or out of the cart. A LoadingPage wraps the layout, and its load hook calls
 * findBuyDetail. That method asks the server for the course named by mCourseNum and, on success,
 * fills the header texts, the cover image and the video grid. Tapping a grid cell adds or removes
 * that video through the server; on success it flips the video's isbuyed flag so the cell is
 * redrawn in the other colour. Any action taken without a logged-in user opens the login screen
 * instead of sending a request.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.view.MyGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.RecordCourseDetailBean;
import com.branedor.onecourse.bean.RecordCourseVideoBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

public class RecordBuyActivity extends BaseActivity {

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private NetworkImageView netImage;
	private TextView tvName, tvLecturer, tvNumber, tvConsume;
	private MyGridView mGridView;

	/**
	 * Receives the server reply from findBuyDetail's success callback, or null from its failure
	 * callback.
	 */
	private LoadingPage mRootView;
	/**
	 * Holds the videos of the loaded course. The click handler reads items from it by grid
	 * position, and the cart callbacks write changed items back at that same position.
	 */
	private CommonAdapter<RecordCourseVideoBean> mVideoAdapter;

	/**
	 * Course id taken from the launching intent. It stays null when the intent has no extras,
	 * because getBundle only assigns it inside the bundle check.
	 */
	private String mCourseNum;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_record_buy);
			}

			@Override
			public void load() {
				findBuyDetail();
			}
		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key yields "" rather than null. An empty id only raises a toast and the
			// activity keeps running, so the detail request is still made with it.
			mCourseNum = bundle.getString(Constant.COURSE_NUM, "");
			if (StringTxtUtil.isEmpty(mCourseNum)) {
				showToast(R.string.failed_id);
			}
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		netImage = (NetworkImageView) findViewById(R.id.record_buy_image);
		tvName = (TextView) findViewById(R.id.record_buy_name);
		tvLecturer = (TextView) findViewById(R.id.record_buy_lecturer);
		tvNumber = (TextView) findViewById(R.id.record_buy_number);
		tvConsume = (TextView) findViewById(R.id.record_buy_consume);
		mGridView = (MyGridView) findViewById(R.id.pullGridView);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		// 初始化头布局
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		// 详情
		LayoutUtil.formatCommonImageView(netImage, 360, 250, 0, 0);
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvConsume, Constant.v26, 0, 0);
		// 列表
		LayoutUtil.formatCommonGridView(mGridView, Constant.v10, 0, 0);
		LayoutUtil.formatCommonMargin(mGridView, 0, Constant.v10, 0, 0);
		// 设置详情
		tvNumber.setText(StringTxtUtil.formartNumberString(100, 20));
	}

	@Override
	protected void setListener() {
		super.setListener();
		// 返回
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		// 视频
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is used directly as an index into the adapter's list. It is
				// also passed on so the same slot can be updated after the server answers.
				RecordCourseVideoBean mVideoBean = mVideoAdapter.getAll().get(
						position);
				// An isbuyed of 0 routes to the add request, whose success sets the flag to 1; any
				// other value routes to the removal, whose success sets it back to 0. So one tap
				// toggles the flag and a second tap undoes it.
				if (mVideoBean.getIsbuyed() == 0) {
					addCourseToCart(position, mVideoBean);
				} else {
					removeCourseFromCart(position, mVideoBean);
				}
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The adapter is created here, before the page is shown, because findBuyDetail's success
		// callback appends to it and the grid click handler reads from it.
		initBuyAdapter();

		mRootView.show();
	}

	/**
	 * Removes one video from the server-side cart by its video number, passing empty strings for
	 * the call's two middle arguments.
	 */
	private void removeCourseFromCart(final int position,
			final RecordCourseVideoBean mVideoBean) {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else if (StringTxtUtil.isEmpty(mVideoBean.getVideoNum())) {
			UIUtils.showToastSafe(R.string.cart_not_empty);
		} else {
			// ProgressUtil.hide is called in onSucess for both server outcomes.
			ProgressUtil.show(this, UIUtils.getString(R.string.cart_remove));
			ServerProxy.delCourseToCart(userInfo.getNum(), "", "",
					mVideoBean.getVideoNum(), new HttpListener() {

						@Override
						public void onSucess(ResponseResult result) {
							ProgressUtil.hide();
							if (result.getResult() == Constant.OP_SUCCESS) {
								showToast(result.getMessage());
								// The local bean is changed only after the server confirms, so a
								// rejected request leaves the cell's colour as it was.
								mVideoBean.setIsbuyed(0);
								mVideoAdapter.updateData(position, mVideoBean);
							} else {
								showToast(result.getMessage());
							}
						}
					});
		}
	}

	/**
	 * Mirrors removeCourseFromCart but without the empty video-number check. On success it sets
	 * isbuyed to 1 and refreshes that one cell.
	 */
	protected void addCourseToCart(final int position,
			final RecordCourseVideoBean mVideoBean) {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else {
			ProgressUtil.show(this, UIUtils.getString(R.string.cart_add));
			ServerProxy.addCourseToCart(userInfo.getNum(),
					mVideoBean.getVideoNum(), new HttpListener() {

						@Override
						public void onSucess(ResponseResult result) {
							ProgressUtil.hide();
							if (result.getResult() == Constant.OP_SUCCESS) {
								showToast(result.getMessage());
								mVideoBean.setIsbuyed(1);
								mVideoAdapter.updateData(position, mVideoBean);
							} else {
								showToast(result.getMessage());
							}
						}
					});
		}
	}

	/**
	 * Without a logged-in user this only opens the login screen, so no request is sent and the
	 * page receives no data.
	 */
	private void findBuyDetail() {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else {
			ServerProxy.findBuyCourseDetail(mCourseNum, userInfo.getNum(),
					new HttpListener() {

						@Override
						public void onSucess(ResponseResult result) {
							// The reply goes to the LoadingPage before its result code is checked,
							// so the page receives failure replies too. Only a success reply fills
							// the views.
							mRootView.setData(result);
							if (result.getResult() == Constant.OP_SUCCESS) {
								// On success the message field holds the course detail as JSON,
								// which fastjson parses into RecordCourseDetailBean.
								RecordCourseDetailBean mDetailData = JSONObject
										.parseObject(result.getMessage(),
												RecordCourseDetailBean.class);
								// The header title shows the lecturer name. Each line below
								// prefixes its value with a label string, for example the
								// course_name label followed by the course name.
								tvTitle.setText(mDetailData.getLectureName());
								tvName.setText(UIUtils
										.getString(R.string.course_name)
										+ mDetailData.getCourseName());
								tvLecturer
										.setText(UIUtils
												.getString(R.string.course_lecturer)
												+ mDetailData.getLectureName());
								// formartNumberString receives the total video count first and the
								// bought count second.
								tvNumber.setText(StringTxtUtil
										.formartNumberString(
												mDetailData
														.getTotalVideoCount(),
												mDetailData
														.getBuyedVideoCount()));
								tvConsume
										.setText(UIUtils
												.getString(R.string.course_consume)
												+ mDetailData.getFee());
								LayoutUtil.formatNetworkImageView(netImage,
										mDetailData.getPictureUrl(),
										R.drawable.test);

								// notifyDataSetChanged runs after append so the grid redraws with
								// the new video list.
								mVideoAdapter.append(mDetailData.getVideos(), true);
								mVideoAdapter.notifyDataSetChanged();
							} else {
								showToast(result.getMessage());
							}
						}

						@Override
						public void onFailed(VolleyError error) {
							super.onFailed(error);
							// Passes null to the page after super.onFailed has run its default
							// failure handling.
							mRootView.setData(null);
						}
					});
		}
	}

	/**
	 * Builds the grid adapter with no initial data; convert fills each cell from the bean at that
	 * position.
	 */
	private void initBuyAdapter() {
		mVideoAdapter = new CommonAdapter<RecordCourseVideoBean>(this, null,
				R.layout.tab_home_content_hot) {

			@Override
			public void convert(ViewHolder helper, RecordCourseVideoBean item,
					int position) {
				LinearLayout llLayout = helper
						.getView(R.id.home_hot_layout);
				TextView tvTop = helper.getView(R.id.home_hot_content);
				LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
				LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0,
						Constant.v35);
				// Cells are numbered from 1: the item at position 0 shows "1" and the item at
				// position 4 shows "5".
				tvTop.setText(String.valueOf(position + 1));
				// An isbuyed of 0 paints the cell deep gray and any other value paints it white.
				// The colour is set on every bind, so a cell redrawn after a cart call shows the
				// new state.
				if (item.getIsbuyed() == 0) {
					llLayout.setBackgroundColor(UIUtils
							.getColor(R.color.common_border_deep_gray));
				} else {
					llLayout.setBackgroundColor(UIUtils
							.getColor(R.color.common_white));
				}
			}
		};
		mGridView.setAdapter(mVideoAdapter);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return RecordBuyActivity.class;
	}

}
