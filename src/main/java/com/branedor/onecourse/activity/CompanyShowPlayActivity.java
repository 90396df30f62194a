/*
 * Shows one company's detail page and plays its video. getBundle reads the company num sent under
 * VIDEO_NUM, the LoadingPage's load() passes it to findCompanyShowDetail, and the reply fills the
 * title, the name, business and contact text, and the banner. The parsed bean is kept in
 * mCompanyData. The play button needs it to build the VideoPlayActivity extras, so tapping play
 * before a successful reply does nothing.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.HomeCompanyDetailBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.ArrayList;

/**
 * @Title: CompanyShowPlayActivity.java
 * @Package com.branedor.onecourse.activity
 * @Description: 企业展示-播放
 */
public class CompanyShowPlayActivity extends BaseActivity {
	private LoadingPage mRootView;

	private RelativeLayout rlHeadLayout; // 头布局
	private ImageView ivBack; // 返回
	private TextView tvTitle; // 名称

	private NetworkImageView netImage; // 图片
	private ImageView ivPlay; // 播放按钮
	private TextView tvName; // 名字
	private TextView tvBusiness; // 介绍
	private TextView tvContact; // 联系方式

	/**
	 * Read from the launching intent. It stays null when the intent has no extras, and becomes ""
	 * when the key is missing.
	 */
	private String mCompanyNum; // 视频ID
	/**
	 * Null until a successful reply parses into a bean; the play button checks it before use.
	 */
	private HomeCompanyDetailBean mCompanyData; // 视频实体类

	@Override
	protected View getLayoutView() {
		mRootView = new LoadingPage(this) {
			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_company_play);
			}

			@Override
			public void load() {
				findCompanyShowDetail();
			}
		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mCompanyNum = bundle.getString(Constant.VIDEO_NUM, "");
			// An empty num only shows a toast; the activity is not closed, and
			// findCompanyShowDetail still sends whatever value was read.
			if (StringTxtUtil.isEmpty(mCompanyNum)) {
				showToast(R.string.failed_id);
			}
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		netImage = (NetworkImageView) findViewById(R.id.company_image);
		ivPlay = (ImageView) findViewById(R.id.company_play);
		tvName = (TextView) findViewById(R.id.company_name);
		tvBusiness = (TextView) findViewById(R.id.company_business);
		tvContact = (TextView) findViewById(R.id.company_contact);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonImageView(netImage, 720, 250, 0, 0);
		LayoutUtil.formatCommonImageView(ivPlay, Constant.v100, Constant.v100, 0, 0);
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvBusiness, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvContact, Constant.v26, 0, 0);

		LayoutUtil.formatCommonMargin(tvName, Constant.v20, Constant.v20, 0, 0);
		LayoutUtil.formatCommonMargin(tvBusiness, Constant.v20, Constant.v20, 0, 0);
		LayoutUtil.formatCommonMargin(tvContact, Constant.v20, Constant.v20, 0, Constant.v20);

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
		ivPlay.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				if (mCompanyData == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString(Constant.VIDEO_NAME, mCompanyData.getName());
				// VideoPlayActivity receives a list of URLs under VIDEO_URL; here the list always
				// holds exactly one entry, the company's figure video.
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(mCompanyData.getFigureVideo());
				bundle.putStringArrayList(Constant.VIDEO_URL, urls);
				ActivityUtils.jumpTo(CompanyShowPlayActivity.this, VideoPlayActivity.class, false, bundle);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		mRootView.show();
	}

	/**
	 * @Title: findCompanyShowDetail
	 * @return void
	 * @throws
	 */
	private void findCompanyShowDetail() {
		ServerProxy.findCompanyShowDetail(mCompanyNum, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// The result goes to LoadingPage before the code is checked, so setData receives
				// unsuccessful results too.
				mRootView.setData(result);
				if (result.getResult() == Constant.OP_SUCCESS) {
					// If parsing yields null, mCompanyData is overwritten with null, the views
					// keep their previous text, and play does nothing.
					mCompanyData = JSONObject.parseObject(result.getMessage(), HomeCompanyDetailBean.class);
					if (mCompanyData != null) {
						tvTitle.setText(mCompanyData.getName());
						tvName.setText(UIUtils.getString(R.string.company_name) + mCompanyData.getName());
						// Html.fromHtml removes the markup from the server text, and joining its
						// Spanned result to a String keeps only the plain text; for example,
						// "<b>Sales</b>" appears as "Sales" after the label.
						tvBusiness.setText(UIUtils.getString(R.string.company_business) + Html.fromHtml(mCompanyData.getIntruduction()));
						tvContact.setText(UIUtils.getString(R.string.company_contact) + Html.fromHtml(mCompanyData.getContact()));
						LayoutUtil.formatNetworkImageView(netImage, mCompanyData.getBanner(), R.drawable.test);
					}
				} else {
					// A non-success code only shows a toast; the fields and mCompanyData keep what
					// they held before.
					showToast(R.string.no_more); // 无消息
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				mRootView.setData(null);
			}
		});
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return CompanyShowPlayActivity.class;
	}

}
