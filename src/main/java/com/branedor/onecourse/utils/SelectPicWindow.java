/*
 * Shows a full-width, content-height popup offering take photo, pick photo and cancel. The two
 * photo entries share the caller's listener, which receives the clicked view; cancel dismisses the
 * popup here. A translucent black background fills the window. A finger lifted on the root view
 * above the alert_selpicture panel also dismisses it.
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

public class SelectPicWindow extends PopupWindow {

	private View mMenuView; // 背景的view
	private TextView tvTakePhoto;
	private TextView tvPickPhoto;
	private TextView tvCancel;

	public SelectPicWindow(Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's own width and height settings below size the
		// root.
		mMenuView = inflater.inflate(R.layout.dialog_select_pic, null);// 铺满屏的
		tvTakePhoto = (TextView) mMenuView.findViewById(R.id.add_photo_camra);
		tvPickPhoto = (TextView) mMenuView.findViewById(R.id.add_photo_choice);
		tvCancel = (TextView) mMenuView.findViewById(R.id.add_photo_cancel);
		// Clicking a photo entry does not dismiss the popup by itself.
		tvTakePhoto.setOnClickListener(itemsOnClick);
		tvPickPhoto.setOnClickListener(itemsOnClick);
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
		this.setFocusable(true);// 窗体获取焦点
		// Alpha 0xB0, 176 of 255, over black.
		ColorDrawable dw = new ColorDrawable(0xb0000000);// 背景半透明色
		this.setBackgroundDrawable(dw);

		// 抬起位置高于alert_selpicture顶部时关闭窗口
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Takes the panel's top in root coordinates; a release with y less than that
				// value (above the panel) dismisses the window.
				int panelTop = mMenuView.findViewById(R.id.alert_selpicture).getTop();
				int y = (int) event.getY();
				// Only the release decides, so a drag that ends on the panel does not close the
				// window.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < panelTop) {
						dismiss();
					}
				}
				// Returning true on ACTION_DOWN is what makes the view receive the later
				// ACTION_UP.
				return true;
			}
		});
	}
}
