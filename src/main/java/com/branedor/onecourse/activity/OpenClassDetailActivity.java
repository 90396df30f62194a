/*
 * Shows one open course's details. The course number arrives in the intent extras, and a
 * LoadingPage wraps the layout; its load hook calls findCourseDetail, whose response fills the
 * cover image, the texts, the episode counts and the episode grid. The grid adapter is built in
 * populateData before the loading page is shown, and the response handler appends the course's
 * videos to it, so mCourseAdapter must exist before a response arrives. mCourseDetail is set only
 * by a successful response and is read by the share button. mVideoNum is used both by the detail
 * request and by the collect action. Tapping an episode opens VideoPlayActivity with that
 * episode's title, number and a one-element URL list.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.branedor.onecourse.bean.HomeCourseDetailBean;
import com.branedor.onecourse.bean.HomeCourseVideoBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.ShareSDKUtils;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 开放课程详细
 */
public class OpenClassDetailActivity extends BaseActivity {
	/**
	 * Wraps the inflated course layout. Its load hook starts the detail request, and setData hands
	 * it the response, or null when the network fails.
	 */
	private LoadingPage mRootView;
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;

	private ScrollView mScrollView;// 下拉滑动视图
	private NetworkImageView netImage;// 封面图片
	private TextView tvName, tvLecturer, tvIntroduction;
	private TextView tvPlayed, tvForward, tvCollection;// 播放，转发，收藏
	private TextView tvAnthology, tvUpdateNumber, tvTotalNumber;// 课程选集
	private GridView gvAnthology;// 课程集数表格视图
	private Button btnAdd, btnBuy;

	/**
	 * Course number read from the intent extras; it is sent both to findCourseDetail and to
	 * addCourseCollection, and it is empty when the extra is absent.
	 */
	private String mVideoNum;// 点击课程的 Num
	/**
	 * Set only after a successful detail response; the share listener reads the lecturer name,
	 * course name and picture URL from it.
	 */
	private HomeCourseDetailBean mCourseDetail;// 课程信息
	/**
	 * Created with no data in initAnthologyGridView and filled by the detail response with the
	 * course's videos.
	 */
	private CommonAdapter<HomeCourseVideoBean> mCourseAdapter;// 课程选集

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return OpenClassDetailActivity.class;
	}

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_course_detail);
			}

			@Override
			public void load() {
				findCourseDetail();
			}

		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The empty-string default keeps mVideoNum non-null when the key is missing. The empty
			// case only shows a toast; nothing here stops the screen.
			mVideoNum = bundle.getString(Constant.VIDEO_NUM, "");
			if (StringTxtUtil.isEmpty(mVideoNum)) {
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
		mScrollView = (ScrollView) findViewById(R.id.course_scrollView);
		netImage = (NetworkImageView) findViewById(R.id.course_image);
		tvName = (TextView) findViewById(R.id.course_name);
		tvLecturer = (TextView) findViewById(R.id.course_lecturer);
		tvIntroduction = (TextView) findViewById(R.id.course_introduction);
		tvAnthology = (TextView) findViewById(R.id.course_title_anthology);
		tvPlayed = (TextView) findViewById(R.id.course_played);
		tvForward = (TextView) findViewById(R.id.course_forward);
		tvCollection = (TextView) findViewById(R.id.course_collection);
		tvUpdateNumber = (TextView) findViewById(R.id.course_update_number);
		tvTotalNumber = (TextView) findViewById(R.id.course_total_number);
		gvAnthology = (GridView) findViewById(R.id.course_grid_anthology);
		btnAdd = (Button) findViewById(R.id.couser_add);
		btnBuy = (Button) findViewById(R.id.couser_buy);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonImageView(netImage, 720, 324, 0, 0);
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvIntroduction, Constant.v26, 0, 0);

		LayoutUtil.formatCommonMargin(tvName, Constant.v20, Constant.v20, 0, 0);
		LayoutUtil.formatCommonMargin(tvLecturer, Constant.v20, Constant.v20, 0, 0);
		LayoutUtil.formatCommonMargin(tvIntroduction, Constant.v20, Constant.v20, 0, Constant.v20);
		LayoutUtil.formatCommonMargin(findViewById(R.id.course_middle_layout), 0, Constant.v10, 0, Constant.v10);

		LayoutUtil.formatCommonTextView(tvPlayed, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvForward, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvCollection, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonMargin(tvForward, Constant.v5, 0, Constant.v5, 0);

		LayoutUtil.formatCommonTxt(tvAnthology);
		LayoutUtil.formatCommonMargin(tvAnthology, 0, 0, 0, Constant.v3);
		LayoutUtil.formatCommonTextView(tvUpdateNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvTotalNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvTotalNumber, Constant.v10, 0, 0, 0);

		LayoutUtil.formatCommonGridView(gvAnthology, Constant.v3, 0, 0);

		// margin上间距
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gvAnthology.getLayoutParams();
		// The top margin is scaled by ScreenAdapter from the design value 3 and written straight
		// into the grid's existing MarginLayoutParams.
		params.topMargin = ScreenAdapter.getIntance().computeWidth(3);

		// INVISIBLE rather than GONE hides the two buttons but keeps their space in the layout.
		btnAdd.setVisibility(View.INVISIBLE);
		btnBuy.setVisibility(View.INVISIBLE);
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

		tvForward.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				// Shares using fields of mCourseDetail, so it relies on a detail response having
				// already arrived.
				ShareSDKUtils.getInstace().showShare(OpenClassDetailActivity.this,
						mCourseDetail.getLecturename(), mCourseDetail.getName(),
						mCourseDetail.getPictureurl());
			}
		});

		tvCollection.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				addCourseCollection();
			}
		});

		gvAnthology.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Builds the extras for VideoPlayActivity from the tapped episode: its title, its
				// number, and its single video URL stored as a one-element string list under
				// VIDEO_URL.
				HomeCourseVideoBean bean = mCourseAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString(Constant.VIDEO_NAME, bean.getTitle());
				bundle.putString(Constant.VIDEO_NUM, bean.getNum());
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(bean.getVideourl());
				bundle.putStringArrayList(Constant.VIDEO_URL, urls);
				ActivityUtils.jumpTo(OpenClassDetailActivity.this, VideoPlayActivity.class, false, bundle);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The adapter is created before show(), so the detail callback, which appends to
		// mCourseAdapter, finds it already set.
		initAnthologyGridView();
		mRootView.show();
	}

	/**
	 * 课程收藏
	 */
	protected void addCourseCollection() {
		UserInfoBean userBean = AppApplication.getInstance().getUserInfo();
		// Null user info means no one is logged in, so the login screen opens instead of sending a
		// request.
		if (userBean == null) {// 未登录
			ActivityUtils.jumpTo(OpenClassDetailActivity.this, UserLoginActivity.class, true);
		} else {

			ProgressUtil.show(OpenClassDetailActivity.this, UIUtils.getString(R.string.loading));
			// Sends the logged-in user's number and this course's mVideoNum. Success and failure
			// both show the server's message text as a toast.
			ServerProxy.addCourseCollection(userBean.getNum(), mVideoNum, new HttpListener() {

				@Override
				public void onSucess(ResponseResult result) {
					if (result.getResult() == Constant.OP_SUCCESS) {
						showToast(result.getMessage());
					} else {
						showToast(result.getMessage());
					}
				}

			});
		}
	}

	/**
	 * 开放课程详细
	 */
	private void findCourseDetail() {
		ServerProxy.findCourseDetail(mVideoNum, "", new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// The response goes to the loading page before it is checked, so the page's state
				// follows the result even when the operation code is not success; in that case a
				// no_more toast is also shown.
				mRootView.setData(result);
				if (result.getResult() == Constant.OP_SUCCESS) {
					// On success the message field holds the course as JSON. It is parsed into
					// HomeCourseDetailBean, which then fills every view below.
					mCourseDetail = JSONObject.parseObject(result.getMessage(), HomeCourseDetailBean.class);
					LayoutUtil.formatNetworkImageView(netImage, mCourseDetail.getPictureurl(), R.drawable.test);
					tvTitle.setText(mCourseDetail.getName());
					tvName.setText(UIUtils.getString(R.string.course_name) + mCourseDetail.getName());
					tvLecturer.setText(UIUtils.getString(R.string.course_lecturer) + mCourseDetail.getLecturename());
					// Html.fromHtml turns the intro's markup into styled text, but adding it to a
					// String keeps only its plain text, so the tags are dropped and no styling
					// remains.
					tvIntroduction.setText(UIUtils.getString(R.string.course_introduction)
							+ Html.fromHtml(mCourseDetail.getIntro()));
					// A full-width space separates the played label from the view count.
					tvPlayed.setText(UIUtils.getString(R.string.com_played) + "　" + mCourseDetail.getViewcount());

					// For a course with 5 of 12 episodes released, these read 已更新5集 and 共12集.
					tvUpdateNumber.setText("已更新" + mCourseDetail.getCurrentVideoCount() + "集");
					tvTotalNumber.setText("共" + mCourseDetail.getTotalVideoCount() + "集");

					List<HomeCourseVideoBean> mVideos = mCourseDetail.getVideos();
					// true goes in the flag position that the search screen fills with its
					// clear-list flag. notifyDataSetChanged then redraws the grid with one cell
					// per video.
					mCourseAdapter.append(mVideos, true);
					mCourseAdapter.notifyDataSetChanged();

				} else {
					showToast(R.string.no_more);
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				// Null tells the loading page that no response was received.
				mRootView.setData(null);
			}
		});
	}

	/**
	 * 课程选集
	 */
	private void initAnthologyGridView() {
		// Starts with null data; each cell uses the tab_home_content_hot layout.
		mCourseAdapter = new CommonAdapter<HomeCourseVideoBean>(this, null, R.layout.tab_home_content_hot) {

			@Override
			public void convert(ViewHolder helper, HomeCourseVideoBean item, int position) {
				TextView tvTop = (TextView) helper.getView(R.id.home_hot_content);
				LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
				LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0, Constant.v35);
				// Cells are numbered from 1, so position 0 shows 1 and the tenth video shows 10.
				tvTop.setText(String.valueOf(position + 1));
			}
		};
		gvAnthology.setAdapter(mCourseAdapter);
		// Scrolls the page to a vertical offset of 20 pixels.
		mScrollView.smoothScrollTo(0, 20);
	}

}
