/*
 * Static helpers that reach resources, inflate layouts and run work on the main thread, using the
 * application's context and main-thread handler. The safe toast helpers build on runInMainThread,
 * so they can be called from worker threads.
 */
package com.branedor.onecourse.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.context.AppContext;

/**
 * UI相关的工具类: 资源获取、布局加载、主线程执行、吐司
 */
public class UIUtils {

	//主线程的Handler
	private static Handler getHandler() {
		return AppApplication.getInstance().getMainThreadHandler();
	}

	public static Context getContext() {
		return AppContext.appContext;
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	public static Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	public static View inflate(int resId) {
		// The layout is inflated with a null parent, so the layout params on its root view are not
		// applied.
		return View.inflate(getContext(), resId, null);
	}

	/** 在主线程执行 */
	public static void runInMainThread(Runnable runnable) {
		// Compares the calling thread's id with the stored main-thread id. On the main thread the
		// runnable runs at once and synchronously; on any other thread it is queued and runs
		// later.
		if (android.os.Process.myTid() == AppApplication.getMainThreadId()) {
			runnable.run();
		} else {
			getHandler().post(runnable);
		}
	}

	/** 延时在主线程执行 */
	public static boolean postDelayed(Runnable runnable, long delayMillis) {
		// Returns false when the runnable could not be queued, as Handler.postDelayed does.
		return getHandler().postDelayed(runnable, delayMillis);
	}

	public static void removeCallbacks(Runnable runnable) {
		// Removes only pending posts of this same Runnable object.
		getHandler().removeCallbacks(runnable);
	}

	public static void showToast(String str) {
		// Calls PromptWindowUtil directly with no thread switch, so off the main thread use
		// showToastSafe instead.
		PromptWindowUtil.toastContent(str);
	}

	/** 可在子线程调用 */
	public static void showToastSafe(final String str) {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				showToast(str);
			}
		});
	}

	public static void showToastSafe(int resId) {
		showToastSafe(getString(resId));
	}
}
