/*
 * Returns the installed versionName of this app, or an empty string if the package lookup fails.
 */
package com.branedor.onecourse.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class Version {

	/** 获得应用的版本名称 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The error is only logged; the empty default is returned as the result.
			e.printStackTrace();
		}
		return versionName;
	}
}
