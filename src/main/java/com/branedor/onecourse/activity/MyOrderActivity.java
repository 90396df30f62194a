/*
 * Shows the signed-in user's course orders as two pageable pull-to-refresh lists, paid and unpaid,
 * and a two-sided radio button switches between them; the user can also delete an order or pay an
 * unpaid one. Each list keeps its own page counter and clear flag. findIndent and findNotIndent
 * fetch one page with status 1 or 0 and hand the parsed MyOrderBean list to that list's adapter. A
 * pay tap stores the row's fee and order number in fields and opens a method popup; an Alipay
 * success then runs updateOrder, which marks the order on the server and reloads the unpaid list.
 * Every server call here first checks for a logged-in user and opens the login screen when there
 * is none.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.MyOrderBean;
import com.branedor.onecourse.bean.ShopCart;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.pay.PayResult;
import com.branedor.onecourse.pay.PayUtils;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.SelectPopupWindow;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LRRadioButton;
import com.branedor.onecourse.view.LRRadioButton.LRRadioButtonStatue;
import com.branedor.onecourse.view.LRRadioButton.OnLRRadioButtonLeftListener;
import com.branedor.onecourse.view.LRRadioButton.OnLRRadioButtonRightListener;
import com.branedor.onecourse.wxpay.WxPayUtils;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity{
	/** head_layout */
	private RelativeLayout rlHeadLayout;
	/** 返回 */
	private ImageView ivBack;
	/** 标题 */
	private TextView tvTitle;

	/** RadioButton */
	private LRRadioButton lrRadioButton;
	
	/** 已购买 */
	private PullToRefreshListView mPullPay;
	/** 未购买 */
	private PullToRefreshListView mPullPayNot;
	/**
	 * indentAdapter feeds mPullPay (paid) and indentNotAdapter feeds mPullPayNot (unpaid). Both
	 * are built with no data and are filled only from the query callbacks.
	 */
	private CommonAdapter<MyOrderBean> indentAdapter, indentNotAdapter;
	
	/** 已支付 */
	private int pageIndexPaid = 1;
	/**
	 * Passed to the adapter's append with each paid-list result: true for a fresh page 1 and false
	 * for a page that follows the rows already shown.
	 */
	private  boolean isClearPaid = true;
	/** 未支付 */
	private int pageIndexUnpaid = 1;
	/**
	 * Same role as isClearPaid, for the unpaid list and pageIndexUnpaid.
	 */
	private  boolean isClearUnpaid = true;
	/**
	 * A new popup is built on each pay tap. itemsOnClick dismisses it, so a method click can only
	 * arrive after one has been shown.
	 */
	private SelectPopupWindow mSelectWindow;
	/**
	 * Fee of the unpaid order being paid, copied from its row when pay is tapped and sent as the
	 * amount. It is reset to 0 once the server confirms the payment.
	 */
	private double mOrderFee;
	/**
	 * Order number of the order being paid. updateOrder sends it to the server, and the WeChat
	 * path copies it into Constant.ORDER_MESSAGE; it is cleared to an empty string after a
	 * confirmed update.
	 */
	private String mOrderNum;
	
	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_order);
	}

	@Override
	protected void findViews() {
		// Resolves every view field. The formatting, listener and data hooks dereference these
		// fields, so they rely on this hook having run first.
		super.findViews();
		rlHeadLayout = (RelativeLayout)findViewById(R.id.head_layout);
		ivBack = (ImageView)findViewById(R.id.head_back);
		tvTitle = (TextView)findViewById(R.id.head_title);
		lrRadioButton = (LRRadioButton)findViewById(R.id.order_lrRadioButton);
		mPullPay = (PullToRefreshListView)findViewById(R.id.order_pay);
		mPullPayNot = (PullToRefreshListView)findViewById(R.id.order_pay_not);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		/** head_layout */
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		// The left label is the paid list and the right label the unpaid list, matching the left
		// and right listeners set in setListener.
		lrRadioButton.setText(UIUtils.getString(R.string.user_order_payment), UIUtils.getString(R.string.user_order_payment_not));
		LayoutUtil.formatCommonMargin(lrRadioButton, 0, 0, 0, Constant.v10);
		tvTitle.setText(UIUtils.getString(R.string.user_order));
		
	}

	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener(){

			@Override
			public void onClick() {
				finish();
			}
			
		});
		
		// Each list has its own refresh listener, so a pull gesture moves only that list's page
		// counter and clear flag.
		mPullPay.setOnRefreshListener(mOrderListener);
		mPullPayNot.setOnRefreshListener(mOrderNotListener);
		
		lrRadioButton.setOnLRRadioButtonLeftLister(new OnLRRadioButtonLeftListener() {
			
			@Override
			public void onLRRadioButtonLeftListener() {
				// Each switch to the left tab refetches the paid list from page 1 with a clear, so
				// changes made by a payment or a deletion show up when the user returns to it.
				mPullPay.setVisibility(View.VISIBLE);
				mPullPayNot.setVisibility(View.INVISIBLE);
				// The assignments inside the argument list reset the shared fields before
				// findIndent reads pageIndexPaid for the request.
				findIndent(pageIndexPaid = 1, isClearPaid = true);
			}
		});
		lrRadioButton.setOnLRRadioButtonRightLister(new OnLRRadioButtonRightListener() {
			
			@Override
			public void onLRRadioButtonRightListener() {
				mPullPay.setVisibility(View.INVISIBLE);
				mPullPayNot.setVisibility(View.VISIBLE);
				// Same reset as the left tab, applied to the unpaid counters before findNotIndent
				// reads pageIndexUnpaid.
				findNotIndent(pageIndexUnpaid = 1, isClearUnpaid = true);
			}
		});
		// Starts on the paid tab, matching populateData, which fetches the paid list.
		lrRadioButton.setSelcted(LRRadioButtonStatue.LRLEFT);
	}

	@Override
	protected void populateData() {
		super.populateData();
		// Only the paid list is requested here. The unpaid list is first requested when the right
		// tab is chosen.
		findIndent(pageIndexPaid, isClearPaid);
		initOrderAdapter();
		initOrderNotAdapter();
		
	}
	
	//查询已支付 1 代表已支付
	private void findIndent(int page, final boolean isClear){
		// The page sent comes from pageIndexPaid, and every caller sets that field before calling.
		// For example, a pull-up while on page 2 raises it to 3 first.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if(userInfo == null){
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		}else{
			// Status 1L asks for paid orders, and Constant.PAGESIZE sets how many come back per
			// page.
			ServerProxy.userIndent(userInfo.getNum(),1L,pageIndexPaid,Constant.PAGESIZE,new HttpListener() {

				@Override
				public void onSucess(ResponseResult result) {
					// The refresh spinner is stopped before the result is checked, so it ends on
					// both success and server-side error results.
					mPullPay.onRefreshComplete();
					if(result.getResult() == Constant.OP_SUCCESS){
						// On success the message holds a JSON array of orders; on any other result
						// it holds error text, which is shown as a toast.
						List<MyOrderBean> orderList = JSONArray.parseArray(result.getMessage(), MyOrderBean.class);
						// An empty or missing page only adds a toast; it is still passed to append
						// together with the clear flag.
						if(orderList == null || orderList.size() == 0){
							MyOrderActivity.this.showToast(UIUtils.getString(R.string.no_more));
						}
						indentAdapter.append(orderList, isClear);
						indentAdapter.notifyDataSetChanged();
					}else{
						MyOrderActivity.this.showToast(result.getMessage());
					}
				}
				
				@Override
				public void onFailed(VolleyError error) {
					super.onFailed(error);
					// The base handler deals with the error. Ending the spinner here lets the user
					// pull again.
					mPullPay.onRefreshComplete();
				}
			});
		}
	}
	
	//查询待支付 0 代表待支付
	private void findNotIndent(int page, final boolean isClear){
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if(userInfo == null){
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		}else{
			// Mirror of findIndent: status 0L asks for unpaid orders, the page comes from
			// pageIndexUnpaid, and results go to mPullPayNot and indentNotAdapter.
			ServerProxy.userIndent(userInfo.getNum(),0L,pageIndexUnpaid,Constant.PAGESIZE,new HttpListener() {

				@Override
				public void onSucess(ResponseResult result) {
					mPullPayNot.onRefreshComplete();
					if(result.getResult() == Constant.OP_SUCCESS){
						List<MyOrderBean> notOrderList = JSONArray.parseArray(result.getMessage(), MyOrderBean.class);
						if(notOrderList == null || notOrderList.size() == 0){
							MyOrderActivity.this.showToast(UIUtils.getString(R.string.no_more));
						}
						indentNotAdapter.append(notOrderList, isClear);
						indentNotAdapter.notifyDataSetChanged();
					}else{
						MyOrderActivity.this.showToast(result.getMessage());
					}
				}
				
				@Override
				public void onFailed(VolleyError error) {
					super.onFailed(error);
					mPullPayNot.onRefreshComplete();
				}
			});
		}
	}
	
	/** 适配器 */
	private void initOrderAdapter(){
		// Built with no data; rows arrive later from findIndent through append.
		indentAdapter = new CommonAdapter<MyOrderBean>(this,null,R.layout.item_order_payment) {

			@Override
			public void convert(ViewHolder helper, final MyOrderBean item, int position) {
				LinearLayout order_ll1 = (LinearLayout) helper.getView(R.id.order_ll1);
				LinearLayout order_ll2 = (LinearLayout) helper.getView(R.id.order_ll2);
				LinearLayout order_ll3 = (LinearLayout) helper.getView(R.id.order_ll3);
				NetworkImageView netImage = (NetworkImageView) helper.getView(R.id.item_order_image);
				TextView tv_title = (TextView) helper.getView(R.id.item_title);
				TextView tv_tecturer = (TextView) helper.getView(R.id.item_lecturer);
				TextView tvNum = (TextView) helper.getView(R.id.item_order_orderNum);
				TextView tvNumber = (TextView) helper.getView(R.id.item_order_orderNumber);
				TextView tvDatea = (TextView) helper.getView(R.id.item_order_date);
				TextView tv_payment = (TextView) helper.getView(R.id.item_payment);
				TextView tvDel = (TextView) helper.getView(R.id.item_order_del);
				TextView tv_JiShu = (TextView) helper.getView(R.id.item_jishu);
				
				((MarginLayoutParams) order_ll1.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) order_ll2.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) order_ll3.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) tvNumber.getLayoutParams()).leftMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvNumber.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvNumber.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvDatea.getLayoutParams()).rightMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvDatea.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvDatea.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvNum.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvNum.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				
				LayoutUtil.formatCommonSize(netImage, 400, 180);
				LayoutUtil.formatCommonMargin(netImage, 10);
				
				LayoutUtil.formatCommonMargin(tvDel, 0, 20, 0, 20);
				
				LayoutUtil.formatNetworkImageView(netImage, item.getPicture(), R.drawable.test);
				
				tv_title.setText(item.getTitle());						//标题
				tv_tecturer.setText(item.getLectureName());				//讲师
				tvNum.setText(item.getOrdernum());						//订单号
				// The creation time and the fee are formatted by StringTxtUtil; the video count is
				// turned to text with String.valueOf.
				tvDatea.setText(StringTxtUtil.formartRecordTime(item.getCreatetime()));			//生成日期
				tv_payment.setText(StringTxtUtil.formartMoney(item.getFee()));					//费用
				tv_JiShu.setText(String.valueOf(item.getVideoCount()));	//集数
				
				//删除
				tvDel.setOnClickListener(new MyOnClickListener(){

					@Override
					public void onClick() {
						// Status 1 tells delUserOrder to reload the paid list once the deletion
						// succeeds.
						delUserOrder(1, item.getOrdernum(), item.getCoursenum());
					}
				});
				
			}
		};
		mPullPay.setAdapter(indentAdapter);
	}
	
	private void initOrderNotAdapter(){
		// Binds the same fields as the paid adapter and adds a pay button, tvBalance, next to
		// delete.
		indentNotAdapter = new CommonAdapter<MyOrderBean>(this,null,R.layout.item_order_payment_not) {

			@Override
			public void convert(ViewHolder helper, final MyOrderBean item, int position) {
				LinearLayout not_order_ll1 = (LinearLayout) helper.getView(R.id.not_order_ll1);
				LinearLayout not_order_ll2 = (LinearLayout) helper.getView(R.id.not_order_ll2);
				LinearLayout not_order_ll3 = (LinearLayout) helper.getView(R.id.not_order_ll3);
				NetworkImageView netImage = (NetworkImageView) helper.getView(R.id.item_image);
				TextView tv_ntitle = (TextView) helper.getView(R.id.item_ntitle);
				TextView tv_ntecturer = (TextView) helper.getView(R.id.item_nlecturer);
				TextView tvnNum = (TextView) helper.getView(R.id.item_orderNum);
				TextView tvnNumber = (TextView) helper.getView(R.id.item_orderNumber);
				TextView tvnDate = (TextView) helper.getView(R.id.item_date);
				TextView tv_npayment = (TextView) helper.getView(R.id.item_npayment);
				TextView tvBalance = (TextView) helper.getView(R.id.item_order_balance);
				TextView tvDel = (TextView) helper.getView(R.id.item_order_del);
				TextView tv_nJiShu = (TextView) helper.getView(R.id.item_njishu);
				
				((MarginLayoutParams) not_order_ll1.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) not_order_ll2.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) not_order_ll3.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(5);
				((MarginLayoutParams) tvnNumber.getLayoutParams()).leftMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnNumber.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnNumber.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnDate.getLayoutParams()).rightMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnDate.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnDate.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnNum.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(15);
				((MarginLayoutParams) tvnNum.getLayoutParams()).bottomMargin = ScreenAdapter.getIntance().computeWidth(15);
				
				LayoutUtil.formatCommonSize(netImage, 400, 180);
				LayoutUtil.formatCommonMargin(netImage, 10);
				
				LayoutUtil.formatCommonMargin(tvBalance, 0, 20, 0, 20);
				LayoutUtil.formatCommonMargin(tvDel, 0, 20, 0, 20);
				
				LayoutUtil.formatNetworkImageView(netImage, item.getPicture(), R.drawable.test);
				
				tv_ntitle.setText(item.getTitle());						//标题
				tv_ntecturer.setText(item.getLectureName());			//讲师
				tvnNum.setText(item.getOrdernum());						//编号
				tvnDate.setText(StringTxtUtil.formartRecordTime(item.getCreatetime()));			//生成日期
				tv_npayment.setText(StringTxtUtil.formartMoney(item.getFee()));						//费用
				tv_nJiShu.setText(String.valueOf(item.getVideoCount()));	//集数
				//支付
				tvBalance.setOnClickListener(new MyOnClickListener(){

					@Override
					public void onClick() {
						// Fee and order number are kept in fields because neither the popup click
						// nor the later pay callback receives the row.
						mOrderFee = item.getFee();
						mOrderNum = item.getOrdernum();
						mSelectWindow = new SelectPopupWindow(MyOrderActivity.this, itemsOnClick);
						// The popup is anchored to the unpaid list at the bottom of the screen;
						// its button clicks go to itemsOnClick.
						mSelectWindow.showAtLocation(mPullPayNot, Gravity.BOTTOM, 0, 0);
					}
				});
				
				//删除
				tvDel.setOnClickListener(new MyOnClickListener(){

					@Override
					public void onClick() {
						// Status 0 tells delUserOrder to reload the unpaid list once the deletion
						// succeeds.
						delUserOrder(0, item.getOrdernum(), item.getCoursenum());
					}
				});
				
			}
		};
		mPullPayNot.setAdapter(indentNotAdapter);
	}
	
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismissed before the switch, so the popup closes for whichever button was tapped,
			// including ids that match no case.
			mSelectWindow.dismiss();
			switch (v.getId()) {
			case R.id.dialog_alipay:// 支付宝支付

				// Only two fixed texts and the fee as a string are passed, for example 30.0 for a
				// fee of 30. mOrderNum stays in its field until mPayListener reports success and
				// updateOrder sends it.
				PayUtils.getInstance(MyOrderActivity.this).pay(
						"支付",
						"购买视频",
						String.valueOf(mOrderFee),
						mPayListener);
				break;
			case R.id.dialog_wechat:// 微信支付
				// The WeChat path stores the order number in the static Constant.ORDER_MESSAGE and
				// passes no completion listener, so its outcome never reaches mPayListener or
				// updateOrder in this class.
				Constant.ORDER_MESSAGE = mOrderNum;
				WxPayUtils.getInstance(MyOrderActivity.this).pay("购买视频",String.valueOf(mOrderFee));
				break;
			default:
				break;
			}
		}

	};
	
	// 支付回调
	private final PayUtils.OnPayCompleteListener mPayListener = new PayUtils.OnPayCompleteListener() {

		@Override
		public void onComplete(PayResult payResult) {
			Logger.e("pay", "getMemo---" + payResult.getMemo());
			Logger.e("pay", "getResult---" + payResult.getResult());
			Logger.e("pay",
					"getResultStatus---" + payResult.getResultStatus());
			// Following the inline comments, "9000" is paid and "8000" is still being confirmed.
			// Only "9000" calls updateOrder; every other status just shows a toast.
			if ("9000".equals(payResult.getResultStatus())) { // 支付成功
				UIUtils.showToast("支付成功");
				updateOrder();
			} else {
				if ("8000".equals(payResult.getResultStatus())) {// 支付结果确认中
					UIUtils.showToast("支付结果确认中");
				} else {
					UIUtils.showToast("支付失败");
				}
			}
		}
	};
	
	
	private OnRefreshListener2<ListView> mOrderListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 and asks the adapter to replace the paid rows.
			pageIndexPaid = 1;
			isClearPaid = true;
			findIndent(pageIndexPaid, isClearPaid);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up requests the next page, for example 1 to 2, and asks the adapter to add it
			// after the current rows.
			pageIndexPaid++;
			isClearPaid = false;
			findIndent(pageIndexPaid, isClearPaid);
		}

	};
	
	private OnRefreshListener2<ListView> mOrderNotListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Same restart as the paid list, applied to the unpaid counters.
			pageIndexUnpaid = 1;
			isClearUnpaid = true;
			findNotIndent(pageIndexUnpaid, isClearUnpaid);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Same paging step as the paid list, applied to the unpaid counters.
			pageIndexUnpaid++;
			isClearUnpaid = false;
			findNotIndent(pageIndexUnpaid, isClearUnpaid);
			
		}
	};
	
	/** 订单状态 0代表待支付,1代表已经支付 */
	//删除订单
	private void delUserOrder(final int status, String orderNum, String courseNum){
		// The status argument is not sent to the server. It only decides which list is reloaded
		// after a successful deletion: 0 reloads the unpaid list and any other value the paid
		// list.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if(userInfo == null){
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		}else{
			// A progress indicator opens before the request. The server message is then toasted
			// whether or not the deletion succeeded.
			ProgressUtil.show(this, "");
			ServerProxy.delUserIndent(userInfo.getNum(), orderNum, courseNum, new HttpListener() {
				
				@Override
				public void onSucess(ResponseResult result) {
					UIUtils.showToast(result.getMessage());
					if(result.getResult() == Constant.OP_SUCCESS){
						if( status == 0){
							pageIndexUnpaid = 1;
							isClearUnpaid = true;
							findNotIndent(pageIndexUnpaid, isClearUnpaid);
						}else{
							pageIndexPaid = 1;
							isClearPaid = true;
							findIndent(pageIndexPaid, isClearPaid);
						}
					}
				}
			});
		}
		
	}
	
	// 订单状态改变
	protected void updateOrder() {
		// Runs from the Alipay callback after a "9000" status and reports the payment of the order
		// in mOrderNum to the server.
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if(userInfo == null){
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		}else{
			ProgressUtil.show(this, UIUtils.getString(R.string.loading));
			ServerProxy.updateOrder(userInfo.getNum(),
					mOrderNum,
					new HttpListener() {

						@Override
						public void onSucess(ResponseResult result) {
							if (result.getResult() == Constant.OP_SUCCESS) {
								// Sets ShopCart's refresh flag and clears the pending payment
								// fields before reloading.
								ShopCart.getInstance().updateRefresh(true);
								mOrderNum = "";
								mOrderFee = 0;
								pageIndexUnpaid = 1;
								isClearUnpaid = true;
								// The paid order leaves the unpaid list, so that list reloads from
								// page 1 with a clear. The paid list picks the order up the next
								// time the left tab is chosen.
								findNotIndent(pageIndexUnpaid, isClearUnpaid);
							} else {
								MyOrderActivity.this.showToast(result
										.getMessage());
							}
						}
					});
		}
		
	}
	
	@Override
	protected Class<? extends Activity> getAbsClass() {
		// Returns this activity's own class to BaseActivity.
		return MyOrderActivity.class;
	}

}
