/*
 * Shows the signed-in user's profile: avatar, name, phone, user type and counts of first- and
 * second-level agents. formatViews both lays out the views and fills them from the UserInfoBean
 * held by AppApplication, so that user info has to be present before the screen opens. The two
 * agent counts are clickable and open MyAgentDetailActivity, each on a different side.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.CircleImageView;

public class MyCustomerActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvTitle;
	private RelativeLayout rlTopLayout, rlHeadLayout;
	private CircleImageView netImageView;
	private TextView tvName, tvPhone, tvType, tvAgentOne, tvAgentTwo;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_customer);
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		rlTopLayout = (RelativeLayout) findViewById(R.id.customer_top_layout);
		netImageView = (CircleImageView) findViewById(R.id.customer_image);
		tvName = (TextView) findViewById(R.id.customer_name);
		tvPhone = (TextView) findViewById(R.id.customer_phone);
		tvType = (TextView) findViewById(R.id.customer_type);
		tvAgentOne = (TextView) findViewById(R.id.customer_agent_one);
		tvAgentTwo = (TextView) findViewById(R.id.customer_agent_two);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonSize(rlTopLayout, 0, Constant.v250);
		LayoutUtil.formatCommonImageView(netImageView, Constant.v200, Constant.v200, 0, 0);
		LayoutUtil.formatCommonMargin(netImageView, Constant.v100, 0, Constant.v20, 0);
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvPhone, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvType, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvPhone, 0, Constant.v20, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvAgentOne, Constant.v40, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvAgentTwo, Constant.v40, 0, Constant.v20);
		LayoutUtil.formatCommonMargin(tvAgentOne, 0, Constant.v20, 0, Constant.v20);

		// The same UserInfoBean supplies every value shown below, read once while the views are
		// being formatted.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		tvTitle.setText(UIUtils.getString(R.string.user_customer));
		tvName.setText(userInfo.getName());
		tvPhone.setText(userInfo.getMobile());
		// An isDis of 0 shows the common-user label; any other value shows the agent label.
		tvType.setText(userInfo.getIsDis() == 0 ? UIUtils.getString(R.string.user_type_common) : UIUtils.getString(R.string.user_type_agent));
		// Counts are joined straight into fixed label text, for example a first-agent count of 3
		// becomes the first label followed by 3.
		tvAgentOne.setText("一级代理" + userInfo.getFirstAgentCount() + "个");
		tvAgentTwo.setText("二级代理" + userInfo.getSecondAgentCount() + "个");
		tvAgentOne.setTextColor(UIUtils.getResources().getColor(R.color.common_blue));
		tvAgentTwo.setTextColor(UIUtils.getResources().getColor(R.color.common_blue));

		// Volley's ImageLoader listener shows R.drawable.test both while the avatar loads and if
		// loading fails. imageLoader is a field inherited from BaseActivity.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(netImageView, R.drawable.test, R.drawable.test);
		imageLoader.get(userInfo.getPicture(), imageListener);
	}

	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		tvAgentOne.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				// No bundle is passed, so MyAgentDetailActivity's isRight stays false and it opens
				// with the left side marked.
				ActivityUtils.jumpTo(MyCustomerActivity.this, MyAgentDetailActivity.class, false);
			}
		});
		tvAgentTwo.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				// AGENT_RIGHT set to true makes MyAgentDetailActivity mark its right side and pass
				// true to its fragments.
				Bundle bundle = new Bundle();
				bundle.putBoolean(Constant.AGENT_RIGHT, true);
				ActivityUtils.jumpTo(MyCustomerActivity.this, MyAgentDetailActivity.class, false, bundle);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();

	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyCustomerActivity.class;
	}

}
