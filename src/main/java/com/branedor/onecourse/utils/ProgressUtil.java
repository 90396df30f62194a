/*
 * Keeps one shared waiting dialog in a static field: show creates and shows one unless the
 * activity is finishing, and hide dismisses it.
 */
package com.branedor.onecourse.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.branedor.onecourse.view.WaitProgressDialog;

public class ProgressUtil {
	private static WaitProgressDialog pd;

	public static void show(Activity mContent, String msg) {
		if (!mContent.isFinishing()) {
			// Calling show while a dialog is visible keeps the first dialog and its message.
			if (pd == null || !pd.isShowing()) {
				pd = WaitProgressDialog.createDialog(mContent);
				if (!TextUtils.isEmpty(msg)) {
					pd.setMessage(msg);
				}
				pd.setCancelable(true);
				pd.show();
				
			}
		}
	}

	public static void hide() {
		if (pd != null) {
			pd.dismiss();
			// Clearing the field lets the next show build a fresh dialog.
			pd = null;
		}
	}
}
