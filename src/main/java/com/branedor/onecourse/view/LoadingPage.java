/*
 * Abstract page container that stacks four views in one FrameLayout (loading, error, empty and
 * success) and shows only the one that matches mState. Subclasses supply the success view and the
 * load routine. show moves an unloaded page to loading and calls load, and the subclass later
 * reports the outcome through setData. The error view's button calls show again to retry, and
 * reset returns the page to the unloaded state without loading.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.branedor.onecourse.R;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 页面加载基类
 */
public abstract class LoadingPage extends FrameLayout {
	/**
	 * LoadResult reuses these values, so setData can store a result's value straight into mState.
	 */
	private static final int STATE_UNLOADED = 0;
	private static final int STATE_LOADING = 1;// 正在加载
	private static final int STATE_ERROR = 3;// 错误
	private static final int STATE_EMPTY = 4;// 空
	private static final int STATE_SUCCEED = 5;// 加载成功

	private int mState;
	private View mLoadingView;
	private View mErrorView;
	private View mEmptyView;
	private View mSucceedView;

	public LoadingPage(Context context) {
		super(context);
		init();
	}

	/**
	 * This runs from the constructor, so the subclass's createLoadedView executes before the
	 * subclass's own field initializers and must not depend on them.
	 */
	private void init() {
		setBackgroundColor(UIUtils.getColor(R.color.common_bg));
		// 初始化4种视图状态
		// 状态
		mState = STATE_UNLOADED;

		// 根据不同的状态显示不同的View
		// 1.加载中
		mLoadingView = createLoadingView();
		if (mLoadingView != null) {
			// All four views stack over each other and showPage leaves only one visible.
			addView(mLoadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// 2.错误
		mErrorView = createErrorView();
		if (mErrorView != null) {
			addView(mErrorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// 3.空
		mEmptyView = createEmptyView();
		if (mEmptyView != null) {
			addView(mEmptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// 4.成功
		mSucceedView = createLoadedView();// 抽象函数。延迟——》子类实现
		if (mSucceedView != null) {
			addView(mSucceedView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// 显示当前布局
		showPageSafe();
	}

	/**
	 * 创建成功View
	 */
	public abstract View createLoadedView();

	// 加载数据,由子类实现
	public abstract void load();

	/**
	 * 在主线程中显示页面
	 */
	private void showPageSafe() {
		UIUtils.runInMainThread(new Runnable() { // 真正会执行的代码
					@Override
					public void run() {
						showPage();// 执行在主线程
					}
				});
	}

	private void showPage() {
		if (mLoadingView != null) {
			// Both the unloaded and loading states show the loading view, so a page that has not
			// yet been asked to load still looks busy. INVISIBLE, unlike GONE, keeps hidden views
			// in the layout.
			mLoadingView.setVisibility((mState == STATE_UNLOADED)// 未加载
					|| (mState == STATE_LOADING)// 正在加载
					? View.VISIBLE
					: View.INVISIBLE);// 不可见
		}

		if (mErrorView != null) {
			mErrorView
					.setVisibility((mState == STATE_ERROR) ? View.VISIBLE : View.INVISIBLE);
		}
		
		if (mEmptyView != null) {
			mEmptyView
					.setVisibility((mState == STATE_EMPTY) ? View.VISIBLE : View.INVISIBLE);
		}

		if (mSucceedView != null) {
			mSucceedView
					.setVisibility((mState == STATE_SUCCEED) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 创建3种不同状态所对应的View
	 */
	protected View createLoadingView() { // 空布局或者布局
		return UIUtils.inflate(R.layout.loading_page_loading);
	}

	protected View createEmptyView() {
		return UIUtils.inflate(R.layout.loading_page_empty);
	}

	protected View createErrorView() {
		View view = UIUtils.inflate(R.layout.loading_page_error);
		view.findViewById(R.id.page_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry: from ERROR, show() resets the page to unloaded and calls load() again.
				show();
			}
		});
		return view;
	}

	/**
	 * 重置为未加载状态并刷新显示
	 */
	public void reset() {
		mState = STATE_UNLOADED;
		showPageSafe();
	}

	/**
	 * 是否需要重置视图
	 */
	protected boolean needReset() {
		// Error and empty are the only states show() restarts from; loading and succeed are left
		// as they are.
		return (mState == STATE_ERROR) || (mState == STATE_EMPTY);
	}

	public void setData(ResponseResult result) {
		// Null is the only failure signal here: any non-null result counts as success, and this
		// method never sets EMPTY. It calls showPage directly rather than showPageSafe, so it must
		// be called on the main thread.
		if (result == null) {
			mState = LoadResult.ERROR.getValue();
		} else {
			mState = LoadResult.SUCCEED.getValue();
		}
		showPage();
	}

	/**
	 * 显示数据请求状态
	 */
	public synchronized void show() {
		// 是否需要重置视图
		if (needReset()) {
			mState = STATE_UNLOADED;
		}

		// load() runs synchronously while the lock is held, after mState is already LOADING. A
		// second show() during loading or after success does not load again.
		if (mState == STATE_UNLOADED) {
			mState = STATE_LOADING;// 界面加载中
			// 加载数据,子类做
			load();
		}

		// 显示
		showPageSafe();
	}

	/**
	 * 加载状态
	 * 
	 */
	public enum LoadResult {
		/*
		 * 加载失败
		 */
		ERROR(STATE_ERROR),
		/*
		 * 加载为空
		 */
		EMPTY(STATE_EMPTY),

		/*
		 * 加载成功
		 */
		SUCCEED(STATE_SUCCEED);

		int value;

		LoadResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

}
