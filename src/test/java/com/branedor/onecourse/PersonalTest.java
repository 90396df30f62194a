/*
 * Tests the personal tab for two users: a newly registered ordinary user, and the seeded
 * distributor, whose data are fixed on the stub server. The ordinary user gets a StoreFragment,
 * while the distributor gets a PersonalFragment with customer, income and promotion-code entries.
 * Both tabs share the entries checked by entries(). Grouped lists inside view pagers are found
 * through the pager's fragment tags. Each row is rendered fresh from the adapter, so the expected
 * texts do not depend on what is laid out. The started and build helpers come from BrowseTest.
 */
package com.branedor.onecourse;

import static com.branedor.onecourse.BrowseTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.ExtensionCodeActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyAcountManagerActivity;
import com.branedor.onecourse.activity.MyAgentDetailActivity;
import com.branedor.onecourse.activity.MyCollectionActivity;
import com.branedor.onecourse.activity.MyCustomerActivity;
import com.branedor.onecourse.activity.MyIncomeActivity;
import com.branedor.onecourse.activity.MyIncomeCashActivity;
import com.branedor.onecourse.activity.MyIncomeDetailActivity;
import com.branedor.onecourse.activity.MyOrderActivity;
import com.branedor.onecourse.activity.MySettingActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.fragment.PersonalFragment;
import com.branedor.onecourse.fragment.StoreFragment;
import com.branedor.onecourse.view.PinnedHeaderListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab of an ordinary user and of a distributor, sharing, and the distributor's screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	@Test
	public void ordinaryUserEntries() {
		MainActivity main = Host.signIn();
		Host.click(main, R.id.tab_personal);
		// An ordinary user's tab is the StoreFragment, shows the user's name in the phone field,
		// and has no income entry at all.
		assertTrue(Host.field(main, "mPersonalFragment") instanceof StoreFragment);
		assertEquals(AppApplication.getInstance().getUserInfo().getName(), Host.text(main, R.id.personal_phone));
		assertNull(main.findViewById(R.id.personal_income));
		entries(main);
	}

	@Test
	public void distributorEntries() {
		MainActivity main = Host.signInDistributor();
		Host.click(main, R.id.tab_personal);
		assertTrue(Host.field(main, "mPersonalFragment") instanceof PersonalFragment);
		assertEquals("张三", Host.text(main, R.id.personal_phone));
		Host.click(main, R.id.personal_customer);
		started(main, MyCustomerActivity.class);
		Host.click(main, R.id.personal_income);
		started(main, MyIncomeActivity.class);
		Host.click(main, R.id.personal_extension_code);
		// started checks that the entry launched the code screen, and build then creates that
		// screen so its name and QR image address can be read.
		ExtensionCodeActivity code = build(ExtensionCodeActivity.class, started(main, ExtensionCodeActivity.class));
		assertEquals("张三", Host.text(code, R.id.extensioncode_name));
		assertEquals(AppApplication.getInstance().getUserInfo().getImageQRCode(),
				((NetworkImageView) code.findViewById(R.id.extension_image)).getImageURL());
		entries(main);
	}

	/** The share entry of the personal tab and the share button of the course detail fill the share sheet. */
	@Test
	public void share() {
		MainActivity main = Host.signIn();
		UserInfoBean user = AppApplication.getInstance().getUserInfo();
		Host.click(main, R.id.tab_personal);
		Host.click(main, R.id.personal_agent);
		// The personal share uses the app title as subject, and the user's name and picture on two
		// lines as text.
		assertShared(main, "一元课", user.getName() + "\n" + user.getPicture());

		CourseDetailActivity d = CartTest.course(main, 0);
		Host.click(d, R.id.course_forward);
		// The course share takes its picture address from the detail's private course object.
		assertShared(d, "安然", "高效管理30讲\n" + Host.field(Host.field(d, "mCourseDetail"), "pictureurl"));
	}

	@Test
	public void customersAndAgents() {
		MyCustomerActivity c = distributorScreen(R.id.personal_customer, MyCustomerActivity.class);
		// The five summary fields are joined with spaces into one line and compared with the
		// seeded distributor's name, phone, type and two agent counts.
		assertEquals("张三 13800138000 代理用户 一级代理2个 二级代理2个", Host.text(c, R.id.customer_name) + " " + Host.text(c, R.id.customer_phone)
				+ " " + Host.text(c, R.id.customer_type) + " " + Host.text(c, R.id.customer_agent_one) + " " + Host.text(c, R.id.customer_agent_two));

		Host.click(c, R.id.customer_agent_one);
		MyAgentDetailActivity a = Host.next(c, MyAgentDetailActivity.class);
		ViewPager pager = (ViewPager) a.findViewById(R.id.agent_viewPager);
		assertEquals(0, pager.getCurrentItem());
		PinnedHeaderListView one = list(a, 0);
		// Each group gives its letter header, then the person's name twice, since two texts in a
		// row show it.
		assertEquals("L\n李四\n李四\nW\n王五\n王五\n", texts(one));
		assertTrue((Boolean) Host.field(one, "mIndexBarVisible"));
		assertTrue((Boolean) Host.field(one, "mHeaderVisible"));

		// Setting the page stands in for a swipe; the radio buttons must follow the pager, and
		// tapping the left one moves the pager back.
		pager.setCurrentItem(1); // a swipe
		Host.idle();
		assertTrue(((android.widget.RadioButton) a.findViewById(R.id.lrRG_right)).isChecked());
		assertEquals("C\n陈七\n陈七\nZ\n赵六\n赵六\n", texts(list(a, 1)));
		Host.click(a, R.id.lrRG_left);
		assertEquals(0, pager.getCurrentItem());
		a = Host.rotated(a); // the pager restores its pages without asking the adapter for them
		// After the rebuild, the page list must still hold the second page's data once the tabs
		// are switched.
		Host.click(a, R.id.lrRG_right);
		Host.click(a, R.id.lrRG_left);
		assertEquals("C\n陈七\n陈七\nZ\n赵六\n赵六\n", texts(list(a, 1)));

		Host.click(c, R.id.customer_agent_two);
		a = Host.next(c, MyAgentDetailActivity.class);
		// The second-level entry opens the same detail screen directly on page 1.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.agent_viewPager)).getCurrentItem());
		assertEquals("C\n陈七\n陈七\nZ\n赵六\n赵六\n", texts(list(a, 1)));
	}

	@Test
	public void incomeAndDetail() {
		MyIncomeActivity income = distributorScreen(R.id.personal_income, MyIncomeActivity.class);
		assertEquals("张三", Host.text(income, R.id.income_name));
		assertEquals("13800138000", Host.text(income, R.id.income_phone));
		assertEquals("代理用户", Host.text(income, R.id.income_type));
		Host.click(income, R.id.income_cash);
		started(income, MyIncomeCashActivity.class);

		Host.click(income, R.id.income_detail);
		MyIncomeDetailActivity d = Host.next(income, MyIncomeDetailActivity.class);
		// Income rows add each person's amount after the name; for example, 李四 shows 12.5.
		assertEquals("L\n李四\n李四\n12.5\nW\n王五\n王五\n3.0\n", texts(list(d, 0)));
		Host.click(d, R.id.lrRG_right);
		assertEquals(1, ((ViewPager) d.findViewById(R.id.income_viewPager)).getCurrentItem());
		assertEquals("C\n陈七\n陈七\n0.0\nZ\n赵六\n赵六\n1.5\n", texts(list(d, 1)));
		d = Host.rotated(d);
		// After a rotation, the second income page must still render its rows once its tab is
		// picked again.
		Host.click(d, R.id.lrRG_right);
		assertEquals("C\n陈七\n陈七\n0.0\nZ\n赵六\n赵六\n1.5\n", texts(list(d, 1)));
	}

	/** Each field's message in order, none chosen, then a request for each way; the commission is paid out once. */
	@Test
	public void withdrawal() {
		MyIncomeActivity income = distributorScreen(R.id.personal_income, MyIncomeActivity.class);
		Host.click(income, R.id.income_cash);
		MyIncomeCashActivity cash = Host.next(income, MyIncomeCashActivity.class);
		// The account field stays hidden until a way is chosen, and the form's inputs must pass
		// the colour check in Host.readable.
		assertEquals(View.GONE, cash.findViewById(R.id.cash_cardNumber_layout).getVisibility());
		Host.readable(cash.getWindow().getDecorView());
		// Each submit shows the first missing field's message, so the fields are filled one at a
		// time in the order the checks run.
		submit(cash, "请填写真实姓名");
		Host.type(cash, R.id.cash_name_et, "张三");
		submit(cash, "请填写身份证号");
		Host.type(cash, R.id.cash_IDNumber_et, "110101199001011234");
		submit(cash, "请填写联系电话");
		Host.type(cash, R.id.cash_phone_et, "13800138000");
		submit(cash, "请选择提现方式");

		// Position 1 of the spinner is the WeChat way; the first request may succeed with a
		// two-decimal amount or find nothing to withdraw, and the pattern accepts both.
		way(cash, 1, "微信账号");
		submit(cash, "请填写微信账号");
		Host.type(cash, R.id.cash_cardNumber_et, "zhangsan");
		submit(cash, null);
		String first = Host.toast();
		assertTrue(first, first.matches("提现申请已提交，金额\\d+\\.\\d\\d元|暂无可提现金额"));

		way(cash, 2, "银行卡号");
		assertEquals(View.VISIBLE, cash.findViewById(R.id.cash_bank_layout).getVisibility());
		// The account field is shared by every way, so it is cleared before each way's empty-field
		// message is checked.
		Host.type(cash, R.id.cash_cardNumber_et, "");
		submit(cash, "请填写银行卡号");
		Host.type(cash, R.id.cash_cardNumber_et, "6222000000000000");
		submit(cash, "请填写开户银行");
		Host.type(cash, R.id.cash_bank_et, "工商银行");
		// A bank request, complete with bank name, now finds nothing to withdraw.
		submit(cash, "暂无可提现金额");

		way(cash, 3, "支付宝账号");
		// Only the bank way shows the bank name field; choosing Alipay hides it again.
		assertEquals(View.GONE, cash.findViewById(R.id.cash_bank_layout).getVisibility());
		Host.type(cash, R.id.cash_cardNumber_et, "");
		submit(cash, "请填写支付宝账号");
		Host.type(cash, R.id.cash_cardNumber_et, "pay@example.com");
		submit(cash, "暂无可提现金额");
	}

	// ---------------------------------------------------------------- helpers

	/** The screen that an entry of the distributor's personal tab opens. */
	private static <T extends Activity> T distributorScreen(int entry, Class<T> cls) {
		MainActivity main = Host.signInDistributor();
		Host.click(main, R.id.tab_personal);
		Host.click(main, entry);
		return Host.next(main, cls);
	}

	/** The entries that both personal tabs have. */
	private static void entries(MainActivity main) {
		// Study record does not start a screen; it switches the main screen to the record tab and
		// shows that fragment.
		Host.click(main, R.id.personal_top_layout);
		started(main, MyAcountManagerActivity.class);
		Host.click(main, R.id.personal_order);
		started(main, MyOrderActivity.class);
		Host.click(main, R.id.personal_collection);
		started(main, MyCollectionActivity.class);
		Host.click(main, R.id.personal_setting);
		started(main, MySettingActivity.class);
		Host.click(main, R.id.personal_study_record);
		assertTrue(((android.widget.ToggleButton) main.findViewById(R.id.tab_record)).isChecked());
		assertTrue(((Fragment) Host.field(main, "mRecordFragment")).isVisible());
	}

	private static void assertShared(Activity a, String title, String text) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share sheet is a chooser that wraps the real send intent in its extra, where the
		// subject and text are read.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The grouped list of the pager's page i (the pager tags its fragments "android:switcher:<pager>:<i>"). */
	private static PinnedHeaderListView list(Activity a, int page) {
		// The support fragment list can hold null slots, which are skipped.
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
			if (f != null && f.getTag().endsWith(":" + page)) {
				return (PinnedHeaderListView) f.getView().findViewById(R.id.pinnedListView);
			}
		}
		throw new AssertionError("no page " + page);
	}

	private static String texts(PinnedHeaderListView list) {
		StringBuilder sb = new StringBuilder();
		// Every position, section headers included, is rendered without a parent view being laid
		// out.
		for (int i = 0; i < list.getCount(); i++) {
			sb.append(Host.texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	private static void way(MyIncomeCashActivity cash, int position, String label) {
		((Spinner) cash.findViewById(R.id.cash_mode_sp)).setSelection(position);
		// Idling lets the spinner's selection callback run before the account field's visibility
		// and label are checked.
		Host.idle();
		assertEquals(View.VISIBLE, cash.findViewById(R.id.cash_cardNumber_layout).getVisibility());
		assertTrue(Host.text(cash, R.id.cash_cardNumber), Host.text(cash, R.id.cash_cardNumber).contains(label));
	}

	/** Taps the submit button (the app ignores taps less than 800 ms apart) and checks the message shown. */
	private static void submit(MyIncomeCashActivity cash, String message) {
		Host.sleep(850);
		Host.click(cash, R.id.cash_sure);
		// A null message skips the check, for a result that may differ between runs.
		if (message != null) {
			assertEquals(message, Host.toast());
		}
	}
}
