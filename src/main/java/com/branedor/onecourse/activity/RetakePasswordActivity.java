/*
 * First step of retrieving a password: the user enters a phone number, requests a verification
 * code, types the code in and submits. getCode disables the code button, starts a 60-second
 * MyTimer that shows the remaining seconds on the button, and asks the server to send a code; the
 * server's reply message is stored in the static Constant.VC1. The submit handler compares the
 * typed code with Constant.VC1 and, on a match, opens RetakePasswordActivity1 with the phone and
 * code in a bundle. formatViews and setListener use the fields that findViews assigns, so
 * findViews must have run first.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.PromptWindowUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

public class RetakePasswordActivity extends BaseActivity {
	private EditText retake_phone;
	private Button retake_submit;
	private Button tv_vc1;
	private EditText et_vc1;

	private LinearLayout retake_paw_ll1;
	private LinearLayout retake_paw_ll2;
	private LinearLayout retake_paw_ll3;
	private LinearLayout retake_paw_ll4;
	/**
	 * Kept so onDestroy can cancel the countdown. A new timer replaces it each time getCode sends
	 * a request.
	 */
	private MyTimer myTimer;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_retake_paw);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return RetakePasswordActivity.class;
	}

	@Override
	protected void setListener() {
		super.setListener();
		retake_submit.setOnClickListener(new MyOnClickListener() {
			// 上次点击时间，防止重复跳转
			private long lastClick = 0;

			@Override
			public void onClick() {
				// Clicks arriving within Constant.jumpLongTime of the last accepted click are
				// dropped. For example, with a 1000 ms window, a second tap 300 ms later does
				// nothing.
				if (System.currentTimeMillis() - lastClick >= Constant.jumpLongTime) {
					lastClick = System.currentTimeMillis();
					// The checks run in order: empty phone, then empty code, then the code match.
					// Only the first failing check shows its message.
					if (retake_phone.getText().toString().equals("")) {
						PromptWindowUtil.toastContent("请输入手机号");
					} else if (et_vc1.getText().toString().equals("")) {
						PromptWindowUtil.toastContent("请输入验证码");
					} else if (Constant.VC1.equals(et_vc1.getText().toString())) {
						// 填写的验证码与服务器返回的验证码相同
						Bundle bundle = new Bundle();
						// Reached only when the typed code equals Constant.VC1, which holds
						// whatever getCode last stored. Both values are then handed to the next
						// screen.
						bundle.putString("phone", retake_phone.getText()
								.toString());
						bundle.putString("verifycode", et_vc1.getText().toString());
						ActivityUtils.jumpTo(RetakePasswordActivity.this,
								RetakePasswordActivity1.class, false, bundle);
						// Replaces the default transition animation for this jump.
						overridePendingTransition(R.anim.alpha_in_top,
								R.anim.tran_out_top);
					} else
						PromptWindowUtil.toastContent("请输入正确验证码");
				}

			}
		});
		tv_vc1.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				// 点击发验证码
				getCode();
			}
		});
	}

	/**
	 * getCode 验证码1获取
	 */
	private void getCode() {
		// With an empty phone field nothing is disabled and no request is sent; only the prompt is
		// shown.
		if (!StringTxtUtil.isEmpty(retake_phone.getText().toString())) {
			// 开始倒计时，结束前不可再次获取
			tv_vc1.setEnabled(false);
			// The button stays disabled until this timer finishes, whether or not the server
			// accepts the request.
			myTimer = new MyTimer();
			myTimer.start();
			ServerProxy.verificationCode(retake_phone.getText().toString(), 1, new HttpListener() {
				@Override
				public void onSucess(ResponseResult result) {
					// A non-success reply shows the server's message and leaves Constant.VC1
					// unchanged.
					if (result.getResult() != Constant.OP_SUCCESS) {
						showToast(result.getMessage());
						return;
					}
					// On success the message field is the code itself. Storing it in this static
					// field is what the submit check compares against.
					Constant.VC1 = result.getMessage();
					showToast("验证码已发送");
				}
			});
		} else {
			showToast("请输入手机号");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops any further onTick and onFinish calls, which would otherwise update the
		// button after the activity is destroyed.
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	@Override
	protected void formatViews() {
		// 布局自适应，初始化控件大小间距
		super.formatViews();
		// 大LinearLayout：600*600
		LayoutUtil.formatCommonSize(retake_paw_ll1, 600, 600);
		// 提示 LinearLayout：高度 90,上边距130，两边边距30
		LayoutUtil.formatCommonSize(retake_paw_ll2, 0, 90);
		LayoutUtil.formatCommonMargin(retake_paw_ll2, 30, 130, 30, 0);
		// 手机 LinearLayout：高度 90,上边距20，两边边距30
		LayoutUtil.formatCommonSize(retake_paw_ll3, 0, 90);
		LayoutUtil.formatCommonMargin(retake_paw_ll3, 30, 20, 30, 0);

		// retake_paw_ll4
		retake_paw_ll4.getLayoutParams().width = ScreenAdapter.getIntance()
				.computeWidth(300);

		// retake_phone
		((ViewGroup.MarginLayoutParams) retake_phone.getLayoutParams()).leftMargin = ScreenAdapter
				.getIntance().computeWidth(20);

		// et_vc1
		((ViewGroup.MarginLayoutParams) et_vc1.getLayoutParams()).leftMargin = ScreenAdapter
				.getIntance().computeWidth(20);

		// tv_vc1
		((ViewGroup.MarginLayoutParams) tv_vc1.getLayoutParams()).leftMargin = ScreenAdapter
				.getIntance().computeWidth(30);

		// retake_submit：高度 90，两边边距 30，上边距60
		LayoutUtil.formatCommonSize(retake_submit, 0, 90);
		LayoutUtil.formatCommonMargin(retake_submit, 30, 60, 30, 0);
	}

	@Override
	protected void findViews() {
		// 寻找
		super.findViews();
		retake_phone = (EditText) findViewById(R.id.retake_phone);
		retake_submit = (Button) findViewById(R.id.retake_submit);
		tv_vc1 = (Button) findViewById(R.id.tv_vc1);
		et_vc1 = (EditText) findViewById(R.id.et_vc1);

		retake_paw_ll1 = (LinearLayout) findViewById(R.id.retake_paw_ll1);
		retake_paw_ll2 = (LinearLayout) findViewById(R.id.retake_paw_ll2);
		retake_paw_ll3 = (LinearLayout) findViewById(R.id.retake_paw_ll3);
		retake_paw_ll4 = (LinearLayout) findViewById(R.id.retake_paw_ll4);
	}

	/**
	 * Counts down on the code button and re-enables it when the countdown ends.
	 */
	private class MyTimer extends CountDownTimer {
		public MyTimer() {
			// Runs for 60 * 1000 ms in total and ticks every 1000 ms.
			super(60 * 1000, 1000);
		}

		@Override
		public void onFinish() {
			// Restores the button to its clickable get_verifycode state so another code can be
			// requested.
			tv_vc1.setEnabled(true);
			tv_vc1.setText(UIUtils.getString(R.string.get_verifycode));
		}

		@Override
		public void onTick(long remainMillseconds) {
			// Integer division drops the fraction, so 59600 ms left shows 59 followed by the
			// get_verifycode_again text.
			tv_vc1.setText(remainMillseconds / 1000
					+ UIUtils.getString(R.string.get_verifycode_again));
		}
	}
}
