package com.branedor.onecourse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.branedor.onecourse.R;

public class WaitProgressDialog extends Dialog {
	private WaitProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds only the most recent dialog; createDialog replaces it each call.
	 */
	private static WaitProgressDialog waitProgressDialog = null;

	public static WaitProgressDialog createDialog(Context context) {
		waitProgressDialog = new WaitProgressDialog(context, R.style.WaitProgressTransparentDialog);
		waitProgressDialog.setContentView(R.layout.waitprogressdialog);
		waitProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// Only outside touches are ignored; the back key can still cancel the dialog.
		waitProgressDialog.setCanceledOnTouchOutside(false);
		return waitProgressDialog;
	}

	/**
	 * Sets the text on the most recently created dialog, not necessarily on this one.
	 */
	public void setMessage(String Message) {
		if (waitProgressDialog != null) {
			TextView tv = (TextView) waitProgressDialog.findViewById(R.id.waitdialogmessagetv);
			tv.setText(Message);
		}
	}
}
