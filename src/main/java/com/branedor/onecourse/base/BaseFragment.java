/*
 * Builds the fragment's view in onCreateView with the same hook order as BaseActivity. It inflates
 * the layout id from getLayoutView, fetches the image loader, then calls getBundle, findViews with
 * the inflated root, formatViews, setListener and populateData. The root is kept for getRootView.
 * lazyLoad and refreshData are empty hooks for subclasses.
 */
package com.branedor.onecourse.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.http.RequestManager;
import com.branedor.onecourse.utils.PromptWindowUtil;
import com.branedor.onecourse.utils.ResFileUtil;
import com.branedor.onecourse.utils.StringTxtUtil;

/**
 * 懒加载Fragment的基类
 * 
 */
public abstract class BaseFragment extends Fragment {

	protected ImageLoader imageLoader;

	private View viewContainer;

	/**
	 * 获取当前的fragment的外层容器
	 * 
	 * @return
	 */
	public View getRootView() {
		// This is null until onCreateView has run.
		return viewContainer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the layout's root element are not applied
		// against the container.
		viewContainer = inflater.inflate(getLayoutView(), null);
		imageLoader = RequestManager.getImageLoader();
		getBundle();
		findViews(viewContainer);

		// formatViews comes after findViews because it works on the views that findViews has
		// found.
		formatViews();// 与视图相关的动态设置放于此
		setListener();
		populateData();
		return viewContainer;
	}

	/**
	 * 打开当前页面,延迟加载当前的界面<br>
	 */
	public void lazyLoad() {

	}

	protected void findViews(View view) {
	};

	protected void setListener() {
	};

	/**
	 * 适配
	 */
	protected void formatViews() {
	};

	protected void populateData() {
	};

	protected void getBundle() {
	};

	public void refreshData(Intent intent) {
	}

	public void showToast(int resId) {
		String value = ResFileUtil.getStringByResId(resId);
		PromptWindowUtil.toastContent(value);
	}

	public void showToast(String value) {
		if (StringTxtUtil.isNULL(value)) {
			value = "";
		}
		PromptWindowUtil.toastContent(value);
	}

	/**
	 * 获取string资源
	 * 
	 * @param resId
	 * @return
	 */
	public String getStringByResId(int resId) {
		return ResFileUtil.getStringByResId(resId);
	}

	/**
	 * This returns a layout resource id, unlike BaseActivity, where getLayoutView returns a View.
	 */
	protected abstract int getLayoutView();

}
