/*
 * Converts sizes from the design width AppContext.defautWidth to the current screen, using a ratio
 * stored in the shared field AppContext.widthRate.
 */
package com.branedor.onecourse.manager;

import android.content.Context;

import com.branedor.onecourse.context.AppContext;

/**
 * 屏幕适配: 按720宽的设计图尺寸换算成当前屏幕的像素
 */
public class ScreenAdapter {

	private static final ScreenAdapter mInstance = new ScreenAdapter();

	private ScreenAdapter() {
	}

	/**
	 * 宽度比例未初始化时,用Application的屏幕参数初始化
	 */
	public static ScreenAdapter getIntance() {
		// A negative rate is treated as not yet computed, so the first call works it out from the
		// application context.
		if (AppContext.widthRate < 0) {
			return getIntance(AppContext.appContext);
		}
		return mInstance;
	}

	/**
	 * 按给定context的屏幕宽度计算宽度比例
	 */
	public static ScreenAdapter getIntance(Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		AppContext.widthRate = (float) screenWidth / AppContext.defautWidth;
		return mInstance;
	}

	/**
	 * 设计图上的尺寸换算成屏幕像素
	 */
	public int computeWidth(int px) {
		// For example, with a design width of 720 and a 1080-pixel screen the rate is 1.5, so 30
		// becomes 45.
		return Math.round(px * AppContext.widthRate);
	}
}
