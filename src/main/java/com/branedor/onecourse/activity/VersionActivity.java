/*
 * Shows the installed app's version name in a single text view.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.utils.Version;

/**
 * 
 * <b>版本</b>
 */
public class VersionActivity extends BaseActivity {
	private TextView tv_version;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_version);
	}

	@Override
	protected void findViews() {
		super.findViews();
		tv_version = (TextView) findViewById(R.id.tv_version);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return VersionActivity.class;
	}

	@Override
	protected void populateData() {
		super.populateData();
		// Version.getVersionName is given the application context rather than the activity.
		tv_version.setText(Version.getVersionName(getApplicationContext()));
	}
}
