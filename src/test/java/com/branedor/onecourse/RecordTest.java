/*
 * Drives MainActivity's record tab and MyCollectionActivity under Robolectric as a user would,
 * through clicks, item clicks, long presses and pulls. It then reads adapter rows, screen texts,
 * toasts and the intent each tap starts. Each test signs in or launches through Host and puts
 * state on the server through OrderTest.orders, played videos or ServerProxy calls, idling so
 * their callbacks run before the lists are opened. The helpers find record views inside the
 * mRecordFragment field and unwrap PullToRefreshGridView to the GridView that holds the rows, so
 * counts and numbers come from the adapter. Paging is checked against ten rows per page.
 */
package com.branedor.onecourse;

import static com.branedor.onecourse.BrowseTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyCollectionActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.RecordStudyActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.activity.VideoPlayActivity;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The record tab (bought and studied courses, the study detail) and the collections. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	/**
	 * Two orders and two played open-class videos fill both record lists; the test checks which
	 * list shows, what each holds and where a tap leads.
	 */
	@Test
	public void boughtAndStudiedCourses() {
		MainActivity main = Host.signIn();
		OrderTest.orders(2, 1, true); // the first video of C1001 and C1002
		learn(main, 1, 0); // 团队建设公开课
		learn(main, 0, 1); // 管理者公开课, its second video

		Host.click(main, R.id.tab_record);
		GridView bought = record(main, R.id.record_buy);
		// The bought list is the one shown when the tab opens; the studied list stays hidden until
		// the right-hand radio button is clicked.
		assertTrue(bought.isShown() && !RecordTest.<GridView>record(main, R.id.record_study).isShown());
		// Copying into a TreeSet sorts the numbers, so the check holds whatever order the server
		// returns the bought courses in.
		assertEquals("[C1001, C1002]", new TreeSet<String>(nums(bought)).toString());
		assertTrue(Host.texts(bought).contains("组织变革实战"));
		// A tap on the second bought card must start CourseDetailActivity with that same card's
		// course number in the intent.
		assertEquals(nums(bought).get(1), num(itemClick(main, bought, 1, CourseDetailActivity.class)));

		Host.click(record(main, R.id.lrRG_right));
		GridView studied = record(main, R.id.record_study);
		assertTrue(studied.isShown() && !bought.isShown()); // one list on screen at a time
		assertEquals("[C2001, C2002]", nums(studied).toString());
		Intent i = itemClick(main, studied, 0, RecordStudyActivity.class);
		assertEquals("C2001", i.getStringExtra(Constant.COURSE_NUM));
		// itemClick only yields the intent; building the activity from it runs RecordStudyActivity
		// with that course number.
		RecordStudyActivity s = build(RecordStudyActivity.class, i);
		assertEquals("安然", Host.text(s, R.id.head_title));
		assertEquals("管理者公开课", Host.text(s, R.id.record_study_name));
		assertEquals("0/3", Host.text(s, R.id.record_study_number));
		GridView videos = ((PullToRefreshGridView) s.findViewById(R.id.pullGridView)).getRefreshableView();
		assertEquals(2, videos.getCount());
		// The second cell carries the label 2 and is the one CartTest.grey reports, the same index
		// as the video played in learn(main, 0, 1); the first cell is not grey.
		assertEquals("2\n", Host.texts(videos.getChildAt(1)));
		assertFalse(CartTest.grey(videos.getChildAt(0)));
		assertTrue(CartTest.grey(videos.getChildAt(1)));
	}

	/** Each list pages on its own; a look at the other tab shows the first page again, none twice. */
	@Test
	public void recordListsPageAndSwitch() {
		MainActivity main = Host.signIn();
		String user = AppApplication.getInstance().getUserInfo().getNum();
		// Twelve videos are marked learned for the signed-in user, so the studied list has more
		// rows than one page; c = 1 formats to V200101 and c = 12 to V201201.
		for (int c = 1; c <= 12; c++) {
			ServerProxy.updateCourseLearned(user, String.format("V2%03d01", c), new HttpListener() {
				@Override
				public void onSucess(ResponseResult r) {
					// This assertion runs only when the callback does, which is why the looper is
					// idled once after the loop, before the tab is opened.
					assertEquals(Constant.OP_SUCCESS, r.getResult());
				}
			});
		}
		Host.idle();
		Host.click(main, R.id.tab_record);
		assertEquals("没有更多数据了", Host.toast()); // nothing bought
		assertEquals(0, RecordTest.<GridView>record(main, R.id.record_buy).getCount());

		Host.click(record(main, R.id.lrRG_right));
		GridView studied = record(main, R.id.record_study);
		assertEquals(10, studied.getCount());
		pullUp((PullToRefreshGridView) recordView(main, R.id.record_study));
		assertEquals(12, studied.getCount());
		// Going to the left list and back reloads the studied list from its first page, so the
		// count drops from 12 to 10 instead of keeping the later page.
		Host.click(record(main, R.id.lrRG_left));
		assertFalse(studied.isShown());
		Host.click(record(main, R.id.lrRG_right));
		assertEquals(10, studied.getCount());
		pullUp((PullToRefreshGridView) recordView(main, R.id.record_study));
		// The first of these pull-ups brings back rows 11 and 12; the second finds nothing more,
		// toasts and leaves 12.
		pullUp((PullToRefreshGridView) recordView(main, R.id.record_study));
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(12, studied.getCount());
		// Twelve distinct numbers against twelve rows shows that reloading and paging again added
		// no course twice.
		assertEquals(12, new TreeSet<String>(nums(studied)).size());
		pullDown((PullToRefreshGridView) recordView(main, R.id.record_study));
		assertEquals(10, studied.getCount());
	}

	/** The tab asks a guest to log in; the study detail needs a course that the server knows. */
	@Test
	public void recordNeedsLoginAndCourse() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.tab_record);
		Host.next(main, UserLoginActivity.class);

		Host.signIn();
		// An empty Bundle carries no course number, which the study detail reports with the
		// failed_id message.
		Host.start(RecordStudyActivity.class, new Bundle());
		assertTrue(ShadowToast.showedToast(UIUtils.getString(R.string.failed_id)));
		Bundle b = new Bundle();
		b.putString(Constant.COURSE_NUM, "C9999");
		Host.start(RecordStudyActivity.class, b);
		assertEquals("课程不存在", Host.toast());
	}

	@Test
	public void collectOpenAndRemove() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = CartTest.course(main, 0);
		Host.click(d, R.id.course_collection);
		assertEquals("收藏成功", Host.toast());
		Host.sleep(850);
		Host.click(d, R.id.course_collection);
		assertEquals("已收藏过该课程", Host.toast());
		Host.click(main, R.id.tab_home);
		AdapterView<?> open = (AdapterView<?>) main.findViewById(R.id.home_grid_openClass);
		OpenClassDetailActivity o = build(OpenClassDetailActivity.class, itemClick(main, open, 0, OpenClassDetailActivity.class));
		Host.click(o, R.id.course_collection);
		assertEquals("收藏成功", Host.toast());

		MyCollectionActivity c = collections(main);
		GridView grid = grid(c);
		// The open class, collected last, is at position 0 and the course collected first is at 1.
		assertEquals("管理者公开课\n", Host.texts(grid.getChildAt(0)));
		assertEquals("高效管理30讲\n", Host.texts(grid.getChildAt(1)));
		// Each card opens the detail screen of its kind: the open class OpenClassDetailActivity,
		// the paid course CourseDetailActivity.
		assertEquals("C2001", num(itemClick(c, grid, 0, OpenClassDetailActivity.class)));
		Host.sleep(850);
		assertEquals("C1001", num(itemClick(c, grid, 1, CourseDetailActivity.class)));

		longPress(grid, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除吗？", shadowOf(dialog).getMessage().toString());
		CartTest.press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, grid.getCount());
		longPress(grid, 0);
		CartTest.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("取消收藏成功", Host.toast());
		// Confirming removes the card at position 0, the open class C2001, and leaves only C1001.
		assertEquals("[C1001]", collected(grid).toString());
		longPress(grid, 0);
		CartTest.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, grid.getCount());
	}

	/** A removal after a pull-up shows the first page again, without the removed course and with none twice. */
	@Test
	public void collectionPagesAndRemovalAfterPullUp() {
		MainActivity main = Host.signIn();
		String user = AppApplication.getInstance().getUserInfo().getNum();
		// Collects C1001 to C1012 in loop order; c = 1 formats to C1001, c = 12 to C1012.
		for (int c = 1; c <= 12; c++) {
			ServerProxy.addCourseCollection(user, String.format("C1%03d", c), new HttpListener() {
				@Override
				public void onSucess(ResponseResult r) {
					assertEquals(Constant.OP_SUCCESS, r.getResult());
				}
			});
			Host.idle();
		}
		MyCollectionActivity c = collections(main);
		GridView grid = grid(c);
		PullToRefreshGridView pull = (PullToRefreshGridView) c.findViewById(R.id.pullGridView);
		assertEquals(10, grid.getCount());
		pullUp(pull);
		assertEquals(12, grid.getCount());
		pullUp(pull);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(12, grid.getCount());

		longPress(grid, 11); // C1001, collected first
		CartTest.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Removal reloads the first page, so 10 cards show even though 11 collections remain.
		assertEquals(10, grid.getCount());
		pullUp(pull);
		List<String> nums = collected(grid);
		// After one more pull-up all 11 remaining collections are on screen, each once, and the
		// removed one is gone.
		assertEquals(11, new TreeSet<String>(nums).size());
		assertFalse(nums.contains("C1001"));
	}

	// ---------------------------------------------------------------- helpers

	/** Plays an episode of the i-th open class of the home tab; the player records it as learned. */
	private static void learn(MainActivity main, int course, int episode) {
		Host.click(main, R.id.tab_home);
		AdapterView<?> open = (AdapterView<?>) main.findViewById(R.id.home_grid_openClass);
		OpenClassDetailActivity d = build(OpenClassDetailActivity.class, itemClick(main, open, course, OpenClassDetailActivity.class));
		AdapterView<?> episodes = (AdapterView<?>) d.findViewById(R.id.course_grid_anthology);
		build(VideoPlayActivity.class, itemClick(d, episodes, episode, VideoPlayActivity.class));
	}

	private static View recordView(MainActivity main, int id) {
		// Reads MainActivity's mRecordFragment field by name and searches that fragment's own
		// view; every caller here clicks tab_record before any lookup.
		return ((android.support.v4.app.Fragment) Host.field(main, "mRecordFragment")).getView().findViewById(id);
	}

	/**
	 * T is inferred from the assignment; where the result is used inline with no target type,
	 * callers name it as RecordTest.<GridView>record.
	 */
	private static <T extends View> T record(MainActivity main, int id) {
		View v = recordView(main, id);
		@SuppressWarnings("unchecked")
		T t = (T) (v instanceof PullToRefreshGridView ? ((PullToRefreshGridView) v).getRefreshableView() : v);
		return t;
	}

	private static List<String> nums(GridView grid) {
		List<String> nums = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Reads adapter items rather than laid-out cells, so every loaded row counts; each
			// item must be a HomeCourseBean or the cast throws.
			nums.add(((HomeCourseBean) grid.getItemAtPosition(i)).getNum());
		}
		return nums;
	}

	private static MyCollectionActivity collections(MainActivity main) {
		Host.click(main, R.id.tab_personal);
		Host.click(main, R.id.personal_collection);
		return Host.next(main, MyCollectionActivity.class);
	}

	private static GridView grid(Activity c) {
		return ((PullToRefreshGridView) c.findViewById(R.id.pullGridView)).getRefreshableView();
	}

	private static List<String> collected(GridView grid) {
		List<String> nums = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			nums.add(((com.branedor.onecourse.bean.UserCollect) grid.getItemAtPosition(i)).getNum());
		}
		return nums;
	}

	/** A long press on a card, as the grid reports it. */
	private static void longPress(GridView grid, int position) {
		// Calls the grid's long-click listener directly, with no child view and the position
		// reused as the row id; idling lets the dialog it opens appear before the caller reads it.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
		Host.idle();
	}
}
