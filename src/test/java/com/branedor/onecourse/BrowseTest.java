/*
 * Robolectric tests for the app's browsing screens, all reached from the home tab: home grids and
 * banner, course search, fields, lecturers, open classes, one-yuan blocks, company shows, the web
 * page and the video player. Each test starts with Host.launch or Host.signIn. It finds views by
 * id, or reads private fields by name through Host.field. It then clicks, touches, or calls a
 * list's refresh listener directly, and checks the screen that should open by the intent started
 * next. The helpers at the end chain together: itemClick clicks and hands the caught intent to
 * started(), and build() turns that intent into the next screen so a test can keep going.
 */
package com.branedor.onecourse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.VideoView;

import com.branedor.onecourse.activity.CompanyShowActivity;
import com.branedor.onecourse.activity.CompanyShowPlayActivity;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.FieldActivity;
import com.branedor.onecourse.activity.FieldDetailActivity;
import com.branedor.onecourse.activity.LecturerDetailActivity;
import com.branedor.onecourse.activity.LecturerListActivity1;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.OneMoneyActivity;
import com.branedor.onecourse.activity.OpenClassActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.OpenClassSearchActivity;
import com.branedor.onecourse.activity.SearchActivity;
import com.branedor.onecourse.activity.VideoPlayActivity;
import com.branedor.onecourse.activity.WebViewActivity;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.bean.HomeLecturerBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.view.HomePicView;
import com.branedor.onecourse.view.PinnedHeaderListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Browsing and searching, each from the screen where the app offers it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Checks the home tab's first load and a pull-down refresh, then checks that each block's
	 * title and items open the right screens.
	 */
	@Test
	public void homeTabRefreshesAndOpensListsAndItems() {
		MainActivity main = Host.launch();
		AdapterView<?> open = (AdapterView<?>) main.findViewById(R.id.home_grid_openClass);
		AdapterView<?> one = (AdapterView<?>) main.findViewById(R.id.home_grid_oneMoney);
		AdapterView<?> company = (AdapterView<?>) main.findViewById(R.id.home_grid_companyShow);
		FrameLayout banner = (FrameLayout) main.findViewById(R.id.home_banner);
		// The counts are in the order open classes 4, one-yuan courses 10, company shows 8 and
		// banner children 1.
		assertEquals(Arrays.asList(4, 10, 8, 1), Arrays.asList(open.getCount(), one.getCount(), company.getCount(), banner.getChildCount()));

		// The refresh is fired by calling the private listener stored in mOnRefreshListener, with
		// no drag gesture.
		PullToRefreshBase<?> pull = (PullToRefreshBase<?>) main.findViewById(R.id.pull_refresh_scrollview);
		((PullToRefreshBase.OnRefreshListener) Host.field(pull, "mOnRefreshListener")).onRefresh(pull);
		Host.idle();
		// the same page again, and one banner (not a second one stacked on the first)
		assertEquals(Arrays.asList(4, 10, 8, 1), Arrays.asList(open.getCount(), one.getCount(), company.getCount(), banner.getChildCount()));
		// The refresh spinner must be stopped once the reload has been handled.
		assertFalse(pull.isRefreshing());

		// Each started() call checks and clears the start from one click, so the three title taps
		// are checked one at a time.
		Host.click(main, R.id.home_title_openClass);
		started(main, OpenClassActivity.class);
		Host.click(main, R.id.home_title_oneMoney);
		started(main, OneMoneyActivity.class);
		Host.click(main, R.id.home_title_companyShow);
		started(main, CompanyShowActivity.class);
		// Course numbers travel under Constant.VIDEO_NUM, which num() reads, both for open class
		// details and for paid course details.
		assertEquals("C2002", num(itemClick(main, open, 1, OpenClassDetailActivity.class)));
		assertEquals("C1003", num(itemClick(main, one, 2, CourseDetailActivity.class)));
		assertEquals("E004", num(itemClick(main, company, 3, CompanyShowPlayActivity.class)));
	}

	/**
	 * Follows the home banner through automatic paging and taps, one banner per target type:
	 * video, lecturer, web page and paid course.
	 */
	@Test
	public void bannerPagesAndOpensByType() {
		MainActivity main = Host.launch();
		// HomePicView is reached in two reflective steps: the main screen's mHomeFragment field,
		// then that fragment's mHomePicView.
		HomePicView pic = (HomePicView) Host.field(Host.field(main, "mHomeFragment"), "mHomePicView");
		ViewPager pager = (ViewPager) Host.field(pic, "mViewPager");
		assertEquals(0, pager.getCurrentItem());
		// Letting five seconds pass on the main looper moves the pager from page 0 to page 1 with
		// no touch, so the banner pages by itself.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		tap(pager); // the second banner: a video
		assertTrue(started(main, VideoPlayActivity.class).getStringArrayListExtra(Constant.VIDEO_URL).get(0).endsWith("/video/intro.mp4"));
		// setCurrentItem without smooth scroll jumps straight to the page, so the tap that follows
		// lands on that banner.
		pager.setCurrentItem(2, false); // a swipe
		tap(pager);
		assertEquals("L001", started(main, LecturerDetailActivity.class).getStringExtra(Constant.LECTURER_NUM));
		pager.setCurrentItem(3, false);
		tap(pager);
		assertEquals("http://www.example.com/promo.html", started(main, WebViewActivity.class).getStringExtra(Constant.WEBVIEW_URL));
		pager.setCurrentItem(4, false); // past the last banner: the first again, a paid course, through checkFree
		tap(pager);
		assertEquals("C1001", num(started(main, CourseDetailActivity.class)));
	}

	/**
	 * The search term is typed with spaces around it, and the search still returns results.
	 */
	@Test
	public void searchCoursesFromHomeTab() {
		MainActivity main = Host.launch();
		// The search box and button are on the home tab; the results open in SearchActivity.
		Host.type(main, R.id.home_search_et, " 管理 ");
		Host.click(main, R.id.home_search_iv);
		SearchActivity search = Host.next(main, SearchActivity.class);
		PullToRefreshAdapterViewBase<?> list = (PullToRefreshAdapterViewBase<?>) search.findViewById(R.id.pullListView);
		// The first page has 10 rows and one pull-up adds 3 (13). A second pull-up only toasts "no
		// more data" and leaves 13.
		assertEquals(10, rows(list).getCount());
		// Host.texts of a freshly built row gathers its texts: course name, field, lecturer and
		// episode count.
		String first = Host.texts(rows(list).getView(0, null, list.getRefreshableView()));
		assertTrue(first, first.contains("高效管理30讲") && first.contains("企业管理") && first.contains("安然") && first.contains("集数：3"));
		pullUp(list);
		assertEquals(13, rows(list).getCount());
		pullUp(list);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(13, rows(list).getCount());
		// a paid course and a free one (the list's header row is position 0)
		assertEquals("C1001", num(itemClick(search, list.getRefreshableView(), 1, CourseDetailActivity.class)));
		// Row 8 is a free course, so it opens OpenClassDetailActivity instead of
		// CourseDetailActivity.
		assertEquals("C2001", num(itemClick(search, list.getRefreshableView(), 8, OpenClassDetailActivity.class)));
	}

	/**
	 * Pages the field grid, then opens two fields and pages or opens their course lists.
	 */
	@Test
	public void fieldsAndTheirCourses() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.home_field);
		FieldActivity fields = Host.next(main, FieldActivity.class);
		PullToRefreshAdapterViewBase<?> grid = (PullToRefreshAdapterViewBase<?>) fields.findViewById(R.id.field_pullGridView);
		// Fields page the way search does: 10 rows, 12 after one pull-up, then the no-more-data
		// toast.
		assertEquals(10, rows(grid).getCount());
		// A field cell shows its name in two lines, with each part ending in a newline.
		assertEquals("企业\n管理\n", Host.texts(rows(grid).getView(0, null, grid.getRefreshableView())));
		pullUp(grid);
		assertEquals(12, rows(grid).getCount());
		pullUp(grid);
		assertEquals("没有更多数据了", Host.toast());

		// build() opens the detail from the intent the grid click started, so the field id and
		// name come from that intent.
		FieldDetailActivity detail = build(FieldDetailActivity.class, itemClick(fields, grid.getRefreshableView(), 0, FieldDetailActivity.class));
		assertEquals("企业管理", Host.text(detail, R.id.head_title));
		PullToRefreshAdapterViewBase<?> list = (PullToRefreshAdapterViewBase<?>) detail.findViewById(R.id.pullListView);
		// The first field's course list has 10 rows, then 11 after one pull-up. Row 1 is a paid
		// course and row 7 is a free one.
		assertEquals(10, rows(list).getCount());
		pullUp(list);
		assertEquals(11, rows(list).getCount());
		pullUp(list);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals("C1001", num(itemClick(detail, list.getRefreshableView(), 1, CourseDetailActivity.class)));
		assertEquals("C2001", num(itemClick(detail, list.getRefreshableView(), 7, OpenClassDetailActivity.class)));

		detail = build(FieldDetailActivity.class, itemClick(fields, grid.getRefreshableView(), 1, FieldDetailActivity.class));
		assertEquals("市场营销", Host.text(detail, R.id.head_title));
		list = (PullToRefreshAdapterViewBase<?>) detail.findViewById(R.id.pullListView);
		// The second field has only 2 rows, so no paging is tried.
		assertEquals(2, rows(list).getCount());
		assertEquals("C1007", num(itemClick(detail, list.getRefreshableView(), 1, CourseDetailActivity.class)));
	}

	/**
	 * Covers the lecturer index list: letter headers, the pinned header, the index bar, filtering
	 * and lecturer detail.
	 */
	@Test
	public void lecturersIndexFilterAndDetail() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.home_lecturer);
		LecturerListActivity1 lecturers = Host.next(main, LecturerListActivity1.class);
		Host.readable(lecturers.getWindow().getDecorView());
		PinnedHeaderListView list = (PinnedHeaderListView) lecturers.findViewById(R.id.pinnedListView);
		// 12 lecturers under 12 initials
		assertEquals(24, list.getCount());
		// Position 0 is the header row for A, and position 1 is the first lecturer under it.
		assertEquals("A\n", Host.texts(list.getAdapter().getView(0, null, list)));
		assertTrue(Host.texts(list.getAdapter().getView(1, null, list)).startsWith("安然\n"));
		// The pinned header is visible at the top and shows the first section's letter.
		assertTrue((Boolean) Host.field(list, "mHeaderVisible"));
		assertEquals("A", Host.texts((View) Host.field(list, "mHeaderView")).trim());
		// a touch on the index bar's lower end shows its letter and jumps there
		View bar = (View) Host.field(list, "mIndexBarView");
		// The touch is at the list's right edge (width - 1) and the bar's bottom (height - 1). The
		// preview shows W and the list scrolls so the last position, 23 of 24, is visible.
		touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 1, bar.getHeight() - 1);
		assertEquals("W", Host.texts((View) Host.field(list, "mPreviewView")).trim());
		assertEquals(23, list.getLastVisiblePosition());
		// Lifting the finger hides the letter preview.
		touch(list, MotionEvent.ACTION_UP, list.getWidth() - 1, bar.getHeight() - 1);
		assertFalse((Boolean) Host.field(list, "mPreviewVisible"));

		// Filtering by 王 leaves 2 rows and hides the index bar. Clearing the text brings back all
		// 24 rows and the bar.
		filter(lecturers, list, "王");
		assertEquals(2, list.getCount());
		assertFalse((Boolean) Host.field(list, "mIndexBarVisible"));
		filter(lecturers, list, "");
		assertEquals(24, list.getCount());
		assertTrue((Boolean) Host.field(list, "mIndexBarVisible"));

		// List position 1 is the first lecturer. Its detail shows name, introduction and 4
		// courses, and course 0 opens a paid course detail.
		LecturerDetailActivity detail = build(LecturerDetailActivity.class, itemClick(lecturers, list, 1, LecturerDetailActivity.class));
		assertEquals("安然", Host.text(detail, R.id.head_title));
		assertEquals("资深管理顾问，服务企业二百余家。", Host.text(detail, R.id.lecture_introduction_content).trim());
		AdapterView<?> courses = (AdapterView<?>) detail.findViewById(R.id.lecture_course_content);
		assertEquals(4, courses.getCount());
		assertTrue(Host.texts(courses.getAdapter().getView(0, null, courses)).startsWith("高效管理30讲\n"));
		assertEquals("C1001", num(itemClick(detail, courses, 0, CourseDetailActivity.class)));

		// Position 5 is another lecturer with 3 courses. The third of them is free, so it opens an
		// open class detail.
		detail = build(LecturerDetailActivity.class, itemClick(lecturers, list, 5, LecturerDetailActivity.class));
		assertEquals("陈思", Host.text(detail, R.id.head_title));
		courses = (AdapterView<?>) detail.findViewById(R.id.lecture_course_content);
		assertEquals(3, courses.getCount());
		assertEquals("C2002", num(itemClick(detail, courses, 2, OpenClassDetailActivity.class)));
	}

	/**
	 * Runs signed in. It pages the open class grid, opens an item, searches open classes, and
	 * drives the detail's collect, share and episode buttons.
	 */
	@Test
	public void openClassesSearchAndDetail() {
		MainActivity main = Host.signIn();
		Host.click(main, R.id.home_title_openClass);
		OpenClassActivity open = Host.next(main, OpenClassActivity.class);
		PullToRefreshAdapterViewBase<?> grid = (PullToRefreshAdapterViewBase<?>) open.findViewById(R.id.pullGridView);
		// Open classes page as 10, then 12, then the no-more-data toast with the count unchanged
		// at 12.
		assertEquals(10, rows(grid).getCount());
		pullUp(grid);
		assertEquals(12, rows(grid).getCount());
		pullUp(grid);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(12, rows(grid).getCount());
		assertEquals("C2002", num(itemClick(open, grid.getRefreshableView(), 1, OpenClassDetailActivity.class)));

		// Searching from the open class screen opens OpenClassSearchActivity, which has 3 results
		// for the term.
		Host.type(open, R.id.open_search_et, "管理");
		Host.click(open, R.id.open_search_iv);
		OpenClassSearchActivity search = Host.next(open, OpenClassSearchActivity.class);
		PullToRefreshAdapterViewBase<?> found = (PullToRefreshAdapterViewBase<?>) search.findViewById(R.id.pullGridView);
		assertEquals(3, rows(found).getCount());
		assertTrue(Host.texts(rows(found).getView(2, null, found.getRefreshableView())).startsWith("论语与管理\n"));
		OpenClassDetailActivity detail = build(OpenClassDetailActivity.class, itemClick(search, found.getRefreshableView(), 2, OpenClassDetailActivity.class));
		String page = Host.texts(detail.getWindow().getDecorView());
		// The detail shows name, episodes updated, total episodes and lecturer, all checked in the
		// decor view's gathered text.
		assertTrue(page, page.contains("论语与管理") && page.contains("已更新2集") && page.contains("共2集") && page.contains("宋清"));

		Host.click(detail, R.id.course_collection);
		assertEquals("收藏成功", Host.toast());
		// Forward starts a chooser. The chooser's wrapped intent carries share text that begins
		// with the course name.
		Host.click(detail, R.id.course_forward);
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("论语与管理"));
		AdapterView<?> episodes = (AdapterView<?>) detail.findViewById(R.id.course_grid_anthology);
		assertEquals(2, episodes.getCount());
		// Episode 1 passes its video number, title and a URL list whose first entry ends with that
		// number's file.
		Intent play = itemClick(detail, episodes, 1, VideoPlayActivity.class);
		assertEquals("V201102", play.getStringExtra(Constant.VIDEO_NUM));
		assertEquals("第2讲 用人", play.getStringExtra(Constant.VIDEO_NAME));
		assertTrue(play.getStringArrayListExtra(Constant.VIDEO_URL).get(0).endsWith("/video/V201102.mp4"));
	}

	/**
	 * Checks the four one-yuan blocks: their sizes, how cells render, and what a title or item
	 * click opens.
	 */
	@Test
	public void oneYuanBlocksOpenTheirScreens() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.home_title_oneMoney);
		OneMoneyActivity one = Host.next(main, OneMoneyActivity.class);
		AdapterView<?> recommend = (AdapterView<?>) one.findViewById(R.id.one_grid_recommend);
		AdapterView<?> winner = (AdapterView<?>) one.findViewById(R.id.one_grid_winner);
		AdapterView<?> hot = (AdapterView<?>) one.findViewById(R.id.one_grid_hot);
		AdapterView<?> lecturer = (AdapterView<?>) one.findViewById(R.id.one_grid_lecturer);
		// Counts are recommend 4, winner 4, hot fields 8 and lecturers 10.
		assertEquals(Arrays.asList(4, 4, 8, 10), Arrays.asList(recommend.getCount(), winner.getCount(), hot.getCount(), lecturer.getCount()));

		// The recommend and winner grids work alike: item 1's name is its whole cell text, and its
		// number reaches the course detail.
		for (AdapterView<?> g : Arrays.asList(recommend, winner)) {
			HomeCourseBean course = (HomeCourseBean) g.getAdapter().getItem(1);
			assertEquals(course.getName() + "\n", Host.texts(g.getAdapter().getView(1, null, g)));
			assertEquals(course.getNum(), num(itemClick(one, g, 1, CourseDetailActivity.class)));
		}
		// The hot block's title opens the full field list, and its items open field details
		// carrying id 11 and name for item 0.
		Host.click(one, R.id.one_title_hot);
		started(one, FieldActivity.class);
		assertEquals("企业\n管理\n", Host.texts(hot.getAdapter().getView(0, null, hot)));
		Intent field = itemClick(one, hot, 0, FieldDetailActivity.class);
		assertEquals(11, field.getIntExtra(Constant.FIELD_ID, 0));
		assertEquals("企业管理", field.getStringExtra(Constant.FIELD_NAME));
		// The lecturer block's item 2 sends the same number and name the adapter holds, and its
		// cell shows only the name.
		Host.click(one, R.id.one_title_lecturer);
		started(one, LecturerListActivity1.class);
		HomeLecturerBean l = (HomeLecturerBean) lecturer.getAdapter().getItem(2);
		Intent detail = itemClick(one, lecturer, 2, LecturerDetailActivity.class);
		assertEquals(l.getNum(), detail.getStringExtra(Constant.LECTURER_NUM));
		assertEquals(l.getName(), detail.getStringExtra(Constant.LECTURER_NAME));
		assertEquals(l.getName() + "\n", Host.texts(lecturer.getAdapter().getView(2, null, lecturer)));
	}

	/**
	 * The company show grid pages from 8 to 9. Its first and last items open play screens, and
	 * play starts the video.
	 */
	@Test
	public void companyShowsDetailAndVideo() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.home_title_companyShow);
		CompanyShowActivity shows = Host.next(main, CompanyShowActivity.class);
		PullToRefreshAdapterViewBase<?> grid = (PullToRefreshAdapterViewBase<?>) shows.findViewById(R.id.pullGridView);
		assertEquals(8, rows(grid).getCount());
		pullUp(grid);
		assertEquals(9, rows(grid).getCount());
		pullUp(grid);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(9, rows(grid).getCount());

		CompanyShowPlayActivity first = build(CompanyShowPlayActivity.class, itemClick(shows, grid.getRefreshableView(), 0, CompanyShowPlayActivity.class));
		assertEquals("星河科技有限公司", Host.text(first, R.id.head_title));
		// Position 8 is the item added by the pull-up, so its detail is opened from the second
		// page.
		CompanyShowPlayActivity last = build(CompanyShowPlayActivity.class, itemClick(shows, grid.getRefreshableView(), 8, CompanyShowPlayActivity.class));
		assertEquals("锦程教育集团", Host.text(last, R.id.head_title));
		String page = Host.texts(last.getWindow().getDecorView());
		assertTrue(page, page.contains("职业教育") && page.contains("电话：029-12345609"));
		// The play button opens VideoPlayActivity with the company name as its title and that
		// company's video URL.
		Host.click(last, R.id.company_play);
		VideoPlayActivity video = Host.next(last, VideoPlayActivity.class);
		assertEquals("锦程教育集团", Host.text(video, R.id.video_title));
		assertTrue(playing(video).endsWith("/video/E009.mp4"));
	}

	/**
	 * Banner page 3 opens the web screen. The screen loads that URL with JavaScript on, and back
	 * finishes it.
	 */
	@Test
	public void webPageLoadsItsUrl() {
		MainActivity main = Host.launch();
		HomePicView pic = (HomePicView) Host.field(Host.field(main, "mHomeFragment"), "mHomePicView");
		ViewPager pager = (ViewPager) Host.field(pic, "mViewPager");
		pager.setCurrentItem(3, false);
		tap(pager);
		WebViewActivity web = Host.next(main, WebViewActivity.class);
		WebView view = (WebView) web.findViewById(R.id.webview);
		assertEquals("http://www.example.com/promo.html", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		Host.click(web, R.id.head_back);
		assertTrue(web.isFinishing());
	}

	/**
	 * Opening the player for an open class episode records the course in the signed-in user's
	 * studying list.
	 */
	@Test
	public void videoPlayerPlaysAndRecordsLearned() {
		MainActivity main = Host.signIn();
		AdapterView<?> open = (AdapterView<?>) main.findViewById(R.id.home_grid_openClass);
		OpenClassDetailActivity detail = build(OpenClassDetailActivity.class, itemClick(main, open, 0, OpenClassDetailActivity.class));
		AdapterView<?> episodes = (AdapterView<?>) detail.findViewById(R.id.course_grid_anthology);
		Intent play = itemClick(detail, episodes, 0, VideoPlayActivity.class);
		// The user number comes from the signed-in session, so this test needs Host.signIn.
		String user = AppApplication.getInstance().getUserInfo().getNum();
		// The list is still empty after the episode click, so recording happens when the player
		// screen is built, not on the click.
		assertEquals("[]", studied(user));
		VideoPlayActivity video = build(VideoPlayActivity.class, play);
		assertEquals("第1讲 管理是什么", Host.text(video, R.id.video_title));
		assertTrue(playing(video).endsWith("/video/V200101.mp4"));
		assertTrue(studied(user).contains("C2001"));
	}

	// ---------------------------------------------------------------- helpers

	/** The intent the activity started last, which must be for cls. */
	static Intent started(Activity a, Class<?> cls) {
		// getNextStartedActivity takes the intent off the queue. A null result fails with the
		// latest toast in the message to show what the screen did.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started, toast " + Host.toast(), i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// Clearing the rest keeps extra starts from this step out of the next started() call.
		shadowOf(a.getApplication()).clearNextStartedActivities();
		return i;
	}

	/**
	 * Clicks an item, lets queued work run, and returns the intent the click started, which must
	 * be for cls.
	 */
	static Intent itemClick(Activity a, AdapterView<?> v, int position, Class<?> cls) {
		// A null view is passed, and the position is also used as the row id.
		v.performItemClick(null, position, position);
		Host.idle();
		return started(a, cls);
	}

	/** Builds the screen an intent caught by started() asks for, as Host.next does. */
	static <T extends Activity> T build(Class<T> cls, Intent i) {
		// setup() takes the screen through create, start and resume with the given intent.
		T a = Robolectric.buildActivity(cls, i).setup().get();
		Host.idle();
		// Starts made while the new screen opens are dropped, so started() on it later sees only
		// what the test does.
		shadowOf(a.getApplication()).clearNextStartedActivities();
		return a;
	}

	/**
	 * Reads Constant.VIDEO_NUM, the key under which course and episode intents both carry their
	 * number.
	 */
	static String num(Intent i) {
		return i.getStringExtra(Constant.VIDEO_NUM);
	}

	/** The list's own adapter (without the pull-to-refresh header). */
	static ListAdapter rows(PullToRefreshAdapterViewBase<?> v) {
		// Pull-to-refresh lists wrap their adapter in a HeaderViewListAdapter. Unwrapping gives
		// counts and rows without the header. Clicks on the refreshable view still count the
		// header as position 0.
		ListAdapter a = v.getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void pullUp(PullToRefreshBase<?> v) {
		((PullToRefreshBase.OnRefreshListener2) Host.field(v, "mOnRefreshListener2")).onPullUpToRefresh(v);
		Host.idle();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void pullDown(PullToRefreshBase<?> v) {
		((PullToRefreshBase.OnRefreshListener2) Host.field(v, "mOnRefreshListener2")).onPullDownToRefresh(v);
		Host.idle();
	}

	/** A short tap, as HomePicView's touch listener counts one. */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		Host.idle();
	}

	/**
	 * Sends one event at (x, y) and idles only the main looper, so index bar feedback can be read
	 * between down and up.
	 */
	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the lecturer search box and waits for the filter (it runs on its own thread). */
	static void filter(LecturerListActivity1 a, PinnedHeaderListView list, String text) {
		// The filter result shows up as a new adapter on the list, so the old one is kept for
		// comparison.
		ListAdapter before = list.getAdapter();
		Host.type(a, R.id.search_view, text);
		// Polls up to 200 times, 10 ms apart, so the wait lasts about 2 seconds. The main looper
		// is idled each time so results posted from the filter thread get applied.
		for (int i = 0; i < 200 && list.getAdapter() == before; i++) {
			Host.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails if the adapter was never replaced within the wait.
		assertNotSame(before, list.getAdapter());
	}

	static String playing(VideoPlayActivity a) {
		// The video view must have been told to start. The URI string it was given is returned.
		ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.video_view));
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		return v.getVideoURIString();
	}

	/** The user's "studying" list as the server gives it to the app. */
	static String studied(String user) {
		// The anonymous listener cannot assign a local variable, so it writes into this
		// one-element array.
		final String[] out = new String[1];
		ServerProxy.findStudyList(user, 1, Constant.PAGESIZE, new HttpListener() {
			@Override
			public void onSucess(ResponseResult r) {
		// The listener writes the response message, the raw list text such as "[]", and the caller
		// searches it for course numbers.
		out[0] = r.getMessage();
			}
		});
		// If the callback never runs, null is returned and the caller's assertion fails.
		Host.idle();
		return out[0];
	}
}
