package com.branedor.onecourse.http;

import com.android.volley.Response;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.Urls;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.StringTxtUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 调用服务器的代理类
 * 
 */
public class ServerProxy {

	/**
	 * Private constructor, because every member is static and the class is only used through its
	 * static calls.
	 */
	private ServerProxy() {
	}

	/**
	 * Returns a new map on each call, so callers can add their own keys without affecting other
	 * requests. It holds only "pagesize", taken from Constant.PAGESIZE.
	 */
	public static HashMap<String, String> getPageMap() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("pagesize", String.valueOf(Constant.PAGESIZE));
		return hashMap;
	}

	/**
	 * 查找讲师
	 * 
	 * @param keyword
	 * @param page
	 * @param pagesize
	 * @param http
	 */
	public static void searchLecturer(String keyword, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		// Same parameters as openSearch, but sent to Urls.find_lecturer.
		HttpUtils.getInstance().fastJsonResquest(Urls.find_lecturer, map, http);
	}

	/**
	 * 查找公开课
	 * 
	 * @param keyword 关键字
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void openSearch(String keyword, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_openclass, map, http);
	}

	/**
	 * 更新用户信息
	 * 
	 * @param nickname 昵称
	 * @param avatar 头像
	 * @param membernum 用户编号
	 * @param mobile 手机号
	 * @param http
	 */
	public static void userMessage(String membernum, String avatar, String nickname, String mobile,
			HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		map.put("avatar", avatar);
		map.put("nickname", nickname);
		map.put("mobile", mobile);
		// All four fields are put as given. An empty or null value still produces a key that the
		// server receives.
		HttpUtils.getInstance().fastJsonResquest(Urls.user_message, map, http);
	}

	/**
	 * 获取购买与学习过的课程
	 * 
	 * @param membernum 用户编号
	 * @param status
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void userIndent(String membernum, long status, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		// The status is a long and is sent as its decimal text, for example 2L becomes "2".
		map.put("status", String.valueOf(status));
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.user_indent, map, http);
	}

	/**
	 * 删除用户购买与学习过的课程
	 * 
	 * @param membernum 用户编号
	 * @param ordernum 订单编号
	 * @param lessonnum 课程编号
	 * @param http
	 */
	public static void delUserIndent(String membernum, String ordernum, String lessonnum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		// The ordernum parameter is sent under the key "orderno", not "ordernum". updateOrder, by
		// contrast, uses "ordernum".
		map.put("orderno", ordernum);
		map.put("lessonnum", lessonnum);
		HttpUtils.getInstance().fastJsonResquest(Urls.del_user_indent, map, http);
	}

	/**
	 * 获取收藏的课程
	 * 
	 * @param membernum 用户编号
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void userCollect(String membernum, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.user_collect, map, http);
	}

	/**
	 * 获取用户中心
	 * 
	 * @param member 会员.朋友的编号 若不传值，默认取当前会员
	 * @param http
	 */
	public static void userCentre(String member, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Per the javadoc, an empty member makes the server use the current member. The key is put
		// even when the value is null.
		map.put("member", member);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_centre, map, http);
	}

	/**
	 * //注册--0//修改密码--1//找回密码--2
	 * 
	 * @param phone
	 * @param type
	 * @param http
	 */
	public static void verificationCode(String phone, int type, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		// The type is sent as "function". It must be 0 for registration, 1 for changing the
		// password or 2 for recovering the password.
		map.put("function", String.valueOf(type));
		HttpUtils.getInstance().fastJsonResquest(Urls.verification_code, map, http);
	}

	/**
	 * 用户注册
	 * 
	 * @param phone
	 * @param pwd
	 * @param http
	 */
	public static void userRegister(String phone, String pwd, String verifycode, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		// The password is sent as given under "pwd". Nothing here transforms it.
		map.put("pwd", pwd);
		// The server checks the code against the one it sent to this phone.
		map.put("verifycode", verifycode);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_register, map, http);
	}

	/**
	 * 用户登录
	 * 
	 * @param phone
	 * @param pwd
	 * @param deviceinfo
	 * @param http
	 */
	public static void userLogin(String phone, String pwd, String deviceinfo, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		map.put("pwd", pwd);
		// deviceinfo is sent with the login as given. An empty value is still included.
		map.put("deviceinfo", deviceinfo);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_login, map, http);
	}

	/**
	 * test pageInfos
	 * 
	 * @param http
	 */
	public static void testPageInfo(HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Uses a fixed user id and page "1" and ignores any caller state.
		map.put("uId", "us7dfb827516d901");
		map.put("page", "1");
		HttpUtils.getInstance().fastJsonResquest(Urls.test_pageinfo, map, http);
	}

	/**
	 * 修改密码
	 * 
	 * @param membernum
	 * @param oldpwd
	 * @param newpwd
	 * @param verifycode
	 * @param http
	 */
	public static void updatePwd(String membernum, String oldpwd, String newpwd, String verifycode, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		map.put("oldpwd", oldpwd);
		map.put("newpwd", newpwd);
		// Both the old password and the verification code are sent. Which of them the server
		// checks is not decided here.
		map.put("verifycode", verifycode);
		HttpUtils.getInstance().fastJsonResquest(Urls.update_pwd, map, http);
	}

	/**
	 * 找回密码
	 * 
	 * @param phone
	 * @param pwd
	 * @param http
	 * @param verifycode
	 */
	public static void retakePaw(String phone, String pwd, String verifycode, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		// The new password goes under "newpwd" together with the verification code. The overload
		// below sends the same request without "verifycode".
		map.put("newpwd", pwd);
		map.put("verifycode", verifycode);
		HttpUtils.getInstance().fastJsonResquest(Urls.retake_pwd, map, http);
	}

	/**
	 * 获取首页的banner
	 * 
	 * @param http
	 */
	public static void findBanner(HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The map is empty: this endpoint takes no parameters.
		HttpUtils.getInstance().fastJsonResquest(Urls.find_banner, map, http);
	}

	/**
	 * 关键字搜索
	 * 
	 * @param keyword 关键字
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void search(String keyword, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.search, map, http);
	}

	/**
	 * 查找课程一级分类
	 * 
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findCategory(int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_category, map, http);
	}

	/**
	 * 查找课程一级分类详细信息
	 * 
	 * @param twoclassid 二级课程分类id
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findCategoryDetail(int twoclassid, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The id is an int and is sent as decimal text, for example 12 becomes "12".
		map.put("twoclassid", String.valueOf(twoclassid));
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		// The request goes to Urls.search with "twoclassid" instead of "keyword".
		HttpUtils.getInstance().fastJsonResquest(Urls.search, map, http);
	}

	/**
	 * 查找讲师
	 * 
	 * @param keyword 关键字
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findLecturer(String keyword, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyword);
		// page and pagesize are not sent: the lecturer list shows every lecturer in sections.
		HttpUtils.getInstance().fastJsonResquest(Urls.find_lecturer, map, http);
	}

	/**
	 * 查找公开课
	 * 
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findOpenClass(int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_openclass, map, http);
	}

	/**
	 * 查找一元购
	 * 
	 * @param page 当前页
	 * @param http
	 */
	public static void findOneMoney(int page, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_onemoney, map, http);
	}

	/**
	 * 获取企业动态列表（每页8条）
	 * 
	 * @param page 当前页
	 * @param http
	 */
	public static void findCompanyShow(int page, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		// Always requests 8 items per page, whatever Constant.PAGESIZE is.
		map.put("pagesize", String.valueOf(8));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_companyshow, map, http);
	}

	/**
	 * 获取企业动态详情
	 * 
	 * @param num
	 * @param http
	 */
	public static void findCompanyShowDetail(String num, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// num identifies the item whose detail is wanted. It is sent unchanged.
		map.put("num", num);
		HttpUtils.getInstance().fastJsonResquest(Urls.find_companyshow_detail, map, http);
	}

	/**
	 * 获取一元购-推荐栏目课程
	 * 
	 * @param count 条数
	 * @param http
	 */
	public static void findOneMoneyRecommend(int count, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// count is the number of entries wanted, sent as decimal text, for example 6 becomes "6".
		map.put("count", String.valueOf(count));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_onemoney_recommend, map, http);
	}

	/**
	 * 获取一元购-开奖栏目课程
	 * 
	 * @param count
	 * @param http
	 */
	public static void findOneMoneyWinner(int count, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("count", String.valueOf(count));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_onemoney_winner, map, http);
	}

	/**
	 * 获取一元购-热销栏目课程
	 * 
	 * @param count
	 * @param http
	 */
	public static void findOneMoneyHot(int count, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("count", String.valueOf(count));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_onemoney_hot, map, http);
	}

	/**
	 * 获取一元购-讲师列表
	 * 
	 * @param page 当前页
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findOneMoneyLecturer(int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		// When pagesize is zero or negative, the key is omitted entirely rather than sent as a
		// value. Callers pass 0 to leave the page size to the server.
		if (pagesize > 0)
			map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_onemoney_lecturer, map, http);
	}

	/**
	 * 获取课程详情
	 * 
	 * @param num 课程固定编号
	 * @param usernum 用户固定编号
	 * @param http
	 */
	public static void findCourseDetail(String num, String usernum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Course and user numbers are passed through as given. An empty usernum is still put as a
		// key.
		map.put("num", num); // 课程编号
		map.put("usernum", usernum);// 用户编号
		HttpUtils.getInstance().fastJsonResquest(Urls.find_course_detail, map, http);
	}

	/**
	 * 获取讲师详情
	 * 
	 * @param num
	 * @param usernum
	 * @param http
	 */
	public static void findLecturerDetail(String num, String usernum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("num", num); // 讲师编号
		map.put("usernum", usernum);// 用户编号
		HttpUtils.getInstance().fastJsonResquest(Urls.find_lecturer_detail, map, http);
	}

	/**
	 * 获取自购课程列表
	 * 
	 * @param usernum
	 * @param page
	 * @param pagesize
	 * @param http
	 */
	public static void findBuyList(String usernum, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("usernum", usernum);// 用户编号
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_buy_list, map, http);
	}

	/**
	 * 获取自购课程详情
	 * 
	 * @param coursenum 课程编号
	 * @param membernum 用户编号
	 * @param http
	 */
	public static void findBuyCourseDetail(String coursenum, String membernum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// This detail call uses "membernum" and "coursenum". The study-detail call below uses
		// "usernum" instead, so the key names are not interchangeable between endpoints.
		map.put("coursenum", coursenum); // 课程编号
		map.put("membernum", membernum);// 用户编号
		HttpUtils.getInstance().fastJsonResquest(Urls.find_buy_course_detail, map, http);
	}

	/**
	 * 获取在学课程列表
	 * 
	 * @param usernum
	 * @param page
	 * @param pagesize
	 * @param http
	 */
	public static void findStudyList(String usernum, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("usernum", usernum); // 用户编号
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.find_study_list, map, http);
	}

	/**
	 * 获取在学课程详情
	 * 
	 * @param coursenum
	 * @param usernum
	 * @param http
	 */
	public static void findStudyCourseDetail(String coursenum, String usernum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Uses the key "usernum" for the user, unlike the buy-detail call, which uses "membernum".
		map.put("coursenum", coursenum); // 课程编号
		map.put("usernum", usernum);// 用户编号
		HttpUtils.getInstance().fastJsonResquest(Urls.find_study_course_detail, map, http);
	}

	/**
	 * 更新0.1元的课程的学习进度
	 * 
	 * @param membernum 用户编号
	 * @param videonum 视频编号
	 * @param http
	 */
	public static void updateCourseLearned(String membernum, String videonum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		// Progress is recorded per video number, not per course number.
		map.put("videonum", videonum);
		HttpUtils.getInstance().fastJsonResquest(Urls.update_course_learned, map, http);
	}

	/**
	 * 获取购物车列表
	 * 
	 * @param membernum 用户编号
	 * @param page 页号
	 * @param pagesize 页面尺寸
	 * @param http
	 */
	public static void findCartListDetail(String membernum, int page, int pagesize, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_list, map, http);
	}

	/**
	 * 获取购物车详情
	 * 
	 * @param membernum 用户编号
	 * @param coursenum 课程编号
	 * @param http
	 */
	public static void findCartCourseDetail(String membernum, String coursenum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		map.put("coursenum", coursenum);
		HttpUtils.getInstance().fastJsonResquest(Urls.find_cart_course_detail, map, http);
	}

	/**
	 * 获取代理列表(level=1获取一级，level=2获取二级) （isToday=0:不分日期，isToday=1:当天的数据）
	 * 
	 * @param member 会员.朋友的编号
	 *            若不传值，默认取当前会员（用户中心就不需传值）。其他页面要传值会员编号
	 * @param level 级别
	 * @param isToday 判断是今天还是之前 1为今天 0为之前
	 * @param keyword 关键字
	 * @param http
	 */
	public static void userAgent(String member, int level, int isToday, String keyword, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("member", member); // 用户编号
		map.put("level", String.valueOf(level));
		// isToday is 1 for today's records and 0 for no date filter. Other values are passed
		// through unchecked.
		map.put("isToday", String.valueOf(isToday));
		map.put("keyword", keyword);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_agent, map, http);
	}

	/**
	 * 判断传入的课程是否为0.1元的（pc09ImgUrl是课程的图片绝对地址，为空则不是）
	 * 
	 * @param num 课程编号
	 * @param http
	 */
	public static void findCourseIsFree(String num, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("num", num); // 课程编号
		// Per the javadoc, the response marks a 0.1 yuan course by a non-empty pc09ImgUrl.
		HttpUtils.getInstance().fastJsonResquest(Urls.find_course_is_free, map, http);
	}

	/**
	 * 添加收藏
	 * 
	 * @param membernum 用户编号
	 * @param coursenum 课程编号
	 * @param http
	 */
	public static void addCourseCollection(String membernum, String coursenum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		// Adding uses the singular "coursenum", the same key that removeCollect uses for its list.
		map.put("coursenum", coursenum);// 课程编号
		HttpUtils.getInstance().fastJsonResquest(Urls.add_course_collection, map, http);
	}

	/**
	 * 添加/更换到购物车
	 * 
	 * @param membernum 用户编号
	 * @param videonum 视频编号
	 * @param http
	 */
	public static void addCourseToCart(String membernum, String videonum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		map.put("videonum", videonum);// 视频编号
		// Per the javadoc, this call both adds a video and replaces one already in the cart. Which
		// happens is decided by the server.
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_add, map, http);
	}

	/**
	 * 移除购物车的视频
	 * 
	 * @param membernum 用户编号
	 * @param towclassIds 二级分类id 多个按照逗号隔开
	 * @param courseNums 课程编号 多个按照逗号隔开
	 * @param videoNums 视频编号 多个按照逗号隔开
	 * @param http
	 */
	public static void delCourseToCart(String membernum, String towclassIds, String courseNums, String videoNums,
			HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The remaining optional values are checked with StringTxtUtil.isEmpty, so what counts as
		// empty is decided there.
		map.put("memberNum", membernum); // 用户编号
		// The three list parameters are optional. Each one is left out of the map when it is
		// empty, so the request carries only the lists the caller supplied. The user key here is
		// "memberNum" in camel case, unlike the lower-case "membernum" used by the other calls.
		// Keep the exact spelling the endpoint expects.
		if (!StringTxtUtil.isEmpty(towclassIds))
			map.put("towclassIds", towclassIds);// 二级分类id 多个按照逗号隔开
		if (!StringTxtUtil.isEmpty(courseNums))
			map.put("courseNums", courseNums);// 课程编号 多个按照逗号隔开
		if (!StringTxtUtil.isEmpty(videoNums))
			map.put("videoNums", videoNums);// 课程视频编号 多个按照逗号隔开
		// Logs the raw arguments, including ones that were left out above. A null argument shows
		// up as the text "null".
		Logger.e("参数列表", towclassIds + "---" + courseNums + "---" + videoNums);
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_remove, map, http);
	}

	/**
	 * 直接购买
	 * 
	 * @param membernum 用户编号
	 * @param videonums 视频编号
	 * @param http
	 */
	public static void createOrderDirect(String membernum, String videonums, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		// videonums goes under the plural key "videonums". createOrder, by contrast, uses
		// "coursenums" for a comma-separated list.
		map.put("videonums", videonums); // 视频编号
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_create_direct, map, http);
	}

	/**
	 * 生成订单
	 * 
	 * @param membernum 用户编号
	 * @param coursenums 课程编号集合 多个按照逗号隔开
	 * @param http
	 */
	public static void createOrder(String membernum, String coursenums, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		// Course numbers are joined with commas by the caller, for example "c1,c2". No splitting
		// or checking happens here.
		map.put("coursenums", coursenums); // 课程编号集合
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_create_order, map, http);
	}

	/**
	 * 更新订单
	 * 
	 * @param membernum
	 * @param ordernum
	 * @param http
	 */
	public static void updateOrder(String membernum, String ordernum, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum); // 用户编号
		// Carries the order number produced by createOrder or createOrderDirect, together with the
		// member number.
		map.put("ordernum", ordernum); // 订单编号
		HttpUtils.getInstance().fastJsonResquest(Urls.cart_update_order, map, http);
	}

	/**
	 * 上传文件
	 * 
	 * @param file 文件
	 * @param success
	 * @param error
	 */
	public static void uploadImage(File file, Response.Listener<String> success, Response.ErrorListener error) {
		// The upload goes to Urls.upload_image. The third
		// argument is null, and the result is delivered to Volley's success and error listeners
		// rather than to an HttpListener.
		HttpUtils.getInstance().uploadFile(Urls.upload_image, file, null, success, error);
	}

	/**
	 * 获取代理列表(level=1获取一级，level=2获取二级)
	 * 
	 * @param member 会员的固定编号
	 *            若不传值，默认取当前会员（用户中心就不需传值）。其他页面要传值会员编号
	 * @param level 级别
	 * @param keyword keyWord=""不分关键字搜索，keyWord="关键字"分关键字搜索
	 * 
	 * @param http
	 */
	public static void userAgent(String member, int level, String keyword, HttpListener http) {
		// Overload of userAgent without isToday. The "isToday" key is absent from this request,
		// not set to 0.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("member", member); // 用户编号
		map.put("level", String.valueOf(level));
		map.put("keyword", keyword);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_agent, map, http);
	}

	/**
	 * 申请提现入账
	 * 
	 * @param membernum
	 * @param realname
	 * @param idCard
	 * @param contactphone
	 * @param cashType
	 * @param cashInfo
	 * @param http
	 */
	public static void userCash(String membernum, String realname, String idCard, String contactphone, String cashType,
			String cashInfo, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		map.put("realname", realname);
		// The names of the request keys differ from the parameter names. cashType is sent as
		// "type" and cashInfo as "content". Renaming a parameter must not change these keys.
		map.put("idcard", idCard);
		map.put("contactphone", contactphone);
		map.put("type", cashType);
		map.put("content", cashInfo);
		HttpUtils.getInstance().fastJsonResquest(Urls.user_cash, map, http);
	}

	/**
	 * 关于我们
	 * 
	 * @param http
	 */
	public static void aboutUs(HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The map is empty: this endpoint takes no parameters.
		HttpUtils.getInstance().fastJsonResquest(Urls.about_us, map, http);
	}

	/**
	 * 获取支付宝参数
	 * 
	 * @param http
	 */
	public static void getAlipayConfig(HttpListener http) {

		// No parameter map is built. A null map is passed straight to fastJsonResquest, unlike
		// findBanner and aboutUs, which pass an empty map.
		HttpUtils.getInstance().fastJsonResquest(Urls.get_alipay_config, null, http);
	}

	public static void getWxpayConfig(HttpListener http) {
		// Like getAlipayConfig, this sends a request with a null parameter map.
		HttpUtils.getInstance().fastJsonResquest(Urls.get_wxpay_config, null, http);
	}

	/**
	 * 检查更新
	 * 
	 * @param http
	 */
	public static void checkVersion(HttpListener http) {
		// Sends the request with a null parameter map.
		HttpUtils.getInstance().fastJsonResquest(Urls.check_version, null, http);
	}

	/**
	 * 找回密码
	 * 
	 * @param phone
	 * @param pwd
	 * @param http
	 */
	public static void retakePaw(String phone, String pwd, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		// Overload with no verification code. Only "mobile" and "newpwd" are sent to the same
		// retake_pwd endpoint.
		map.put("newpwd", pwd);
		HttpUtils.getInstance().fastJsonResquest(Urls.retake_pwd, map, http);
	}

	/**
	 * 删除收藏
	 * 
	 * @param membernum
	 * @param coursenums
	 * @param http
	 */
	public static void removeCollect(String membernum, String coursenums, HttpListener http) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("membernum", membernum);
		// Several course numbers may be passed in one string, but they go under the singular key
		// "coursenum".
		map.put("coursenum", coursenums);
		HttpUtils.getInstance().fastJsonResquest(Urls.remove_collect, map, http);
	}

}
