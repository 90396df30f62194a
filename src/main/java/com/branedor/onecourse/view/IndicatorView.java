/*
 * Row of dot indicators drawn by repeating one shared drawable count times, with the selected
 * index drawn in the selected state. Setters that change the size request a new layout, and
 * onMeasure adds up the drawable widths and gaps plus padding.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 首页轮播图的指示点：横排画count个drawable，间隔interval像素，选中的那个处于selected状态
 */
public class IndicatorView extends View {
	private Drawable mDrawable;
	private int mInterval;
	private int mCount;
	private int mSelection;

	public IndicatorView(Context context) {
		super(context);
	}

	public void setInterval(int interval) {
		mInterval = interval;
		requestLayout();
	}

	public void setIndicatorDrawable(Drawable drawable) {
		mDrawable = drawable;
		requestLayout();
	}

	public void setCount(int count) {
		mCount = count;
		requestLayout();
		invalidate();
	}

	public void setSelection(int position) {
		mSelection = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getPaddingLeft() + getPaddingRight();
		int h = getPaddingTop() + getPaddingBottom();
		if (mDrawable != null && mCount > 0) {
			// For example, 5 dots of 12px with an interval of 8 give 5*12 + 4*8 = 92px before
			// padding.
			w += mCount * mDrawable.getIntrinsicWidth() + (mCount - 1) * mInterval;
			h += mDrawable.getIntrinsicHeight();
		}
		// resolveSize lets the parent's exact or at-most limit override the wanted size.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDrawable == null) {
			return;
		}
		int dw = mDrawable.getIntrinsicWidth();
		int dh = mDrawable.getIntrinsicHeight();
		for (int i = 0; i < mCount; i++) {
			int left = getPaddingLeft() + i * (dw + mInterval);
			// The same drawable is reused for every dot, so its state and bounds are reset before
			// each draw. A selection outside 0..count-1 leaves every dot unselected.
			mDrawable.setState(i == mSelection ? SELECTED_STATE_SET : EMPTY_STATE_SET);
			mDrawable.setBounds(left, getPaddingTop(), left + dw, getPaddingTop() + dh);
			mDrawable.draw(canvas);
		}
	}
}
