/*
 * Shows a LoadingPage that inflates test_item_text once loaded. Its load step calls findUserSend
 * with page 1 and the clear flag set, and populateData makes the page visible through show().
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;

import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

public class TestActivity extends BaseActivity {
	private LoadingPage mRootView;

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.test_item_text);
			}

			@Override
			public void load() {
				findUserSend(1, true);
			}
		};
		return mRootView;
	}

	@Override
	protected void populateData() {
		super.populateData();
		mRootView.show();
	}

	private void findUserSend(int page, boolean isClear) {
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return TestActivity.class;
	}
}
