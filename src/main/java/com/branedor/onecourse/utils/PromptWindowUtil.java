/*
 * Builds and shows a modal prompt dialog with a title, an icon, a message and one confirm button,
 * and also shows short toasts. Every size in the dialog comes from ScreenAdapter.computeWidth, so
 * design-unit values scale with the screen width. The four showDialogSuccess and showDialogFail
 * overloads share one path. Each drops a null activity with a warning, turns a null or "null"
 * title or content into an empty string, then calls showCommonDialog with a success or fail icon.
 * The int overloads first resolve their string resources through ResFileUtil.
 */
package com.branedor.onecourse.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.context.AppContext;
import com.branedor.onecourse.manager.ScreenAdapter;

public class PromptWindowUtil {
	private final static int toastTime = 1000;
	public static void toastContent(String content) {
		// Shown through AppContext.appContext, so no activity is needed.
		Toast.makeText(AppContext.appContext, content, toastTime).show();
	}

	/**
	 * Inflates view_dialog_prompt into a Dialog styled with R.style.MyDialog, sizes its views,
	 * fills in the texts and shows it. The MarginLayoutParams casts below need the container,
	 * title row, message and button to have margin-capable layout params; any other layout params
	 * type throws ClassCastException.
	 */
	public static void showCommonDialog(final Activity actiivty,
			String title,int iconResId, String content) {
		final Dialog dialog = new Dialog(actiivty, R.style.MyDialog);
		dialog.setContentView(R.layout.view_dialog_prompt);
		LinearLayout dialog_promptContainer = (LinearLayout)dialog.findViewById(R.id.dialog_promptContainer);
		RelativeLayout titleContainer = (RelativeLayout)dialog.findViewById(R.id.dialog_prompt_titleContainer);
		ImageView iconImg = (ImageView) dialog.findViewById(R.id.dialog_prompt_icon);
		TextView titleTxt = (TextView) dialog.findViewById(R.id.dialog_prompt_title);
		TextView contentTxt = (TextView) dialog.findViewById(R.id.dialog_prompt_content);
		Button sureBtn =(Button)dialog.findViewById(R.id.dialog_prompt_sure);
		
		// The same scaled 80-unit margin on the left and right gives equal side gaps.
		int leftMaigin = ScreenAdapter.getIntance().computeWidth(80);
		((ViewGroup.MarginLayoutParams)dialog_promptContainer.getLayoutParams()).leftMargin = leftMaigin;
		((ViewGroup.MarginLayoutParams)dialog_promptContainer.getLayoutParams()).rightMargin = leftMaigin;
		
		// One scaled 20-unit value serves as title padding, title and message vertical margins and
		// message side padding. It is the same value ScreenAdapterProxy.getMarginSmall returns.
		int padding = ScreenAdapter.getIntance().computeWidth(20);
		titleContainer.setPadding(padding, padding, padding, padding);
		((ViewGroup.MarginLayoutParams)titleContainer.getLayoutParams()).topMargin = padding;
		((ViewGroup.MarginLayoutParams)titleContainer.getLayoutParams()).bottomMargin = padding;
		
		// COMPLEX_UNIT_PX makes the already scaled sizes count as raw pixels, with no further
		// density or font-scale conversion.
		titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterProxy.getFontTitle());
		titleTxt.setTextColor(AppContext.appContext.getResources().getColor(R.color.dialog_prompt_txtColor));
		// The icon is a square of the same scaled size in both directions.
		iconImg.setImageResource(iconResId);
		iconImg.getLayoutParams().width =ScreenAdapter.getIntance().computeWidth(80);
		iconImg.getLayoutParams().height =ScreenAdapter.getIntance().computeWidth(80);
		
		// Message text gets only side padding; its vertical spacing comes from the margins below.
		contentTxt.setPadding(padding, 0, padding, 0);
		((ViewGroup.MarginLayoutParams)contentTxt.getLayoutParams()).topMargin = padding;
		((ViewGroup.MarginLayoutParams)contentTxt.getLayoutParams()).bottomMargin = padding;
		contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterProxy.getFontContent());
		contentTxt.setTextColor(AppContext.appContext.getResources().getColor(R.color.dialog_prompt_txtColor));
		
		// Both button sides are scaled by the width ratio, so the 200x80 design shape keeps its
		// proportions.
		int btnWidth = ScreenAdapter.getIntance().computeWidth(200);
		int btnheight = ScreenAdapter.getIntance().computeWidth(80);
		sureBtn.getLayoutParams().width = btnWidth;
		sureBtn.getLayoutParams().height = btnheight;
		sureBtn.setBackgroundResource(R.drawable.sch_com_btn_selector);
		((ViewGroup.MarginLayoutParams)sureBtn.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(40);
		
		titleTxt.setText(title);
		sureBtn.setText(ResFileUtil.getStringByResId(R.string.com_sure));
		contentTxt.setText(content);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			// Per-dialog debounce state; starting at 0 lets the first click through.
			long lastClick = 0;
			@Override
			public void onClick(View view) {
				// A click within Constant.jumpShortTime milliseconds of the last accepted click is
				// ignored, so a quick double tap runs dismiss only once.
				if (System.currentTimeMillis() - lastClick < Constant.jumpShortTime) {
					return;
				}
				lastClick = System.currentTimeMillis();
			   if(dialog!=null){
				   dialog.dismiss();
			   }
			}
		});
		
		dialog.show();
	}
	
	/**
	 * 显示确定对话框
	 * 
	 * @param activity
	 * @param title
	 * @param content
	 */

	public static void showDialogSuccess(Activity activity, String title,
			String content) {
		// A null activity shows nothing; the call is only logged.
		if(activity==null){
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数activity null");
			return;
		}
		// Only null or the exact string "null" is replaced; an empty or blank title passes through
		// unchanged.
		if(StringTxtUtil.isNULL(title)){
			title = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数title null");
		}
		if(StringTxtUtil.isNULL(content)){
			content = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数content null");
		}
		// Success icon; otherwise the same path as showDialogFail.
		showCommonDialog(activity, title, R.drawable.sch__dialog_prompt_success, content);
	}
	
	/**
	 * 显示确定对话框
	 * 
	 * @param activity
	 * @param titleId
	 * @param contentId
	 */

	public static void showDialogSuccess(Activity activity, int titleId,
			int contentId) {
		if(activity==null){
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数activity null");
			return;
		}
		// Resources are resolved first, then get the same null checks as the String overload.
		String title = ResFileUtil.getStringByResId(titleId);
		String content = ResFileUtil.getStringByResId(contentId);
		if(StringTxtUtil.isNULL(title)){
			title = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数title null");
		}
		if(StringTxtUtil.isNULL(content)){
			content = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogSuccess参数content null");
		}
		showCommonDialog(activity, title, R.drawable.sch__dialog_prompt_success, content);
	}
	
	/**
	 * Fail counterpart of the resource-id success overload; only the icon differs.
	 */
	public static void showDialogFail(Activity activity, int titleId,
			int contentId) {
		if(activity==null){
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数activity null");
			return;
		}
		String title = ResFileUtil.getStringByResId(titleId);
		String content = ResFileUtil.getStringByResId(contentId);
		if(StringTxtUtil.isNULL(title)){
			title = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数title null");
		}
		if(StringTxtUtil.isNULL(content)){
			content = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数content null");
		}
		showCommonDialog(activity, title, R.drawable.sch__dialog_prompt_fail, content);
	}
	
	/**
	 * 显示失败对话框
	 * 
	 * @param activity
	 * @param title
	 * @param content
	 */
	public static void showDialogFail(Activity activity, String title,
			String content) {
		if(activity==null){
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数activity null");
			return;
		}
		if(StringTxtUtil.isNULL(title)){
			title = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数title null");
		}
		if(StringTxtUtil.isNULL(content)){
			content = "";
			Logger.w("utls", "PromptWindowUtil.java-showDialogFail参数content null");
		}
		showCommonDialog(activity, title, R.drawable.sch__dialog_prompt_fail, content);
	}
	
}
