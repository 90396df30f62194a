/*
 * Opens the ShareSDK one-key share dialog with a title, text and image URL. The single instance
 * holds no state, and each call builds a new OnekeyShare.
 */
package com.branedor.onecourse.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享
 */
public class ShareSDKUtils {

	private static final ShareSDKUtils mInstance = new ShareSDKUtils();

	private ShareSDKUtils() {
	}

	public static ShareSDKUtils getInstace() {
		return mInstance;
	}

	public void showShare(Context context, String title, String text, String imageUrl) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setText(text);
		oks.setImageUrl(imageUrl);
		oks.show(context);
	}
}
