/*
 * Builds each server endpoint string once, when the class is first loaded. BASE starts as a fixed
 * host. Because isTest is true, the static block replaces it with the onecourse.base system
 * property, or with that property's default when it is unset. Every endpoint except upload_image
 * is BASE plus a path. Changing BASE after class load does not change the endpoints, because they
 * are final strings that were already joined.
 */
package com.branedor.onecourse;

public class Urls {
	/**
	 * Read only in the static block below; being private, it can only be changed by editing this
	 * class.
	 */
	private static boolean isTest = true;// 测试标识
	/**
	 * System.getProperty returns its second argument when the property is not set, so the host can
	 * be switched at launch without editing code.
	 */
	private static String test = System.getProperty("onecourse.base", "https://203.0.113.10:18085");
	public static String BASE = "https://test.api.example";

	static {
		// Java runs static initializers in source order, so this block must stay above the
		// endpoint fields; if it were moved below them, every endpoint would be built from the
		// unreplaced BASE.
		if (isTest) {
			BASE = test;
		}
	}

	/***************** 用户信息相关接口 *******************/
	public static final String user_indent = BASE + "/api/user/ucenter/order/list";// 用户订单
	public static final String del_user_indent = BASE + "/api/user/cart/deleteOrder";// 删除用户订单

	public static final String user_collect = BASE + "/api/user/ucenter/follow/list";// 用户关注
	/**
	 * Has the same path as user_agent further down, so both names reach one endpoint.
	 */
	public static final String user_centre = BASE + "/api/user/ucenter/agentlist";// 用户代理销售列表
	public static final String user_message = BASE + "/api/user/setting/updateUserInfo";// 编辑用户个人信息
	public static final String verification_code = BASE + "/api/verifycode/getVerifyCode";// 验证码
	public static final String user_register = BASE + "/api/user/ucenter/reg";// 用户注册接口
	public static final String user_login = BASE + "/api/user/ucenter/login";// 用户登陆接口
	public static final String test_pageinfo = BASE + "/userOther/findAllUserAddress";// 封装分页数据接口
	public static final String update_pwd = BASE + "/api/user/setting/updateUserPwd";// 修改密码
	public static final String retake_pwd = BASE + "/api/user/ucenter/findpass";// 找回密码

	/**
	 * Not built from BASE, so isTest has no effect on it; only the onecourse.upload property or
	 * its default decides the target.
	 */
	public static final String upload_image = System.getProperty("onecourse.upload", "https://upload.example/api/upload.ashx");// 文件上传接口

	/***************** 首页相关接口 *******************/
	public static final String find_banner = BASE + "/api/home/banner/list";// 轮播广播列表
	public static final String search = BASE + "/api/home/search";// 搜索
	public static final String find_category = BASE + "/api/home/category/list";// 视频分类列表
	public static final String find_lecturer = BASE + "/api/home/lecture/list";// 讲师列表
	public static final String find_openclass = BASE + "/api/home/opencourse";// 公开课列表
	public static final String find_onemoney = BASE + "/api/home/yiyuan";// 一元大学列表
	public static final String find_companyshow = BASE + "/api/home/companyshow";// 企业展示列表
	public static final String find_companyshow_detail = BASE + "/api/home/companyshow/detail";// 企业展示详情

	/***************** 一元大学相关接口 *******************/
	public static final String find_onemoney_recommend = BASE + "/api/yiyuan/hotrecommend";// 热门推荐
	public static final String find_onemoney_winner = BASE + "/api/yiyuan/emba";// 获奖学员
	public static final String find_onemoney_hot = BASE + "/api/yiyuan/hotdomain";// 热门领域
	public static final String find_onemoney_lecturer = BASE + "/api/yiyuan/toplecture";// 顶级讲师

	public static final String find_course_detail = BASE + "/api/course/detail";// 课程详情
	public static final String find_course_is_free = BASE + "/api/yiyuan/checkFree";// 是否免费观看
	public static final String find_lecturer_detail = BASE + "/api/lecture/info";// 讲师详情

	/***************** 购买相关接口 *******************/
	public static final String find_buy_list = BASE + "/api/record/course/buyedList";// 已购买课程
	public static final String find_buy_course_detail = BASE + "/api/record/course/budyedDetail";// 已购买课程详情
	public static final String find_study_list = BASE + "/api/record/course/studyedList";// 已学习课程
	public static final String find_study_course_detail = BASE + "/api/record/course/studyedDetail";// 已学习课程详情
	public static final String find_cart_course_detail = BASE + "/api/user/cart/course/detail";// 购物车课程详情
	public static final String update_course_learned = BASE + "/api/yiyuan/setMicroViewoLearned";// 更新微课程课程已学习状态
	public static final String add_course_collection = BASE + "/api/user/ucenter/collect/add";// 加入收藏

	/***************** 购物车相关接口 *******************/
	public static final String cart_add = BASE + "/api/user/cart/add";// 添加商品
	public static final String cart_list = BASE + "/api/user/cart/list";// 购物车列表
	public static final String cart_remove = BASE + "/api/user/cart/delete";// 删除购物车商品
	public static final String cart_create_direct = BASE + "/api/user/cart/createorderWithVideonum";// 直接跳转生成订单
	public static final String cart_create_order = BASE + "/api/user/cart/createorder";// 从购物车生成订单
	public static final String cart_update_order = BASE + "/api/user/cart/updateOrderStatus";// 更新订单状态

	/***************** 我的相关接口 *******************/
	public static final String user_agent = BASE + "/api/user/ucenter/agentlist";// 代理销售
	public static final String user_cash = BASE + "/api/user/ucenter/withdraw";// 我要提现
	public static final String about_us = BASE + "/api/user/setting/aboutus";// 关于OneCourse
	public static final String get_alipay_config = BASE + "/api/appconfig/alipayconfig";// 阿里支付接口请求参数
	public static final String get_wxpay_config = BASE + "/api/appconfig/wxpayconfig";// 微信支付接口请求参数
	public static final String check_version = BASE + "/api/version/getApkVersionInfo";// 检测版本更新
	/***************** 公用接口 *******************/
	public static final String remove_collect = BASE + "/api/user/ucenter/collect/remove";// 取消收藏
}
