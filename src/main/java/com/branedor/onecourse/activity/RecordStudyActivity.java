/*
 * Shows a recorded course's study state for the logged-in user: its cover image, its course name,
 * its bought-over-total video count and a numbered grid of its videos. A LoadingPage wraps the
 * layout, and its load hook calls findStudyDetail. That method requests the course named by
 * mCourseNum and, on success, fills the texts and appends the videos to the adapter that
 * populateData created beforehand. The grid has no item click handling here; each cell only shows
 * its number and a background that follows the video's isLearned flag.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

public class RecordStudyActivity extends BaseActivity {

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private NetworkImageView netImage;
	private TextView tvName, tvNumber;
	private PullToRefreshGridView mPullGridView;

	private LoadingPage mRootView;
	private CommonAdapter<RecordCourseVideoBean> mVideoAdapter;

	/**
	 * Course id from the launching intent. It stays null when the intent has no extras, because
	 * getBundle assigns it only inside the bundle check.
	 */
	private String mCourseNum;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_record_study);
			}

			@Override
			public void load() {
				findStudyDetail();
			}
		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key yields "". An empty id only raises a toast, and the detail request is
			// still made with it.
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
		netImage = (NetworkImageView) findViewById(R.id.record_study_image);
		tvName = (TextView) findViewById(R.id.record_study_name);
		tvNumber = (TextView) findViewById(R.id.record_study_number);
		mPullGridView = (PullToRefreshGridView) findViewById(R.id.pullGridView);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		// 初始化头布局
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		// 详情
		LayoutUtil.formatCommonImageView(netImage, 720, 324, 0, 0);
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 10);
		LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, 10);
		// 列表
		LayoutUtil.formatCommonPullGridView(mPullGridView, Constant.v3, 0, 0);
		LayoutUtil.formatCommonMargin(mPullGridView, 0, Constant.v10, 0, 0);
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
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The adapter must exist before the page is shown, because the success callback in
		// findStudyDetail appends the videos to it.
		initStudyAdapter();

		mRootView.show();
	}

	private void findStudyDetail() {
		// With no logged-in user this opens the login screen and sends no request.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else {
			ServerProxy.findStudyCourseDetail(mCourseNum, userInfo.getNum(),
					new HttpListener() {

						@Override
						public void onSucess(ResponseResult result) {
							// The LoadingPage gets every reply before the result code is checked.
							// Only a success reply fills the views; any other reply shows the
							// server message as a toast.
							mRootView.setData(result);
							if (result.getResult() == Constant.OP_SUCCESS) {
								RecordCourseDetailBean mDetailData = JSONObject
										.parseObject(result.getMessage(),
												RecordCourseDetailBean.class);
								tvTitle.setText(mDetailData.getLectureName());
								tvName.setText(mDetailData.getCourseName());
								// Shows the bought count over the total with a slash, so 3 bought
								// of 12 reads "3/12". Unlike the purchase screen, no label string
								// is prefixed.
								tvNumber.setText(
										mDetailData.getBuyedVideoCount() + "/"
												+ mDetailData
														.getTotalVideoCount());
								LayoutUtil.formatNetworkImageView(netImage,
										mDetailData.getPictureUrl(),
										R.drawable.test);

								// The videos are appended first and the grid is redrawn
								// afterwards.
								mVideoAdapter.append(mDetailData.getVideos(), true);
								mVideoAdapter.notifyDataSetChanged();
							} else {
								showToast(result.getMessage());
							}
						}

						@Override
						public void onFailed(VolleyError error) {
							super.onFailed(error);
							// Passes null to the page after the listener's default failure
							// handling has run.
							mRootView.setData(null);
						}
					});
		}
	}

	private void initStudyAdapter() {
		mVideoAdapter = new CommonAdapter<RecordCourseVideoBean>(this, null,
				R.layout.tab_home_content_hot) {

			@Override
			public void convert(ViewHolder helper, RecordCourseVideoBean item,
					int position) {
				LinearLayout llTop = helper
						.getView(R.id.home_hot_layout);
				TextView tvTop = helper.getView(R.id.home_hot_content);
				LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
				LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0,
						Constant.v35);
				// Cells are numbered from 1, so position 0 shows "1".
				tvTop.setText(String.valueOf(position + 1));
				// An isLearned value of 1 paints the cell deep gray and any other value paints it
				// white. Because the colour is set on every bind, a recycled cell never keeps the
				// previous item's colour.
				if (item.getIsLearned() == 1) {
					llTop.setBackgroundColor(UIUtils
							.getColor(R.color.common_border_deep_gray));
				} else {
					llTop.setBackgroundColor(UIUtils
							.getColor(R.color.common_white));
				}
			}
		};
		// The adapter is attached straight to the PullToRefreshGridView; no refresh listener is
		// registered in this class.
		mPullGridView.setAdapter(mVideoAdapter);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return RecordStudyActivity.class;
	}

}
