/*
 * Looks up a string resource through the application context held in AppContext, so no local
 * Context is needed.
 */
package com.branedor.onecourse.utils;

import com.branedor.onecourse.context.AppContext;

/**
 * 资源文件工具
 */
public class ResFileUtil {

	/** 获取string资源 */
	public static String getStringByResId(int resId) {
		return AppContext.appContext.getResources().getString(resId);
	}
}
