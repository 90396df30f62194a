/*
 * Shows a static contact screen: it only inflates its layout and reports its class to
 * BaseActivity, with no views, listeners or data of its own.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;

import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.UIUtils;

public class MyContactUsActivity extends BaseActivity {

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_contact_us);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyContactUsActivity.class;
	}
}
