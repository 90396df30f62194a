/*
 * ListView that adds three overlay views without attaching them as children: a pinned section
 * header, an index bar on the right edge and a centred preview label. It measures them in
 * onMeasure, places the bar and preview in onLayout, and places the header in configureHeaderView.
 * It paints all three after the rows in dispatchDraw. configureHeaderView must be called on scroll
 * with the first visible position, and showPreview is driven by IndexBarView. Touches that start
 * on the bar are routed to it until the gesture ends.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branedor.onecourse.adapter.PinnedHeaderAdapter;

/**
 * 分组列表：顶部画固定的分组头（随滚动更新、被下一分组往上推），右侧画索引条，
 * 触摸索引条时中间显示预览字母。三个附加的View不是子View，由本列表测量、摆放和绘制。
 */
public class PinnedHeaderListView extends ListView {
	private View mHeaderView;
	private boolean mHeaderVisible;
	private IndexBarView mIndexBarView;
	private boolean mIndexBarVisible = true;
	private View mPreviewView;
	private boolean mPreviewVisible;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View header) {
		mHeaderView = header;
		requestLayout();
	}

	public void setIndexBarView(View indexBar) {
		// The view is cast directly, so the one passed must be an IndexBarView.
		mIndexBarView = (IndexBarView) indexBar;
		requestLayout();
	}

	public void setPreviewView(View preview) {
		mPreviewView = preview;
		requestLayout();
	}

	public void setIndexBarVisibility(boolean visible) {
		mIndexBarVisible = visible;
		invalidate();
	}

	/**
	 * 由适配器的onScroll调用：头部显示position所在分组，下一行是分组行时头部被往上推
	 */
	public void configureHeaderView(int position) {
		ListAdapter adapter = getAdapter();
		// The header is shown only when a header view is set, the adapter is a
		// PinnedHeaderAdapter, and the position lies within the adapter.
		mHeaderVisible = mHeaderView != null && adapter instanceof PinnedHeaderAdapter && position < adapter.getCount();
		if (mHeaderVisible) {
			((PinnedHeaderAdapter<?>) adapter).configurePinnedHeader(mHeaderView, position);
			int h = mHeaderView.getMeasuredHeight();
			int y = 0;
			View first = getChildAt(0);
			// A disabled next row is treated as the start of the next section. When the first
			// visible row's bottom is above the header's height, the header slides up by the
			// difference; for example, a header of 40 and a bottom of 25 give y = -15.
			if (first != null && position + 1 < adapter.getCount() && !adapter.isEnabled(position + 1) && first.getBottom() < h) {
				y = first.getBottom() - h;
			}
			// Uses the height measured in onMeasure, so the header has no height before the first
			// measure pass.
			mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), y + h);
		}
		invalidate();
	}

	/**
	 * 显示索引条选中的字母，text为null时隐藏
	 */
	void showPreview(String text) {
		mPreviewVisible = mPreviewView != null && text != null;
		if (mPreviewVisible) {
			((TextView) mPreviewView).setText(text);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (View v : new View[] { mHeaderView, mIndexBarView, mPreviewView }) {
			if (v != null) {
				// measureChild reads each view's LayoutParams, so these views need LayoutParams
				// set even though they are never added as children.
				measureChild(v, widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mIndexBarView != null) {
			// The bar hugs the right edge from the top, at its measured size.
			mIndexBarView.layout(getWidth() - mIndexBarView.getMeasuredWidth(), 0, getWidth(), mIndexBarView.getMeasuredHeight());
		}
		if (mPreviewView != null) {
			int x = (getWidth() - mPreviewView.getMeasuredWidth()) / 2;
			// The preview is centred within the list's bounds.
			int y = (getHeight() - mPreviewView.getMeasuredHeight()) / 2;
			mPreviewView.layout(x, y, x + mPreviewView.getMeasuredWidth(), y + mPreviewView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The overlays are drawn after the rows so they sit on top of them.
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			drawView(canvas, mHeaderView);
		}
		if (mIndexBarView != null && mIndexBarVisible) {
			drawView(canvas, mIndexBarView);
		}
		if (mPreviewVisible) {
			drawView(canvas, mPreviewView);
		}
	}

	private void drawView(Canvas canvas, View v) {
		// The canvas is translated to the view's own position because these views have no parent
		// to offset them; save and restore leave the list's canvas unchanged.
		canvas.save();
		canvas.translate(v.getLeft(), v.getTop());
		v.draw(canvas);
		canvas.restore();
	}

	/**
	 * 落在索引条上的按下（及其后续事件）交给索引条处理
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A DOWN at or to the right of the bar's left edge starts a bar gesture. After that,
		// mTouching keeps every later event going to the bar, even if the finger leaves it.
		if (mIndexBarView != null && mIndexBarVisible && (mIndexBarView.mTouching
				|| ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= mIndexBarView.getLeft())) {
			// The coordinates are shifted into the bar's space and shifted back afterwards,
			// because the same event object continues through the rest of dispatch.
			ev.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
			boolean handled = mIndexBarView.onTouchEvent(ev);
			ev.offsetLocation(mIndexBarView.getLeft(), mIndexBarView.getTop());
			return handled;
		}
		return super.dispatchTouchEvent(ev);
	}
}
