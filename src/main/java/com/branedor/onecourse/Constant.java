/*
 * Holds app-wide static values: Bundle keys that activities use to pass data to one another, the
 * result code for a successful server reply, the page size, mutable fields for the signed-in user
 * and the order text, two jump timing values, an external-storage image path, layout sizes passed
 * to LayoutUtil, and the payment type codes. Most fields are public and non-final, so any class
 * can read or overwrite them at run time.
 */
package com.branedor.onecourse;

import android.os.Environment;

import java.io.File;

public class Constant {
	/**
	 * Http响应标识
	 */
	public static int PAGESIZE = 10;//分页数量
	/**
	 * Compared with ResponseResult.getResult() in the activities; the activities treat any other
	 * value as a failed request.
	 */
	public static int OP_SUCCESS = 0;
	public static String ORDER_MESSAGE = "";//输入的订单信息

	public static String VIDEO_URL = "url";//视频地址
	public static String VIDEO_NAME = "name";//视频名称
	public static String VIDEO_NUM = "video_num";//公司Num
	public static String SEARCH_CONTENT = "search_content";//搜索内容
	public static String WEBVIEW_URL = "webview_url";//网页地址
	public static String COURSE_NUM = "course_num";//课程Num
	public static String FIELD_ID = "field_id";//领域ID
	public static String FIELD_NAME = "field_name";//领域名称
	public static String LECTURER_NUM = "lecturer_num";//讲师Num
	public static String LECTURER_NAME = "lecturer_name";//讲师名称
	public static String AGENT_RIGHT = "agent_right"; //代理模式
	/**
	 * 登录用户标识
	 */

	public static String USER_NUM = "";
	public static String USER_NAME = "";
	public static String USER_MOBILE = "";
	public static String VC1 = "";

	/**
	 * 跳转时间控制
	 */
	public static long jumpLongTime = 800L;

	public static long jumpShortTime = 500L;

	// 图片默认保存路径(外部存储)
	public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "onecourse" + File.separator + "image" + File.separator;
	/**
	 * 线形布局比例参数
	 */
	public static int v3 = 3;
	public static int v5 = 5;
	public static int v10 = 10;
	public static int v20 = 20;
	public static int v26 = 26;
	public static int v30 = 30;
	public static int v35 = 35;
	public static int v40 = 40;
	public static int v60 = 60;
	public static int v100 = 100;
	public static int v200 = 200;
	public static int v250 = 250;
	public static int v350 = 350;
	public static int v360 = 360;

	/**
	 * 支付参数
	 */
	public static final int PAY_ALIPAY = 0;
	public static final int PAY_WECHAT = 1;
}
