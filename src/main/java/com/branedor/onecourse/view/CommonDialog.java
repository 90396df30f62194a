/*
 * Shows a modal dialog that is centered and as wide as the screen, with a hint line and two
 * buttons, and it cannot be closed by touching outside it. The cancel button sends the user to the
 * home screen, closes every activity that AppManager tracks and then dismisses the dialog. The
 * confirm button calls the registered listener, if one is set, and then dismisses. The constructor
 * inflates the layout before it wires the buttons, because the button lookups need that layout.
 */
package com.branedor.onecourse.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.manager.AppManager;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ScreenAdapterProxy;

public class CommonDialog extends Dialog {

	/**
	 * Can be null; confirm then only dismisses the dialog.
	 */
	private OnCommonDialogClickListener mListener;

	public void setOnCommonDialogClickListener(
			OnCommonDialogClickListener mListener) {
		this.mListener = mListener;
	}

	public CommonDialog(final Context context, String content) {
		super(context, R.style.MyDialogStyle);
		// Must run before initListener, because findViewById finds nothing until setContentView
		// has inflated the layout.
		init();
		initListener(context,content);
	}

	private void initListener(final Context context,String hint) {
		TextView tvText = (TextView) findViewById(R.id.dialog_text);
		tvText.setHint(hint);
		findViewById(R.id.dialog_cancel).setOnClickListener(
				new MyOnClickListener() {

					@Override
					public void onClick() {
						// 强制退出整个应用程序
						Intent home = new Intent(Intent.ACTION_MAIN);
						home.addCategory(Intent.CATEGORY_HOME);
						// The launcher is started first; then every tracked activity is finished,
						// and the dialog is closed last.
						context.startActivity(home);
						AppManager.getAppManager().finishAllActivity();
						dismiss();
					}
				});
		findViewById(R.id.dialog_confirm).setOnClickListener(
				new MyOnClickListener() {

					@Override
					public void onClick() {
						if (mListener != null) {
							mListener.onDialogClick();
						}
						dismiss();

					}
				});
	}

	private void init() {
		setContentView(R.layout.dialog_common);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// Width comes from ScreenAdapterProxy, so the dialog spans the full screen width.
		lp.width = ScreenAdapterProxy.getScreenWidth();
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(false);
	}

	// 对外提供监听点击接口
	public interface OnCommonDialogClickListener {
		public void onDialogClick();
	}
}
