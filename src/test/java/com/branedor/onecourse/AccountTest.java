/*
 * Drives the account screens end to end under Robolectric, as a person would: each test opens a
 * screen through Host, types into fields, taps buttons and then checks the toast, the next started
 * activity or the session held by AppApplication and Constant. Register, log in, forgotten
 * password, change password, profile and avatar, about-us and settings flows all run against
 * StubServer. Verification codes are read from an activity's mServerCode field or from
 * Constant.VC1 instead of an SMS. The helpers at the end space out repeated taps, walk to the
 * account and settings screens, answer the album, camera and crop intents, and stand in for the
 * media provider that maps content URIs to files.
 */
package com.branedor.onecourse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyAboutUsActivity;
import com.branedor.onecourse.activity.MyAcountManagerActivity;
import com.branedor.onecourse.activity.MySettingActivity;
import com.branedor.onecourse.activity.MyUpdatePwdActivity;
import com.branedor.onecourse.activity.RetakePasswordActivity;
import com.branedor.onecourse.activity.RetakePasswordActivity1;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.activity.UserRegisterActivity;
import com.android.volley.RequestQueue;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpUtils;

import server.StubServer;
import org.robolectric.util.ReflectionHelpers;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/** Register, log in, passwords, profile and settings, as a person does them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void registerThenLogIn() {
		// Runs the whole flow twice, so registering and logging in must still work after the first
		// session is dropped. Each pass takes a new number from Host.newPhone so that it does not
		// hit the already-registered check.
		for (int i = 0; i < 2; i++) {
			UserLoginActivity login = Host.loginScreen();
			String phone = Host.newPhone();
			Host.click(login, R.id.logoin_register);
			UserRegisterActivity reg = Host.next(login, UserRegisterActivity.class);
			Host.type(reg, R.id.register_phone_et, phone);
			Host.readable(reg.getWindow().getDecorView());
			// Asking for a code stores the expected value in the activity's mServerCode field,
			// which the next steps read instead of an SMS.
			tap(reg, R.id.register_code_tv);
			assertEquals("验证码已发送", Host.toast());
			Host.type(reg, R.id.register_code_et, (String) Host.field(reg, "mServerCode")); // read off the SMS
			Host.type(reg, R.id.register_pwd_et, "abc123");
			tap(reg, R.id.register_submit);
			assertEquals("注册成功", Host.toast());
			// A successful registration closes the form, and the login screen it opens is picked
			// up by Host.next.
			assertTrue(reg.isFinishing());
			Host.logIn(Host.next(reg, UserLoginActivity.class), phone, "abc123");
			assertEquals(phone, AppApplication.getInstance().getUserInfo().getLoginmobile());
			// Clearing the session here means the second pass does not start already logged in as
			// the first pass's user.
			AppApplication.getInstance().setUserInfo(null); // the app is started again
		}
	}

	@Test
	public void registerChecks() {
		UserLoginActivity login = Host.loginScreen();
		Host.click(login, R.id.logoin_register);
		UserRegisterActivity reg = Host.next(login, UserRegisterActivity.class);
		// The checks run in order: empty phone, malformed phone, then a number that is already
		// registered.
		tap(reg, R.id.register_code_tv);
		assertEquals("手机号码不能为空", Host.toast());
		Host.type(reg, R.id.register_phone_et, "2380013800");
		tap(reg, R.id.register_code_tv);
		assertEquals("手机号码不合法", Host.toast());
		Host.type(reg, R.id.register_phone_et, "13800138000");
		tap(reg, R.id.register_code_tv);
		assertEquals("该手机号已注册", Host.toast());
		View code = reg.findViewById(R.id.register_code_tv);
		// tap asserts that a view is enabled, so the earlier taps found the button enabled, and it
		// was the rejected already-registered request that started the countdown.
		assertFalse(code.isEnabled()); // 60 s until the next code
		// Advancing the main looper by the full 60 s ends the countdown, which re-enables the
		// button and restores its label from the get_verifycode string.
		shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
		assertTrue(code.isEnabled());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.get_verifycode), Host.text(reg, R.id.register_code_tv));

		// The phone field still holds the registered number, so the empty password triggers the
		// empty-field toast before any phone check.
		tap(reg, R.id.register_submit);
		assertEquals("用户名或密码不能为空", Host.toast());
		Host.type(reg, R.id.register_phone_et, "2380013800");
		Host.type(reg, R.id.register_pwd_et, "abc123");
		tap(reg, R.id.register_submit);
		assertEquals("手机号码不合法", Host.toast());
		Host.type(reg, R.id.register_phone_et, Host.newPhone());
		tap(reg, R.id.register_submit); // no code asked for
		assertEquals("请输入正确的验证码", Host.toast());
		// Asking again works only because the countdown was idled away above; the new code
		// replaces the one in mServerCode.
		tap(reg, R.id.register_code_tv);
		// Prefixing "x" guarantees a mismatch with the stored code.
		Host.type(reg, R.id.register_code_et, "x" + Host.field(reg, "mServerCode"));
		tap(reg, R.id.register_submit);
		assertEquals("请输入正确的验证码", Host.toast());
		Host.type(reg, R.id.register_code_et, (String) Host.field(reg, "mServerCode"));
		Host.type(reg, R.id.register_phone_et, Host.newPhone()); // the code, then another phone
		tap(reg, R.id.register_submit);
		// The code is right but was issued for another number, and this case gets its own toast,
		// different from the plain mismatch.
		assertEquals("验证码错误", Host.toast());
		// None of the failed submits may open another screen.
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void logIn() {
		// Cleared so the next assertion proves that the registration flow itself set the push
		// alias.
		JPushInterface.alias = null;
		String phone = Host.newPhone();
		UserLoginActivity login = Host.register(Host.loginScreen(), phone, "abc123");
		assertEquals("860000000000001", JPushInterface.alias); // the device's IMEI
		assertTrue(JPushInterface.pushResumed);
		Host.logIn(login, phone, "abc123");
		UserInfoBean user = AppApplication.getInstance().getUserInfo();
		// The login also copies the phone number and user number into Constant's static fields,
		// alongside the session bean.
		assertEquals(phone, Constant.USER_MOBILE);
		assertEquals(user.getNum(), Constant.USER_NUM);

		AppApplication.getInstance().setUserInfo(null); // the app is started again: no session, the form remembered
		login = Host.loginScreen();
		// The login form is filled again from what was saved at the last login, even though no
		// session exists.
		assertEquals(phone, Host.text(login, R.id.logoin_phone));
		assertEquals("abc123", Host.text(login, R.id.logoin_pwd));
		Host.readable(login.getWindow().getDecorView());
		assertEquals(R.drawable.sch_login_btn, shadowOf(((ImageView) login.findViewById(R.id.login_login)).getDrawable()).getCreatedFromResId()); // 登录
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // on as a guest
		Host.idle();
		assertTrue(login.isFinishing());
		// Leaving the login screen with back continues to the main screen without a session.
		Host.next(login, MainActivity.class);
		assertNull(AppApplication.getInstance().getUserInfo());
	}

	@Test
	public void logInChecks() {
		UserLoginActivity login = Host.loginScreen();
		// Both fields are emptied first because the login screen may be pre-filled from an earlier
		// login.
		Host.type(login, R.id.logoin_phone, "");
		Host.type(login, R.id.logoin_pwd, "");
		tap(login, R.id.login_login);
		assertEquals("用户名或密码不能为空", Host.toast());
		Host.type(login, R.id.logoin_phone, "13800138000");
		tap(login, R.id.login_login);
		assertEquals("用户名或密码不能为空", Host.toast());
		// Only ten digits, so the phone check fails even though a password is present.
		Host.type(login, R.id.logoin_phone, "1380013800");
		Host.type(login, R.id.logoin_pwd, "123456");
		tap(login, R.id.login_login);
		assertEquals("手机号码不合法", Host.toast());
		Host.type(login, R.id.logoin_phone, "13800138000");
		// A registered number with a wrong password and an unregistered number each get their own
		// toast.
		Host.type(login, R.id.logoin_pwd, "654321");
		tap(login, R.id.login_login);
		assertEquals("手机号或密码错误", Host.toast());
		Host.type(login, R.id.logoin_phone, Host.newPhone());
		tap(login, R.id.login_login);
		assertEquals("该手机号未注册", Host.toast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(AppApplication.getInstance().getUserInfo());
	}

	@Test
	public void forgotPassword() {
		String phone = Host.newPhone();
		UserLoginActivity login = Host.register(Host.loginScreen(), phone, "abc123");
		Host.click(login, R.id.logoin_forget_pwd);
		RetakePasswordActivity step1 = Host.next(login, RetakePasswordActivity.class);
		Host.type(step1, R.id.retake_phone, phone);
		// The code expected for this step is published in Constant.VC1 rather than in an activity
		// field.
		tap(step1, R.id.tv_vc1);
		assertEquals("验证码已发送", Host.toast());
		Host.type(step1, R.id.et_vc1, Constant.VC1); // read off the SMS
		Host.readable(step1.getWindow().getDecorView());
		tap(step1, R.id.retake_submit);
		// The second step opens only after the phone and code pass the first step's checks.
		RetakePasswordActivity1 step2 = Host.next(step1, RetakePasswordActivity1.class);
		Host.type(step2, R.id.retake_paw, "new_pwd1");
		Host.readable(step2.getWindow().getDecorView());
		tap(step2, R.id.retake_submit);
		assertEquals("密码找回成功", Host.toast());
		// Only the new password is used to log in, which proves that the reset took effect.
		Host.logIn(Host.next(step2, UserLoginActivity.class), phone, "new_pwd1");
	}

	@Test
	public void forgotPasswordChecks() {
		String phone = Host.newPhone();
		UserLoginActivity login = Host.register(Host.loginScreen(), phone, "abc123");
		Host.click(login, R.id.logoin_forget_pwd);
		RetakePasswordActivity step1 = Host.next(login, RetakePasswordActivity.class);
		// Both the code button and submit ask for a phone number first.
		tap(step1, R.id.tv_vc1);
		assertEquals("请输入手机号", Host.toast());
		tap(step1, R.id.retake_submit);
		assertEquals("请输入手机号", Host.toast());
		Host.type(step1, R.id.retake_phone, Host.newPhone()); // not registered
		tap(step1, R.id.tv_vc1);
		assertEquals("该手机号未注册", Host.toast());
		tap(step1, R.id.retake_submit);
		assertEquals("请输入验证码", Host.toast());
		// Any text that is not the issued code is rejected with a separate toast from the
		// empty-code one.
		Host.type(step1, R.id.et_vc1, "该手机号未注册");
		tap(step1, R.id.retake_submit);
		assertEquals("请输入正确验证码", Host.toast());

		// Idling 60 s ends any countdown the earlier code request started, so the enabled check in
		// tap passes.
		shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
		Host.type(step1, R.id.retake_phone, phone);
		tap(step1, R.id.tv_vc1);
		Host.type(step1, R.id.et_vc1, Constant.VC1);
		Host.type(step1, R.id.retake_phone, "13800138000"); // the code, then another user's phone
		tap(step1, R.id.retake_submit);
		// The first step does not check the phone against the code again, so the second step still
		// opens; the mismatch only shows when the new password is submitted.
		RetakePasswordActivity1 step2 = Host.next(step1, RetakePasswordActivity1.class);
		Host.type(step2, R.id.retake_paw, "new_pwd1");
		tap(step2, R.id.retake_submit);
		assertEquals("手机号错误", Host.toast());
		// The first step is still alive under the second one, so putting the right phone back and
		// submitting opens a fresh second step.
		Host.type(step1, R.id.retake_phone, phone);
		tap(step1, R.id.retake_submit);
		step2 = Host.next(step1, RetakePasswordActivity1.class);
		// An empty password, one that is too short and one with a hyphen are all refused with the
		// same toast.
		for (String bad : new String[] { "", "abc", "abc-123" }) {
			Host.type(step2, R.id.retake_paw, bad);
			tap(step2, R.id.retake_submit);
			assertEquals("请输入正确的手机号或密码", Host.toast());
		}
		assertNull(shadowOf(step2).getNextStartedActivity());
		Host.logIn(Host.loginScreen(), phone, "abc123"); // unchanged
	}

	@Test
	public void changePassword() {
		String phone = Host.newPhone();
		MainActivity main = Host.logIn(Host.register(Host.loginScreen(), phone, "abc123"), phone, "abc123");
		MyAcountManagerActivity account = accountScreen(main);
		Host.click(account, R.id.account_updatePwd_layout);
		MyUpdatePwdActivity pwd = Host.next(account, MyUpdatePwdActivity.class);
		// Requesting the code stores it in mServerCode, which is typed back below.
		tap(pwd, R.id.update_getCode_btn);
		assertEquals("验证码已发送", Host.toast());
		Host.type(pwd, R.id.update_oldPwd_et, "abc123");
		Host.type(pwd, R.id.update_newPwd_et, "xyz789");
		Host.type(pwd, R.id.update_confirmPwd_et, "xyz789");
		Host.type(pwd, R.id.update_getCode_et, (String) Host.field(pwd, "mServerCode"));
		Host.readable(pwd.getWindow().getDecorView());
		tap(pwd, R.id.update_submit);
		assertEquals("修改密码成功", Host.toast());
		// Submitting opens the login screen, where only the new password is tried.
		Host.logIn(Host.next(pwd, UserLoginActivity.class), phone, "xyz789");
	}

	@Test
	public void changePasswordChecks() {
		MyAcountManagerActivity account = accountScreen(Host.signIn());
		tap(account, R.id.account_updatePwd_layout);
		MyUpdatePwdActivity pwd = Host.next(account, MyUpdatePwdActivity.class);
		// The screen reports the first empty field it finds, so each pass fills field i and moves
		// the next failure to field i+1. The third value deliberately differs from the second,
		// which leaves a confirm mismatch once the loop ends.
		int[] fields = { R.id.update_oldPwd_et, R.id.update_newPwd_et, R.id.update_confirmPwd_et, R.id.update_getCode_et };
		String[] values = { "abc123", "xyz789", "xyz78", "000000" };
		String[] messages = { "旧密码不能为空", "新密码不能为空", "确认密码不能为空", "验证码不能为空" };
		for (int i = 0; i < fields.length; i++) { // each empty field in turn, in the screen's order
			tap(pwd, R.id.update_submit);
			assertEquals(messages[i], Host.toast());
			Host.type(pwd, fields[i], values[i]);
		}
		tap(pwd, R.id.update_submit);
		assertEquals("输入密码不一致", Host.toast());
		Host.type(pwd, R.id.update_confirmPwd_et, "xyz789");
		tap(pwd, R.id.update_submit); // no code asked for
		assertEquals("验证码输入错误", Host.toast());
		tap(pwd, R.id.update_getCode_btn);
		Host.type(pwd, R.id.update_getCode_et, (String) Host.field(pwd, "mServerCode"));
		// The code is now valid, so the wrong old password is what gets reported.
		Host.type(pwd, R.id.update_oldPwd_et, "abc124");
		tap(pwd, R.id.update_submit);
		assertEquals("原密码错误", Host.toast());
		assertNull(shadowOf(pwd).getNextStartedActivity());
	}

	@Test
	public void profile() throws IOException {
		MainActivity main = Host.signIn();
		UserInfoBean user = AppApplication.getInstance().getUserInfo();
		MyAcountManagerActivity account = accountScreen(main);
		// The form starts filled from the session's name and login mobile.
		assertEquals(user.getName(), Host.text(account, R.id.et_nickname));
		assertEquals(user.getLoginmobile(), Host.text(account, R.id.et_mobile));
		String mobile = Host.newPhone();
		Host.type(account, R.id.et_nickname, "小明");
		Host.type(account, R.id.et_mobile, mobile);
		tap(account, R.id.account_sure);
		assertEquals("保存成功", Host.toast());
		assertEquals("小明", Constant.USER_NAME);
		assertEquals("小明", AppApplication.getInstance().getUserInfo().getName());
		assertEquals(mobile, AppApplication.getInstance().getUserInfo().getMobile());
		assertEquals(mobile, Constant.USER_MOBILE); // what the account screen shows next time

		// A content URI such as the album app would return.
		Uri album = Uri.parse("content://media/external/images/media/7");
		ShadowActivity.IntentForResult pick = choose(account, R.id.add_photo_choice);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// Returning the picked image makes the screen start the crop app with that same URI.
		shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(album));
		File cropped = crop(account, album);
		tap(account, R.id.account_sure);
		assertEquals("保存成功", Host.toast());
		String picture = AppApplication.getInstance().getUserInfo().getPicture();
		// The saved picture is a URL under the stub server's upload path, given by the
		// onecourse.base system property.
		assertTrue(picture, picture.startsWith(System.getProperty("onecourse.base") + "/upload/"));
		// The uploaded file must match the crop output byte for byte.
		assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(picture));
		assertEquals("小明", AppApplication.getInstance().getUserInfo().getName());

		Host.type(account, R.id.et_nickname, "小明2");
		tap(account, R.id.account_sure); // saved again, the avatar kept
		assertEquals("保存成功", Host.toast());
		assertEquals("小明2", AppApplication.getInstance().getUserInfo().getName());
		assertEquals(picture, AppApplication.getInstance().getUserInfo().getPicture());
	}

	@Test
	public void avatarFromCamera() throws IOException {
		Robolectric.buildContentProvider(Media.class).create("media");
		MyAcountManagerActivity account = accountScreen(Host.signIn());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With no SD card the camera is never started and a toast explains why.
		assertNull(choose(account, R.id.add_photo_camra));
		assertEquals("请确认已经插入SD卡", Host.toast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowActivity.IntentForResult camera = choose(account, R.id.add_photo_camra);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera was given a content URI, and Media.files maps it back to the file that the
		// app asked to be scanned.
		File photo = Media.files.get(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		jpeg(photo, 1200); // the camera app writes the photo
		// The camera answers with no data, so the app must use the output URI it chose itself.
		shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The crop is asked for the photo's file URI, not the content URI the camera was given.
		File cropped = crop(account, Uri.fromFile(photo));
		tap(account, R.id.account_sure);
		assertEquals("保存成功", Host.toast());
		assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(AppApplication.getInstance().getUserInfo().getPicture()));

		String picture = AppApplication.getInstance().getUserInfo().getPicture();
		ShadowActivity.IntentForResult pick = choose(account, R.id.add_photo_choice); // given up in the crop
		shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		// Cancelling the crop leaves the stored picture unchanged, as the later save shows.
		shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		Host.type(account, R.id.et_nickname, "小刚");
		tap(account, R.id.account_sure);
		assertEquals("小刚", AppApplication.getInstance().getUserInfo().getName());
		assertEquals(picture, AppApplication.getInstance().getUserInfo().getPicture());

		pick = choose(account, R.id.add_photo_choice); // given up in the album
		shadowOf(account).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// A cancelled album pick must not lead on to a crop.
		assertNull(shadowOf(account).getNextStartedActivityForResult());
		// A nickname of only a space counts as empty.
		Host.type(account, R.id.et_nickname, " ");
		tap(account, R.id.account_sure);
		assertEquals("昵称或手机号不能为空", Host.toast());
		Host.type(account, R.id.et_nickname, "小红");
		Host.type(account, R.id.et_mobile, "");
		tap(account, R.id.account_sure);
		assertEquals("昵称或手机号不能为空", Host.toast());
	}

	@Test
	public void aboutUs() {
		MySettingActivity setting = settingScreen(Host.signIn());
		Host.click(setting, R.id.setting_aboutus_layout);
		MyAboutUsActivity about = Host.next(setting, MyAboutUsActivity.class);
		// These four values arrive from the stub server after the screen loads.
		assertEquals("service@example.com", Host.text(about, R.id.about_contact_content));
		assertEquals("http://www.example.com", Host.text(about, R.id.about_website_content));
		assertEquals("onecourse", Host.text(about, R.id.about_wechat_content));
		assertEquals("400-000-0000", Host.text(about, R.id.about_customer_service_content));
		tap(about, R.id.about_customer_service_layout);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打电话", shadowOf(ask).getTitle());
		assertEquals("400-000-0000", shadowOf(ask).getMessage());
		assertNull(shadowOf(about).getNextStartedActivity()); // not before the answer
		Host.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
		// Only the positive button places the call, with the number shown as a tel: URI.
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());

		// the hotline tapped before the server's answer has come: no number yet
		RequestQueue queue = (RequestQueue) Host.field(HttpUtils.getInstance(), "requestQueue");
		queue.stop(); // a slow network
		try {
			// A new screen whose request cannot complete while the queue is stopped.
			MyAboutUsActivity early = Robolectric.buildActivity(MyAboutUsActivity.class).setup().get();
			early.findViewById(R.id.about_customer_service_layout).performClick();
			assertEquals("号码为空", Host.toast());
		} finally {
			// Restarting in finally keeps the shared HttpUtils queue working for later tests, even
			// if the assertion fails.
			queue.start();
		}
		// Lets the request left over from the early screen finish.
		Host.idle();
	}

	@Test
	public void settings() throws IOException {
		MainActivity main = Host.signIn();
		MySettingActivity setting = settingScreen(main);
		// A file in the app cache proves that clearing deletes it.
		File cached = new File(setting.getCacheDir(), "img/cover.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		tap(setting, R.id.setting_clearCache_layout);
		// The file is gone straight after the tap, while the progress dialog is still open.
		assertFalse(cached.exists());
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "正在清理..." for 2 s
		// Sleeps past the 2 s that the dialog stays open, then runs what is due on the main
		// looper.
		Host.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("清除缓存成功", Host.toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		tap(setting, R.id.setting_currVersion); // the server's version is the installed one
		assertEquals("当前版本为最新版本，无需更新。", Host.toast());
		// A higher version on the stub server makes the check offer an update; it is reset in
		// finally so other tests see the default.
		StubServer.version = "2";
		try {
			tap(setting, R.id.setting_currVersion); // a newer one on the server
		} finally {
			StubServer.version = null;
		}
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否更新？", shadowOf(update).getMessage());
		// As StartTest.updateCheck: the download runs as on SDK 28, where a target-22 app may name its folder.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			Host.click(update.getButton(AlertDialog.BUTTON_POSITIVE)); // "马上更新"
		} finally {
			// SDK_INT is put back in finally so a failure cannot leave other tests on SDK 28.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		DownloadManager dm = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
		// The first DownloadManager request fetches the APK from the stub server's base URL.
		assertEquals(System.getProperty("onecourse.base") + "/apk/OneCourse.apk",
				shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

		tap(setting, R.id.setting_sign_out);
		AlertDialog out = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出当前账号", shadowOf(out).getMessage());
		Host.click(out.getButton(AlertDialog.BUTTON_POSITIVE));
		// Confirming sign-out clears the session, closes settings and opens the login screen.
		assertNull(AppApplication.getInstance().getUserInfo());
		assertTrue(setting.isFinishing());
		UserLoginActivity login = Host.next(setting, UserLoginActivity.class);
		// As a guest the user goes back to the main screen, where the personal tab sends them to
		// log in again.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		main = Host.next(login, MainActivity.class);
		tap(main, R.id.tab_personal);
		Host.next(main, UserLoginActivity.class);
	}

	// ------------------------------------------------------------------ helpers

	private static final Map<View, Long> tapped = new WeakHashMap<View, Long>();

	/** A tap on an enabled view; a person taps the same view again only after a moment (the app ignores 800 ms). */
	private static void tap(Activity a, int id) {
		// The view must exist on this activity, or the call fails with a null pointer.
		View v = a.findViewById(id);
		assertTrue("enabled", v.isEnabled());
		// The WeakHashMap lets views of finished activities drop out of the tap record.
		Long last = tapped.get(v);
		if (last != null) {
			// For example, a view last tapped at 1000 ms, tapped again at 1300 ms, sleeps 1000 +
			// 850 - 1300 = 550 ms; Math.max stops the wait from going negative once 850 ms have
			// already passed.
			Host.sleep(Math.max(0, last + 850 - System.currentTimeMillis()));
		}
		tapped.put(v, System.currentTimeMillis());
		Host.click(v);
	}

	/**
	 * The personal tab first, then its top row, opens the account screen.
	 */
	private static MyAcountManagerActivity accountScreen(MainActivity main) {
		tap(main, R.id.tab_personal);
		tap(main, R.id.personal_top_layout);
		return Host.next(main, MyAcountManagerActivity.class);
	}

	private static MySettingActivity settingScreen(MainActivity main) {
		tap(main, R.id.tab_personal);
		tap(main, R.id.personal_setting);
		return Host.next(main, MySettingActivity.class);
	}

	/** Taps the avatar and an entry of the menu it opens; returns the camera/album app asked for. */
	private static ShadowActivity.IntentForResult choose(MyAcountManagerActivity account, int item) {
		tap(account, R.id.account_image);
		// The avatar menu is a PopupWindow, found as the latest one the application shadow has
		// seen.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		Host.click(menu.getContentView().findViewById(item));
		assertFalse(menu.isShowing());
		// Returns null when the entry starts nothing, as with the camera when no SD card is
		// present.
		return shadowOf(account).getNextStartedActivityForResult();
	}

	/** The system crop app, asked for a 600x600 square of {@code from}: writes its file and answers. */
	private static File crop(MyAcountManagerActivity account, Uri from) throws IOException {
		// Expects the crop request to be the next activity started for a result after the picker's
		// answer.
		ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(from, crop.intent.getData());
		assertEquals(600, crop.intent.getIntExtra("outputX", 0));
		assertEquals(600, crop.intent.getIntExtra("outputY", 0));
		// The app names the crop's output file itself, so the test writes the cropped image there
		// as the crop app would.
		File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		jpeg(out, 600);
		// The crop answers with an empty intent, so the app reads the file it named.
		shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		Host.idle();
		ImageView avatar = (ImageView) account.findViewById(R.id.account_image);
		// The preview is decoded from the 600-pixel file written above, which shows that the app
		// loaded the crop output.
		assertEquals(600, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth()); // the preview
		return out;
	}

	/**
	 * Writes a solid-colour square JPEG at quality 90, creating parent folders first.
	 */
	private static void jpeg(File f, int size) throws IOException {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** The system's media provider (the host's part): Android hands the camera a content address for the app's file. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so the entries last across tests in the same JVM; only call adds to it.
		 */
		static final Map<Uri, File> files = new HashMap<Uri, File>();

		@Override
		public Bundle call(String method, String path, Bundle extras) { // "scan_file"
			// Numbers URIs by map size, so the first call gives .../media/1, the second
			// .../media/2.
			Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
			files.put(uri, new File(path));
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, uri);
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Nothing queries this provider in these tests; only call and getType return anything.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Reads the whole response body through java.net.URL; the loop ends when read returns -1.
	 */
	private static byte[] fetch(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
