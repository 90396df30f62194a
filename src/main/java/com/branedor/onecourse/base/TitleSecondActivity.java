package com.branedor.onecourse.base;

import android.text.TextUtils;

import com.branedor.onecourse.manager.TitleSecondManager;

/**
 * 含有二级标题（左右含有两个文本标题）的Activity基类
 * 
 * 
 */
public abstract class TitleSecondActivity extends BaseActivity {
	@Override
	protected void findViews() {
		// Replaces the default findViews with title setup. Subclasses that override findViews must
		// call super to keep the title bar.
		initViewNavTop();
	}

	/**
	 * 初始化 左右标题
	 */
	public void initViewNavTop() {
		TitleSecondManager titleSecondManager = getTitleSecondManager();
		if (titleSecondManager != null) {
			// 右边标题文字为空时使用图片资源
			if (TextUtils.isEmpty(setTitleRightTxt())) {
				titleSecondManager.setCommonNav(displayNavTopLeft(), setTitle(),
						setTitleRightResId());
			} else {
				titleSecondManager.setCommonNav(displayNavTopLeft(), setTitle(),
						setTitleRightTxt());
			}

			// The listeners forward to overridable hooks, so subclasses handle clicks without
			// touching the manager. If getTitleSecondManager returns null, no title setup happens.
			titleSecondManager
					.setOnTitleLeftLister(new TitleSecondManager.OnTitleLeftListener() {

						@Override
						public void onLeftListener() {
							onTitleSecondLeftListener();
						}
					});
			titleSecondManager
					.setOnTitleRightLister(new TitleSecondManager.OnTitleRightListener() {

						@Override
						public void onRightListener() {
							onTitleSecondRightListener();
						}
					});
		}
	}

	/**
	 * 返回一个标题栏管理类
	 * 
	 * @return
	 */
	protected abstract TitleSecondManager getTitleSecondManager();

	/**
	 * 显示左边返回按钮
	 * 
	 * @return
	 */
	protected boolean displayNavTopLeft() {
		return true;
	}

	/**
	 * 返回顶部的title 注意该页面标题中间不能直接由图片，可以直接传''
	 * 
	 * @return
	 */
	protected String setTitle() {
		// Both defaults return "", so the right side falls back to the image resource unless it is
		// overridden.
		return "";
	}

	/**
	 * 返回顶部的右边标题，文字形式 不需要则传''
	 * 
	 * @return
	 */
	protected String setTitleRightTxt() {
		return "";
	}

	/**
	 * 返回顶部的右边的标题，图片的形式 不需要则传0
	 * 
	 * @return
	 */
	protected int setTitleRightResId() {
		return 0;
	}

	/**
	 * 点击头部左边的按钮
	 */
	protected void onTitleSecondLeftListener() {

	}

	/**
	 * 点击头部的右边按钮
	 */
	protected void onTitleSecondRightListener() {

	}

}
