/*
 * Shows one course from the shopping-cart flow and lets the user put its individual videos into
 * the cart or take them out. A LoadingPage wraps the layout, and its load step calls
 * findBuyDetail. That method needs a logged-in user and the course number read in getBundle; it
 * fetches the course detail, fills the header texts and image, and hands the course's videos to
 * the grid adapter. Tapping a grid cell goes to addCourseToCart or removeCourseFromCart, chosen by
 * the video's bought and added flags. Each server success flips isadded, redraws that cell and
 * flags the shared ShopCart singleton for refresh.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.CartCourseDetailBean;
import com.branedor.onecourse.bean.CartCourseVideoBean;
import com.branedor.onecourse.bean.ShopCart;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;
import com.branedor.onecourse.view.MyGridView;

import java.util.List;

public class ShopCartCourseDetailActivity extends BaseActivity {

	/**
	 * Its load step starts the detail request, and it receives each response through setData, or
	 * null when the request fails.
	 */
	private LoadingPage mRootView;

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle, tvComplete, tvName, tvLecturer, tvConsume,
			tvNumber;

	private ScrollView mScrollView;
	private NetworkImageView netImage;
	private MyGridView mGridView;

	/**
	 * Holds one entry per video of the course. Grid positions index straight into getAll(), and
	 * the add and remove callbacks update entries in place by that position.
	 */
	private CommonAdapter<CartCourseVideoBean> mVideoAdapter;

	/**
	 * Takes the Intent extra, or an empty string when the key is missing; it stays null when the
	 * Intent carries no extras at all.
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
			mCourseNum = bundle.getString(Constant.COURSE_NUM, "");
			Logger.e("shopcart", mCourseNum);
			// An empty course number only triggers a toast; the activity stays open and the detail
			// request still runs with that value.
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

		tvComplete = (TextView) findViewById(R.id.head_editAll);
		mScrollView = (ScrollView) findViewById(R.id.record_buy_scrollView);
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
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonTextView(tvComplete, 34, 0, 0);
		LayoutUtil.formatCommonPadding(tvComplete, 20, 0, 20, 0);

		LayoutUtil.formatCommonImageView(netImage, 0, 364, 0, 0);

		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvConsume, Constant.v26, 0, 0);

		LayoutUtil.formatCommonMargin(tvName, Constant.v20, Constant.v20, 0, 0);
		LayoutUtil.formatCommonMargin(tvLecturer, Constant.v20, Constant.v20, 0,
				0);
		LayoutUtil.formatCommonMargin(tvNumber, Constant.v20, Constant.v20, 0,
				0);
		LayoutUtil.formatCommonMargin(tvConsume, Constant.v20, Constant.v20, 0,
				Constant.v20);

		LayoutUtil.formatCommonGridView(mGridView, Constant.v3, 0, 0);
		LayoutUtil.formatCommonMargin(mGridView, 0, Constant.v10, 0, 0);

		// Placeholder count text, shown until findBuyDetail replaces it with the course's total
		// and bought counts.
		tvNumber.setText(StringTxtUtil.formartNumberString(100, 20));

		// The back arrow is hidden, so this header text serves as the exit; its listener calls
		// finish().
		tvComplete.setText("完成");
		tvComplete.setTextColor(UIUtils.getColor(R.color.common_white));
		tvComplete.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void setListener() {
		super.setListener();
		tvComplete.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final CartCourseVideoBean mVideoBean = mVideoAdapter.getAll()
						.get(position);

				// Bought videos (isbuyed non-zero) only get a toast. Videos that are not bought
				// and not added go to addCourseToCart, and videos that are not bought but already
				// added go to removeCourseFromCart.
				if (mVideoBean.getIsbuyed() == 0) {
					if (mVideoBean.getIsadded() == 0) {
						addCourseToCart(position, mVideoBean);
					} else {
						removeCourseFromCart(position, mVideoBean);
					}
				} else {
					UIUtils.showToastSafe(R.string.cart_buyed);
				}
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The adapter is built before show(), so mVideoAdapter is already set when a detail
		// response appends videos to it.
		initBuyAdapter();
		mRootView.show();
	}

	/**
	 * Removes one video from the cart by its video number, after checking the login and the bought
	 * flag again. On a server success it clears isadded, redraws the cell through updateData so it
	 * turns white again, and flags ShopCart for refresh. Any other result code only shows the
	 * server message.
	 */
	private void removeCourseFromCart(final int position,
			final CartCourseVideoBean mVideoBean) {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else if (mVideoBean.getIsbuyed() != 0) {
			showToast(R.string.cart_buyed);
		} else {
			// 购物车中该课程编号
			if (StringTxtUtil.isEmpty(mVideoBean.getVideoNum())) {
				// An empty video number skips the request and only shows a toast.
				UIUtils.showToastSafe(R.string.cart_not_empty);
			} else {
				ProgressUtil.show(this, UIUtils.getString(R.string.cart_remove));

				ServerProxy.delCourseToCart(userInfo.getNum(), "", "", mVideoBean.getVideoNum(),
						new HttpListener() {
							@Override
							public void onSucess(ResponseResult result) {
								if (result.getResult() == Constant.OP_SUCCESS) {
									showToast(result.getMessage());
									mVideoBean.setIsadded(0);
									mVideoAdapter.updateData(position,
											mVideoBean);

									ShopCart.getInstance().updateRefresh(true);
								} else {
									showToast(result.getMessage());
								}
							}
						});
			}
		}
	}

	/**
	 * Adds one video to the cart with the same guards as removeCourseFromCart. On a server success
	 * isadded becomes 1, which convert draws as a gray cell, and ShopCart is flagged for refresh.
	 */
	protected void addCourseToCart(final int position,
			final CartCourseVideoBean mVideoBean) {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else if (mVideoBean.getIsbuyed() != 0) {
			showToast(R.string.cart_buyed);
		} else {
			ProgressUtil.show(this, UIUtils.getString(R.string.cart_add));

			ServerProxy.addCourseToCart(userInfo.getNum(),
					mVideoBean.getVideoNum(), new HttpListener() {
						@Override
						public void onSucess(ResponseResult result) {
							if (result.getResult() == Constant.OP_SUCCESS) {
								showToast(result.getMessage());
								mVideoBean.setIsadded(1);
								mVideoAdapter.updateData(position, mVideoBean);

								ShopCart.getInstance().updateRefresh(true);
							} else {
								showToast(result.getMessage());
							}
						}
					});
		}
	}

	/**
	 * Loads the course detail for mCourseNum on behalf of the stored user, or opens the login
	 * screen when no user is stored. Every response reaches mRootView.setData before anything
	 * else, including those with a non-success code.
	 */
	private void findBuyDetail() {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else {
			ServerProxy.findCartCourseDetail(userInfo.getNum(), mCourseNum,
					new HttpListener() {
						@Override
						public void onSucess(ResponseResult result) {
							mRootView.setData(result);
							if (result.getResult() == Constant.OP_SUCCESS) {
								// On success the message body is the course detail as JSON, parsed
								// straight into CartCourseDetailBean.
								CartCourseDetailBean mDetailData = JSONObject
										.parseObject(result.getMessage(),
												CartCourseDetailBean.class);
								tvTitle.setText(mDetailData.getName());
								tvName.setText(UIUtils
										.getString(R.string.course_name)
										+ mDetailData.getName());
								tvLecturer.setText(UIUtils
										.getString(R.string.course_lecturer)
										+ mDetailData.getLectuer());
								tvNumber.setText(StringTxtUtil
										.formartNumberString(
												mDetailData.getTotalCount(),
												mDetailData.getBuycount()));
								tvConsume.setText(UIUtils
										.getString(R.string.course_consume)
										+ StringTxtUtil
												.formartMoney(mDetailData
														.getTotalFee()));
								LayoutUtil
										.formatNetworkImageView(netImage,
												mDetailData.getPicture(),
												R.drawable.test);

								List<CartCourseVideoBean> mVideosData = mDetailData
										.getVideos();

								// The whole video list arrives in this one response and is handed
								// over with the clear flag set.
								mVideoAdapter.append(mVideosData, true);
								mVideoAdapter.notifyDataSetChanged();

							} else {
								showToast(result.getMessage());
							}
						}

						@Override
						public void onFailed(VolleyError error) {
							super.onFailed(error);
							// Only a network failure passes null; a non-success result code still
							// passes the result itself.
							mRootView.setData(null);
						}
					});
		}
	}

	/**
	 * Builds the grid adapter with no data at first; each cell is inflated from
	 * tab_home_content_hot.
	 */
	private void initBuyAdapter() {
		mVideoAdapter = new CommonAdapter<CartCourseVideoBean>(this, null,
				R.layout.tab_home_content_hot) {

			@Override
			public void convert(ViewHolder helper, CartCourseVideoBean item,
					int position) {
				LinearLayout llLayout = (LinearLayout) helper
						.getView(R.id.home_hot_layout);
				TextView tvTop = (TextView) helper.getView(R.id.home_hot_content);
				LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
				LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0,
						Constant.v35);

				// Cells carry their 1-based position, so the first video reads 1; no field of the
				// video is shown.
				tvTop.setText(String.valueOf(position + 1));

				// White marks a video that can still be added. Gray covers both added and bought
				// videos, so those two cases look the same.
				if (item.getIsadded() == 0 && item.getIsbuyed() == 0) {
					llLayout.setBackgroundColor(UIUtils
							.getColor(R.color.common_white));
				} else {
					llLayout.setBackgroundColor(UIUtils
							.getColor(R.color.common_border_deep_gray));
				}
			}
		};

		mGridView.setAdapter(mVideoAdapter);
		mScrollView.scrollTo(0, 20);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return ShopCartCourseDetailActivity.class;
	}
}
