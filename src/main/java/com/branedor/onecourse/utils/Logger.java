/*
 * Wraps android.util.Log so messages are written only in debug builds. String.valueOf turns a null
 * message into the text "null", because Log throws on a null message.
 */
package com.branedor.onecourse.utils;

import android.util.Log;

import com.branedor.onecourse.BuildConfig;

/**
 * 日志工具,只在DEBUG时输出,msg为null时输出"null"
 */
public class Logger {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
