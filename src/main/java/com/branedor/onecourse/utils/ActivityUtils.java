/*
 * Starts another activity by class, optionally with extras or for a result, and finishes the
 * caller afterwards when asked.
 */
package com.branedor.onecourse.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具,finish为true时关闭当前页面
 */
public class ActivityUtils {

	public static void jumpTo(Activity from, Class<?> to, boolean finish) {
		jumpTo(from, to, finish, null);
	}

	public static void jumpTo(Activity from, Class<?> to, boolean finish, Bundle extras) {
		Intent intent = new Intent(from, to);
		if (extras != null) {
			intent.putExtras(extras);
		}
		from.startActivity(intent);
		// finish runs after startActivity, so the new screen is already requested before the
		// current one closes.
		if (finish) {
			from.finish();
		}
	}

	public static void jumpToForResult(Activity from, Class<?> to, boolean finish, int requestCode) {
		// If finish is true, this activity is gone by the time a result could return, so it will
		// not receive it.
		from.startActivityForResult(new Intent(from, to), requestCode);
		if (finish) {
			from.finish();
		}
	}
}
