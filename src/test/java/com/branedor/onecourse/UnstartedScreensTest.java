/*
 * Each test starts a screen through Host.start with a Bundle of extras, or builds a dialog
 * directly. It then acts on it through clicks, item taps or pull listeners called directly, and
 * asserts on texts, toasts, adapter counts, fields read by name and the next started intent.
 * tapRow and pull mimic user input and both idle afterwards, so posted work and server callbacks
 * have run before the asserts. searchFor and course build the one-key extras the search and course
 * screens read. Tests that need a user call Host.signIn, and the application's user info is set or
 * cleared directly to reach the logged-out and empty-name paths.
 */
package com.branedor.onecourse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branedor.onecourse.activity.ConflictActivity;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.CoursePlayActivity;
import com.branedor.onecourse.activity.CourseTypeActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyContactUsActivity;
import com.branedor.onecourse.activity.MyExtensionCodeActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.OpenClassSearchActivity;
import com.branedor.onecourse.activity.ParcelActivity;
import com.branedor.onecourse.activity.RecordBuyActivity;
import com.branedor.onecourse.activity.ShopCartCourseDetailActivity;
import com.branedor.onecourse.activity.TeacherSearchActivity;
import com.branedor.onecourse.activity.TestActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.activity.VersionActivity;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.bean.LecturerBean;
import com.branedor.onecourse.bean.RecordCourseVideoBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.utils.PromptWindowUtil;
import com.branedor.onecourse.view.CommonDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens and dialogs that nothing in the app starts, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	/**
	 * Pages with little behind them: a screen still loading, an empty parcel list, fixed version
	 * and contact texts, and a play screen that only toasts.
	 */
	@Test
	public void leftoverPagesShowWhatTheyHold() {
		// TestActivity and ParcelActivity load nothing (their findUserSend is empty).
		TestActivity test = Host.start(TestActivity.class, null);
		assertEquals(1, Host.field(Host.field(test, "mRootView"), "mState")); // still loading
		ParcelActivity parcel = Host.start(ParcelActivity.class, null);
		assertTrue(Host.texts(parcel.findViewById(R.id.parcel_lrRadioButton)).contains("收货记录\n发货记录"));
		// A pull-up on the parcel list brings no rows, and the adapter stays at 0.
		pull(parcel.findViewById(R.id.pullListView), false);
		assertEquals(0, ((CommonAdapter<?>) Host.field(parcel, "mAdapter")).getCount());
		assertEquals("1.0", Host.text(Host.start(VersionActivity.class, null), R.id.tv_version));
		// The whole content view yields only the contact title.
		assertEquals("联系我们\n", Host.texts(Host.start(MyContactUsActivity.class, null).findViewById(android.R.id.content)));
		// CoursePlayActivity: fixed title, play only toasts, back closes.
		CoursePlayActivity play = Host.start(CoursePlayActivity.class, null);
		assertEquals("视频名字", Host.text(play, R.id.head_title));
		Host.click(play, R.id.course_play);
		assertEquals("点击播放", Host.toast());
		Host.click(play, R.id.head_back);
		assertTrue(play.isFinishing());
	}

	@Test
	public void conflictLogsOut() {
		Host.signIn();
		UserInfoBean user = AppApplication.getInstance().getUserInfo();
		Bundle extras = new Bundle();
		extras.putString("message", "您的账号已在另一台设备登录");
		ConflictActivity conflict = Host.start(ConflictActivity.class, extras);
		assertEquals("您的账号已在另一台设备登录", Host.text(conflict, R.id.conflict_text));
		Host.click(conflict, R.id.conflict_confirm);
		// Confirm clears the application's user, finishes the screen and starts the login screen.
		assertNull(AppApplication.getInstance().getUserInfo());
		assertTrue(conflict.isFinishing());
		Host.next(conflict, UserLoginActivity.class);
		// Without a message the text is empty; cancel logs out too and goes to the main screen.
		AppApplication.getInstance().setUserInfo(user);
		conflict = Host.start(ConflictActivity.class, null);
		assertEquals("", Host.text(conflict, R.id.conflict_text));
		// Cancel also clears the user, but leads to MainActivity instead of the login screen.
		Host.click(conflict, R.id.conflict_cancel);
		assertNull(AppApplication.getInstance().getUserInfo());
		assertTrue(conflict.isFinishing());
		Host.next(conflict, MainActivity.class);
	}

	@Test
	public void teacherSearch() {
		// An empty search text matches every lecturer: 10 on the first page, 12 after one pull-up,
		// a toast and no change on the next, and a pull-down back to 10.
		TeacherSearchActivity search = Host.start(TeacherSearchActivity.class, searchFor(""));
		View pull = search.findViewById(R.id.pullGridView);
		CommonAdapter<?> adapter = (CommonAdapter<?>) Host.field(search, "mSearchAdapter");
		assertEquals(10, adapter.getCount());
		pull(pull, false);
		assertEquals(12, adapter.getCount());
		pull(pull, false);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(12, adapter.getCount());
		pull(pull, true);
		assertEquals(10, adapter.getCount());
		// A name; the row a person taps opens the open-class detail with that lecturer's number.
		search = Host.start(TeacherSearchActivity.class, searchFor("林"));
		adapter = (CommonAdapter<?>) Host.field(search, "mSearchAdapter");
		assertEquals(1, adapter.getCount());
		// The row list is the mRefreshableView of the search's mPullListView, reached by field
		// name.
		ListView list = (ListView) Host.field(Host.field(search, "mPullListView"), "mRefreshableView");
		// Building the row through the adapter checks its text without laying out the list.
		View row = adapter.getView(0, null, list);
		assertEquals("林峰", ((TextView) row.findViewById(R.id.row_name)).getText().toString());
		tapRow(list, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(OpenClassDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(((LecturerBean) adapter.getAll().get(0)).getNum(), open.getStringExtra(Constant.VIDEO_NUM));
		// OpenClassSearchActivity, on the layout the lecturer search used to share, still opens.
		assertNotNull(Host.start(OpenClassSearchActivity.class, searchFor("公开课")).findViewById(R.id.pullGridView));
	}

	@Test
	public void recordBuyAddsAndRemovesVideos() {
		Host.signIn();
		RecordBuyActivity buy = Host.start(RecordBuyActivity.class, course("C1001"));
		assertEquals("安然", Host.text(buy, R.id.head_title));
		assertEquals("课程名称：高效管理30讲", Host.text(buy, R.id.record_buy_name));
		assertEquals("共30集已购0集", Host.text(buy, R.id.record_buy_number));
		CommonAdapter<?> adapter = (CommonAdapter<?>) Host.field(buy, "mVideoAdapter");
		assertEquals(3, adapter.getCount());
		AdapterView<?> grid = (AdapterView<?>) buy.findViewById(R.id.pullGridView);
		// The first tap on video 1 sets its isbuyed from 0 to 1 and toasts; a second tap sets it
		// back to 0 with a different toast.
		tapRow(grid, 1);
		assertEquals(1, ((RecordCourseVideoBean) adapter.getAll().get(1)).getIsbuyed());
		String added = Host.toast();
		tapRow(grid, 1);
		assertEquals(0, ((RecordCourseVideoBean) adapter.getAll().get(1)).getIsbuyed());
		assertNotEquals(added, Host.toast());
		// The cart's course detail, on the same layout, still opens.
		assertNotNull(Host.start(ShopCartCourseDetailActivity.class, course("C1001")).findViewById(R.id.pullGridView));
		// No course number; no user.
		Host.start(RecordBuyActivity.class, course(""));
		assertEquals("课程不存在", Host.toast());
		// With no user, RecordBuyActivity finishes as it starts and opens the login screen; the
		// intent is built with the earlier screen as its context.
		AppApplication.getInstance().setUserInfo(null);
		Intent intent = new Intent(buy, RecordBuyActivity.class).putExtras(course("C1001"));
		buy = Robolectric.buildActivity(RecordBuyActivity.class, intent).setup().get();
		assertTrue(buy.isFinishing());
		Host.next(buy, UserLoginActivity.class);
	}

	@Test
	public void courseTypeMock() {
		CourseTypeActivity type = Host.start(CourseTypeActivity.class, null);
		CommonAdapter<?> adapter = (CommonAdapter<?>) Host.field(type, "mTypeAdapter");
		assertEquals(6, adapter.getCount());
		// A cell built with a null parent still fills its two texts.
		View cell = adapter.getView(2, null, null);
		assertEquals("象形文字由来\n80集全\n", Host.texts(cell));
		// Taps the third cell through the gvType field's inner list; the toast carries the
		// position 2 and the detail intent has no extras.
		tapRow((AdapterView<?>) Host.field(Host.field(type, "gvType"), "mRefreshableView"), 2);
		assertEquals("点击位置---2", Host.toast());
		Intent detail = shadowOf(type).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertNull(detail.getExtras());
		View pull = type.findViewById(R.id.pullGridView);
		pull(pull, true);
		assertEquals("下拉刷新", Host.toast());
		pull(pull, false);
		assertEquals("上拉加载", Host.toast());
	}

	@Test
	public void myExtensionCode() {
		Host.signIn();
		UserInfoBean user = AppApplication.getInstance().getUserInfo();
		MyExtensionCodeActivity code = Host.start(MyExtensionCodeActivity.class, null);
		// The name text and the QR image URL both come from the signed-in user.
		assertEquals(user.getName(), Host.text(code, R.id.extensioncode_name));
		assertEquals(user.getImageQRCode(), Host.field(code.findViewById(R.id.extension_image), "mUrl"));
		user.setName("");
		// An empty name and a null name both fall back to the app_name text.
		assertEquals("一元课", Host.text(Host.start(MyExtensionCodeActivity.class, null), R.id.extensioncode_name));
		user.setName(null);
		assertEquals("一元课", Host.text(Host.start(MyExtensionCodeActivity.class, null), R.id.extensioncode_name));
	}

	@Test
	public void dialogs() {
		// VersionActivity serves only as a context for the dialogs.
		Activity a = Host.start(VersionActivity.class, null);
		// CommonDialog: the text is a hint; confirm calls the listener and closes.
		final int[] confirmed = { 0 };
		CommonDialog dialog = new CommonDialog(a, "确定要退出吗？");
		dialog.setOnCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
			@Override
			public void onDialogClick() {
				confirmed[0]++;
			}
		});
		dialog.show();
		// The text given to CommonDialog becomes its text field's hint, not its text.
		assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.dialog_text)).getHint().toString());
		Host.click(dialog.findViewById(R.id.dialog_confirm));
		assertEquals(1, confirmed[0]);
		assertFalse(dialog.isShowing());
		// Cancel quits the app: the home screen, every screen finished.
		dialog = new CommonDialog(a, "");
		dialog.show();
		Host.click(dialog.findViewById(R.id.dialog_cancel));
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(a.isFinishing());
		// PromptWindowUtil: title, content, the icon of its kind, "确定" closes; "null" shows as empty.
		a = Host.start(VersionActivity.class, null);
		PromptWindowUtil.showDialogSuccess(a, "提交成功", "null");
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The content "null" is not shown: only the title and the button text appear.
		assertEquals("提交成功\n确定\n", Host.texts(prompt.getWindow().getDecorView()));
		assertEquals(R.drawable.sch__dialog_prompt_success, icon(prompt));
		Host.click(prompt.findViewById(R.id.dialog_prompt_sure));
		assertFalse(prompt.isShowing());
		// Resource ids work too, and the fail variant shows the fail icon.
		PromptWindowUtil.showDialogFail(a, R.string.app_name, R.string.no_more);
		prompt = ShadowDialog.getLatestDialog();
		assertEquals("一元课\n没有更多数据了\n确定\n", Host.texts(prompt.getWindow().getDecorView()));
		assertEquals(R.drawable.sch__dialog_prompt_fail, icon(prompt));
		// With a null context no dialog is shown, so the latest dialog is still the one above.
		PromptWindowUtil.showDialogSuccess(null, "x", "y");
		assertSame(prompt, ShadowDialog.getLatestDialog());
	}

	private static int icon(Dialog d) {
		ImageView v = (ImageView) d.findViewById(R.id.dialog_prompt_icon);
		// Returns 0 when the icon has no drawable, else the resource id the drawable was created
		// from.
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static Bundle searchFor(String text) {
		Bundle b = new Bundle();
		b.putString(Constant.SEARCH_CONTENT, text);
		return b;
	}

	private static Bundle course(String num) {
		Bundle b = new Bundle();
		b.putString(Constant.COURSE_NUM, num);
		return b;
	}

	/** Taps the n-th data row as a person would (a list's header rows come before it). */
	private static void tapRow(AdapterView<?> view, int n) {
		// With one header view, n = 0 gives pos 1, the first data row; views other than ListView
		// use n as is.
		int pos = n + (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0);
		// The clicked view comes from the adapter, so the row need not be laid out; the id passed
		// is the adapter's id for that position.
		view.performItemClick(view.getAdapter().getView(pos, null, view), pos, view.getAdapter().getItemId(pos));
		Host.idle();
	}

	/** Pulls down (true) or up, the way the PullToRefresh library calls its listener. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void pull(View pullView, boolean down) {
		// Reads mOnRefreshListener2 by name; the view must be a PullToRefreshBase with that
		// listener set, or the cast or the call fails.
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) Host.field(pullView,
				"mOnRefreshListener2");
		if (down) {
			l.onPullDownToRefresh((PullToRefreshBase) pullView);
		} else {
			l.onPullUpToRefresh((PullToRefreshBase) pullView);
		}
		// Idling lets the load or toast the listener starts finish before the caller checks.
		Host.idle();
	}
}
