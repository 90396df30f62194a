/*
 * Shows one lecturer's profile: a picture, an HTML introduction and a list of their courses, all
 * fetched in a single request keyed by the lecturer number from the intent extras. A LoadingPage
 * wraps the layout, and its load callback sends that request. The response fills the header title,
 * the image, the introduction text and the course adapter. Tapping a course asks the server
 * whether it is free and opens one of two detail screens with the course number. The course
 * adapter is created in populateData before the page is shown, because the response handler
 * appends to it.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.branedor.onecourse.bean.HomeLecturerCourseBean;
import com.branedor.onecourse.bean.HomeLecturerDetailBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;
import com.branedor.onecourse.view.MyListView;

import java.util.List;

/**
 * 讲师详情
 */
public class LecturerDetailActivity extends BaseActivity{
	
	private LoadingPage mRootView;
	
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	
	private ScrollView mScrollView;
	private NetworkImageView netImage;
	private TextView tvIntroduction;
	private TextView tvIntroductionContent;
	private TextView tvCourse;
	private MyListView lvCourseContent;
	
	private String mLecturerNum;/**讲师编号*/
	private String mLecturerName;/**讲师名称*/
	
	/**
	 * Rows of the lecturer's courses; it holds no data until findLecturerDetail succeeds.
	 */
	private CommonAdapter<HomeLecturerCourseBean> mCourseAdapter;
	
	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {
			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_lecture_detail);
			}
			
			@Override
			public void load() {
				findLecturerDetail();
			}
		};
		return mRootView;
	}
	
	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// Missing keys fall back to an empty string rather than null, which the title choice
			// in findLecturerDetail relies on.
			mLecturerNum = bundle.getString(Constant.LECTURER_NUM,"");
			mLecturerName = bundle.getString(Constant.LECTURER_NAME,"");
			// An empty number only shows a toast; the screen still loads and sends the request
			// with the empty number.
			if(StringTxtUtil.isEmpty(mLecturerNum)){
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
		mScrollView = (ScrollView) findViewById(R.id.lecture_scrollView);
		netImage = (NetworkImageView) findViewById(R.id.lecture_image);
		tvIntroduction = (TextView) findViewById(R.id.lecture_introduction);
		tvIntroductionContent = (TextView) findViewById(R.id.lecture_introduction_content);
		tvCourse = (TextView) findViewById(R.id.lecture_course);
		lvCourseContent = (MyListView) findViewById(R.id.lecture_course_content);
	}
	
	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		// The image box uses literal width 720 and height 324, where the other sizes here come
		// from Constant values.
		LayoutUtil.formatCommonImageView(netImage, 720, 324, 0, 0);
		LayoutUtil.formatCommonTextView(tvIntroduction, Constant.v30, 0, 0);
		LayoutUtil.formatCompoundDrawablesLeft(tvIntroduction,R.drawable.shape_rectangle, Constant.v35, Constant.v35,Constant.v5);
		LayoutUtil.formatCommonMargin(tvIntroduction, 0, Constant.v20, 0, 0);
		LayoutUtil.formatCommonPadding(tvIntroduction, Constant.v10, 0, 0, 0);
		LayoutUtil.formatCommonTextView(tvIntroductionContent, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvIntroductionContent, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonPadding(tvIntroductionContent, Constant.v40, 0, 0, 0);
		LayoutUtil.formatCommonTextView(tvCourse, Constant.v30, 0, 0);
		LayoutUtil.formatCommonPadding(tvCourse, Constant.v10, 0, 0, 0);
		LayoutUtil.formatCompoundDrawablesLeft(tvCourse,R.drawable.shape_rectangle, Constant.v35, Constant.v35,Constant.v5);
		LayoutUtil.formatCommonMargin(netImage, 0, 0, 0, Constant.v5);
	}
	
	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				LecturerDetailActivity.this.finish();
			}
		});
		
		lvCourseContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This list's click position is used directly as the adapter index, with no offset
				// subtracted.
				HomeLecturerCourseBean item = mCourseAdapter.getItem(position);
				findCourseIsFree(item.getNum());
			}
		});
	}
	
	@Override
	protected void populateData() {
		super.populateData();
		initLecturerListView();
		mRootView.show();
	}
	
	/**查看是否免费视频 */
	private void findCourseIsFree(final String num){
		ProgressUtil.show(this, "");
		ServerProxy.findCourseIsFree(num, new HttpListener() {
			
			@Override
			public void onSucess(ResponseResult result) {
				if(result.getResult() == Constant.OP_SUCCESS){
					Bundle bundle = new Bundle();
					bundle.putString(Constant.VIDEO_NUM, num);
					
					// Message 0 opens OpenClassDetailActivity and any other integer opens
					// CourseDetailActivity; nothing opens on a non-success result, and a
					// non-numeric message throws NumberFormatException.
					if(Integer.parseInt(result.getMessage()) == 0){
						ActivityUtils.jumpTo(LecturerDetailActivity.this, OpenClassDetailActivity.class, false,bundle);
					} else {
						ActivityUtils.jumpTo(LecturerDetailActivity.this, CourseDetailActivity.class, false,bundle);
					}
				}
			}
		});
	}
	
	/**讲师详情网络请求*/
	private void findLecturerDetail(){
		// The second argument is always sent as an empty string.
		ServerProxy.findLecturerDetail(mLecturerNum,"", new HttpListener() {
			
			@Override
			public void onSucess(ResponseResult result) {
				// The result goes to the loading page whether or not the server reported success;
				// a network failure passes null instead.
				mRootView.setData(result);
				if(result.getResult() == Constant.OP_SUCCESS){
					// The message holds one JSON object carrying picture, name, intro and the
					// course list.
					HomeLecturerDetailBean mLecturerDetail = JSONObject.parseObject(result.getMessage(), HomeLecturerDetailBean.class);
					LayoutUtil.formatNetworkImageView(netImage, mLecturerDetail.getPictutre(), R.drawable.test);
					// A name from the extras takes priority; the server's name is used only when
					// the extras gave none, for example the empty string from the getString
					// default.
					if(StringTxtUtil.isEmpty(mLecturerName)){
						tvTitle.setText(mLecturerDetail.getName());
					}else{
						tvTitle.setText(mLecturerName);
					}
					// The intro arrives as HTML and is rendered into styled text rather than shown
					// raw.
					tvIntroductionContent.setText(Html.fromHtml(mLecturerDetail.getIntro()));
					List<HomeLecturerCourseBean> mCourselist = mLecturerDetail.getCourselist();
					// The course list is appended with the flag set to true, the same value the
					// field list passes for a fresh first page.
					mCourseAdapter.append(mCourselist, true);
					mCourseAdapter.notifyDataSetChanged();
				}else {
					// Any non-success result shows the no-more-data string instead of the server's
					// own message.
					showToast(R.string.no_more);
				}
			}
			
			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				// On network failure no views are filled and the course list stays as it was.
				mRootView.setData(null);
			}
		});
	}

	private void initLecturerListView() {
		mCourseAdapter = new CommonAdapter<HomeLecturerCourseBean>(this, null, R.layout.item_lecturer_course) {
			@Override
			public void convert(ViewHolder helper, HomeLecturerCourseBean item, int position) {
				LinearLayout ll1 = (LinearLayout) helper.getView(R.id.ll1);
				TextView tvName = (TextView) helper.getView(R.id.item_course_name);
				TextView tvPlayed = (TextView) helper.getView(R.id.item_course_played);
				TextView tvForward = (TextView) helper.getView(R.id.item_course_forward);
				TextView tvCollection = (TextView) helper.getView(R.id.item_course_collection);
				
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll1.getLayoutParams();
				// The top margin is 20 scaled through ScreenAdapter's width computation and
				// written into the row's existing layout params object.
				params.topMargin= ScreenAdapter.getIntance().computeWidth(20);
				
				LayoutUtil.formatCommonPadding(helper.getView(R.id.item_course_layout), Constant.v30);
				LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvPlayed, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvForward, Constant.v26, 0, 0);
				LayoutUtil.formatCommonTextView(tvCollection, Constant.v26, 0, 0);
				
				tvName.setText(item.getName());
				// Each label is separated from its count by a full-width space.
				tvPlayed.setText(UIUtils.getString(R.string.com_played) + "　" +item.getViewcount());
				tvForward.setText(UIUtils.getString(R.string.com_forward) + "　" +item.getSharecount());
				tvCollection.setText(UIUtils.getString(R.string.com_collection) + "　" +item.getFollowcount());
			}
		};
		lvCourseContent.setAdapter(mCourseAdapter);
		
		// Runs right after the adapter is set, before any course data has arrived.
		mScrollView.smoothScrollTo(0, 20);
	}
	
	@Override
	protected Class<? extends Activity> getAbsClass() {
		return LecturerDetailActivity.class;
	}
}
