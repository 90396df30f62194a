/*
 * Two-option selector with no indicator: a RadioGroup of a left and a right RadioButton, inflated
 * from a layout and sized through ScreenAdapter and ScreenAdapterProxy. Each change of the checked
 * button is passed to one optional callback per side. Construction finds the views, formats them
 * and attaches the group listener; callers then set labels with setText, choose a side with
 * setSelcted and register callbacks. Apart from the views and the two listener fields it keeps no
 * state; which side is selected lives in the RadioGroup.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.branedor.onecourse.R;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.ScreenAdapterProxy;

public class LRRadioButton extends LinearLayout {

	private RadioGroup lrRG_radioGroup;

	private RadioButton lrRG_left;
	private RadioButton lrRG_right;

	private OnLRRadioButtonLeftListener mOnLRRadioButtonLeftListener;
	private OnLRRadioButtonRightListener mOnLRRadioButtonRightListener;

	public LRRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LRRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LRRadioButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The views must be found before formatViews and setListener run, because both use them
	 * directly.
	 */
	private void init(final Context context) {
		inflate(context, R.layout.view_lrradiobutton, this);
		lrRG_radioGroup = (RadioGroup) findViewById(R.id.lrRG_radioGroup);
		lrRG_left = (RadioButton) findViewById(R.id.lrRG_left);
		lrRG_right = (RadioButton) findViewById(R.id.lrRG_right);
		formatViews();
		setListener();
	}

	private void formatViews() {
		// One scaled value serves as both top and bottom padding, and left and right padding are
		// set to zero.
		int top = ScreenAdapter.getIntance().computeWidth(10);
		lrRG_left.setPadding(0, top, 0, top);
		lrRG_right.setPadding(0, top, 0, top);

		// The text size is applied in pixel units, so the value from getFontButton is used as
		// given, with no further density scaling.
		int size = ScreenAdapterProxy.getFontButton();
		lrRG_left.setTextColor(getResources().getColorStateList(
				R.color.sch_color_lrradiobutton_selector));
		lrRG_right.setTextColor(getResources().getColorStateList(
				R.color.sch_color_lrradiobutton_selector));
		lrRG_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		lrRG_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	private void setListener() {
		lrRG_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// This runs only when the checked button changes, and by then the group's
						// checked state has already switched.
						if (checkedId == lrRG_left.getId()) {
							if (mOnLRRadioButtonLeftListener != null) {
								mOnLRRadioButtonLeftListener
										.onLRRadioButtonLeftListener();
							}
						} else if (checkedId == lrRG_right.getId()) {
							if (mOnLRRadioButtonRightListener != null) {
								mOnLRRadioButtonRightListener
										.onLRRadioButtonRightListener();
							}
						}
					}
				});
	}

	public enum LRRadioButtonStatue {
		LRLEFT, LRRIGHT
	}

	/**
	 * setChecked inside the group triggers the listener above, so the caller receives that side's
	 * callback unless the side was already checked.
	 */
	public void setSelcted(LRRadioButtonStatue index) {
		switch (index) {
		case LRLEFT:
			lrRG_left.setChecked(true);
			break;
		case LRRIGHT:
			lrRG_right.setChecked(true);
			break;
		default:
			lrRG_left.setChecked(true);
			break;
		}
	}

	/**
	 * @param left
	 *            第一个按钮的文字内容
	 * @param right
	 *            第二个按钮的文字内容
	 */
	public void setText(String left, String right) {
		// Null and empty strings both clear the label and log a warning. Each side is handled on
		// its own, so one bad argument does not block the other.
		if (!TextUtils.isEmpty(left)) {
			lrRG_left.setText(left);
		} else {
			lrRG_left.setText("");
			Logger.w("view", "LRRadioButton.java---setText(),第一个参数传为空");
		}

		if (!TextUtils.isEmpty(right)) {
			lrRG_right.setText(right);
		} else {
			lrRG_right.setText("");
			Logger.w("view", "LRRadioButton.java---setText(),第二个参数传为空");
		}
	}

	/**
	 * @param lResId
	 *            第一个按钮的文字内容的ResId
	 * @param rResId
	 *            第二个按钮的文字内容的ResId
	 */
	public void setText(int lResId, int rResId) {
		// Both strings are resolved before either label is set. An unknown id therefore throws
		// Resources.NotFoundException and leaves both labels unchanged.
		String left = getResources().getString(lResId);
		String right = getResources().getString(rResId);

		if (!TextUtils.isEmpty(left)) {
			lrRG_left.setText(left);
		} else {
			lrRG_left.setText("");
			Logger.w("view", "LRRadioButton.java---setText(),第一个参数传为空");
		}

		if (!TextUtils.isEmpty(right)) {
			lrRG_right.setText(right);
		} else {
			lrRG_right.setText("");
			Logger.w("view", "LRRadioButton.java---setText(),第二个参数传为空");
		}
	}

	/**
	 * This replaces any earlier right listener, and passing null stops right-side callbacks.
	 */
	public void setOnLRRadioButtonRightLister(
			OnLRRadioButtonRightListener onLRRadioButtonRightListener) {
		this.mOnLRRadioButtonRightListener = onLRRadioButtonRightListener;
	}

	public void setOnLRRadioButtonLeftLister(
			OnLRRadioButtonLeftListener onLRRadioButtonLeftListener) {
		this.mOnLRRadioButtonLeftListener = onLRRadioButtonLeftListener;
	}

	public interface OnLRRadioButtonLeftListener {
		public void onLRRadioButtonLeftListener();
	}

	public interface OnLRRadioButtonRightListener {
		public void onLRRadioButtonRightListener();
	}

}
