/*
 * Runs the account settings screen by filling in the BaseActivity hooks that inflate the layout,
 * look up views, size them and attach click handlers. Taps lead to one of four actions: open the
 * about page, ask the server for a newer app version, clear application data, or sign out. The
 * version check goes through ServerProxy and may end in an update dialog. Cache clearing shows a
 * progress dialog that a background thread closes through mHandler after a fixed wait. Sign-out
 * drops the user held by AppApplication before opening the login screen.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.VersionBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.CheckUpdateApKUtil;
import com.branedor.onecourse.utils.DataCleanManagerUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity {

	/**
	 * Header views, passed together to LayoutUtil.formatHeadLayout so this screen's title bar
	 * matches the shared header style.
	 */
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	
	/**
	 * Each settings row is a container, a label and a trailing icon; formatViews gives all three
	 * rows the same sizing.
	 */
	private LinearLayout llAboutUs;
	private TextView tvAboutUs;
	private ImageView ivAboutUs;
	
	private LinearLayout llCurrVersion;
	private TextView tvCurrVersion;
	private ImageView ivCurrVersion;
	
	private LinearLayout llClearCache;
	private TextView tvClearCache;
	private ImageView ivClearCache;
	
	private Button btnSignOut;
	
	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_setting);
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		// Each cast assumes the view with that id in activity_my_setting has the matching widget
		// type; a mismatch throws ClassCastException when the screen opens.
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		
		llAboutUs = (LinearLayout) findViewById(R.id.setting_aboutus_layout);
		tvAboutUs = (TextView) findViewById(R.id.setting_aboutus);
		ivAboutUs = (ImageView) findViewById(R.id.setting_aboutus_icon);
		
		llCurrVersion = (LinearLayout) findViewById(R.id.setting_currVersion_layout);
		tvCurrVersion = (TextView) findViewById(R.id.setting_currVersion);
		ivCurrVersion = (ImageView) findViewById(R.id.setting_currVersion_icon);
		
		llClearCache = (LinearLayout) findViewById(R.id.setting_clearCache_layout);
		tvClearCache = (TextView) findViewById(R.id.setting_clearCache);
		ivClearCache = (ImageView) findViewById(R.id.setting_clearCache_icon);
		
		btnSignOut = (Button) findViewById(R.id.setting_sign_out);
	}
	
	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		
		// The three rows get identical margin, text and icon values so they line up; change them
		// together.
		LayoutUtil.formatCommonMargin(llAboutUs, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvAboutUs, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonImageView(ivAboutUs, Constant.v40, Constant.v40, Constant.v20, 0);
		
		LayoutUtil.formatCommonMargin(llCurrVersion, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvCurrVersion, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonImageView(ivCurrVersion, Constant.v40, Constant.v40, Constant.v20, 0);
		
		LayoutUtil.formatCommonMargin(llClearCache, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvClearCache, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonImageView(ivClearCache, Constant.v40, Constant.v40, Constant.v20, 0);
		
		LayoutUtil.formatCommonButton(btnSignOut, 0, Constant.v30, 300, 80, Constant.v30, 0);
		
		// The title text is set after the header has been formatted.
		tvTitle.setText(UIUtils.getString(R.string.user_setting));
	}
	
	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				MySettingActivity.this.finish();
			}
		});
		// The version check listens on the text view only, while the about and clear-cache actions
		// listen on their whole row layouts.
		tvCurrVersion.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				checkVersion();
			}
		});
		btnSignOut.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				exit();
			}
		});
		llAboutUs.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				ActivityUtils.jumpTo(MySettingActivity.this, MyAboutUsActivity.class, false);
			}
		});
		llClearCache.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// Clearing runs here on the UI thread, before the progress dialog appears; the
				// thread below only waits 2000 ms and then posts a message, so the dialog stays up
				// for at least that long.
				DataCleanManagerUtils.cleanApplicationData(MySettingActivity.this, "");
				
				ProgressUtil.show(MySettingActivity.this, "正在清理...");
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							// mHandler does not look at the message code, so any message it
							// receives hides the progress dialog and shows the success toast.
							mHandler.sendEmptyMessage(273);
						} catch (InterruptedException e) {
							// If the sleep is interrupted, no message is posted and the progress
							// dialog is not hidden by this path.
							e.printStackTrace();
						}
						
					}
				}).start();
			}
		});
	}
	
	/**
	 * On a successful result, the message is parsed as JSON into VersionBean, and its version
	 * string is compared as an integer with the installed version code. For example, server "12"
	 * against installed 11 opens the update dialog, while 11 or lower shows the already-latest
	 * toast. A non-success result does nothing here, and a version string that is not an integer
	 * makes parseInt throw.
	 */
	private void checkVersion() {
		ProgressUtil.show(this, "");
		ServerProxy.checkVersion(new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if(result.getResult() == Constant.OP_SUCCESS){
					final VersionBean bean = JSONObject.parseObject(result.getMessage(), VersionBean.class);
					if(Integer.parseInt(bean.getVersion()) > CheckUpdateApKUtil.getVerCode(MySettingActivity.this)){
						showUpdateDialog(bean);
					}else{
						UIUtils.showToast("当前版本为最新版本，无需更新。");
					}
				}
			}
		});
	}

	/**
	 * The positive button hands the bean's download URL to CheckUpdateApKUtil.downLoadApk and then
	 * closes the dialog; the negative button only closes it.
	 */
	private void showUpdateDialog(final VersionBean bean) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("发现新版本，是否更新？").setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				CheckUpdateApKUtil.downLoadApk(MySettingActivity.this, bean.getDownloadUrl());
				dialog.dismiss();
			}
		}).setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * The user is cleared only after confirming. The cancel listener is empty because the dialog
	 * closes itself when a button is pressed.
	 */
	private void exit(){
    	AlertDialog alertDialog = new AlertDialog.Builder(this). 
                setTitle("提醒"). 
                setMessage("是否退出当前账号"). 
                setPositiveButton("确定", new DialogInterface.OnClickListener() { 
                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                    	// The user is removed from AppApplication before the jump, so the login
                    	// screen opens with no user set.
                    	AppApplication.getInstance().setUserInfo(null);
                    	ActivityUtils.jumpTo(MySettingActivity.this, UserLoginActivity.class, true);
                    } 
                }). 
                setNegativeButton("取消", new DialogInterface.OnClickListener() { 

                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                    } 
                }).create();             
    	alertDialog.show();
    }
	
	@Override
	protected void populateData() {
		super.populateData();
	}
	
	/**
	 * The Handler is created when the activity object is built, so it uses that thread's looper
	 * and handleMessage can safely touch the progress dialog and show toasts.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			ProgressUtil.hide();
			UIUtils.showToast("清除缓存成功");
		};
	};
	
	
	/**
	 * Hands this screen's own class back to BaseActivity through the abstract hook.
	 */
	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MySettingActivity.class;
	}

}
