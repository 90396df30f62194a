// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): only the members the app calls.
// It charges nothing: pay() answers "user cancelled" (6001) unless a test has called setPaid(true),
// then "paid" (9000). orderInfo keeps the last order string it was given.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;
	public static String orderInfo;

	/** Only tests call this. */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		PayTask.orderInfo = orderInfo;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
