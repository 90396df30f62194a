/*
 * Shows the user's QR-code image from the URL in UserInfoBean, with the user's name above it.
 * Positions and image size are scaled to the screen width through ScreenAdapter, while the text
 * size is a fixed number of pixels.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.UIUtils;

public class MyExtensionCodeActivity extends BaseActivity {

	
	private NetworkImageView netImage;
	private TextView name;
	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_extension);
	}
	
	protected void findViews() {
		super.findViews();
		netImage = (NetworkImageView) findViewById(R.id.extension_image);
		name = (TextView) findViewById(R.id.extensioncode_name);
	}
	
	@Override
	protected void formatViews() {
		super.formatViews();
		// The size is in raw pixels (COMPLEX_UNIT_PX), so unlike the margins below it is not
		// scaled to the screen.
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
		((ViewGroup.MarginLayoutParams)name.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(300);
		((ViewGroup.MarginLayoutParams)netImage.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(360);
		// Width and height both use computeWidth(109), so the image stays square at any screen
		// width.
		netImage.getLayoutParams().width = ScreenAdapter.getIntance().computeWidth(109);
		netImage.getLayoutParams().height = ScreenAdapter.getIntance().computeWidth(109);
	
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		// The QR-code URL is passed with R.drawable.extension_code to formatNetworkImageView.
		String imageQRCode = AppApplication.getInstance().getUserInfo().getImageQRCode();
		LayoutUtil.formatNetworkImageView(netImage, imageQRCode, R.drawable.extension_code);
	
		// A null or empty name falls back to the app name.
		if (userInfo.getName() == null || userInfo.getName().equals("")) {
			name.setText(getStringByResId(R.string.app_name));
		} else {
			name.setText(userInfo.getName());
		}
	}
	
	@Override
	protected void populateData() {
		super.populateData();
	}
	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyExtensionCodeActivity.class;
	}
}
