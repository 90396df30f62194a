/*
 * Shows the logged-in user's income home screen. The user's avatar, name, mobile number and
 * account type come from the user info held by AppApplication, and two blue text entries lead on
 * to the cash-out and income detail screens. findViews binds the views into fields, and
 * formatViews sizes them with LayoutUtil and fills them. setListener wires the back arrow and both
 * entries, so both methods need the fields bound first. populateData adds nothing beyond the base
 * class.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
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

/*
 * 用户收入界面
 */
public class MyIncomeActivity extends BaseActivity {

	/**
	 * Header bar views, sized as a group by LayoutUtil.formatHeadLayout in formatViews.
	 */
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	
	/**
	 * Top card with the user's avatar and details, filled from the UserInfoBean in formatViews.
	 */
	private RelativeLayout rlTopLayout;
	private CircleImageView netImageView;
	private TextView tvName;
	private TextView tvPhone;
	private TextView tvType;
	
	/**
	 * Entry points to the cash-out screen and to the income detail screen.
	 */
	private TextView tvIncomeCash;
	private TextView tvIncomeDetail;
	
		@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_income);
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		rlHeadLayout = (RelativeLayout)findViewById(R.id.head_layout);
		ivBack = (ImageView)findViewById(R.id.head_back);
		tvTitle = (TextView)findViewById(R.id.head_title);
		
		rlTopLayout = (RelativeLayout)findViewById(R.id.income_top_layout);
		netImageView = (CircleImageView)findViewById(R.id.income_image);
		tvName = (TextView)findViewById(R.id.income_name);
		tvPhone = (TextView)findViewById(R.id.income_phone);
		tvType = (TextView)findViewById(R.id.income_type);
		
		tvIncomeCash = (TextView)findViewById(R.id.income_cash);
		tvIncomeDetail = (TextView)findViewById(R.id.income_detail);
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
		
		LayoutUtil.formatCommonTextView(tvIncomeCash, Constant.v40, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvIncomeDetail, Constant.v40, 0, Constant.v20);
		LayoutUtil.formatCommonMargin(tvIncomeCash, 0, Constant.v20, 0,Constant.v20);
		
		// Reads the current user once; the name, mobile, type and picture below all come from this
		// one object, so the calls on it need it to be non-null.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		tvTitle.setText(UIUtils.getString(R.string.user_income));
		tvName.setText(userInfo.getName());
		tvPhone.setText(userInfo.getMobile());
		// A getIsDis value of 0 shows the common-user label; any other value, e.g. 1, shows the
		// agent label.
		tvType.setText(userInfo.getIsDis() == 0 ? UIUtils.getString(R.string.user_type_common) : UIUtils.getString(R.string.user_type_agent));
		tvIncomeCash.setTextColor(UIUtils.getResources().getColor(R.color.common_blue));
		tvIncomeDetail.setTextColor(UIUtils.getResources().getColor(R.color.common_blue));
		
		// Volley's ImageListener puts R.drawable.test in the avatar while the image loads and on
		// error, then swaps in the fetched bitmap; imageLoader is not declared here, so it is
		// inherited.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(netImageView, R.drawable.test, R.drawable.test);
		imageLoader.get(userInfo.getPicture(), imageListener);
	}

	@Override
	protected void setListener() {
		super.setListener();
		
		ivBack.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// Closes this screen and returns to whatever started it.
				finish();
			}
		});
		
		tvIncomeCash.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// The false flag is passed the same way for both income buttons.
				ActivityUtils.jumpTo(MyIncomeActivity.this, MyIncomeCashActivity.class, false);
			}
		});
		
		tvIncomeDetail.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// The detail screen is opened without extras, so it starts on its left tab.
				ActivityUtils.jumpTo(MyIncomeActivity.this, MyIncomeDetailActivity.class, false);
			}
		});
		
	}

	@Override
	protected void populateData() {
		super.populateData();
		
	}

	/**
	 * Reports this screen's own class to BaseActivity.
	 */
	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyIncomeActivity.class;
	}

}
