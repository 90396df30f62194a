/*
 * Shows a message passed in the intent and offers two ways out. Both buttons first clear the
 * stored user with setUserInfo(null); confirm then opens UserLoginActivity and cancel opens
 * MainActivity. The text comes from the "message" string extra, read in populateData.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 
 * @Title: ConflictActivity.java
 * @Package com.branedor.onecourse.activity
 * @Description: 账号冲突页面
 */
public class ConflictActivity extends BaseActivity {

	private TextView tvText;
	private Button btnConfirm;
	private Button btnCancel;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_conflict);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
	}

	@Override
	protected void findViews() {
		super.findViews();
		tvText = (TextView) findViewById(R.id.conflict_text);
		btnConfirm = (Button) findViewById(R.id.conflict_confirm);
		btnCancel = (Button) findViewById(R.id.conflict_cancel);
	}

	@Override
	protected void setListener() {
		super.setListener();
		btnConfirm.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				// setUserInfo(null) runs before the jump on both buttons, so the choice only
				// decides which screen comes next.
				AppApplication.getInstance().setUserInfo(null);
				ActivityUtils.jumpTo(ConflictActivity.this, UserLoginActivity.class, true);
			}
		});
		btnCancel.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				AppApplication.getInstance().setUserInfo(null);
				ActivityUtils.jumpTo(ConflictActivity.this, MainActivity.class, true);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		String message = getIntent().getStringExtra("message");
		// getStringExtra returns null when no "message" extra was sent; any value that
		// StringTxtUtil.isEmpty accepts is replaced with "" before it reaches the TextView.
		if (StringTxtUtil.isEmpty(message)) {
			message = "";
		}
		tvText.setText(message);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return ConflictActivity.class;
	}
}
