/*
 * Two-option tab control: a RadioGroup holds a left and a right RadioButton, and an indicator view
 * slides under whichever button is checked. Construction inflates the layout, sizes the views
 * through ScreenAdapter and attaches one group listener. That listener animates the indicator and
 * then calls the optional callback for the chosen side. mIndicatorPosition is the only state kept
 * between changes; it records where the last animation left the indicator, so the next animation
 * starts from there. Callers choose a side with setSelcted and set the labels with setText.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.branedor.onecourse.R;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.ScreenAdapterProxy;

/**
 * 描述: 左右选框，2个状态，选中时底部指示线滑动到对应位置
 */

public class LRLineRadioButton extends LinearLayout {

    /**
     * 0 means the indicator sits under the left button and 1 under the right one. It is multiplied
     * by the step distance to get each animation's start offset.
     */
    private int mIndicatorPosition = 0;//指示刻度位置
    /**
     * Set in formatRadioButton from computeWidth(360), so it stays zero until formatViews has run.
     */
    private int mIndicatorStepDistance;//刻度滑动每一步长距离

    private RadioGroup lineRadioGroup;
    private RadioButton lineLeft;
    private RadioButton lineRight;
    private View line;

    private OnLRRadioButtonLeftListener mOnLRRadioButtonLeftListener;
    private OnLRRadioButtonRightListener mOnLRRadioButtonRightListener;


    public LRLineRadioButton(Context context) {
        super(context);
        init(context);
    }

    public LRLineRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LRLineRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The views must be found before formatViews and setListener run, because both use these
     * fields directly.
     */
    private void init(final Context context) {
        inflate(context, R.layout.view_lrlineradiobutton, this);
        lineRadioGroup = (RadioGroup) findViewById(R.id.lrlineRG_radioGroup);
        lineLeft = (RadioButton) findViewById(R.id.lrlineRG_left);
        lineRight = (RadioButton) findViewById(R.id.lrlineRG_right);
        line = findViewById(R.id.lrlineRG_line);
        formatViews();
        setListener();
    }

    private void formatViews() {
        // Group width is scaled from the design width; the step distance depends on this same
        // value.
        lineRadioGroup.getLayoutParams().width = ScreenAdapterProxy.getScreenWidth();

        formatRadioButton(lineLeft);
        formatRadioButton(lineRight);
    }

    private void formatRadioButton(RadioButton lineRB) {
        // Zero width with weight 1 splits the group's width evenly, so each button takes half of
        // it.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        lineRB.setLayoutParams(layoutParams);
        lineRB.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除指定按钮
        lineRB.setTextColor(getResources().getColorStateList(R.color.sch_color_lrradiobutton_selector));
        lineRB.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(30));
        lineRB.getLayoutParams().height = ScreenAdapter.getIntance().computeWidth(80);
        // Written on both calls with the same value. It is the end offset of an animation toward
        // the right slot.
        mIndicatorStepDistance = ScreenAdapter.getIntance().computeWidth(360);
    }

    private void setListener() {
        // The group calls this only when the checked button actually changes, so checking the side
        // that is already checked does nothing here.
        lineRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TranslateAnimation anim = null;
                if (checkedId == lineLeft.getId()) {
                    // With position 1 the indicator animates from step back to 0. With position 0,
                    // as on the first left check, it animates from 0 to 0.
                    anim = new TranslateAnimation(mIndicatorStepDistance * mIndicatorPosition, 0, 0, 0);
                    // The position is updated before the callback runs, so a listener that calls
                    // setSelcted sees the new position.
                    mIndicatorPosition = 0;
                    if (mOnLRRadioButtonLeftListener != null) {
                        mOnLRRadioButtonLeftListener.onLRRadioButtonLeftListener();
                    }
                } else if (checkedId == lineRight.getId()) {
                    // From position 0 this animates from 0 to step. The end value is always step,
                    // the offset of the right slot.
                    anim = new TranslateAnimation(mIndicatorStepDistance * mIndicatorPosition,
                            mIndicatorStepDistance, 0, 0);
                    mIndicatorPosition = 1;
                    if (mOnLRRadioButtonRightListener != null) {
                        mOnLRRadioButtonRightListener.onLRRadioButtonRightListener();
                    }
                }
                if (anim != null) {
                    anim.setDuration(300);
                    // fillAfter keeps the indicator drawn at its end offset, but the view's layout
                    // position never moves. That is why the start offset is rebuilt from
                    // mIndicatorPosition instead of being read from the view.
                    anim.setFillAfter(true);
                    line.startAnimation(anim);
                }
            }
        });
    }


    /**
     * Checking a button inside the group triggers the listener above, which animates and notifies.
     * It does nothing if that side is already checked.
     */
    public void setSelcted(LRLineRBStatue index) {
        switch (index) {
            case LRLINELEFT:
                lineLeft.setChecked(true);
                break;
            case LRLINERIGHT:
                lineRight.setChecked(true);
                break;
            default:
                lineLeft.setChecked(true);
                break;
        }
    }

    /**
     * @param left  第一个按钮的文字内容
     * @param right 第二个按钮的文字内容
     */
    public void setText(String left, String right) {
        // TextUtils.isEmpty treats null and "" alike, so either one clears the label and logs a
        // warning instead of failing.
        if (!TextUtils.isEmpty(left)) {
            lineLeft.setText(left);
        } else {
            lineLeft.setText("");
            Logger.w("view", "LRRadioButton.java---setText(),第一个参数传为空");
        }

        if (!TextUtils.isEmpty(right)) {
            lineRight.setText(right);
        } else {
            lineRight.setText("");
            Logger.w("view", "LRRadioButton.java---setText(),第二个参数传为空");
        }
    }

    /**
     * @param lResId 第一个按钮的文字内容的ResId
     * @param rResId 第二个按钮的文字内容的ResId
     */
    public void setText(int lResId, int rResId) {
        // getString throws Resources.NotFoundException for an unknown id, and it does so before
        // either label is changed.
        String left = getResources().getString(lResId);
        String right = getResources().getString(rResId);

        if (!TextUtils.isEmpty(left)) {
            lineLeft.setText(left);
        } else {
            lineLeft.setText("");
            Logger.w("view", "LRRadioButton.java---setText(),第一个参数传为空");
        }

        if (!TextUtils.isEmpty(right)) {
            lineRight.setText(right);
        } else {
            lineRight.setText("");
            Logger.w("view", "LRRadioButton.java---setText(),第二个参数传为空");
        }
    }

    /**
     * Each side holds one listener: a later call replaces it, and passing null turns that callback
     * off.
     */
    public void setOnLRRadioButtonRightLister(OnLRRadioButtonRightListener onLRRadioButtonRightListener) {
        this.mOnLRRadioButtonRightListener = onLRRadioButtonRightListener;
    }

    public void setOnLRRadioButtonLeftLister(OnLRRadioButtonLeftListener onLRRadioButtonLeftListener) {
        this.mOnLRRadioButtonLeftListener = onLRRadioButtonLeftListener;
    }


    public enum LRLineRBStatue {
        LRLINELEFT, LRLINERIGHT
    }

    public interface OnLRRadioButtonLeftListener {
        void onLRRadioButtonLeftListener();
    }

    public interface OnLRRadioButtonRightListener {
        void onLRRadioButtonRightListener();
    }

}
