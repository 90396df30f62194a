/*
 * Shows the splash screen and then moves on to the next activity through a delayed handler
 * message, while a version check runs at the same time. initView schedules the jump three seconds
 * out and starts checkVersion. If the server reports a higher version code, showUpdateDialog
 * cancels the pending jump and sends it again immediately once the dialog is dismissed. onResume
 * and onPause forward to the JPush SDK, and onResume also prepares external storage.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.AbstractActivity;
import com.branedor.onecourse.bean.VersionBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.BitmapUtil;
import com.branedor.onecourse.utils.CheckUpdateApKUtil;
import com.branedor.onecourse.utils.UIUtils;

import java.io.IOException;

public class SplashActivity extends AbstractActivity {

	private final int JumpToMain = 0x5d;

	private boolean isJumpLogin = false;

	/**
	 * Acts only on the jump message; the isJumpLogin flag picks the login screen over the main
	 * screen.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case JumpToMain:
					if (isJumpLogin) {
						jumpToUserLoginActivity();
					} else {
						jumpToMainActivity();
					}
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initView();
	}

	private void jumpToTestActivity() {
		ActivityUtils.jumpTo(this, TestActivity.class, true);
	}

	private void jumpToMainActivity() {
		ActivityUtils.jumpTo(this, MainActivity.class, true);
	}

	private void jumpToUserLoginActivity() {
		ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);

		// The storage directory is created only when external storage is mounted. An IOException
		// is just printed; with no storage mounted, a toast asks the user to insert an SD card.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				BitmapUtil.createSDDir("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			UIUtils.showToast("请确认已经插入SD卡");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left within 3 s opens nothing.
		mHandler.removeMessages(JumpToMain);
	}

	protected void initView() {
		ScreenAdapter.getIntance(this).computeWidth(1);
		Message msg = mHandler.obtainMessage();
		msg.what = JumpToMain;
		// While the update dialog shows, the jump waits until it closes.
		mHandler.sendMessageDelayed(msg, 3000);

		checkVersion();
	}

	private void checkVersion() {
		ServerProxy.checkVersion(new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					VersionBean bean = JSONObject.parseObject(
							result.getMessage(), VersionBean.class);

					// The server version must be an integer string, or parseInt throws. For
					// example, server 12 against installed 11 opens the dialog, while 11 against
					// 11 leaves the timed jump running.
					int serverVersion = Integer.parseInt(bean.getVersion());
					int cureentVersion = CheckUpdateApKUtil
							.getVerCode(SplashActivity.this);

					// A splash that has already moved on shows no dialog.
					if (serverVersion > cureentVersion && !isFinishing()) {
						showUpdateDialog(bean);
					}
				}
			}
		});
	}

	private void showUpdateDialog(final VersionBean bean) {
		mHandler.removeMessages(JumpToMain);
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("发现新版本，是否更新？")
				.setPositiveButton("马上更新",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The download starts before the dialog closes, and closing it
								// then fires the dismiss listener that sends the jump.
								CheckUpdateApKUtil.downLoadApk(
										SplashActivity.this,
										bean.getDownloadUrl());
								dialog.dismiss();
							}
						})
				.setNegativeButton("下次再说",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// Any dismissal, the 'later' button included, sends the jump at once,
						// because the delayed message was removed when the dialog opened.
						mHandler.sendEmptyMessage(JumpToMain);
					}
				}).show();
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return SplashActivity.class;
	}
}
