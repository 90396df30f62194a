/*
 * Wait dialog built only through createDialog, which applies a transparent theme and a content
 * layout, centers the window and keeps touches outside the dialog from closing it.
 */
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

	public static WaitProgressDialog createDialog(Context context) {
		WaitProgressDialog waitProgressDialog = new WaitProgressDialog(context, R.style.WaitProgressTransparentDialog);
		waitProgressDialog.setContentView(R.layout.waitprogressdialog);
		waitProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		waitProgressDialog.setCanceledOnTouchOutside(false);
		return waitProgressDialog;
	}

	public void setMessage(String Message) {
		// The TextView comes from the content layout set in createDialog, and the private
		// constructor means every instance goes through that method.
		TextView tv = (TextView) findViewById(R.id.waitdialogmessagetv);
		tv.setText(Message);
	}
}
