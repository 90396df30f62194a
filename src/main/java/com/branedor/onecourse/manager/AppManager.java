/*
 * Process-wide registry of open activities keyed by their class, used to finish them all at once.
 * Each class holds one entry, so adding a second instance of the same class replaces the first.
 * The LinkedHashMap keeps insertion order, so finishAllActivity finishes the oldest first.
 */
package com.branedor.onecourse.manager;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity管理类,按class保存打开的activity,用于退出应用
 */
public class AppManager {

	private static AppManager mAppManager;

	private Map<Class<? extends Activity>, Activity> mActivities = new LinkedHashMap<Class<? extends Activity>, Activity>();

	private AppManager() {
	}

	/**
	 * Lazy singleton with no synchronization, created on the first call.
	 */
	public static AppManager getAppManager() {
		if (mAppManager == null) {
			mAppManager = new AppManager();
		}
		return mAppManager;
	}

	/**
	 * 添加activity
	 */
	public void addActivity(Class<? extends Activity> key, Activity activity) {
		mActivities.put(key, activity);
	}

	/**
	 * 移除activity
	 */
	public void removeActivity(Class<? extends Activity> key) {
		mActivities.remove(key);
	}

	/**
	 * 结束所有activity
	 */
	public void finishAllActivity() {
		for (Activity activity : mActivities.values()) {
			activity.finish();
		}
		// The map is cleared only after the loop, because removing entries while iterating over
		// values() would throw ConcurrentModificationException.
		mActivities.clear();
	}
}
