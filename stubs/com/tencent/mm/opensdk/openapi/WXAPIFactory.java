// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory and the IWXAPI it makes).
// There is no WeChat app: sendReq answers "user cancelled" (errCode -2) unless a test has called
// setPaid(true), then errCode 0, and hands the response to <app package>.wxapi.WXPayEntryActivity
// in the intent extras, as WeChat does; handleIntent reads it back and calls the handler's onResp.
// appId and req keep what the app registered and sent last.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String PREPAY_ID = "_wxapi_payresp_prepayid";
	private static boolean paid;
	public static String appId;
	public static PayReq req;

	/** Only tests call this. */
	public static void setPaid(boolean paid) {
		WXAPIFactory.paid = paid;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				WXAPIFactory.appId = id;
				return true;
			}

			@Override
			public boolean sendReq(PayReq payReq) {
				req = payReq;
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(ERR_CODE, paid ? 0 : -2);
				intent.putExtra(PREPAY_ID, payReq.prepayId);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, -1);
				resp.prepayId = intent.getStringExtra(PREPAY_ID);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
