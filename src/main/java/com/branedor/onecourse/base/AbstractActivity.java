/*
 * Registers each activity with AppManager on create and removes it on destroy, keyed by the class
 * that getAbsClass returns. It also records the activity created last in
 * AppContext.currentActivity.
 */
package com.branedor.onecourse.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.branedor.onecourse.context.AppContext;
import com.branedor.onecourse.manager.AppManager;
import com.branedor.onecourse.utils.Logger;

public abstract class AbstractActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//添加当前activity到Activity管理类中
		AppManager.getAppManager().addActivity(getAbsClass(), this);
		//初始化屏幕适配依赖的参数,取到当前activity的时候需要调用
		try {
			// The value is replaced on every create and is not cleared in onDestroy, so it holds
			// the activity created last, not the one in the foreground.
			AppContext.currentActivity = this;
			
			Logger.i("ScreenAdapter", "当前的activity="+AppContext.currentActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//将本页面的activity从Activity管理类中移除
		AppManager.getAppManager().removeActivity(getAbsClass());
	}
	
	/**
	 * 获取子类的class对象，使用在onCreate方法中初始化AppContext中的当前activity
	 * @return
	 */
	protected abstract Class<? extends Activity> getAbsClass();
}
