/*
 * Reads and writes strings in one private SharedPreferences file; every call fetches the
 * preferences through the given context.
 */
package com.branedor.onecourse.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences保存简单数据
 */
public class CacheUtils {

	private static final String CACHE_FILE_NAME = "onecourse";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously and blocks the caller until the value is stored; a null
		// value removes the key.
		getPreferences(context).edit().putString(key, value).commit();
	}
}
