package com.branedor.onecourse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.SplashActivity;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.bean.BannerBean;
import com.branedor.onecourse.bean.HomeCompanyBean;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.context.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** From SplashActivity to a filled home screen, and the update check the splash runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeFilledFromServer() {
		MainActivity main = Host.launch();
		Object home = Host.field(main, "mHomeFragment");
		assertTrue(home != null && ((android.support.v4.app.Fragment) home).isVisible());
		// One banner view holding the server's four banners, of the four types.
		ViewGroup banner = (ViewGroup) Host.field(home, "flBanner");
		assertEquals(1, banner.getChildCount());
		List<?> banners = (List<?>) Host.field(Host.field(home, "mHomePicView"), "mDatas");
		assertEquals(4, banners.size());
		assertEquals("C1001", ((BannerBean) banners.get(0)).getValue());
		// Four open classes, the first page of one-yuan courses, eight company shows.
		assertEquals(names("管理者公开课", "团队建设公开课", "会议效率公开课", "目标与计划"), courseNames(home, "mOpendAdapter"));
		List<String> oneMoney = courseNames(home, "mOneMoneyAdapter");
		assertEquals(10, oneMoney.size());
		assertEquals("高效管理30讲", oneMoney.get(0));
		List<?> companies = ((CommonAdapter<?>) Host.field(home, "mCompanyAdapter")).getAll();
		assertEquals(8, companies.size());
		assertEquals("E001", ((HomeCompanyBean) companies.get(0)).getNum());
		// The names are on screen, in the grid cells.
		String texts = Host.texts(main.getWindow().getDecorView());
		// The text dump is the failure message, so a miss shows what the screen held.
		assertTrue(texts, texts.contains("管理者公开课") && texts.contains("高效管理30讲"));
		assertTrue(((TextView) main.findViewById(R.id.home_title_openClass)).isShown());
	}

	@Test
	public void updateCheck() {
		ShadowDownloadManager downloads = shadowOf(
				(DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
		// A newer version on the server: the dialog shows; "马上更新" enqueues the server's URL.
		StubServer.version = "2";
		SplashActivity splash;
		try {
			// Mounted storage, so the SD-card check passes and the dialog path runs.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			splash = Host.start(SplashActivity.class, null);
		} finally {
			// Reset in finally so later starts get the app's own version even if this start
			// throws.
			StubServer.version = null;
		}
		assertSame(splash, AppContext.currentActivity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); // the jump waits for the dialog
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("发现新版本，是否更新？", shadowOf(dialog).getMessage().toString());
		assertEquals("马上更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The app targets SDK 22, which Android keeps on legacy storage, where a public folder of any
		// name may be the destination; Robolectric's DownloadManager refuses such names for every app
		// from SDK 29 on, so the tap runs as on SDK 28.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		} finally {
			// Put back in finally so a failing click does not leave the rest of this test on SDK
			// 28.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		assertFalse(dialog.isShowing());
		Host.idle();
		// Closing the dialog with the positive button also lets the jump to MainActivity go ahead.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		String url = System.getProperty("onecourse.base") + "/apk/OneCourse.apk";
		assertEquals(url, shadowOf(request).getUri().toString());
		assertEquals("一元课更新下载", shadowOf(request).getTitle().toString());
		assertTrue(shadowOf(request).getDestination().toString().endsWith("/OneCourse/OneCourse.apk"));
		// "下次再说" only closes the dialog.
		StubServer.version = "2";
		try {
			Host.start(SplashActivity.class, null);
		} finally {
			StubServer.version = null;
		}
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// Each start builds a new dialog.
		assertNotSame(dialog, later);
		Host.click(later.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(later.isShowing());
		// Still one: the negative button enqueues nothing.
		assertEquals(1, downloads.getRequestCount());
		// The same version as the app's: no dialog. Without an SD card the splash says so.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Host.start(SplashActivity.class, null);
		// version is null again, so no new dialog appears; the latest is still the one from
		// before.
		assertSame(later, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("请确认已经插入SD卡", Host.toast());
	}

	@Test
	public void splashLeftEarlyAndMainRecreated() {
		// Back within the splash's 3 s: nothing opens.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// Three seconds covers the jump's delay; the splash is destroyed by then, so nothing is
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		// The main screen made again from its saved state holds one home tab, not two.
		MainActivity main = Host.rotated(Host.start(MainActivity.class, null));
		int fragments = 0;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Null slots in the fragment list are not counted.
			fragments += f == null ? 0 : 1;
		}
		// One fragment: the restored home tab is reused, not joined by a second.
		assertEquals(1, fragments);
		assertTrue(((Fragment) Host.field(main, "mHomeFragment")).isVisible());
	}

	private static List<String> names(String... names) {
		List<String> list = new ArrayList<String>();
		for (String n : names) {
			list.add(n);
		}
		return list;
	}

	private static List<String> courseNames(Object home, String adapter) {
		List<String> list = new ArrayList<String>();
		// Reads the adapter's items through its private field; each is a HomeCourseBean, whose
		// name is listed in order.
		for (Object o : ((CommonAdapter<?>) Host.field(home, adapter)).getAll()) {
			list.add(((HomeCourseBean) o).getName());
		}
		return list;
	}
}
