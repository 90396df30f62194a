/*
 * Tests buying from a course detail and settling the cart, using replacements of the Alipay and
 * WeChat SDKs. A static paid flag on each replacement decides whether a payment succeeds. Each
 * test first lets a payment fail, then turns the flag on and repeats. The second attempt must
 * succeed, and owned episodes must then turn grey and play. Before a repeated buy or settle tap,
 * the tests pause 850 ms, as submit in PersonalTest spaces taps past the app's 800 ms guard.
 */
package com.branedor.onecourse;

import static com.branedor.onecourse.CartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.VideoView;

import com.alipay.sdk.app.PayTask;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.VideoPlayActivity;
import com.branedor.onecourse.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

/** Buying from the course detail and settling the cart, with Alipay and with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@After
	public void unpaid() {
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
	}

	@Test
	public void buySelectionWithAlipay() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 0); // 高效管理30讲, 3 episodes at 1 yuan
		// Picks the first two episodes; at 1 yuan each they give the total_fee of 2 checked below.
		Host.click(cell(d, 0));
		Host.click(cell(d, 1));
		Host.click(d, R.id.couser_buy);
		popup(R.id.dialog_alipay);
		assertEquals("支付失败", Host.toast());
		assertTrue(PayTask.orderInfo.contains("total_fee=\"2\""));
		// A freshly opened detail refuses an episode that sits in an unpaid order and points to
		// settling or deleting it.
		Host.click(cell(course(main, 0), 0));
		assertEquals("该课程已在未支付订单中，请去结算或删除订单", Host.toast());

		PayTask.setPaid(true);
		Host.sleep(850);
		Host.click(d, R.id.couser_buy); // the two are still picked on the first screen
		popup(R.id.dialog_alipay);
		assertEquals("支付成功", Host.toast());
		assertTrue(PayTask.orderInfo.contains("total_fee=\"2\""));
		// After paying, the two bought cells are grey and the third is not; tapping an owned cell
		// opens the player on that episode, here course 1, episode 2.
		assertTrue(grey(cell(d, 0)) && grey(cell(d, 1)));
		assertFalse(grey(cell(d, 2)));
		Host.click(cell(d, 1));
		assertPlays(d, "V100102");
	}

	@Test
	public void buyAllWithWeChat() {
		MainActivity main = Host.signIn();
		CourseDetailActivity d = course(main, 1); // 组织变革实战, 2 episodes
		// With nothing picked, the buy button asks whether to buy everything; the positive button
		// accepts.
		Host.click(d, R.id.couser_buy);
		assertEquals("是否全部购买", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		popup(R.id.dialog_wechat);
		Host.next(d, WXPayEntryActivity.class);
		assertEquals("支付失败", Host.toast());
		// The WeChat amount is read from the app's log under the tag "pay", since the request
		// itself is not inspected here.
		assertEquals("微信支付 购买视频 2", lastPayLog());

		WXAPIFactory.setPaid(true);
		Host.sleep(850);
		Host.click(d, R.id.couser_buy);
		popup(R.id.dialog_wechat);
		// On success, the WeChat entry screen finishes itself straight away.
		assertTrue(Host.next(d, WXPayEntryActivity.class).isFinishing());
		assertEquals("支付成功", Host.toast());
		// The detail is opened again to see the bought episodes greyed.
		d = course(main, 1);
		assertTrue(grey(cell(d, 0)) && grey(cell(d, 1)));
		Host.click(cell(d, 0));
		assertPlays(d, "V100201");
	}

	@Test
	public void settleCheckedWithAlipay() {
		MainActivity main = Host.signIn();
		addAll(main, 0); // 3 yuan
		addAll(main, 1); // 2 yuan
		ListView cart = cart(main);
		// Every cart row starts checked; this unchecks the second course, so only the first
		// course's 3.0 is settled.
		Host.click(cart.getChildAt(1).findViewById(R.id.shop_cart_choose));
		Host.click(cartView(main, R.id.shop_cart_total));
		popup(R.id.dialog_alipay);
		assertEquals("支付失败", Host.toast());
		assertTrue(PayTask.orderInfo.contains("total_fee=\"3.0\""));
		assertEquals(2, cart.getAdapter().getCount()); // reloaded, all checked again
		assertTrue(checked(cart, 1));

		PayTask.setPaid(true);
		// The failed settle reloaded the cart with every row checked, so the second course has to
		// be unchecked again.
		Host.click(cart.getChildAt(1).findViewById(R.id.shop_cart_choose));
		Host.sleep(850);
		Host.click(cartView(main, R.id.shop_cart_total));
		popup(R.id.dialog_alipay);
		assertEquals("支付成功", Host.toast());
		assertTrue(PayTask.orderInfo.contains("total_fee=\"3.0\""));
		// Only the unpaid second course is left in the cart, and course 1's third episode now
		// plays.
		assertEquals(1, cart.getAdapter().getCount());
		assertTrue(Host.texts(cart.getChildAt(0)).contains("组织变革实战"));
		CourseDetailActivity d = course(main, 0);
		Host.click(cell(d, 2));
		assertPlays(d, "V100103");
	}

	@Test
	public void settleAllWithWeChat() {
		MainActivity main = Host.signIn();
		addAll(main, 0);
		addAll(main, 1);
		ListView cart = cart(main);
		// With every row checked, the total is 3 + 2 = 5.0.
		Host.click(cartView(main, R.id.shop_cart_total));
		popup(R.id.dialog_wechat);
		Host.next(main, WXPayEntryActivity.class);
		assertEquals("支付失败", Host.toast());
		assertEquals("微信支付 购买视频 5.0", lastPayLog());

		WXAPIFactory.setPaid(true);
		Host.sleep(850);
		Host.click(cartView(main, R.id.shop_cart_total));
		popup(R.id.dialog_wechat);
		Host.next(main, WXPayEntryActivity.class);
		assertEquals("支付成功", Host.toast());
		// The cart count is read only after back(main) returns to the main screen.
		back(main);
		assertEquals(0, cart.getAdapter().getCount());
		CourseDetailActivity d = course(main, 1);
		Host.click(cell(d, 1));
		assertPlays(d, "V100202");
	}

	/** Paying for nothing: an empty pick on the course detail, no checked course in the cart. */
	@Test
	public void nothingToPay() {
		MainActivity main = Host.signIn();
		addAll(main, 1);
		CourseDetailActivity d = course(main, 1); // every episode is in the cart
		Host.click(d, R.id.couser_buy);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		popup(R.id.dialog_alipay);
		assertEquals("请先选择视频", Host.toast());

		cart(main);
		// With all rows unchecked, settling offers nothing to pay and gives its own toast.
		Host.click(allBox(main)); // uncheck all
		Host.click(cartView(main, R.id.shop_cart_total));
		popup(R.id.dialog_wechat);
		assertEquals("购物车中没有可结算的课程", Host.toast());
	}

	/** The started player plays the owned episode's video. */
	static void assertPlays(Activity from, String videoNum) {
		VideoPlayActivity p = Host.next(from, VideoPlayActivity.class);
		ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.video_view));
		assertTrue(v.getVideoURIString(), v.getVideoURIString().endsWith("/video/" + videoNum + ".mp4"));
		// START means the player was told to play, not merely given the address.
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
	}

	/** The amount the WeChat payment was asked for, as the app logs it. */
	static String lastPayLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("pay");
		return logs.get(logs.size() - 1).msg;
	}
}
