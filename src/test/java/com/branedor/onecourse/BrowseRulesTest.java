/*
 * Checks the edge rules under browsing: banner taps by type and value, detail screens opened with
 * an empty or unknown number, paging of search and company-show lists, the lecturer filter,
 * collecting, study records from video play, a non-JSON answer and a failed pull. Screens start
 * through the local start helper with at most one string extra, and the checks use helpers
 * statically imported from BrowseTest. StubServer's garbled and down flags are set around a single
 * start or pull and cleared in finally, so no later test sees a broken server.
 */
package com.branedor.onecourse;

import static com.branedor.onecourse.BrowseTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.branedor.onecourse.activity.CompanyShowActivity;
import com.branedor.onecourse.activity.CompanyShowPlayActivity;
import com.branedor.onecourse.activity.FieldActivity;
import com.branedor.onecourse.activity.FieldDetailActivity;
import com.branedor.onecourse.activity.LecturerDetailActivity;
import com.branedor.onecourse.activity.LecturerListActivity1;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.OpenClassActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.OpenClassSearchActivity;
import com.branedor.onecourse.activity.SearchActivity;
import com.branedor.onecourse.activity.TeacherSearchActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.activity.VideoPlayActivity;
import com.branedor.onecourse.activity.WebViewActivity;
import com.branedor.onecourse.bean.BannerBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.view.HomePicView;
import com.branedor.onecourse.view.PinnedHeaderListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules and error paths that browsing and searching rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {

	@Test
	public void bannerEmptyValuesUnknownCourseFreeCourseAndOtherType() {
		MainActivity main = Host.launch();
		// Reaches into the home fragment's banner view so banners can be fed directly instead of
		// coming from the server.
		HomePicView pic = (HomePicView) Host.field(Host.field(main, "mHomeFragment"), "mHomePicView");
		ViewPager pager = (ViewPager) Host.field(pic, "mViewPager");
		List<BannerBean> banners = new ArrayList<BannerBean>();
		// Seven banners: types 0 to 3 with empty values, a known course, an unknown course and
		// type 7.
		for (Object[] b : new Object[][] { { 0, "" }, { 1, "" }, { 2, "" }, { 3, "" }, { 1, "C2001" }, { 1, "C9999" }, { 7, "x" } }) {
			BannerBean bean = new BannerBean();
			bean.setType((Integer) b[0]);
			bean.setValue((String) b[1]);
			banners.add(bean);
		}
		pic.setData(banners);
		// messages[i] belongs to banner i, which has type i and an empty value.
		String[] messages = { "视频链接地址为无效链接", "课程链接地址为无效链接", "讲师链接地址为无效链接", "H5链接地址为无效链接" };
		for (int i = 0; i < messages.length; i++) {
			// Switching without animation puts page i in place before the tap.
			pager.setCurrentItem(i, false);
			tap(pager);
			assertEquals(messages[i], Host.toast());
			assertNull(shadowOf(main).getNextStartedActivity());
		}
		pager.setCurrentItem(4, false); // a free course: the open-class detail
		tap(pager);
		assertEquals("C2001", num(started(main, OpenClassDetailActivity.class)));
		pager.setCurrentItem(5, false); // a course the server does not know: nothing opens
		tap(pager);
		assertNull(shadowOf(main).getNextStartedActivity());
		pager.setCurrentItem(6, false); // another type opens nothing and the banner plays on
		tap(pager);

		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		// After 5 s the banner has moved on by one page, from position 6 to 7.
		assertEquals(7, pager.getCurrentItem());
	}

	@Test
	public void detailScreensWithEmptyOrUnknownNumber() {
		// Each row holds the screen, the extra key it reads its number from, and a number the
		// server does not know.
		Object[][] screens = { { OpenClassDetailActivity.class, Constant.VIDEO_NUM, "C9999" },
				{ LecturerDetailActivity.class, Constant.LECTURER_NUM, "L999" },
				{ CompanyShowPlayActivity.class, Constant.VIDEO_NUM, "E999" } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) s[0];
			// Resetting lets showedToast see only the toasts from this start.
			ShadowToast.reset();
			start(cls, (String) s[1], "");
			assertTrue(cls.getSimpleName(), ShadowToast.showedToast("获取信息失败"));
			ShadowToast.reset();
			// An unknown number is not a failure: the screen loads and only reports that there is
			// no more data.
			start(cls, (String) s[1], (String) s[2]);
			assertFalse(cls.getSimpleName(), ShadowToast.showedToast("获取信息失败"));
			assertEquals(cls.getSimpleName(), "没有更多数据了", Host.toast());
		}
		ShadowToast.reset();
		// The web view screen with an empty address gives the same failure toast.
		start(WebViewActivity.class, Constant.WEBVIEW_URL, "");
		assertEquals("获取信息失败", Host.toast());
	}

	@Test
	public void pagingRules() {
		// Search (the page number moves on only after a non-empty page)
		SearchActivity none = start(SearchActivity.class, Constant.SEARCH_CONTENT, "没有这门课");
		// A query with no match leaves the list empty and shows the no-more-data toast.
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(0, rows((PullToRefreshAdapterViewBase<?>) none.findViewById(R.id.pullListView)).getCount());
		SearchActivity all = start(SearchActivity.class, Constant.SEARCH_CONTENT, "");
		PullToRefreshAdapterViewBase<?> list = (PullToRefreshAdapterViewBase<?>) all.findViewById(R.id.pullListView);
		assertEquals(10, rows(list).getCount());
		pullUp(list);
		pullUp(list);
		// Ten rows on the first page and 24 after two pulls, so the third page holds 4.
		assertEquals(24, rows(list).getCount());
		ShadowToast.reset();
		pullUp(list);
		pullUp(list); // the empty page is asked for again
		assertEquals(2, ShadowToast.shownToastCount());
		// Neither empty page adds rows, and each one toasts.
		assertEquals(24, rows(list).getCount());
		pullDown(list);
		// Pulling down reloads only the first page.
		assertEquals(10, rows(list).getCount());

		// Company shows (the page number moves back after an empty page)
		CompanyShowActivity shows = start(CompanyShowActivity.class, null, null);
		PullToRefreshAdapterViewBase<?> grid = (PullToRefreshAdapterViewBase<?>) shows.findViewById(R.id.pullGridView);
		pullUp(grid);
		pullUp(grid);
		pullUp(grid);
		assertEquals(9, rows(grid).getCount());
		pullDown(grid);
		// Pulling down reloads only the first page, 8 rows here.
		assertEquals(8, rows(grid).getCount());
	}

	@Test
	public void lecturerFilterMatchesInitialOrNameAndOpensTheRightOne() {
		LecturerListActivity1 a = start(LecturerListActivity1.class, null, null);
		PinnedHeaderListView list = (PinnedHeaderListView) a.findViewById(R.id.pinnedListView);
		// Lowercase and uppercase initials and a character of the name all give the same two rows,
		// a "W" section header and then the matching lecturer.
		for (String text : Arrays.asList("w", "W", "岚")) {
			filter(a, list, text);
			assertEquals(text, "W\n", Host.texts(list.getAdapter().getView(0, null, list)));
			assertTrue(text, Host.texts(list.getAdapter().getView(1, null, list)).startsWith("王岚\n"));
			assertEquals(2, list.getCount());
		}
		filter(a, list, "x");
		assertEquals(0, list.getCount());
		filter(a, list, "峰");
		assertEquals(2, list.getCount());
		// The index bar is hidden while a filter is applied.
		assertFalse((Boolean) Host.field(list, "mIndexBarVisible"));
		// Position 1 is the lecturer row under its section header.
		Intent i = itemClick(a, list, 1, LecturerDetailActivity.class);
		assertEquals("L009", i.getStringExtra(Constant.LECTURER_NUM));
		assertEquals("林峰", i.getStringExtra(Constant.LECTURER_NAME));
	}

	@Test
	public void collectNeedsLoginAndOnlyOnce() {
		OpenClassDetailActivity guest = start(OpenClassDetailActivity.class, Constant.VIDEO_NUM, "C2003");
		Host.click(guest, R.id.course_collection);
		// A guest who tries to collect is sent to log in, and the detail screen closes.
		started(guest, UserLoginActivity.class);
		assertTrue(guest.isFinishing());

		Host.signIn();
		OpenClassDetailActivity user = start(OpenClassDetailActivity.class, Constant.VIDEO_NUM, "C2003");
		Host.click(user, R.id.course_collection);
		assertEquals("收藏成功", Host.toast());
		// Opening the same course again and collecting gives the already-collected toast.
		OpenClassDetailActivity again = start(OpenClassDetailActivity.class, Constant.VIDEO_NUM, "C2003");
		Host.click(again, R.id.course_collection);
		assertEquals("已收藏过该课程", Host.toast());
	}

	@Test
	public void videoIsRecordedOnlyForAUserAndACourseVideo() {
		Bundle b = new Bundle();
		b.putString(Constant.VIDEO_NUM, "V200301");
		b.putStringArrayList(Constant.VIDEO_URL, new ArrayList<String>(Arrays.asList("http://127.0.0.1/video/V200301.mp4")));
		// a guest: it plays, and nothing is recorded
		assertTrue(playing(Host.start(VideoPlayActivity.class, b)).endsWith("V200301.mp4"));

		Host.signIn();
		String user = AppApplication.getInstance().getUserInfo().getNum();
		// A company video carries a name and URL but no VIDEO_NUM.
		Bundle company = new Bundle();
		company.putString(Constant.VIDEO_NAME, "星河科技有限公司");
		company.putStringArrayList(Constant.VIDEO_URL, new ArrayList<String>(Arrays.asList("http://127.0.0.1/video/E001.mp4")));
		playing(Host.start(VideoPlayActivity.class, company));
		// The company video leaves the user's study record empty.
		assertEquals("[]", studied(user));
		playing(Host.start(VideoPlayActivity.class, b));
		// The course video V200301 is recorded under its course C2003.
		assertTrue(studied(user).contains("C2003"));
	}

	@Test
	public void anAnswerThatIsNotJsonShowsTheErrorPage() {
		// Makes the stub server answer this path with a body that is not JSON.
		server.StubServer.garbled = "/api/home/lecture/list";
		LecturerListActivity1 a;
		try {
			a = start(LecturerListActivity1.class, null, null);
		} finally {
			server.StubServer.garbled = null;
		}
		// The screen shows its error view instead of the list.
		assertEquals(android.view.View.VISIBLE, ((android.view.View) Host.field(Host.field(a, "mRootView"), "mErrorView")).getVisibility());
	}

	@Test
	public void aFailedPullEndsTheRefresh() {
		// Each row holds the screen, the extra key (null for none) and the id of its
		// pull-to-refresh view.
		Object[][] screens = { { CompanyShowActivity.class, null, R.id.pullGridView }, { OpenClassActivity.class, null, R.id.pullGridView },
				{ FieldActivity.class, null, R.id.field_pullGridView }, { FieldDetailActivity.class, Constant.FIELD_NAME, R.id.pullListView },
				{ SearchActivity.class, Constant.SEARCH_CONTENT, R.id.pullListView },
				{ TeacherSearchActivity.class, Constant.SEARCH_CONTENT, R.id.pullGridView },
				{ OpenClassSearchActivity.class, Constant.SEARCH_CONTENT, R.id.pullGridView } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity a = start((Class<? extends Activity>) s[0], (String) s[1], "");
			PullToRefreshBase<?> list = (PullToRefreshBase<?>) a.findViewById((Integer) s[2]);
			list.setRefreshing(false);
			// Every path under /api fails while the pull runs.
			server.StubServer.down = "/api";
			try {
				pullUp(list);
			} finally {
				server.StubServer.down = null;
			}
			// The failed request must still end the refreshing state.
			assertFalse(s[0].toString(), list.isRefreshing());
		}
	}

	/**
	 * With a null key the bundle stays empty, for screens that take no extra.
	 */
	private static <T extends Activity> T start(Class<T> cls, String key, String value) {
		Bundle b = new Bundle();
		if (key != null) {
			b.putString(key, value);
		}
		return Host.start(cls, b);
	}
}
