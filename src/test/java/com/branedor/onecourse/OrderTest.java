/*
 * Tests the order list screen against the stub server. Orders are made directly through the app's
 * server calls, and the screen is then reached through the personal tab. The two tabs' row counts
 * are read from the adapters' private fields. Pull-to-refresh is driven by calling the list's
 * registered listener rather than by a gesture. Every step that can send a request is followed by
 * Host.idle, so each check sees the delivered answers.
 */
package com.branedor.onecourse;

import static com.branedor.onecourse.CartTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyOrderActivity;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders: the paid and unpaid tabs, deleting and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	/**
	 * Turns both payment replacements back to failing, so a test that sets them paid does not
	 * carry that over to the next test.
	 */
	@After
	public void unpaid() {
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
	}

	@Test
	public void paidAndUnpaidTabs() {
		MainActivity main = Host.signIn();
		// Eleven paid orders for episode 1 of courses 1 to 11, and eleven unpaid ones for episode
		// 2 of the same courses.
		orders(11, 1, true);
		orders(11, 2, false);
		MyOrderActivity o = myOrders(main);
		assertTrue(list(o, true).isShown() && !list(o, false).isShown()); // one list on screen at a time
		// A first page of 10 rows; the first pull-up adds the eleventh, and a second pull-up only
		// toasts and adds nothing.
		assertEquals(10, rows(o, true));
		pullUp(o, R.id.order_pay);
		assertEquals(11, rows(o, true));
		pullUp(o, R.id.order_pay);
		assertEquals("没有更多数据了", Host.toast());
		assertEquals(11, rows(o, true));

		Host.click(o, R.id.lrRG_right);
		assertTrue(list(o, false).isShown() && !list(o, true).isShown());
		assertEquals(10, rows(o, false));
		String first = Host.texts(row(o, false, 0));
		// The rendered first unpaid row must hold an order number with "O", the price 1.00, and
		// one text that is exactly "1".
		assertTrue(first, first.contains("O") && first.contains("1.00") && first.contains("\n1\n"));
		pullUp(o, R.id.order_pay_not);
		assertEquals(11, rows(o, false));
		Host.click(o, R.id.lrRG_left); // a look at the other tab and back: its first page again, none twice
		assertTrue(list(o, true).isShown() && !list(o, false).isShown());
		assertEquals(10, rows(o, true));
		Host.click(o, R.id.lrRG_right);
		assertEquals(10, rows(o, false));
	}

	@Test
	public void deleteOrders() {
		MainActivity main = Host.signIn();
		orders(2, 1, true);
		orders(2, 2, false);
		MyOrderActivity o = myOrders(main);
		// The row is rendered fresh from the adapter, so its delete button can be clicked whether
		// or not the list has laid it out.
		Host.click(row(o, true, 0).findViewById(R.id.item_order_del));
		assertEquals("删除成功", Host.toast());
		assertEquals(1, rows(o, true));
		Host.click(o, R.id.lrRG_right);
		Host.click(row(o, false, 1).findViewById(R.id.item_order_del));
		assertEquals("删除成功", Host.toast());
		assertEquals(1, rows(o, false));
	}

	@Test
	public void payUnpaidOrders() {
		MainActivity main = Host.signIn();
		orders(2, 1, false);
		MyOrderActivity o = myOrders(main);
		Host.click(o, R.id.lrRG_right);
		// While the replacements still fail, Alipay reports failure, and the order text it
		// received carries the order's 1.0 total.
		Host.click(row(o, false, 0).findViewById(R.id.item_order_balance));
		popup(R.id.dialog_alipay);
		assertEquals("支付失败", Host.toast());
		assertTrue(PayTask.orderInfo.contains("total_fee=\"1.0\""));

		PayTask.setPaid(true);
		WXAPIFactory.setPaid(true);
		Host.click(row(o, false, 0).findViewById(R.id.item_order_balance));
		popup(R.id.dialog_alipay);
		assertEquals("支付成功", Host.toast());
		assertEquals(1, rows(o, false));
		// The second unpaid order is paid through WeChat, which goes through its own entry screen;
		// Host.next builds that screen and checks it was started.
		Host.click(row(o, false, 0).findViewById(R.id.item_order_balance));
		popup(R.id.dialog_wechat);
		Host.next(o, WXPayEntryActivity.class);
		assertEquals("支付成功", Host.toast());
		// The unpaid list is pulled down to reload before it is expected empty; both paid orders
		// then show on the paid tab.
		pullDown(o, R.id.order_pay_not);
		assertEquals(0, rows(o, false));
		Host.click(o, R.id.lrRG_left);
		assertEquals(2, rows(o, true));
	}

	private static MyOrderActivity myOrders(MainActivity main) {
		Host.click(main, R.id.tab_personal);
		Host.click(main, R.id.personal_order);
		return Host.next(main, MyOrderActivity.class);
	}

	/** Orders made the short way, through the app's own server calls: one per course (the first n), one video each. */
	static void orders(int n, int video, boolean pay) {
		// The user number comes from the signed-in user, so this must run after a sign-in; the
		// one-slot array lets the callback hand back its result.
		final String user = AppApplication.getInstance().getUserInfo().getNum(), nums[] = new String[1];
		StringBuilder videos = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			// For example, i = 3 and video = 1 give ",V100301"; substring(1) then drops the
			// leading comma, and n = 0 would make that call throw.
			videos.append(String.format(",V1%03d%02d", i, video));
		}
		ServerProxy.createOrderDirect(user, videos.substring(1), new HttpListener() {
			@Override
			public void onSucess(ResponseResult r) {
				// The answer is parsed as a JSON array of strings and joined by the app's helper;
				// the joined text goes unchanged to updateOrder.
				nums[0] = StringTxtUtil.formartListToString(JSONArray.parseArray(r.getMessage(), String.class));
			}
		});
		// The callback runs only when the main looper delivers the answer, so nums[0] is read only
		// after this idle.
		Host.idle();
		if (pay) {
			ServerProxy.updateOrder(user, nums[0], new HttpListener() {
				@Override
				public void onSucess(ResponseResult r) {
					assertEquals(Constant.OP_SUCCESS, r.getResult());
				}
			});
			Host.idle();
		}
	}

	@SuppressWarnings("unchecked")
	private static CommonAdapter<Object> adapter(MyOrderActivity o, boolean paid) {
		return (CommonAdapter<Object>) Host.field(o, paid ? "indentAdapter" : "indentNotAdapter");
	}

	private static int rows(MyOrderActivity o, boolean paid) {
		return adapter(o, paid).getCount();
	}

	private static ListView list(MyOrderActivity o, boolean paid) {
		// The pull-to-refresh widget wraps a plain ListView, and visibility is checked on that
		// inner list.
		return ((PullToRefreshListView) o.findViewById(paid ? R.id.order_pay : R.id.order_pay_not)).getRefreshableView();
	}

	private static View row(MyOrderActivity o, boolean paid, int i) {
		return adapter(o, paid).getView(i, null, list(o, paid));
	}

	@SuppressWarnings("unchecked")
	private static PullToRefreshBase.OnRefreshListener2<ListView> listener(MyOrderActivity o, int id) {
		// The listener sits in a private field that Host.field finds by walking up the widget's
		// superclasses.
		return (PullToRefreshBase.OnRefreshListener2<ListView>) Host.field(o.findViewById(id), "mOnRefreshListener2");
	}

	@SuppressWarnings("unchecked")
	private static void pullUp(MyOrderActivity o, int id) {
		listener(o, id).onPullUpToRefresh((PullToRefreshBase<ListView>) o.findViewById(id));
		Host.idle();
	}

	@SuppressWarnings("unchecked")
	private static void pullDown(MyOrderActivity o, int id) {
		listener(o, id).onPullDownToRefresh((PullToRefreshBase<ListView>) o.findViewById(id));
		Host.idle();
	}
}
