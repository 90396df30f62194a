/*
 * Sets up process-wide state when the app starts. onCreate stores the instance for getInstance and
 * in AppContext.appContext, initializes Volley through RequestManager and keeps its image loader,
 * records a main-thread Handler and thread id, then starts JPush. The logged-in user is kept in
 * memory through setUserInfo and getUserInfo.
 */
package com.branedor.onecourse.context;

import android.app.Application;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.http.RequestManager;

public class AppApplication extends Application {

    //ImageLoader的实例
    private ImageLoader imageLoader;

    //上下文的实例
    private static AppApplication mApplication;

    //用户信息的实例
    private UserInfoBean mUserInfo;

    //单利获取application对象
    public static synchronized AppApplication getInstance() {
        // Null until onCreate has run.
        return mApplication;
    }

    private static Handler mMainThreadHandler;
    /**
     * Stays -1 until onCreate stores the main thread's Linux thread id, which callers can compare
     * with Process.myTid().
     */
    private static int mMainThreadId = -1;

    @Override
    public void onCreate() {
        super.onCreate();

        mApplication = this;
        AppContext.appContext = this;

        //初始化RequestManager
        RequestManager.initVolley(this);

        //网络框架ImageLoader
        imageLoader = RequestManager.getImageLoader();

        // Created without a Looper, so it binds to the thread running onCreate, which is the main
        // thread.
        mMainThreadHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();

        initJPush();
    }

    /**
     * 初始化极光推送服务
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
    }

    /**
     * 获取保存的用户信息
     * */
    public UserInfoBean getUserInfo() {
        // Null until setUserInfo is called; the agent fragments treat null as not logged in.
        return mUserInfo;
    }

    /**
     * 保存用户信息
     * */
    public void setUserInfo(UserInfoBean userinfo) {
        mUserInfo = userinfo;
    }

    /**
     * @return 网络框架ImageLoader
     * */
    public ImageLoader getImageLoader(){
        return imageLoader;
    }

    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }
}
