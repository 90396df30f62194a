/*
 * Hosts four tabs, each a toggle button, and shows one fragment per tab in a shared container.
 * onCreate runs findViews, formatViews and setListener in that order, and setListener ends by
 * selecting the home tab. setSelectedTab unchecks the previous toggle, checks the new one and
 * calls setSelectedFragment, which hides every created fragment, then adds the chosen one on first
 * use and shows it. The personal tab opens the login screen when no user is stored, and a second
 * back press within two seconds leaves the app.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.context.AppContext;
import com.branedor.onecourse.fragment.HomeFragment;
import com.branedor.onecourse.fragment.PersonalFragment;
import com.branedor.onecourse.fragment.RecordFragment;
import com.branedor.onecourse.fragment.ShopCartFragment;
import com.branedor.onecourse.fragment.StoreFragment;
import com.branedor.onecourse.manager.AppManager;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.Enums;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.ScreenAdapterProxy;
import com.branedor.onecourse.utils.UIUtils;

public class MainActivity extends FragmentActivity {
	private LinearLayout tabContainer;
	private ToggleButton tab_home;
	private ToggleButton tab_record;
	private ToggleButton tab_shopcart;
	private ToggleButton tab_personal;
	private ToggleButtonOnClickListener mToggleButtonOnClickListener = new ToggleButtonOnClickListener();
	/**
	 * The checked tab button; null before the first selection and after an UNKNOWN selection.
	 */
	private ToggleButton currentToggle;

	private FragmentManager fragmentManager;
	/**
	 * Each fragment is created on its first visit and then kept added, hidden while another tab is
	 * shown.
	 */
	private HomeFragment mHomeFragment = null;
	private RecordFragment mRecordFragment = null;
	private ShopCartFragment mShopCartFragment = null;
	/**
	 * Typed as BaseFragment because it holds either a StoreFragment or a PersonalFragment.
	 */
	private BaseFragment mPersonalFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: setListener adds the tab's fragment anew.
		super.onCreate(null);
		setContentView(getLayoutView());
		// Must be set before setListener, which adds the home fragment.
		fragmentManager = this.getSupportFragmentManager();
		findViews();
		formatViews();
		setListener();
	}

	protected int getLayoutView() {
		return R.layout.activity_main;
	}

	protected void findViews() {
		tab_home = (ToggleButton) findViewById(R.id.tab_home);
		tab_record = (ToggleButton) findViewById(R.id.tab_record);
		tab_shopcart = (ToggleButton) findViewById(R.id.tab_find);
		tab_personal = (ToggleButton) findViewById(R.id.tab_personal);
		tabContainer = (LinearLayout) findViewById(R.id.main_tabContainer);
	}

	protected void formatViews() {
		LayoutUtil.formatToggleButtonTab(tab_home, R.drawable.sch_com_home_selector);
		LayoutUtil.formatToggleButtonTab(tab_record, R.drawable.sch_com_course_selector);
		LayoutUtil.formatToggleButtonTab(tab_shopcart, R.drawable.sch_com_find_selector);
		LayoutUtil.formatToggleButtonTab(tab_personal, R.drawable.sch_com_personal_selector);
		formatToggleButton(tab_home, R.string.sch_tab_home);
		formatToggleButton(tab_record, R.string.sch_tab_record);
		formatToggleButton(tab_shopcart, R.string.sch_tab_shopcart);
		formatToggleButton(tab_personal, R.string.sch_tab_personal);
		tabContainer.setBackgroundColor(AppContext.appContext.getResources().getColor(R.color.common_title_bg));
		tabContainer.getLayoutParams().height = ScreenAdapterProxy.getNarHeight();
	}

	/**
	 * Text size and padding are scaled with computeWidth from the values 26 and 8, and the top
	 * gets 2 px more. On and off use the same text, so the label stays the same when checked.
	 */
	private void formatToggleButton(ToggleButton button,int resId) {
		int txtSize = ScreenAdapter.getIntance().computeWidth(26);
		int padding = ScreenAdapter.getIntance().computeWidth(8);
		button.setPadding(0,padding+2,0,padding);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,txtSize);
		button.setTextOff(getResources().getString(resId));
		button.setTextOn(getResources().getString(resId));
	}

	protected void setListener() {
		tab_home.setOnClickListener(mToggleButtonOnClickListener);
		tab_record.setOnClickListener(mToggleButtonOnClickListener);
		tab_shopcart.setOnClickListener(mToggleButtonOnClickListener);
		tab_personal.setOnClickListener(mToggleButtonOnClickListener);
		setSelectedTab(Enums.TabName.HOME);
	}

	private class ToggleButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The shop cart button has the id tab_find, so that id maps to SHOPACART.
			switch (view.getId()) {
				case R.id.tab_home:
					setSelectedTab(Enums.TabName.HOME);
					break;
				case R.id.tab_record:
					setSelectedTab(Enums.TabName.RECORD);
					break;
				case R.id.tab_find:
					setSelectedTab(Enums.TabName.SHOPACART);
					break;
				case R.id.tab_personal:
					setSelectedTab(Enums.TabName.PERSONAL);
					break;
				default:
					setSelectedTab(Enums.TabName.UNKNOWN);
					break;
			}
		}
	}

	public void setSelectedTab(Enums.TabName tabName) {
		// On the first call nothing is tracked yet, so all four buttons are unchecked; later only
		// the previous one is.
		if (currentToggle != null) {
			currentToggle.setChecked(false);
		} else {
			tab_home.setChecked(false);
			tab_shopcart.setChecked(false);
			tab_record.setChecked(false);
			tab_personal.setChecked(false);
		}

		switch (tabName) {
			case HOME:
				currentToggle = tab_home;
				break;
			case RECORD:
				currentToggle = tab_record;
				break;
			case SHOPACART:
				currentToggle = tab_shopcart;
				break;
			case PERSONAL:
				currentToggle = tab_personal;
				break;
			default:
				currentToggle = null;
				break;
		}

		// A ToggleButton flips its own state on click. Re-tapping the selected tab unchecks it
		// first and then ends here checked again.
		if (currentToggle != null) {
			currentToggle.setChecked(true);
		}

		setSelectedFragment(tabName);
	}

	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always show the toast.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Example: a press at t shows the toast and sets exitTime to t; a press at t+1500
			// exits, while one at t+2500 shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				String applicationName = getResources().getString(R.string.app_name);
				UIUtils.showToast("再按一次退出" + applicationName);
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// After finishing, this starts the home screen and then closes all activities
				// through AppManager.
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				startActivity(home);
				AppManager.getAppManager().finishAllActivity();
			}
			// The back key is consumed in both branches, and repeated key events while held are
			// not counted as presses.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Every existing fragment is hidden first, so only the chosen one ends up visible; UNKNOWN
	 * matches no case and leaves all of them hidden.
	 */
	private void setSelectedFragment(Enums.TabName tabName) {
		hideFragment(mRecordFragment);
		hideFragment(mShopCartFragment);
		hideFragment(mHomeFragment);
		hideFragment(mPersonalFragment);
		switch (tabName) {
			case HOME:
				if (mHomeFragment == null) {
					mHomeFragment = new HomeFragment();
					addFragment(R.id.main_fragmentContanier, mHomeFragment);
				}
				showFragment(mHomeFragment);
				break;
			case RECORD:
				if (mRecordFragment == null) {
					mRecordFragment = new RecordFragment();
					addFragment(R.id.main_fragmentContanier, mRecordFragment);
				}
				showFragment(mRecordFragment);
				break;
			case SHOPACART:
				if (mShopCartFragment == null) {
					mShopCartFragment = new ShopCartFragment();
					addFragment(R.id.main_fragmentContanier, mShopCartFragment);
				}
				showFragment(mShopCartFragment);
				break;
			case PERSONAL:
				UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
				// Without a stored user, the login screen opens and the container shows no
				// fragment, because all were hidden above.
				if (userInfo == null) {
					ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
				} else {
					if (mPersonalFragment == null) {
						// The fragment kind is decided once from isDis (0 gives StoreFragment) and
						// is not re-checked while the fragment exists.
						if(userInfo.getIsDis() == 0){
							mPersonalFragment = new StoreFragment();
						}else{
							mPersonalFragment = new PersonalFragment();
						}
						addFragment(R.id.main_fragmentContanier, mPersonalFragment);
					}
					showFragment(mPersonalFragment);
				}
				break;
		}
	}

	/**
	 * Each hide or show commits its own transaction.
	 */
	protected void hideFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.hide(fragment);
			fragmentTransaction.commit();
		}
	}

	protected void showFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.show(fragment);
			fragmentTransaction.commit();
		}
	}

	protected void addFragment(int containerId, Fragment fragment) {
		if (fragment != null || findViewById(containerId) == null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(containerId, fragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK is handled; it passes the returned intent to the
		// personal fragment, if one has been created.
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					if (mPersonalFragment != null)
						mPersonalFragment.refreshData(data);
				}
				break;
		}
	}
}
