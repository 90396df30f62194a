/*
 * Shows a full-width, content-height chooser popup with Alipay, WeChat and cancel entries. Alipay
 * and WeChat both report to the one listener the caller passes in, so that listener must tell them
 * apart by the clicked view; cancel just dismisses. The window is focusable and has a translucent
 * black background. Releasing a touch on the root view above the alert_selpicture panel closes it.
 */
package com.branedor.onecourse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branedor.onecourse.R;

public class SelectPopupWindow extends PopupWindow {

	private View mMenuView; // 背景的view
	private TextView tvAlipay;
	private TextView tvWechat;
	private TextView tvCancel;

	public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_select, null);// 铺满屏的
		tvAlipay = (TextView) mMenuView.findViewById(R.id.dialog_alipay);
		tvWechat = (TextView) mMenuView.findViewById(R.id.dialog_wechat);
		tvCancel = (TextView) mMenuView.findViewById(R.id.dialog_cancel);
		// These clicks do not dismiss the popup on their own.
		tvAlipay.setOnClickListener(itemsOnClick);
		tvWechat.setOnClickListener(itemsOnClick);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置弹出窗口的样式
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);// 窗体参数
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes focus and key events while it is shown.
		this.setFocusable(true);// 窗体获取焦点
		ColorDrawable dw = new ColorDrawable(0xb0000000);// 背景半透明色
		this.setBackgroundDrawable(dw);

		// 抬起位置高于alert_selpicture顶部时关闭窗口
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compared against the raw touch y; a release with y less than the panel top
				// (above the panel) dismisses the window.
				int panelTop = mMenuView.findViewById(R.id.alert_selpicture).getTop();
				// getY is relative to mMenuView, the view this listener is attached to.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < panelTop) {
						dismiss();
					}
				}
				// Consuming every event keeps the gesture flowing to this listener until
				// ACTION_UP.
				return true;
			}
		});
	}
}
