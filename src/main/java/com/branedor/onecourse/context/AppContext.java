/*
 * Static app-wide holders for the application context, the current activity, a width ratio
 * starting at -1 and a 720 default width.
 */
package com.branedor.onecourse.context;

import android.app.Activity;
import android.content.Context;

public class AppContext {

    //上下文
    public static Context appContext = null;
    //当前showActivity
    public static Activity currentActivity = null;

    //宽度比例
    public static float widthRate = -1;

    /**
     * 默认屏幕宽度
     * */
    public static int defautWidth = 720;
}
