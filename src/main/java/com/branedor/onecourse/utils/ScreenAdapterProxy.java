/*
 * Central list of design-unit sizes. Each getter passes a fixed value through
 * ScreenAdapter.getIntance().computeWidth, so margins, bar heights and font sizes all scale by the
 * same screen-width ratio. Changing a number here changes it for every caller; PromptWindowUtil,
 * for one, takes its dialog font sizes from getFontTitle and getFontContent.
 */
package com.branedor.onecourse.utils;

import com.branedor.onecourse.context.AppContext;
import com.branedor.onecourse.manager.ScreenAdapter;

/**
 * 分辨率适配代理类，统一封装屏幕适配ScreenAdapter的调用，屏幕适配辨率的修改。只需要在此代理内更改
 *
 */
public class ScreenAdapterProxy {
	/**边距上*/
	public static int getMarginLarge(){
		return ScreenAdapter.getIntance().computeWidth(40);
	}
	/**边距下*/
	public static int getMarginMiddle(){
		return ScreenAdapter.getIntance().computeWidth(30);
	}
	/**边距左右*/
	public static int getMarginSmall(){
		return ScreenAdapter.getIntance().computeWidth(20);
	}
	
	/**
	 * 默认边距
	 * @return
	 */
	public static int getAppDefaultMargin(){
		return ScreenAdapter.getIntance().computeWidth(16);
	}
	
	public static int getScreenWidth(){
		// The design width scales to the full screen width.
		return ScreenAdapter.getIntance().computeWidth(AppContext.defautWidth);
	}
	
	/**
	 * Heights also go through computeWidth, so vertical sizes follow the width ratio, not the
	 * screen height.
	 */
	public static int getTitleHeight(){
		return ScreenAdapter.getIntance().computeWidth(100);
	}
	
	public static int getNarHeight(){
		return ScreenAdapter.getIntance().computeWidth(120);
	}
	public static int getRadioButtonHeight(){
		return ScreenAdapter.getIntance().computeWidth(80);
	}
	
	/**标题字体大小*/
	public static int getFontTitle(){
		return ScreenAdapter.getIntance().computeWidth(36);
	}
	
	/**内容字体大小*/
	public static int getFontContent(){
		return ScreenAdapter.getIntance().computeWidth(32);
	}
	/**按钮上的字体大小*/
	public static int getFontButton(){
		return ScreenAdapter.getIntance().computeWidth(28);
	}
	
	/**副内容字体大小*/
	public static int getFontSmall(){
		return ScreenAdapter.getIntance().computeWidth(22);
	}
	
	/**直接在按钮的中间的图片和文字间的间距 */
	public static int getCompoundDrawablesTopPadding(){
		return ScreenAdapter.getIntance().computeWidth(12);
	}
	/**按给定值换算适配后的尺寸*/
	public static int getPadding(int fontSize){
		// Despite the parameter name, any design-unit value can be scaled here.
		return ScreenAdapter.getIntance().computeWidth(fontSize);
	}
}
