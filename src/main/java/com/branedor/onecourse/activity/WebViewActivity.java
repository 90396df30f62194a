/*
 * Generic screen that opens a web page in an embedded WebView. The URL arrives in the intent
 * extras under Constant.WEBVIEW_URL. The header's back image closes the screen.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 
 * <b>加载网络页面的通用Activity</b>
 */
public class WebViewActivity extends BaseActivity {
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private WebView mWebView;
	private String mWebviewUrl;// html url

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_webview);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		// If there are no extras at all, mWebviewUrl stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key yields an empty string. An empty URL only shows a toast, and the
			// screen still goes on to load it.
			mWebviewUrl = bundle.getString(Constant.WEBVIEW_URL, "");
			if (StringTxtUtil.isEmpty(mWebviewUrl)) {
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
		mWebView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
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
	}

	@Override
	protected void populateData() {
		super.populateData();
		mWebView.loadUrl(mWebviewUrl);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Every link is loaded back into this same WebView, and returning true marks the
		// navigation as handled. Links therefore open inside the app rather than being passed to
		// another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return WebViewActivity.class;
	}
}
