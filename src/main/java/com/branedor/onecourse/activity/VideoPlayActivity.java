/*
 * Plays the first video address passed in the launching Intent and shows its name as the title.
 * The three lifecycle overrides share state through the fields: getBundle fills mUrls, mName and
 * mVideoNum, findViews fills the two views, and populateData uses both. populateData therefore has
 * to run after the other two. Once playback starts, a course video that carries a video number is
 * reported to the server as learned for the logged-in user.
 */
package com.branedor.onecourse.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 视频播放, 课程视频(带VIDEO_NUM)播放时记录为已学习
 */
public class VideoPlayActivity extends BaseActivity {
	private TextView tvTitle;
	private VideoView mVideoView;
	private ArrayList<String> mUrls;// 视频地址
	private String mName;// 视频名称
	private String mVideoNum;// 视频Num

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.video_activity_play);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		// The extras can be missing, in which case every field stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mUrls = bundle.getStringArrayList(Constant.VIDEO_URL);
			// The two-argument getString returns "" when the key is absent, so mName and mVideoNum
			// are never null once a bundle exists.
			mName = bundle.getString(Constant.VIDEO_NAME, "");
			mVideoNum = bundle.getString(Constant.VIDEO_NUM, "");
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		tvTitle = (TextView) findViewById(R.id.video_title);
		mVideoView = (VideoView) findViewById(R.id.video_view);
	}

	@Override
	protected void populateData() {
		super.populateData();
		tvTitle.setText(mName);
		mVideoView.setMediaController(new MediaController(this));
		// Only element 0 is played, so mUrls must be non-null and hold at least one address when
		// this runs.
		mVideoView.setVideoURI(Uri.parse(mUrls.get(0)));
		mVideoView.start();
		// The request is sent right after start is asked for, not when the video finishes, so
		// opening a course video is enough to mark it learned.
		updateCourseLearned();
	}

	/**
	 * 记录课程视频为已学习
	 */
	private void updateCourseLearned() {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		// Guests (no user info) and videos launched without a number, such as non-course clips,
		// return here and send no request.
		if (userInfo == null || StringTxtUtil.isEmpty(mVideoNum)) {
			return;
		}
		// The user's num and the video number identify the record. Only the success callback is
		// overridden, and it just logs the server message.
		ServerProxy.updateCourseLearned(userInfo.getNum(), mVideoNum, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				Logger.i("video", "updateCourseLearned---" + result.getMessage());
			}
		});
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return VideoPlayActivity.class;
	}
}
