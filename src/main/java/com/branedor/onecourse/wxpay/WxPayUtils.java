/*
 * Starts a WeChat payment by fetching signed prepay parameters from the server, copying them into
 * a PayReq and sending it through the WeChat API. The result comes back through
 * WXPayEntryActivity, which reads the app id stored here in a static field. The cached instance is
 * replaced whenever a different activity is passed. A failed request only shows the server message
 * as a toast.
 */
package com.branedor.onecourse.wxpay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 从服务器获取微信支付参数(appid, partnerid, prepayid, noncestr, timestamp, package, sign),
 * 调起微信支付, 支付结果由wxapi.WXPayEntryActivity接收
 */
public class WxPayUtils {
	private static WxPayUtils instance;
	/**
	 * Set only after a successful config reply, and null before the first payment in this process.
	 */
	private static String appId;
	private final Activity mActivity;

	private WxPayUtils(Activity activity) {
		mActivity = activity;
	}

	public static WxPayUtils getInstance(Activity activity) {
		if (instance == null || instance.mActivity != activity) {
			instance = new WxPayUtils(activity);
		}
		return instance;
	}

	/**
	 * 最近一次支付使用的微信AppId, 供WXPayEntryActivity使用
	 */
	public static String getAppId() {
		return appId;
	}

	/**
	 * @param body 商品描述
	 * @param price 金额(元)
	 */
	public void pay(final String body, final String price) {
		ServerProxy.getWxpayConfig(new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					// On success the message carries the JSON parameters; fastjson returns null
					// for any missing key, leaving that field null.
					JSONObject config = JSONObject.parseObject(result.getMessage());
					PayReq req = new PayReq();
					req.appId = config.getString("appid");
					req.partnerId = config.getString("partnerid");
					req.prepayId = config.getString("prepayid");
					req.nonceStr = config.getString("noncestr");
					req.timeStamp = config.getString("timestamp");
					req.packageValue = config.getString("package");
					req.sign = config.getString("sign");
					// Stored before the request is sent, so the callback activity can create its
					// API object with the same id.
					appId = req.appId;
					// body and price are only logged here and are not part of the request sent to
					// WeChat.
					Logger.i("pay", "微信支付 " + body + " " + price);
					IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
					// Registers the app id with WeChat before sendReq launches the payment.
					api.registerApp(appId);
					api.sendReq(req);
				} else {
					UIUtils.showToast(result.getMessage());
				}
			}
		});
	}
}
