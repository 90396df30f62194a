/*
 * Login screen: the user enters a phone number and password, which are checked locally, cached,
 * and sent to the server together with the device ID. On success, the returned user info is copied
 * into Constant's static fields and the application-wide user, and the app moves to MainActivity.
 * The device ID is read in onResume, which Android calls before the screen takes input, so IMEI is
 * filled before Login can run. The back key logs the user out and also returns to MainActivity.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.CacheUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 
 * <b>用户登录</b>
 */
public class UserLoginActivity extends BaseActivity {
	private LinearLayout llLayout;
	private RelativeLayout rlPhoneLayout;
	private EditText etPhone;
	private RelativeLayout rlPwdLayout;
	private EditText etPwd;
	private ImageView ivLogin;
	private TextView tvRegister;
	private TextView tvForgetPwd; // 忘记密码
	private RelativeLayout rlBottomLayout;
	/**
	 * Cache keys shared by Login, which writes them, and populateData, which reads them back to
	 * prefill the form.
	 */
	private String LOGIN_PHONE = "login_phone";
	private String LOGIN_PWD = "login_pwd";
	/**
	 * Read in onResume from TelephonyManager. Login sends it to the server, and it is also
	 * registered as the push alias.
	 */
	private String IMEI;// 手机设备号

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_userlogin);
	}

	@Override
	protected void findViews() {
		super.findViews();
		llLayout = (LinearLayout) findViewById(R.id.logoin_layout);
		rlPhoneLayout = (RelativeLayout) findViewById(R.id.logoin_phone_rl);
		etPhone = (EditText) findViewById(R.id.logoin_phone);
		rlPwdLayout = (RelativeLayout) findViewById(R.id.logoin_pwd_rl);
		etPwd = (EditText) findViewById(R.id.logoin_pwd);
		ivLogin = (ImageView) findViewById(R.id.login_login);
		tvRegister = (TextView) findViewById(R.id.logoin_register);
		tvForgetPwd = (TextView) findViewById(R.id.logoin_forget_pwd);
		rlBottomLayout = (RelativeLayout) findViewById(R.id.logoin_bottom_rl);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatCommonSize(llLayout, 600, 600);
		LayoutUtil.formatCommonSize(rlPhoneLayout, 0, 90);
		LayoutUtil.formatCommonMargin(rlPhoneLayout, 30, 130, 30, 0);
		LayoutUtil.formatCommonSize(rlPwdLayout, 0, 90);
		LayoutUtil.formatCommonMargin(rlPwdLayout, 30, 20, 30, 0);
		formatEd(etPwd);
		formatEd(etPhone);
		LayoutUtil.formatCommonSize(ivLogin, 0, 90);
		LayoutUtil.formatCommonMargin(ivLogin, 30, 30, 30, 0);
		LayoutUtil.formatCommonMargin(rlBottomLayout, 0, 30, 0, 0);
		LayoutUtil.formatCommonMargin(tvRegister, 0, 0, 60, 0);
		LayoutUtil.formatCommonMargin(tvForgetPwd, 60, 0, 0, 0);
		formatTvSize(tvRegister);
		formatTvSize(tvForgetPwd);
	}

	/**
	 * Sets the row height to 90 and the left and right margins to 30, each converted by
	 * ScreenAdapter.computeWidth. The cast needs the view's layout params to be
	 * MarginLayoutParams. It edits the existing params object in place instead of setting a new
	 * one.
	 */
	public void formatRl(RelativeLayout rl) {
		rl.getLayoutParams().height = ScreenAdapter.getIntance().computeWidth(90);
		ViewGroup.MarginLayoutParams ld = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
		ld.leftMargin = ScreenAdapter.getIntance().computeWidth(30);
		ld.rightMargin = ScreenAdapter.getIntance().computeWidth(30);
	}

	/**
	 * Same scheme as formatRl, giving a height of 90 and only a left margin of 20. Like formatRl,
	 * it requires MarginLayoutParams.
	 */
	public void formatEd(EditText ed) {
		ed.getLayoutParams().height = ScreenAdapter.getIntance().computeWidth(90);
		ViewGroup.MarginLayoutParams ld = (ViewGroup.MarginLayoutParams) ed.getLayoutParams();
		ld.leftMargin = ScreenAdapter.getIntance().computeWidth(20);
	}

	public void formatTvSize(TextView tv) {
		// COMPLEX_UNIT_PX applies the computed value as raw pixels, so the adapter's result is not
		// scaled by density a second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(30));
	}

	@Override
	protected void setListener() {
		ivLogin.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				Login();
			}
		});
		/** 注册 **/
		tvRegister.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.jumpTo(UserLoginActivity.this, UserRegisterActivity.class, false);
			}
		});
		/** 重置密码 **/
		tvForgetPwd.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				ActivityUtils.jumpTo(UserLoginActivity.this, RetakePasswordActivity.class, false);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// Defaults to an empty string when nothing is cached yet, so a first launch shows blank
		// fields.
		etPhone.setText(CacheUtils.getString(this, LOGIN_PHONE, ""));
		etPwd.setText(CacheUtils.getString(this, LOGIN_PWD, ""));
	}

	/**
	 * 用户登录
	 */
	private void Login() {
		// Both inputs are trimmed first, so a field holding only spaces counts as empty.
		final String user = etPhone.getText().toString().trim();
		final String pwd = etPwd.getText().toString().trim();
		if (StringTxtUtil.isEmpty(user) || StringTxtUtil.isEmpty(pwd)) {
			UIUtils.showToastSafe("用户名或密码不能为空");
			return;
		}
		// The format check runs only after the emptiness check passes.
		if (!StringTxtUtil.checkPhone(user)) {
			UIUtils.showToastSafe("手机号码不合法");
			return;
		}
		// Credentials are cached before the request is sent, so they are saved even if the server
		// then rejects the login.
		CacheUtils.putString(this, LOGIN_PHONE, user);
		CacheUtils.putString(this, LOGIN_PWD, pwd);
		ProgressUtil.show(this, "正在登录...");
		ServerProxy.userLogin(user, pwd, IMEI, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// On OP_SUCCESS the message carries the user JSON that is parsed into
				// UserInfoBean. Otherwise the message itself is shown as the error text.
				if (result.getResult() == Constant.OP_SUCCESS) {
					UserInfoBean bean = JSONObject.parseObject(result.getMessage(), UserInfoBean.class);
					// The user is kept in two places, Constant's statics and AppApplication, and
					// both are set here.
					Constant.USER_NUM = bean.getNum();
					Constant.USER_NAME = bean.getNickName();
					Constant.USER_MOBILE = bean.getLoginmobile();
					AppApplication.getInstance().setUserInfo(bean);// 保存至全局
					ActivityUtils.jumpTo(UserLoginActivity.this, MainActivity.class, false);
				} else {
					UIUtils.showToast(result.getMessage());
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen: push is resumed, the device ID is read again,
		// and it is registered as the push alias with no tags.
		JPushInterface.resumePush(this);
		TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		IMEI = TelephonyMgr.getDeviceId();
		JPushInterface.setAliasAndTags(getApplicationContext(), IMEI, null, null);
		Logger.d("login", IMEI);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("JPush", "推送服务停止");
	}

	/** 系统返回键监听 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the global user and goes to MainActivity, consuming the event. Every other
		// key falls through to the default handling.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppApplication.getInstance().setUserInfo(null);
			ActivityUtils.jumpTo(UserLoginActivity.this, MainActivity.class, true);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return UserLoginActivity.class;
	}
}
