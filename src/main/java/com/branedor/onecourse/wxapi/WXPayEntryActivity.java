/*
 * Receives the WeChat pay callback in a blank activity: populateData hands the launching intent to
 * the WeChat API, which then calls onResp. On success it marks the order paid on the server for
 * the logged-in user, using Constant.ORDER_MESSAGE, and flags the shopping cart for refresh.
 * Otherwise it shows a toast or opens the login screen. The activity finishes on every path.
 */
package com.branedor.onecourse.wxapi;

import android.app.Activity;
import android.view.View;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.ShopCart;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.wxpay.WxPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: 支付成功后用Constant.ORDER_MESSAGE修改订单为已支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@Override
	protected View getLayoutView() {
		// An empty view, since this screen only relays the payment result.
		return new View(this);
	}

	@Override
	protected void populateData() {
		super.populateData();
		// Needs the app id stored by WxPayUtils during the last payment in this process;
		// handleIntent dispatches the result to onResp.
		WXAPIFactory.createWXAPI(this, WxPayUtils.getAppId()).handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 means success; any other code, including a user cancel, is treated as failure.
		if (resp.errCode != 0) {
			UIUtils.showToast("支付失败");
			finish();
			return;
		}
		UIUtils.showToast("支付成功");
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			// With no logged-in user the order is not updated; jumpTo opens login and finishes
			// this activity.
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
			return;
		}
		// The request is asynchronous, and finish below runs without waiting, so the reply is
		// handled after this activity has closed.
		ServerProxy.updateOrder(userInfo.getNum(), Constant.ORDER_MESSAGE, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					// 刷新购物车
					ShopCart.getInstance().updateRefresh(true);
				} else {
					UIUtils.showToast(result.getMessage());
				}
			}
		});
		finish();
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return WXPayEntryActivity.class;
	}
}
