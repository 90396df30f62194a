/*
 * Changes the signed-in user's password after checking a verification code that the server sends
 * for Constant.USER_MOBILE. getCode starts a 60-second countdown that locks the code button, then
 * asks ServerProxy for a code; on success the server's message is kept in mServerCode. changePwd
 * checks the four inputs on the device, including whether the typed code equals mServerCode,
 * before calling ServerProxy.updatePwd. A successful update, or a missing user, sends the user to
 * the login screen. onDestroy cancels the countdown so that ticks stop updating the button after
 * the screen closes.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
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

/**
 * 设置密码
 */
public class MyUpdatePwdActivity extends BaseActivity {

	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;

	private LinearLayout llOldPwdLayout;
	private TextView tvOldPwd;
	private EditText etOldPwd;

	private LinearLayout llNewPwdLayout;
	private TextView tvNewPwd;
	private EditText etNewPwd;

	private LinearLayout llConfirmPwdLayout;
	private TextView tvConfirmPwd;
	private EditText etConfirmPwd;

	private LinearLayout llGetCodeLayout;
	private TextView tvGetCode;
	private EditText etGetCode;
	private Button btnGetCode;

	private Button btnSubmit;
	
	/**
	 * Holds the code text returned by a successful getCode call. It stays null until then, so any
	 * non-empty typed code fails the equality check in changePwd.
	 */
	private String mServerCode;
	/**
	 * Replaced on every getCode call. The button is disabled while a countdown runs, so new timers
	 * can be created only after the previous one finishes.
	 */
	private MyTimer timer;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_updatepwd);
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);

		llOldPwdLayout = (LinearLayout) findViewById(R.id.update_oldPwd_layout);
		tvOldPwd = (TextView) findViewById(R.id.update_oldPwd);
		etOldPwd = (EditText) findViewById(R.id.update_oldPwd_et);

		llNewPwdLayout = (LinearLayout) findViewById(R.id.update_newPwd_layout);
		tvNewPwd = (TextView) findViewById(R.id.update_newPwd);
		etNewPwd = (EditText) findViewById(R.id.update_newPwd_et);

		llConfirmPwdLayout = (LinearLayout) findViewById(R.id.update_confirmPwd_layout);
		tvConfirmPwd = (TextView) findViewById(R.id.update_confirmPwd);
		etConfirmPwd = (EditText) findViewById(R.id.update_confirmPwd_et);

		llGetCodeLayout = (LinearLayout) findViewById(R.id.update_getCode_layout);
		tvGetCode = (TextView) findViewById(R.id.update_getCode);
		etGetCode = (EditText) findViewById(R.id.update_getCode_et);
		btnGetCode = (Button) findViewById(R.id.update_getCode_btn);

		btnSubmit = (Button) findViewById(R.id.update_submit);

		// The title is set during view lookup here, while the settings screen sets its title in
		// formatViews.
		tvTitle.setText(UIUtils.getString(R.string.user_setPwd));
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);

		// The four input rows share identical padding, label and edit-text values; keep them in
		// step when changing one.
		LayoutUtil.formatCommonPadding(llOldPwdLayout, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonTextView(tvOldPwd, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvOldPwd, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonEditText(etOldPwd, 0, Constant.v26, 0, 0, 0, Constant.v20);

		LayoutUtil.formatCommonPadding(llNewPwdLayout, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonTextView(tvNewPwd, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvNewPwd, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonEditText(etNewPwd, 0, Constant.v26, 0, 0, 0, Constant.v20);

		LayoutUtil.formatCommonPadding(llConfirmPwdLayout, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonTextView(tvConfirmPwd, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvConfirmPwd, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonEditText(etConfirmPwd, 0, Constant.v26, 0, 0, 0, Constant.v20);

		LayoutUtil.formatCommonPadding(llGetCodeLayout, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonTextView(tvGetCode, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvGetCode, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonEditText(etGetCode, 0, Constant.v26, 0, 0, 0, Constant.v20);
		
		LayoutUtil.formatCommonMargin(btnGetCode, Constant.v20, 0, 0, 0);
		LayoutUtil.formatCommonButton(btnGetCode, 0, Constant.v26, 0, 75, 0, 0);

		LayoutUtil.formatCommonButton(btnSubmit, 0, Constant.v30, 150, 80, Constant.v30, 0);
	}

	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				MyUpdatePwdActivity.this.finish();
			}
		});
		btnSubmit.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				changePwd();
			}
		});
		btnGetCode.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				getCode();
			}
		});
	}
	
	private void getCode() {
		// The countdown starts before the request, so the button stays locked for the full 60 s
		// even when the server replies with an error. An error reply's message is shown to the
		// user as a toast.
		timer = new MyTimer();
		timer.start();
		ServerProxy.verificationCode(Constant.USER_MOBILE, 2, new HttpListener() {
			
			@Override
			public void onSucess(ResponseResult result) {
				if(result.getResult() == Constant.OP_SUCCESS){
					// The server's message is the code itself, kept for the local comparison in
					// changePwd.
					mServerCode = result.getMessage();
					showToast("验证码已发送");
				}else{
					showToast(result.getMessage());
				}
			}
		});
	}
	
	private class MyTimer extends CountDownTimer{

		public MyTimer() {
			//总时间，单位：毫秒	间隔时间，单位：毫秒
			super(60 * 1000, 1 * 1000);
			// The button is disabled as soon as the timer is constructed, before start is called.
			btnGetCode.setEnabled(false);	//不可点击
		}

		@Override
		public void onFinish() {	//当总时间为0查执行
			//设置按钮可用
			btnGetCode.setEnabled(true);
			// Restores the original label so the button can be used to request a new code.
			btnGetCode.setText(UIUtils.getString(R.string.get_verifycode));
		}

		/**
		 * Integer division drops the fraction: 45 300 ms remaining shows as 45 followed by the
		 * "get again" text.
		 */
		@Override//倒计时时执行
		public void onTick(long remainMillseconds) {
			//显示剩余时间		由于构造方法中传入的以毫秒为单位，故除以1000
			btnGetCode.setText((remainMillseconds / 1000) + UIUtils.getString(R.string.get_verifycode_again));
		}
		
	}
	
	/**
	 * Returns early to the login screen when no user is stored. Otherwise the trimmed inputs are
	 * checked in a fixed order, and only the first failure is shown: empty old, new, confirm or
	 * code, then new and confirm not matching, then code not equal to mServerCode. For example,
	 * all fields filled with new "abc" and confirm "abd" shows the mismatch toast and sends no
	 * request.
	 */
	private void changePwd(){
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(MyUpdatePwdActivity.this, UserLoginActivity.class, true);
			return;
		}else{
			String oldPwd = etOldPwd.getText().toString().trim();
			String newPwd = etNewPwd.getText().toString().trim();
			String confirmPwd = etConfirmPwd.getText().toString().trim();
			String code = etGetCode.getText().toString().trim();
			if(StringTxtUtil.isEmpty(oldPwd)){
				UIUtils.showToastSafe("旧密码不能为空");
			}else if(StringTxtUtil.isEmpty(newPwd)){
				UIUtils.showToastSafe("新密码不能为空");
			}else if(StringTxtUtil.isEmpty(confirmPwd)){
				UIUtils.showToastSafe("确认密码不能为空");
			}else if(StringTxtUtil.isEmpty(code)){
				UIUtils.showToastSafe("验证码不能为空");
			}else if(!newPwd.equals(confirmPwd)){
				UIUtils.showToastSafe("输入密码不一致");
			}else if(!code.equals(mServerCode)){
				UIUtils.showToastSafe("验证码输入错误");
			}else{
				// userInfo.getNum(), both passwords and the code are all sent. On success the user
				// goes to the login screen with true as jumpTo's third argument, the same value
				// passed after a missing user.
				ProgressUtil.show(this, "正在加载...");
				ServerProxy.updatePwd(userInfo.getNum(), oldPwd, newPwd, code, new HttpListener() {
					@Override
					public void onSucess(ResponseResult result) {
						if(result.getResult() == Constant.OP_SUCCESS){
							showToast("修改密码成功");
							ActivityUtils.jumpTo(MyUpdatePwdActivity.this, UserLoginActivity.class, true);
						}else{
							showToast(result.getMessage());
						}
					}
				});
			}
		}
	}

	@Override
	protected void populateData() {
		super.populateData();
	}

	/**
	 * Cancelling stops further onTick and onFinish calls from writing to btnGetCode after the
	 * screen is gone; the check skips this when getCode was never called.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyUpdatePwdActivity.class;
	}

}
