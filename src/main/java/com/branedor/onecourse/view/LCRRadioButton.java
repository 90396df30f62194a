/*
 * Compound view that wraps a three-button RadioGroup (left, center, right) inflated from a layout.
 * formatViews sizes the group and its text from screen-adapter values. setListener turns each
 * change of the checked id into one of three optional callbacks. setSelcted checks a button from
 * code, which also fires the matching callback through the group's listener when the check state
 * changes. For that first selection to be reported, the listener must be set before setSelcted is
 * called.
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

public class LCRRadioButton extends LinearLayout {

	/**
	 * 位置状态
	 * 
	 */
	public enum LCRRadioButtonStatue {
		/**
		 * Names the three buttons for setSelcted.
		 */
		LCRLEFT, LCRRIGHT, LCRCENTER
	}

	/**
	 * 左边的回调接口
	 * 
	 */
	public interface OnLCRRadioButtonLeftListener {
		public void onLCRRadioButtonLeftListener();
	}

	/**
	 * 右边的回调接口
	 */
	public interface OnLCRRadioButtonRightListener {
		public void onLCRRadioButtonRightListener();
	}

	/**
	 * 中间的回调接口
	 * 
	 */
	public interface OnLCRRadioButtonCenterListener {
		public void onLCRRadioButtonCenterListener();
	}

	/**
	 * Holds the three buttons; only one can be checked at a time.
	 */
	private RadioGroup lcrRG_radioGroup;

	private RadioButton lcrRG_left;

	private RadioButton lcrRG_right;

	private RadioButton lcrRG_center;

	/**
	 * The three listeners are optional; a null listener means a change of selection is ignored for
	 * that button.
	 */
	private OnLCRRadioButtonRightListener mOnLCRRadioButtonRightListener;

	private OnLCRRadioButtonLeftListener mOnLCRRadioButtonLeftListener;

	private OnLCRRadioButtonCenterListener mOnLCRRadioButtonCenterListener;

	public LCRRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All three constructors call init, so the views exist whatever way the view is created.
		init(context);
	}

	public LCRRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LCRRadioButton(Context context) {
		super(context);
		init(context);
	}

	// 初始化View
	private void init(Context context) {
		// Inflating with this as the root attaches the layout's views directly to this
		// LinearLayout, so findViewById below finds them.
		inflate(context, R.layout.view_lcrradiobutton, this);
		lcrRG_radioGroup = (RadioGroup) findViewById(R.id.lcrRG_radioGroup);
		lcrRG_left = (RadioButton) findViewById(R.id.lcrRG_left);
		lcrRG_right = (RadioButton) findViewById(R.id.lcrRG_right);
		lcrRG_center = (RadioButton) findViewById(R.id.lcrRG_center);
		formatViews();
		setListener();
	}

	// 规范界面
	private void formatViews() {

		// 70 design units, scaled to the screen, are used as the radio group's height.
		int height = ScreenAdapter.getIntance().computeWidth(70);
		// The value is in pixels, which is why the setTextSize calls below pass COMPLEX_UNIT_PX.
		int sizeTxt = ScreenAdapterProxy.getFontButton();
		int leftMargin = ScreenAdapterProxy.getAppDefaultMargin();

		((MarginLayoutParams) lcrRG_radioGroup.getLayoutParams()).leftMargin = leftMargin;
		((MarginLayoutParams) lcrRG_radioGroup.getLayoutParams()).rightMargin = leftMargin;
		// Fixes the group height to the scaled value; the left and right margins above use the
		// same default app margin.
		lcrRG_radioGroup.getLayoutParams().height = height;
		// Every button gets the same color state list, so its text color follows the selector as
		// the checked state changes.
		lcrRG_left.setTextColor(getResources().getColorStateList(
				R.color.sch_color_lcrradiobutton_selector));
		lcrRG_right.setTextColor(getResources().getColorStateList(
				R.color.sch_color_lcrradiobutton_selector));
		lcrRG_center.setTextColor(getResources().getColorStateList(
				R.color.sch_color_lcrradiobutton_selector));

		lcrRG_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTxt);
		lcrRG_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTxt);
		lcrRG_center.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTxt);
	}

	// 设置监听
	private void setListener() {
		lcrRG_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Matches by view id; an id of none of the three buttons, such as -1 when
						// the group is cleared, fires no callback.
						if (checkedId == lcrRG_left.getId()) {
							if (mOnLCRRadioButtonLeftListener != null) {
								mOnLCRRadioButtonLeftListener
										.onLCRRadioButtonLeftListener();
							}
						} else if (checkedId == lcrRG_right.getId()) {
							if (mOnLCRRadioButtonRightListener != null) {
								mOnLCRRadioButtonRightListener
										.onLCRRadioButtonRightListener();
							}
						} else if (checkedId == lcrRG_center.getId()) {
							if (mOnLCRRadioButtonCenterListener != null) {
								mOnLCRRadioButtonCenterListener
										.onLCRRadioButtonCenterListener();
							}
						}

					}
				});
	}

	/**
	 * Checking a button unchecks the others in the group and, if the checked id changes, calls the
	 * matching listener.
	 */
	public void setSelcted(LCRRadioButtonStatue index) {
		switch (index) {
		case LCRLEFT:
			lcrRG_left.setChecked(true);
			break;
		case LCRRIGHT:
			lcrRG_right.setChecked(true);
			break;
		case LCRCENTER:
			lcrRG_center.setChecked(true);
			break;
		default:
			lcrRG_left.setChecked(true);
			break;
		}
	}

	/**
	 * 设置RadioButton
	 * 
	 * @param left
	 *            :左边的文字
	 * @param center
	 *            :中间的文字
	 * @param right
	 *            :右边的文字
	 */
	public void setText(String left, String center, String right) {
		// A null or empty string clears the button text and logs a warning that names the
		// argument's position.
		if (!TextUtils.isEmpty(left)) {
			lcrRG_left.setText(left);
		} else {
			lcrRG_left.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第一个参数传为空");
		}
		if (!TextUtils.isEmpty(right)) {
			lcrRG_right.setText(right);
		} else {
			lcrRG_right.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第三个参数传为空");
		}
		if (!TextUtils.isEmpty(center)) {
			lcrRG_center.setText(center);
		} else {
			lcrRG_center.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第二个参数传为空");
		}
	}

	/**
	 * 设置RadioButton
	 * 
	 * @param lResId
	 *            :左边文字的资源ID
	 * @param cResId
	 *            :中间文字的资源ID
	 * @param rResId
	 *            :右边文字的资源ID
	 */
	public void setText(int lResId, int cResId, int rResId) {
		// Each id must be a valid string resource, because getString throws
		// Resources.NotFoundException otherwise; empty strings are handled like the String
		// overload.
		String left = getResources().getString(lResId);
		String center = getResources().getString(cResId);
		String right = getResources().getString(rResId);
		if (!TextUtils.isEmpty(left)) {
			lcrRG_left.setText(left);
		} else {
			lcrRG_left.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第一个参数传为空");
		}
		if (!TextUtils.isEmpty(center)) {
			lcrRG_center.setText(center);
		} else {
			lcrRG_center.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第二个参数传为空");
		}
		if (!TextUtils.isEmpty(right)) {
			lcrRG_right.setText(right);
		} else {
			lcrRG_right.setText("");
			Logger.w("view", "LCRRadioButton.java---setText(),第三个参数传为空");
		}
	}

	/**
	 * 设置右边监听
	 * 
	 * @param onLCRRadioButtonRightListener
	 */
	public void setOnLCRRadioButtonRightLister(
			OnLCRRadioButtonRightListener onLCRRadioButtonRightListener) {
		// Replaces any earlier right listener; passing null stops the callbacks.
		mOnLCRRadioButtonRightListener = onLCRRadioButtonRightListener;
	}

	/**
	 * 设置左边监听
	 * 
	 * @param onLCRRadioButtonLeftListener
	 */
	public void setOnLCRRadioButtonLeftLister(
			OnLCRRadioButtonLeftListener onLCRRadioButtonLeftListener) {
		// Replaces any earlier left listener; passing null stops the callbacks.
		mOnLCRRadioButtonLeftListener = onLCRRadioButtonLeftListener;
	}

	/**
	 * 设置中间监听
	 * 
	 * @param onLCRRadioButtonCenterListener
	 */
	public void setOnLCRRadioButtonCenterLister(
			OnLCRRadioButtonCenterListener onLCRRadioButtonCenterListener) {
		// Replaces any earlier center listener; passing null stops the callbacks.
		mOnLCRRadioButtonCenterListener = onLCRRadioButtonCenterListener;
	}

}
