/*
 * Robolectric tests for the cart: choosing episodes on a course detail and adding them, the
 * add-all dialog, and what already-taken episodes answer. They also cover the cart tab's check,
 * select-all and delete controls, and the cart edit screen. Most tests sign in, open one-yuan
 * courses from the home tab with course(), and read the cart through the private
 * mShopCartFragment. An episode cell counts as selected or taken when grey() finds the deep gray
 * border color as its background. A pause of 850 ms comes before some taps that repeat on the same
 * control.
 */
package com.branedor.onecourse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.ShopCartCourseDetailActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** Course detail: select and add to the cart; the cart tab and its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Test
	public void addSelectedEpisodesToCart() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 0); // 高效管理30讲, 3 episodes
		// Cells 0, 1 and 2 are selected, then cell 2 is tapped again after a pause. Cell 1 stays
		// grey and cell 2 turns back to normal.
		Host.click(cell(d, 0));
		Host.click(cell(d, 1));
		Host.click(cell(d, 2));
		Host.sleep(850);
		Host.click(cell(d, 2)); // a second tap drops it again
		assertTrue(grey(cell(d, 1)));
		assertFalse(grey(cell(d, 2)));
		Host.click(d, R.id.couser_add);
		assertEquals("成功加入购物车", Host.toast());

		// Reopening the course shows the two added episodes as grey, and the cart holds one course
		// with 2 episodes.
		d = course(main, 0);
		assertTrue(grey(cell(d, 0)) && grey(cell(d, 1)));
		assertFalse(grey(cell(d, 2)));
		ListView cart = cart(main);
		assertEquals(1, cart.getAdapter().getCount());
		assertTrue(Host.texts(cart.getChildAt(0)).contains("已选购2集"));
	}

	@Test
	public void addAllThroughDialog() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 1); // 组织变革实战, 2 episodes
		Host.click(d, R.id.couser_add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否全部加入购物车", shadowOf(dialog).getMessage().toString());
		// Cancelling the dialog adds nothing and leaves cell 0 unselected.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(grey(cell(d, 0)));
		Host.sleep(850);
		Host.click(d, R.id.couser_add); // nothing selected: the dialog again
		// Confirming adds both episodes of the course.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("成功加入购物车", Host.toast());
		assertTrue(Host.texts(cart(main).getChildAt(0)).contains("已选购2集"));
	}

	/** What an episode already taken answers, and adding when every episode is taken. */
	@Test
	public void takenEpisodes() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 2); // 战略规划入门, 3 episodes
		// Cell 0 goes to the cart. Cell 1 is then bought without payment succeeding, which leaves
		// it in an unpaid order.
		Host.click(cell(d, 0));
		Host.click(d, R.id.couser_add);
		assertEquals("成功加入购物车", Host.toast());
		Host.click(cell(d, 1));
		Host.click(d, R.id.couser_buy);
		popup(R.id.dialog_alipay);
		assertEquals("支付失败", Host.toast());
		// The order is built from cell 1 alone, as its total fee shows.
		assertTrue(PayTask.orderInfo, PayTask.orderInfo.contains("total_fee=\"1\"")); // only the episode picked for it

		// On reopening, a cell in the cart and a cell in an unpaid order each answer with their
		// own toast instead of being selected. Cell 2 is still free to add.
		d = course(main, 2);
		Host.click(cell(d, 0));
		assertEquals("已在购物车中", Host.toast());
		Host.click(cell(d, 1));
		assertEquals("该课程已在未支付订单中，请去结算或删除订单", Host.toast());
		Host.click(cell(d, 2));
		Host.click(d, R.id.couser_add);
		assertEquals("成功加入购物车", Host.toast());

		// With every episode taken, confirming the add-all dialog gives the select-a-video-first
		// toast.
		d = course(main, 2);
		Host.click(d, R.id.couser_add);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("请先选择视频", Host.toast());
	}

	@Test
	public void cartListsCoursesAllChecked() {
		MainActivity main = Host.signIn();
		addAll(main, 0);
		addAll(main, 1);
		ListView cart = cart(main);
		assertEquals(2, cart.getAdapter().getCount());
		String first = Host.texts(cart.getChildAt(0)), second = Host.texts(cart.getChildAt(1));
		// Each row shows course name, episodes updated, episodes chosen and total episodes.
		assertTrue(first, first.contains("高效管理30讲") && first.contains("已更新到3集") && first.contains("已选购3集") && first.contains("共30集"));
		assertTrue(second, second.contains("组织变革实战") && second.contains("已选购2集") && second.contains("共12集"));
		assertTrue(checked(cart, 0) && checked(cart, 1));
		// The select-all box's left compound drawable is the checked image while every row is
		// checked.
		assertEquals(R.drawable.img_check_true, res(allBox(main).getCompoundDrawables()[0]));
	}

	@Test
	public void checkOneAndAll() {
		MainActivity main = Host.signIn();
		addAll(main, 0);
		addAll(main, 1);
		ListView cart = cart(main);
		// Tapping a row's check mark twice unchecks it and checks it again, and leaves other rows
		// alone.
		Host.click(cart.getChildAt(1).findViewById(R.id.shop_cart_choose));
		assertTrue(checked(cart, 0));
		assertFalse(checked(cart, 1));
		Host.click(cart.getChildAt(1).findViewById(R.id.shop_cart_choose));
		assertTrue(checked(cart, 1));
		// With all rows checked, select-all unchecks every row. After a pause, a second tap checks
		// them all again.
		Host.click(allBox(main)); // all were checked: uncheck all
		assertFalse(checked(cart, 0) || checked(cart, 1));
		assertEquals(R.drawable.img_check_false, res(allBox(main).getCompoundDrawables()[0]));
		Host.sleep(850);
		Host.click(allBox(main));
		assertTrue(checked(cart, 0) && checked(cart, 1));
	}

	/** Select-all while the cart list has not come back (here: its request failed) changes nothing. */
	@Test
	public void checkAllWithoutList() {
		MainActivity main = Host.signIn();
		// Setting StubServer.down to the cart list path makes that request fail. The finally block
		// resets it so later tests get the list again.
		StubServer.down = "/api/user/cart/list";
		try {
			cart(main);
			Host.click(allBox(main));
		} finally {
			StubServer.down = null;
		}
		assertEquals(R.drawable.img_check_false, res(allBox(main).getCompoundDrawables()[0]));
	}

	@Test
	public void editCourseVideos() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 0);
		// One episode goes into the cart, then the edit screen opens from the cart row.
		Host.click(cell(d, 0));
		Host.click(d, R.id.couser_add);
		ListView cart = cart(main);
		Host.click(cart.getChildAt(0).findViewById(R.id.shop_cart_edit));
		ShopCartCourseDetailActivity e = Host.next(main, ShopCartCourseDetailActivity.class);
		assertTrue(Host.texts(e.getWindow().getDecorView()).contains("共30集已购1集"));
		GridView grid = (GridView) e.findViewById(R.id.pullGridView);
		// On the edit screen a tap on a free cell adds it and a tap on an added cell deletes it,
		// each with a toast. Cells 1 and 2 end added and cell 0 ends removed.
		tap(grid, 1);
		assertEquals("成功加入购物车", Host.toast());
		tap(grid, 2);
		tap(grid, 0);
		assertEquals("删除成功", Host.toast());
		assertFalse(grey(grid.getChildAt(0)));
		assertTrue(grey(grid.getChildAt(1)) && grey(grid.getChildAt(2)));
		// The edit-all button closes the edit screen.
		Host.click(e, R.id.head_editAll);
		assertTrue(e.isFinishing());

		// Bringing the main screen back to the front shows the cart with the 2 episodes now
		// chosen.
		back(main);
		assertTrue(Host.texts(cart.getChildAt(0)).contains("已选购2集"));
	}

	@Test
	public void editRefusesBoughtVideo() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 1);
		Host.click(cell(d, 0));
		// setPaid(true) lets this purchase go through. The finally block resets it, so other
		// purchases in the suite fail as in takenEpisodes.
		PayTask.setPaid(true);
		try {
			Host.click(d, R.id.couser_buy);
			popup(R.id.dialog_alipay);
		} finally {
			PayTask.setPaid(false);
		}
		Host.click(cell(d, 1));
		Host.click(d, R.id.couser_add);
		Host.click(cart(main).getChildAt(0).findViewById(R.id.shop_cart_edit));
		ShopCartCourseDetailActivity e = Host.next(main, ShopCartCourseDetailActivity.class);
		GridView grid = (GridView) e.findViewById(R.id.pullGridView);
		// The bought episode cannot be removed on the edit screen, and both cells stay grey.
		tap(grid, 0);
		assertEquals("该视频已购买", Host.toast());
		assertTrue(grey(grid.getChildAt(0)) && grey(grid.getChildAt(1)));
	}

	@Test
	public void guestIsSentToLogin() {
		// Runs without signing in.
		MainActivity main = Host.launch();
		((GridView) main.findViewById(R.id.home_grid_oneMoney)).performItemClick(null, 0, 0);
		// built here, not with Host.next, which forgets what the new screen starts while it opens
		CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The course detail sends the guest to login and finishes itself.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.isFinishing());
		// The cart tab also sends the guest to login and finishes the main screen.
		Host.click(main, R.id.tab_find);
		Host.next(main, UserLoginActivity.class);
		assertTrue(main.isFinishing());
	}

	@Test
	public void deleteChecked() {
		MainActivity main = Host.signIn();
		addAll(main, 0);
		addAll(main, 1);
		ListView cart = cart(main);
		// Select-all turns every row off, and the balance button then refuses with the
		// choose-a-course toast.
		Host.click(allBox(main)); // none checked
		Host.click(cartView(main, R.id.shop_cart_balance));
		assertEquals("请先选择要删除的课程", Host.toast());
		// With one row checked, the balance button deletes that course and leaves the other.
		Host.click(cart.getChildAt(0).findViewById(R.id.shop_cart_choose));
		Host.sleep(850);
		Host.click(cartView(main, R.id.shop_cart_balance));
		assertEquals("删除成功", Host.toast());
		assertEquals(1, cart.getAdapter().getCount());
		assertTrue(Host.texts(cart.getChildAt(0)).contains("组织变革实战"));
	}

	@Test
	public void emptyCart() {
		MainActivity main = Host.signIn();
		addAll(main, 0);
		addAll(main, 1);
		ListView cart = cart(main);
		// The cart's edit-all button deletes every course at once.
		Host.click(cartView(main, R.id.head_editAll));
		assertEquals("删除成功", Host.toast());
		assertEquals(0, cart.getAdapter().getCount());
	}

	/** Opens the i-th one-yuan course of the home tab. */
	static CourseDetailActivity course(MainActivity main, int i) {
		// The home tab is opened first, so the grid is usable even when the test is on the cart
		// tab.
		Host.click(main, R.id.tab_home);
		((GridView) main.findViewById(R.id.home_grid_oneMoney)).performItemClick(null, i, i);
		return Host.next(main, CourseDetailActivity.class);
	}

	/** Adds every episode of the i-th home course to the cart through the add-all dialog. */
	static void addAll(MainActivity main, int i) {
		// The add button on a course with nothing selected brings up the add-all dialog, and
		// confirming it must toast success.
		Host.click(course(main, i), R.id.couser_add);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("成功加入购物车", Host.toast());
	}

	static View cell(Activity d, int i) {
		// Takes the grid's laid-out child i and its inner layout, whose background grey() checks.
		return ((GridView) d.findViewById(R.id.course_grid_anthology)).getChildAt(i).findViewById(R.id.home_hot_layout);
	}

	static boolean grey(View cell) {
		// Assumes the background is a ColorDrawable. Passing the inner layout works too, because
		// findViewById returns the view itself when its id matches.
		return ((ColorDrawable) cell.findViewById(R.id.home_hot_layout).getBackground()).getColor() == UIUtils
				.getColor(R.color.common_border_deep_gray);
	}

	static void tap(GridView grid, int i) {
		// Unlike the other tests' item clicks, this passes the cell view itself, so the edit
		// screen's handler gets the clicked cell.
		grid.performItemClick(grid.getChildAt(i), i, i);
		Host.idle();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Host.idle();
	}

	/** Taps an entry of the payment chooser that is showing. */
	static void popup(int id) {
		// The chooser is the application's latest popup window, and the entry is found inside its
		// content view by id.
		Host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
	}

	/** The cart tab's list, after opening the tab. */
	static ListView cart(MainActivity main) {
		// Opening the cart tab first makes sure its fragment's views exist before they are read.
		Host.click(main, R.id.tab_find);
		return (ListView) cartView(main, R.id.shop_cart_listView);
	}

	static View cartView(MainActivity main, int id) {
		// The view is looked up in the mShopCartFragment fragment's own view tree.
		return ((android.support.v4.app.Fragment) Host.field(main, "mShopCartFragment")).getView().findViewById(id);
	}

	static TextView allBox(MainActivity main) {
		return (TextView) cartView(main, R.id.shop_cart_choose_all);
	}

	static boolean checked(ListView cart, int row) {
		// A row counts as checked when its check image was created from img_check_true.
		return res(((ImageView) cart.getChildAt(row).findViewById(R.id.shop_cart_choose)).getDrawable()) == R.drawable.img_check_true;
	}

	static int res(Drawable d) {
		// Robolectric records the resource id a drawable was created from, so drawables can be
		// compared by id.
		return shadowOf(d).getCreatedFromResId();
	}

	/** The main screen comes back to the front (another screen over it was closed). */
	static void back(Activity a) {
		// The activity is taken through pause, stop, restart, start and resume, in that order, as
		// when a screen above it closes. This reruns its resume work.
		Instrumentation in = InstrumentationRegistry.getInstrumentation();
		in.callActivityOnPause(a);
		in.callActivityOnStop(a);
		in.callActivityOnRestart(a);
		in.callActivityOnStart(a);
		in.callActivityOnResume(a);
		Host.idle();
	}
}
