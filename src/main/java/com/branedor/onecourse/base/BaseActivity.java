/*
 * Runs onCreate as a fixed series of steps: registration by the superclass, then the layout from
 * getLayoutView, then the shared image loader. After that it calls the hooks getBundle, findViews,
 * formatViews, setListener and populateData in that order. Subclasses override only the empty
 * hooks they need.
 */
package com.branedor.onecourse.base;

import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.http.RequestManager;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.PromptWindowUtil;
import com.branedor.onecourse.utils.StringTxtUtil;

/**
 * Activity的基类
 * 
 */
public abstract class BaseActivity extends AbstractActivity {
	protected ImageLoader imageLoader;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view is set before findViews, because findViewById returns null until a
		// layout has been set.
		setContentView(getLayoutView());
		imageLoader = RequestManager.getImageLoader();
		// getBundle runs first so that intent extras are ready for the view, listener and data
		// hooks that follow.
		getBundle();
		findViews();
		formatViews();
		setListener();
		populateData();
	}

	protected void findViews() {
	};

	protected void setListener() {
	};

	/**
	 * 布局适配
	 */
	protected void formatViews() {
	};

	protected void populateData() {
	};

	protected void getBundle() {
	};

	protected abstract View getLayoutView();

	/**
	 * 根据资源ID获取字符串
	 * 
	 * @param resId
	 * @return
	 */
	public String getStringByResId(int resId) {
		String value = getResources().getString(resId);
		// A value that StringTxtUtil.isNULL rejects becomes "" and a warning is logged, so callers
		// always get a non-null string.
		if (StringTxtUtil.isNULL(value)) {
			value = "";
			Logger.w("utls", "BaseActivity.java-getStringByResId参数不对");
		}
		return value;
	}

	public void showToast(int resId) {
		String value = getStringByResId(resId);
		PromptWindowUtil.toastContent(value);
	}

	public void showToast(String value) {
		if (StringTxtUtil.isNULL(value)) {
			value = "";
		}
		PromptWindowUtil.toastContent(value);
	}

}
