/*
 * Adds fragments to an activity and shows or hides them, each through its own transaction that is
 * committed at once. The FragmentManager is captured in findViews, which BaseActivity.onCreate
 * calls before formatViews, setListener and populateData. These helpers work only after that, and
 * a subclass that overrides findViews must call super.
 */
package com.branedor.onecourse.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity中Fragment操作的内嵌基类
 * 
 * @基本功能：⑴创建Fragment ⑵显示Fragment ⑶隐藏Fragment
 * 
 */
public abstract class BaseFragmentActivity extends BaseActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void findViews() {
		super.findViews();
		// Without the super call in an overriding findViews, this field stays null and every
		// helper below throws.
		fragmentManager = getSupportFragmentManager();
	}

	/**
	 * 隐藏Fragment
	 * 
	 * @param fragment
	 */
	protected void hideFragment(Fragment fragment) {
		
		if (fragment != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.hide(fragment);

			// commit schedules the change rather than applying it at once, and it throws
			// IllegalStateException if called after the activity's state has been saved.
			transaction.commit();
		}
	}

	/**
	 * 显示Fragment
	 * 
	 * @param fragment
	 */
	protected void showFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.show(fragment);

			transaction.commit();
		}
	}

	/**
	 * 创建Fragment
	 * 
	 * @param containerViewId
	 * @param fragment
	 */
	protected void addFragment(int containerViewId, Fragment fragment) {
		// 如果fragment为空，或者当前没有加载fragment的容器，则不能创建fragment
		if (fragment == null || findViewById(containerViewId) == null) {

		} else {
			// This runs only when the fragment is non-null and the container id exists in the
			// current layout. Otherwise the call does nothing.
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();

			transaction.add(containerViewId, fragment);

			// Commit the transaction
			transaction.commit();
		}
	}

}
