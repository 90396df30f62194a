/*
 * Static helpers that size and style views. Each design-unit number is scaled through
 * ScreenAdapter.getIntance().computeWidth, and some fixed sizes come from ScreenAdapterProxy;
 * shared colors, drawables and text sizes are applied alongside. Heights, margins, paddings and
 * text sizes are scaled with computeWidth as well, so they all follow the same width-based factor.
 * Scaled text sizes are applied with COMPLEX_UNIT_PX, so the scaled number is used as raw pixels.
 * Many helpers cast the view's existing layout params to MarginLayoutParams, so the view must
 * already hold params of that kind, or the cast or field access throws.
 */
package com.branedor.onecourse.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.R;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.context.AppContext;
import com.branedor.onecourse.manager.ScreenAdapter;

public class LayoutUtil {
	/**
	 * 头部部局
	 */
	public static void formatHeadLayout(RelativeLayout rlHeadLayout, ImageView ivBack, TextView tvTitle) {
		// Gives the head bar a scaled height of 80; passing 0 for the width leaves the current
		// width as it is.
		formatCommonSize(rlHeadLayout, 0, 80);
		// The margin argument is 0, so only the 55 by 55 size and a scaled padding of 15 reach the
		// back icon.
		formatCommonImageView(ivBack, 55, 55, 0, 15);
		// Overwrites all four margins of the head bar, so only a scaled bottom margin of 10
		// remains.
		formatCommonMargin(rlHeadLayout, 0, 0, 0, 10);
		int titleTxtSize = ScreenAdapter.getIntance().computeWidth(40);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTxtSize);
		tvTitle.setTextColor(UIUtils.getColor(R.color.common_white));
	}
	
	/**
	 * 个人中心按钮
	 * @param tv
	 */
	public static void formatPersonalTextView(TextView tv){
		int paddingLR=ScreenAdapter.getIntance().computeWidth(25);
		int paddingTB=ScreenAdapter.getIntance().computeWidth(40);
		int txtSize = ScreenAdapter.getIntance().computeWidth(30);
		// Vertical padding (40) is larger than horizontal padding (25), so these entries are tall
		// relative to their text.
		tv.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,txtSize);
		tv.setTextColor(UIUtils.getColor(R.color.common_black));
		tv.setBackgroundResource(R.drawable.shape_rectangle_gray);
		tv.setGravity(Gravity.CENTER);
	}

	
	
	/** 
	* 标题头
	*/
	public static void formatTitleContainer(ViewGroup titleContainer) {
		titleContainer.setBackgroundColor(AppContext.appContext.getResources().getColor(R.color.common_title_bg));//应用程序上下文Context
		// Writes the height straight into the existing params without calling setLayoutParams, so
		// the new height shows only on the next layout pass.
		titleContainer.getLayoutParams().height = ScreenAdapterProxy.getTitleHeight();
		int leftRightPadding = ScreenAdapterProxy.getAppDefaultMargin();
		titleContainer.setPadding(leftRightPadding, 0, leftRightPadding, 0);
	}

	/** 
	* 切换按钮
	*/
	public static void formatToggleButtonTab(ToggleButton tv,int rid) {
		int width = ScreenAdapter.getIntance().computeWidth(63);
		int height = ScreenAdapter.getIntance().computeWidth(62);
		Drawable drawable = AppContext.appContext.getResources().getDrawable(rid);
		// setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
		// have empty bounds and not appear.
		drawable.setBounds(0, 0, width, height);
		tv.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * setBackground(Drawable) exists only from API 16, which is why the lint NewApi check is
	 * suppressed.
	 */
	@SuppressLint("NewApi")
	public static void formatButtonNoNet(Button btn) {
		btn.setBackground(null);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapterProxy.getFontSmall());
		btn.setText(ResFileUtil.getStringByResId(R.string.com_nonet));
		// The no-network icon is a square with a scaled side of 189, placed above the text; the
		// gap between them comes from ScreenAdapterProxy.
		int compoundDrawablesTopSize = ScreenAdapter.getIntance().computeWidth(189);
		formatCompoundDrawablesTop(btn, R.drawable.sch_com_nonet, compoundDrawablesTopSize, compoundDrawablesTopSize,
				ScreenAdapterProxy.getCompoundDrawablesTopPadding());
	}

	public static void formatProgressBar(ProgressBar progressBar) {
		int w = ScreenAdapter.getIntance().computeWidth(80);
		// Width and height use the same scaled value, so the spinner stays square.
		progressBar.getLayoutParams().width = w;
		progressBar.getLayoutParams().height = w;
		progressBar.setIndeterminateDrawable(
				AppContext.appContext.getResources().getDrawable(R.drawable.custom_progress_bar));
	}

	public static void formatCommonBtn(Button btn) {
		btn.setBackgroundResource(R.drawable.sch_com_btn_selector);
		// 设置外边距
		int margin = ScreenAdapter.getIntance().computeWidth(50);
		int padding = ScreenAdapter.getIntance().computeWidth(1);
		int padding2 = ScreenAdapter.getIntance().computeWidth(40);
		int txtSize = ScreenAdapter.getIntance().computeWidth(40);
		// Horizontal padding is a scaled 40, but vertical padding is only a scaled 1, so the
		// height comes mostly from the text and the background.
		btn.setPadding(padding2, padding, padding2, padding);
		((MarginLayoutParams) btn.getLayoutParams()).leftMargin = margin;
		((MarginLayoutParams) btn.getLayoutParams()).rightMargin = margin;
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		// A color state list lets the text color change with the button's state, alongside the
		// selector background set above.
		btn.setTextColor(AppContext.appContext.getResources().getColorStateList(R.color.sch_color_com_btn_selector));
	}

	public static void formatCommonTxt(TextView txt) {
		int paddingTB = ScreenAdapter.getIntance().computeWidth(10);
		int paddingLR = ScreenAdapterProxy.getAppDefaultMargin();
		int txtSize = ScreenAdapterProxy.getFontContent();
		txt.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		txt.setTextColor(AppContext.appContext.getResources().getColor(R.color.common_black ));
	
	}

	/**
	 * 视图控件加载图片显示
	 * @param network_img：视图控件
	 * @param imgUrl：图片地址
	 * @param default_imgid:图片缺省值
	 */
	public static void formatNetworkImageView(NetworkImageView network_img, String imgUrl,int default_imgid) {
		// Any exception while loading is logged under the tag LayoutUtil and not rethrown, so a
		// failed load leaves the view as it was.
		try
		{
			// For a null or empty URL, the fallback resource is set as the background and no
			// network request is made.
			if(TextUtils.isEmpty(imgUrl)){
				network_img.setBackgroundResource(default_imgid); 
			}
			else{
				network_img.setImageUrl(imgUrl, AppApplication.getInstance().getImageLoader());
				// FIT_XY stretches the image to fill the view and ignores its aspect ratio.
				network_img.setScaleType(ScaleType.FIT_XY);
			}
		}
		catch(Exception ex)
		{ Logger.e("LayoutUtil", "图片加载失败: " + ex); }
	}

	/**
	 * 视图控件加载图片显示
	 * @param network_img：视图控件
	 * @param imgUrl：图片地址
	 * @param default_imgid:图片缺省值
	 * @param width：编辑网络视图宽度
	 * @param height：编辑网络视图高度
	 * @param flag：图片拉伸标记
	 */
	public static void formatNetworkImageView(NetworkImageView network_img, String imgUrl,int default_imgid,int width,int height,boolean flag) {
		// Loads the image by the same rule as the three-argument overload. The sizing and scale
		// type run after the try block, so they apply even when loading threw. Width and height
		// are written as given, with no computeWidth scaling.
		try
		{
			if(TextUtils.isEmpty(imgUrl)){
				network_img.setBackgroundResource(default_imgid); 
			}
			else{
				network_img.setImageUrl(imgUrl, AppApplication.getInstance().getImageLoader());
			}
		}
		catch(Exception ex)
		{ Logger.e("LayoutUtil", "图片加载失败: " + ex); }
		//设置网络控件属性
		network_img.getLayoutParams().width=width;
		network_img.getLayoutParams().height=height;
		// When flag is true, the image is stretched to fill the view exactly; when false,
		// FIT_CENTER keeps the aspect ratio and centers the image.
		if(flag){
			network_img.setScaleType(ScaleType.FIT_XY);
		}
		else{
			network_img.setScaleType(ScaleType.FIT_CENTER);
		}
	}
	
	/**
	 * Fixes a 720 by 324 design box (a 20:9 ratio), with both sides scaled through computeWidth,
	 * so the ratio holds on every screen.
	 */
	public static void formatHomePicView(FrameLayout picView){
		int picHeight = ScreenAdapter.getIntance().computeWidth(324);
		int picWidth = ScreenAdapter.getIntance().computeWidth(720);
		picView.getLayoutParams().height=picHeight;
		picView.getLayoutParams().width=picWidth;
	}
	/**
	 * 编辑公用对象大小
	 * 
	 */
	public static void formatCommonSize(View view,int w,int h) {
		// A non-positive w or h leaves that dimension unchanged, so 0 means "keep the current
		// size".
		MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
		if(w>0){
			params.width = ScreenAdapter.getIntance().computeWidth(w);
		}
		if(h>0){
			params.height = ScreenAdapter.getIntance().computeWidth(h);
		}
	}

	/**
	 * 编辑公用对象外边距
	 * 
	 */
	public static void formatCommonMargin(View view,int marginLeft,int marginTop,int marginRight,int marginBottom) {
		MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
		// Each side is overwritten, including sides passed as 0. A caller that wants to change one
		// margin must pass the others too.
		params.setMargins(ScreenAdapter.getIntance().computeWidth(marginLeft),
				ScreenAdapter.getIntance().computeWidth(marginTop),
				ScreenAdapter.getIntance().computeWidth(marginRight), 
				ScreenAdapter.getIntance().computeWidth(marginBottom));
	}

	/**
	 * 编辑公用对象外边距
	 * 
	 */
	public static void formatCommonMargin(View view,int margin) {
		// Applies one design value to all four sides.
		formatCommonMargin(view, margin, margin, margin, margin);
	}
	
	/**
	 * 编辑公用对象内边距
	 * 
	 */
	public static void formatCommonPadding(View view,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom) {
		// Replaces all four paddings with scaled values, including sides passed as 0.
		view.setPadding(ScreenAdapter.getIntance().computeWidth(paddingLeft),
				ScreenAdapter.getIntance().computeWidth(paddingTop),
				ScreenAdapter.getIntance().computeWidth(paddingRight), 
				ScreenAdapter.getIntance().computeWidth(paddingBottom));
	}
	
	/**
	 * 编辑公用对象内边距
	 * 
	 */
	public static void formatCommonPadding(View view,int padding) {
		formatCommonPadding(view, padding, padding, padding, padding);
	}
	/**
	 * Margin and padding are applied only when positive. Spacing is always applied, even when 0,
	 * and sets both the vertical and horizontal gaps of the inner grid.
	 */
	public static void formatCommonPullGridView(PullToRefreshGridView pullView,int spacing,int margin,int padding) {
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			MarginLayoutParams params = (MarginLayoutParams) pullView.getLayoutParams();
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			pullView.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		int spacingWidth = ScreenAdapter.getIntance().computeWidth(spacing);
		pullView.getRefreshableView().setVerticalSpacing(spacingWidth);
		pullView.getRefreshableView().setHorizontalSpacing(spacingWidth);
		// A transparent selector hides the grid's default highlight on pressed items.
		pullView.getRefreshableView().setSelector(R.color.common_trans);
		// BOTH allows refreshing by pulling at either the top or the bottom edge.
		pullView.setMode(Mode.BOTH);
	}
	
	/**
	 * 编辑公用对象网格视图
	 * 
	 */
	public static void formatCommonGridView(GridView gridview,int spacing,int margin,int padding) {
		// Uses the same rules as the pull-to-refresh variant, applied to a plain GridView and with
		// no refresh mode.
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			MarginLayoutParams params = (MarginLayoutParams) gridview.getLayoutParams();
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			gridview.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		int spacingWidth = ScreenAdapter.getIntance().computeWidth(spacing);
		gridview.setVerticalSpacing(spacingWidth);
		gridview.setHorizontalSpacing(spacingWidth);
		gridview.setSelector(R.color.common_trans);
	}
	
	public static void formatCommonTextView(TextView tv,int textSize, int margin,
			int padding) {
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			MarginLayoutParams params = (MarginLayoutParams) tv.getLayoutParams();
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			tv.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		// The text size is scaled and applied as pixels, and the text color is always reset to the
		// shared black.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(textSize));
		tv.setTextColor(UIUtils.getColor(R.color.common_black));

	}
	
	/**
	 * 编辑公用对象图像
	 */
	public static void formatCommonImageView(ImageView imgView,int w,int h,int margin,int padding) {
		// Padding is set on the view itself, while size and margin are written into the params.
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			imgView.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		MarginLayoutParams params = (MarginLayoutParams) imgView.getLayoutParams();
		if(w>0){
			params.width = ScreenAdapter.getIntance().computeWidth(w);
		}
		if(h>0){
			params.height = ScreenAdapter.getIntance().computeWidth(h);
		}
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		// Reassigning the params through setLayoutParams requests a new layout, so the size and
		// margin changes take effect.
		imgView.setLayoutParams(params);
	}

	
	/** 
	* 编辑公用对象输入框
	*/
	public static void formatCommonEditText(EditText et,int backgroundId,int textSize, int w,int h,int margin,
			int padding) {
		// A backgroundId of 0 or less keeps the current background; the same positive-only rule
		// applies to padding, size and margin below.
		if(backgroundId>0){
			et.setBackgroundResource(backgroundId);
		}
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			et.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		MarginLayoutParams params = (MarginLayoutParams) et.getLayoutParams();
		if(w>0){
			params.width = ScreenAdapter.getIntance().computeWidth(w);
		}
		if(h>0){
			params.height = ScreenAdapter.getIntance().computeWidth(h);
		}
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		et.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(textSize));
		et.setLayoutParams(params);
	}
	/**
	 * 编辑公用对象按钮
	 */	
	public static void formatCommonButton( Button btn,int backgroundId,int textSize,int w, int h,
			int margin, int padding) {
		// Follows the same steps as formatCommonEditText: optional background, padding, size and
		// margin, then a scaled pixel text size, and params are reassigned last.
		if(backgroundId>0){
			btn.setBackgroundResource(backgroundId);
		}
		if(padding>0){
			int paddingWidth = ScreenAdapter.getIntance().computeWidth(padding);
			btn.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
		}
		MarginLayoutParams params = (MarginLayoutParams) btn.getLayoutParams();
		if(w>0){
			params.width = ScreenAdapter.getIntance().computeWidth(w);
		}
		if(h>0){
			params.height = ScreenAdapter.getIntance().computeWidth(h);
		}
		if(margin>0){
			int marginWidth = ScreenAdapter.getIntance().computeWidth(margin);
			params.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
		}
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(textSize));
		btn.setLayoutParams(params);
	}
	
	/**
	 * 编辑公用对象按钮，图像在左边
	 */
	public static void formatCompoundDrawablesLeft(TextView tv, 
			int drawableId, int w, int h, int margin) {
		// The w and h values are used as raw pixels with no scaling, and margin becomes the gap
		// between the icon and the text.
		Drawable drawable = UIUtils.getDrawable(drawableId);
		drawable.setBounds(0, 0, w, h);
		tv.setCompoundDrawables(drawable, null, null, null);
		tv.setCompoundDrawablePadding(margin);
	}
	
	/**
	 * 编辑公用对象按钮，图像在右边
	 */
	public static void formatCompoundDrawablesRight(TextView tv,
			int drawableId, int w, int h, int margin) {
		Drawable drawable = UIUtils.getDrawable(drawableId);
		drawable.setBounds(0, 0, w, h);
		// Works like the left-side variant, with the icon placed after the text.
		tv.setCompoundDrawables(null, null, drawable, null);
		tv.setCompoundDrawablePadding(margin);
	}
	
	/**
	 * 编辑公用对象按钮，图像在上边
	 */
	public static void formatCompoundDrawablesTop(TextView tv,
			int drawableId, int w, int h, int margin) {
		Drawable drawable = UIUtils.getDrawable(drawableId);
		drawable.setBounds(0, 0, w, h);
		// Works like the left-side variant, with the icon placed above the text.
		tv.setCompoundDrawables(null, drawable, null, null);
		tv.setCompoundDrawablePadding(margin);
	}
	
	/**
	 * 编辑公用对象按钮，图像在下边
	 */
	public static void formatCompoundDrawablesBottom( TextView tv,int drawableId,
			int w, int h, int margin) {
		Drawable drawable = UIUtils.getDrawable(drawableId);
		drawable.setBounds(0, 0, w, h);
		// Works like the left-side variant, with the icon placed below the text.
		tv.setCompoundDrawables(null, null, null, drawable);
		tv.setCompoundDrawablePadding(margin);
	}

}
