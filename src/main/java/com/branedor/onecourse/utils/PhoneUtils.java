/*
 * Places a call straight away through an ACTION_CALL intent with a tel: URI. Without the
 * CALL_PHONE permission, startActivity throws SecurityException.
 */
package com.branedor.onecourse.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关工具
 */
public class PhoneUtils {

	/** 拨打电话(需要CALL_PHONE权限) */
	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
