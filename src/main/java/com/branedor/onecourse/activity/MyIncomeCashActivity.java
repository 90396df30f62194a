/*
 * Collects a cash-out request and sends it to the server through ServerProxy.userCash. The request
 * holds the real name, ID number and phone, a payout mode chosen from a spinner, and the account
 * details that mode needs. The spinner listener keeps mCashType in step with the selected
 * position, shows or hides the account and bank rows, and relabels the shared account field for
 * each mode. The confirm button runs userCash. It sends the user to login when there is no user
 * info, validates with checkUserCash, and builds a type string and account payload from mCashType.
 * mCashListener shows the server reply's message as a toast.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.BankBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

/*
 * 用户申请提现界面
 */
public class MyIncomeCashActivity extends BaseActivity {
	
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	
	/**
	 * Row labels; the spinner rewrites tvCardNumber's text to name the kind of account.
	 */
	private TextView tvName;
	private TextView tvIDNumber;
	private TextView tvPhone;
	private TextView tvMode;
	private TextView tvCardNumber;
	private TextView tvBank;
	
	/**
	 * Inputs that checkUserCash and userCash read after trimming; etCardNumber holds the WeChat,
	 * bank card or Alipay account, depending on the mode.
	 */
	private EditText etName;
	private EditText etIDNumber;
	private EditText etPhone;
	private Spinner spMode;
	private EditText etCardNumber;
	private EditText etBank;
	
	private Button btnSure;
	private TextView tvIntroduce;
	
	/**
	 * Rows the spinner hides or shows; llBank is visible only in bank mode.
	 */
	private LinearLayout llCardNumber;
	private LinearLayout llBank;
	
	/**
	 * Each mode code equals the spinner position it is set from, so position 2 gives CASH_BANK;
	 * the order of pay_way must match.
	 */
	private final int CASH_NO = 0;	//不提现
	private final int CASH_WECHAT = 1;	//微信
	private final int CASH_BANK = 2;	//银行卡
	private final int CASH_ALIPY = 3;	//支付宝
	
	/**
	 * Starts at CASH_NO, which checkUserCash rejects, so nothing is sent until a real mode is
	 * picked.
	 */
	private int mCashType = CASH_NO;
	
	/**
	 * Spinner items, a fixed-size list backed by the pay_way string array.
	 */
	private List<String> mPayDatas;
	
	/**
	 * Only the success callback is overridden, and it shows the server's message as a toast.
	 */
	private HttpListener mCashListener = new HttpListener() {
		

		@Override
		public void onSucess(ResponseResult result) {
			UIUtils.showToast(result.getMessage());
		}
	};
	
	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_income_cash);
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		rlHeadLayout = (RelativeLayout)findViewById(R.id.head_layout);
		ivBack = (ImageView)findViewById(R.id.head_back);
		tvTitle = (TextView)findViewById(R.id.head_title);
		
		tvName = (TextView)findViewById(R.id.cash_name);
		tvIDNumber = (TextView)findViewById(R.id.cash_IDNumber);
		tvPhone = (TextView)findViewById(R.id.cash_phone);
		tvMode = (TextView)findViewById(R.id.cash_mode);
		tvCardNumber = (TextView)findViewById(R.id.cash_cardNumber);
		tvBank = (TextView)findViewById(R.id.cash_bank);
		tvIntroduce = (TextView)findViewById(R.id.cash_introduce);
		
		etName = (EditText)findViewById(R.id.cash_name_et);
		etIDNumber = (EditText)findViewById(R.id.cash_IDNumber_et);
		etPhone = (EditText)findViewById(R.id.cash_phone_et);
		spMode = (Spinner)findViewById(R.id.cash_mode_sp);
		etCardNumber = (EditText)findViewById(R.id.cash_cardNumber_et);
		etBank = (EditText)findViewById(R.id.cash_bank_et);
		
		btnSure = (Button)findViewById(R.id.cash_sure);
		
		llCardNumber = (LinearLayout)findViewById(R.id.cash_cardNumber_layout);
		llBank = (LinearLayout)findViewById(R.id.cash_bank_layout);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		
		// Every form row gets the same padding, including the two rows the spinner toggles.
		LayoutUtil.formatCommonPadding(findViewById(R.id.cash_name_layout), Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonPadding(findViewById(R.id.cash_IDNumber_layout), Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonPadding(findViewById(R.id.cash_phone_layout), Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonPadding(findViewById(R.id.cash_mode_layout), Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonPadding(llCardNumber, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonPadding(llBank, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvIDNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvPhone, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvMode, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvCardNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvBank, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvName, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonMargin(tvIDNumber, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonMargin(tvPhone, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonMargin(tvMode, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonMargin(tvCardNumber, 0, 0, Constant.v20, 0);
		LayoutUtil.formatCommonMargin(tvBank, 0, 0, Constant.v20, 0);
		
		LayoutUtil.formatCommonEditText(etName, 0, Constant.v26, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonEditText(etIDNumber, 0, Constant.v26, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonEditText(etPhone, 0, Constant.v26, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonEditText(etCardNumber, 0, Constant.v26, 0, 0, 0, Constant.v20);
		LayoutUtil.formatCommonEditText(etBank, 0, Constant.v26, 0, 0, 0, Constant.v20);
		
		LayoutUtil.formatCommonPadding(tvIntroduce, Constant.v30, Constant.v10, Constant.v30, Constant.v10);
		LayoutUtil.formatCommonButton(btnSure, 0, Constant.v30, 150, 80, Constant.v30, 0);
		tvTitle.setText(UIUtils.getString(R.string.user_income_cash_apply));
		
	}

	@Override
	protected void setListener() {
		super.setListener();
		
		ivBack.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				finish();
			}
		});
		
		btnSure.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				userCash();
			}
		});
		
		spMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Any position above 3 falls to default and leaves mCashType and the rows as they
				// were.
				switch (position) {
				case 0:
					// The no-mode choice hides both account rows; it still fails validation on
					// submit.
					mCashType = CASH_NO;
					llCardNumber.setVisibility(View.GONE);
					llBank.setVisibility(View.GONE);
					break;
				case 1:
					mCashType = CASH_WECHAT;
					llCardNumber.setVisibility(View.VISIBLE);
					llBank.setVisibility(View.GONE);
					// WeChat and Alipay reuse the card-number row and change only its label; the
					// bank row stays hidden.
					tvCardNumber.setText(UIUtils.getString(R.string.user_income_wechatNumber));
					break;
				case 2:
					mCashType = CASH_BANK;
					llCardNumber.setVisibility(View.VISIBLE);
					llBank.setVisibility(View.VISIBLE);
					// Bank mode is the only mode that needs the bank name, so both rows show.
					tvCardNumber.setText(UIUtils.getString(R.string.user_income_bankNumber));
					break;
				case 3:
					mCashType = CASH_ALIPY;
					llCardNumber.setVisibility(View.VISIBLE);
					llBank.setVisibility(View.GONE);
					tvCardNumber.setText(UIUtils.getString(R.string.user_income_alipayNumber));
					break;
				default:
					break;
				}
			}

			// Nothing to do here: mCashType keeps its last value.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}

	@Override
	protected void populateData() {
		super.populateData();
		
		// Fills the spinner with the pay_way entries.
		initSpinnerAdapter();
	}
	
	/**
	 * Runs when the confirm button is pressed: login check, validation, payload building, then the
	 * server call.
	 */
	private void userCash(){
		
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		// Without user info there is no user number to send, so the user goes to the login screen
		// and no field is validated.
		if(userInfo==null){
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
			return;
		}
		
		// The progress indicator appears only after validation passes, so a failed check leaves
		// just its toast.
		if(checkUserCash()){
			ProgressUtil.show(this, "提现中");
			String cashType;
			String cashInfo;
			// Alipay and WeChat send the trimmed account text as cashInfo.
			if(mCashType==CASH_ALIPY){
				cashType = "alipay";
				cashInfo = etCardNumber.getText().toString().trim();
			}
			else if(mCashType==CASH_WECHAT){
				cashType = "wxchat";
				cashInfo = etCardNumber.getText().toString().trim();
			}
			else if(mCashType==CASH_BANK){
				cashType = "bank";
				// Bank mode packs the card number and bank name into a BankBean and sends it as
				// one fastjson JSON string.
				BankBean bankBean = new BankBean();
				bankBean.setBankcard(etCardNumber.getText().toString().trim());
				bankBean.setBankname(etBank.getText().toString().trim());
				cashInfo = JSONObject.toJSONString(bankBean);
			}
			else{
				cashType = "other";
				cashInfo = etCardNumber.getText().toString().trim();
			}
			
			// Sends the user number, the three identity fields, the mode string and the payload;
			// the reply goes to mCashListener.
			ServerProxy.userCash(userInfo.getNum(), etName.getText().toString().trim(), etIDNumber.getText().toString().trim(), etPhone.getText().toString().trim(),
					cashType, cashInfo, mCashListener);
		}
		
	}
	
	/**
	 * Checks the fields in a fixed order and stops at the first gap, showing one toast for it. For
	 * example, a filled name with an empty ID shows only the ID message. Each value is trimmed
	 * first, so input of only spaces becomes an empty string before isEmpty sees it.
	 */
	private boolean checkUserCash(){
		
		if(StringTxtUtil.isEmpty(etName.getText().toString().trim())){
			UIUtils.showToastSafe("请填写真实姓名");
			return false;
		}
		
		if(StringTxtUtil.isEmpty(etIDNumber.getText().toString().trim())){
			UIUtils.showToastSafe("请填写身份证号");
			return false;
		}
		
		if(StringTxtUtil.isEmpty(etPhone.getText().toString().trim())){
			UIUtils.showToastSafe("请填写联系电话");
			return false;
		}
		
		// Per-mode checks: bank needs both the card number and the bank name, while WeChat and
		// Alipay need only the account field.
		if(mCashType==CASH_BANK){
			if(StringTxtUtil.isEmpty(etCardNumber.getText().toString().trim())){
				UIUtils.showToastSafe("请填写银行卡号");
				return false;
			}
			
			if(StringTxtUtil.isEmpty(etBank.getText().toString().trim())){
				UIUtils.showToastSafe("请填写开户银行");
				return false;
			}
		}
		else if(mCashType==CASH_WECHAT){
			if(StringTxtUtil.isEmpty(etCardNumber.getText().toString().trim())){
				UIUtils.showToastSafe("请填写微信账号");
				return false;
			}
		}
		else if(mCashType==CASH_ALIPY){
			if(StringTxtUtil.isEmpty(etCardNumber.getText().toString().trim())){
				UIUtils.showToastSafe("请填写支付宝账号");
				return false;
			}
		}
		else{
			// CASH_NO ends here, so a request needs one of the three real modes.
			UIUtils.showToastSafe("请选择提现方式");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Builds the spinner from pay_way; each row uses item_spinner, with its text sized through
	 * LayoutUtil.
	 */
	private void initSpinnerAdapter() {
		String[] mPayWays = UIUtils.getStringArray(R.array.pay_way);
		mPayDatas = Arrays.asList(mPayWays);
		CommonAdapter<String> mSpinnerAdapter = new CommonAdapter<String>(
				this, mPayDatas, R.layout.item_spinner) {
			@Override
			public void convert(ViewHolder helper, String item, int position) {
				TextView tvTitle = (TextView) helper.getView(R.id.spinner_title);
				// The row title is resized each time convert binds it.
				LayoutUtil.formatCommonTextView(tvTitle, Constant.v26, 0, Constant.v20);
				tvTitle.setText(item);
			}
		};
		spMode.setAdapter(mSpinnerAdapter);
	}

	/**
	 * Reports this screen's own class to BaseActivity.
	 */
	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyIncomeCashActivity.class;
	}
	
	
	
}
