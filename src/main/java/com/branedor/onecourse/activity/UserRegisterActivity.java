/*
 * Registration screen. Requesting a code validates the phone, starts a 60-second countdown that
 * locks the code button, and asks the server to send a code. The server's reply holds that code,
 * which is kept in mServerCode. On submit, the typed code is compared locally with the stored one
 * before the registration request is sent. A successful registration returns to the login screen.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.PromptWindowUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

public class UserRegisterActivity extends BaseActivity {
	private EditText etPhone;
	private EditText etPwd;
	private Button btnSubmit;
	private Button btnCode;
	private EditText etCode;
	private LinearLayout llBianzu;
	private RelativeLayout rlPhoneLayout;
	private RelativeLayout rlPwdLayout;
	private LinearLayout llCodeLayout;
	/**
	 * This is set only by a successful getCode response, and a later request overwrites it with
	 * the newest code.
	 */
	private String mServerCode; // 后台返回验证码
	/**
	 * Each getCode call replaces this with a new timer. onDestroy cancels only the latest one.
	 */
	private MyTimer myTimer;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_userregister);
	}

	@Override
	protected void findViews() {
		super.findViews();
		etPhone = (EditText) findViewById(R.id.register_phone_et);
		etPwd = (EditText) findViewById(R.id.register_pwd_et);
		btnSubmit = (Button) findViewById(R.id.register_submit);
		btnCode = (Button) findViewById(R.id.register_code_tv);
		etCode = (EditText) findViewById(R.id.register_code_et);
		llBianzu = (LinearLayout) findViewById(R.id.register_bianzu);
		rlPhoneLayout = (RelativeLayout) findViewById(R.id.register_phone_layout);
		rlPwdLayout = (RelativeLayout) findViewById(R.id.register_pwd_layout);
		llCodeLayout = (LinearLayout) findViewById(R.id.register_code_layout);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatCommonSize(llBianzu, 600, 600);
		LayoutUtil.formatCommonSize(rlPhoneLayout, 0, 90);
		LayoutUtil.formatCommonMargin(rlPhoneLayout, 30, 130, 30, 0);
		LayoutUtil.formatCommonSize(etPhone, 0, 90);
		LayoutUtil.formatCommonMargin(etPhone, 20, 0, 0, 0);
		LayoutUtil.formatCommonSize(rlPwdLayout, 0, 90);
		LayoutUtil.formatCommonMargin(rlPwdLayout, 30, 20, 30, 0);
		LayoutUtil.formatCommonSize(etPwd, 0, 90);
		LayoutUtil.formatCommonMargin(etPwd, 20, 0, 0, 0);
		LayoutUtil.formatCommonSize(llCodeLayout, 0, 90);
		LayoutUtil.formatCommonMargin(llCodeLayout, 30, 20, 30, 0);
		LayoutUtil.formatCommonPadding(etCode, 20, 0, 0, 0);
		LayoutUtil.formatCommonButton(btnCode, 0, Constant.v30, 0, 70, 0, 0);
		LayoutUtil.formatCommonMargin(btnCode, 20, 0, 0, 0);
		LayoutUtil.formatCommonButton(btnSubmit, 0, Constant.v30, 150, 80, Constant.v30, 0);
	}

	@Override
	protected void setListener() {
		super.setListener();
		btnSubmit.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				submitRegist();
			}
		});
		btnCode.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				getCode();
			}
		});
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// Phone validation here matches submitRegist: trim, then check for empty, then check the
		// format.
		String userPhone = etPhone.getText().toString().trim();
		if (StringTxtUtil.isEmpty(userPhone)) {
			UIUtils.showToastSafe("手机号码不能为空");
			return;
		}
		if (!StringTxtUtil.checkPhone(userPhone)) {
			UIUtils.showToastSafe("手机号码不合法");
			return;
		}
		// The countdown starts before the request is made, so the button stays disabled for the
		// full 60 seconds even if the server call fails.
		myTimer = new MyTimer();
		myTimer.start();
		ServerProxy.verificationCode(userPhone, 0, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					mServerCode = result.getMessage();
					showToast("验证码已发送");
				} else {
					showToast(result.getMessage());
				}
			}
		});
	}

	/**
	 * 提交注册
	 */
	private void submitRegist() {
		final String user = etPhone.getText().toString().trim();
		final String pwd = etPwd.getText().toString().trim();
		if (StringTxtUtil.isEmpty(user) || StringTxtUtil.isEmpty(pwd)) {
			UIUtils.showToastSafe("用户名或密码不能为空");
			return;
		}
		if (!StringTxtUtil.checkPhone(user)) {
			UIUtils.showToastSafe("手机号码不合法");
			return;
		}
		// 未获取验证码时 mServerCode 为 null
		if (!etCode.getText().toString().equals(mServerCode)) {
			PromptWindowUtil.toastContent("请输入正确的验证码");
			return;
		}
		ProgressUtil.show(this, "正在加载...");
		ServerProxy.userRegister(user, pwd, etCode.getText().toString(), new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					showToast("注册成功");
					ActivityUtils.jumpTo(UserRegisterActivity.this, UserLoginActivity.class, true);
				} else {
					showToast(result.getMessage());
				}
			}
		});
	}

	/**
	 * 定时器
	 */
	private class MyTimer extends CountDownTimer {
		/**
		 * The button is disabled as soon as the timer is constructed, not when start is called.
		 */
		public MyTimer() {
			// The total is 60000 ms with a tick every 1000 ms.
			super(60 * 1000, 1 * 1000);
			btnCode.setEnabled(false);
		}

		@Override
		public void onFinish() {
			btnCode.setEnabled(true);
			btnCode.setText(UIUtils.getString(R.string.get_verifycode));
		}

		@Override
		public void onTick(long remainMillseconds) {
			// Integer division truncates, so 59400 ms remaining shows as 59 followed by the retry
			// suffix string.
			btnCode.setText(remainMillseconds / 1000 + UIUtils.getString(R.string.get_verifycode_again));
		}

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick or onFinish calls from touching btnCode after the
		// activity is gone.
		super.onDestroy();
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return UserRegisterActivity.class;
	}
}
