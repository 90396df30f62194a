/*
 * Vertical section index drawn beside a PinnedHeaderListView, with one label per section spread
 * evenly over the view's height. setData supplies the list, its item labels and the positions
 * where sections start. A touch maps the finger's y to a section, scrolls the list there and asks
 * the list to show a preview. The mTouching flag lets the list keep sending the rest of the
 * gesture here.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 右侧字母索引条：每个分组画一个字母，触摸时列表跳到该分组并显示预览字母
 */
public class IndexBarView extends View {
	private PinnedHeaderListView mListView;
	private ArrayList<String> mListItems;
	private ArrayList<Integer> mSectionPositions;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mMaxTextSize;
	/** 正在触摸索引条，PinnedHeaderListView据此把后续事件交给本View */
	boolean mTouching;

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFF666666);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Text never exceeds 14sp; scaledDensity converts that cap to pixels.
		mMaxTextSize = 14 * getResources().getDisplayMetrics().scaledDensity;
	}

	public void setData(PinnedHeaderListView listView, ArrayList<String> listItems, ArrayList<Integer> sectionPositions) {
		mListView = listView;
		mListItems = listItems;
		mSectionPositions = sectionPositions;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mSectionPositions == null || mSectionPositions.isEmpty()) {
			return;
		}
		// Each section gets an equal slot, and the text is 80% of the slot up to the cap. For
		// example, a height of 520 with 26 sections gives 20px slots and 16px text.
		float slot = (float) getHeight() / mSectionPositions.size();
		mPaint.setTextSize(Math.min(slot * 0.8f, mMaxTextSize));
		// Moves the baseline so the glyph sits centred in its slot. Ascent is negative, so
		// subtracting half of ascent plus descent shifts the text down.
		float offset = slot / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
		for (int i = 0; i < mSectionPositions.size(); i++) {
			canvas.drawText(mListItems.get(mSectionPositions.get(i)), getWidth() / 2f, slot * i + offset, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mTouching = true;
		// DOWN falls through to this case, so a single tap also jumps the list.
		case MotionEvent.ACTION_MOVE:
			if (mTouching && mSectionPositions != null && !mSectionPositions.isEmpty()) {
				int size = mSectionPositions.size();
				// Maps y to a section index clamped to 0..size-1, so dragging above or below the
				// bar picks the first or last section. For example, y = 250 on a 500-high bar with
				// 26 sections gives 13.
				int index = Math.max(0, Math.min(size - 1, (int) (ev.getY() / getHeight() * size)));
				int pos = mSectionPositions.get(index);
				mListView.setSelection(pos);
				mListView.showPreview(mListItems.get(pos));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouching = false;
			// Passing null hides the preview.
			mListView.showPreview(null);
			break;
		}
		return true;
	}
}
