/*
 * Drives a three-part title bar built from TextViews the caller supplies: a left back control, a
 * centre title, and right-hand text or an icon. setCommonNav fills the three parts, and the
 * listener setters connect clicks to two small callback interfaces.
 */
package com.branedor.onecourse.manager;

import android.view.View;
import android.widget.TextView;

/**
 * 二级标题栏管理类: 左边返回,中间标题,右边文字或图片
 */
public class TitleSecondManager {

	private TextView mLeft;
	private TextView mCenter;
	private TextView mRight;

	public TitleSecondManager(TextView left, TextView center, TextView right) {
		mLeft = left;
		mCenter = center;
		mRight = right;
	}

	/**
	 * 右边为文字
	 */
	public void setCommonNav(boolean showLeft, String title, String rightTxt) {
		// INVISIBLE rather than GONE keeps the left slot's space, so the title does not shift.
		mLeft.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
		mCenter.setText(title);
		mRight.setText(rightTxt);
	}

	/**
	 * 右边为图片,resId为0时不显示
	 */
	public void setCommonNav(boolean showLeft, String title, int rightResId) {
		// Clears any right-hand text first, then places the icon in the left compound slot; a
		// resId of 0 removes the icon.
		setCommonNav(showLeft, title, "");
		mRight.setCompoundDrawablesWithIntrinsicBounds(rightResId, 0, 0, 0);
	}

	/**
	 * Each call replaces the previous click listener. The listener is called without a null check,
	 * so it must not be null.
	 */
	public void setOnTitleLeftLister(final OnTitleLeftListener listener) {
		mLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLeftListener();
			}
		});
	}

	public void setOnTitleRightLister(final OnTitleRightListener listener) {
		mRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightListener();
			}
		});
	}

	public interface OnTitleLeftListener {
		void onLeftListener();
	}

	public interface OnTitleRightListener {
		void onRightListener();
	}
}
