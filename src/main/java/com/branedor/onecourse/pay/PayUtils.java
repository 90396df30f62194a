/*
 * Runs an Alipay payment in three steps: it fetches the merchant settings from the server, builds
 * the order string, then calls PayTask on a worker thread and delivers the parsed result on the
 * main thread. The cached instance is tied to one activity and is replaced when a different one is
 * passed. If the settings request fails, only a toast with the server message is shown and the
 * listener is not called.
 */
package com.branedor.onecourse.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 支付宝支付: 先从服务器获取支付宝参数(partner, seller_id, notify_url), 再拼装订单信息调起支付,
 * 支付结果在主线程回调OnPayCompleteListener
 */
public class PayUtils {
	private static PayUtils instance;
	private final Activity mActivity;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private PayUtils(Activity activity) {
		mActivity = activity;
	}

	public static PayUtils getInstance(Activity activity) {
		// The instance is rebuilt when the activity differs, so PayTask always gets the caller's
		// activity.
		if (instance == null || instance.mActivity != activity) {
			instance = new PayUtils(activity);
		}
		return instance;
	}

	/**
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额(元)
	 * @param listener 支付结果回调
	 */
	public void pay(final String subject, final String body, final String price, final OnPayCompleteListener listener) {
		ServerProxy.getAlipayConfig(new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					// On success the message holds the settings JSON, which includes partner,
					// seller_id and notify_url.
					JSONObject config = JSONObject.parseObject(result.getMessage());
					startPay(getOrderInfo(config, subject, body, price), listener);
				} else {
					UIUtils.showToast(result.getMessage());
				}
			}
		});
	}

	/**
	 * 拼装订单信息
	 */
	private String getOrderInfo(JSONObject config, String subject, String body, String price) {
		// Every value is wrapped in double quotes and joined with &. The trade number is the
		// current time in milliseconds, and price is passed through unchanged, in yuan.
		return "partner=\"" + config.getString("partner") + "\""
				+ "&seller_id=\"" + config.getString("seller_id") + "\""
				+ "&out_trade_no=\"" + System.currentTimeMillis() + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + config.getString("notify_url") + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
	}

	/**
	 * 在子线程中调起支付宝, 结果回到主线程
	 */
	private void startPay(final String orderInfo, final OnPayCompleteListener listener) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String rawResult = new PayTask(mActivity).pay(orderInfo, true);
				// Posting through the main-looper handler makes onComplete run on the UI thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(new PayResult(rawResult));
					}
				});
			}
		}).start();
	}

	/**
	 * 支付完成回调
	 */
	public interface OnPayCompleteListener {
		void onComplete(PayResult payResult);
	}
}
