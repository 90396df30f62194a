/*
 * Shows one course's details and its grid of episodes, and lets a logged-in user pick episodes to
 * add to the cart, buy through Alipay or WeChat, or play if already bought. The loading page's
 * load step calls findCourseDetail, which fills the header views and replaces the adapter's
 * episodes from the server response. mSelectList holds the chosen adapter positions as strings and
 * is shared by the grid cell handlers, the add and buy buttons, getBuyCourse and the payment flow.
 * populateData must create that list and the adapter before the page is shown, because the detail
 * callback clears the list and fills the adapter. After a cart add or a paid-order update, the
 * details are fetched again, which resets the selection.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.HomeCourseDetailBean;
import com.branedor.onecourse.bean.HomeCourseVideoBean;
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
import com.branedor.onecourse.utils.ShareSDKUtils;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;
import com.branedor.onecourse.wxpay.WxPayUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity{
	private RelativeLayout rlHeadLayout; //标题布局
	private ImageView ivBack;//返回
	private TextView tvTitle; //标题
	private ScrollView mScrollView; //内容容器
	private NetworkImageView netImage; //图片
	private TextView tvName,tvLecturer,tvIntroduction,tvUpdateNumber,tvTotalNumber,tvAnthology,tvPlayed,tvForward,tvCollection; //课程信息
	private GridView gvAnthology; //课程选集
	private Button btnAdd,btnBuy; //添加 购买
	private LoadingPage mRootView;
	/**
	 * Parsed from the last successful detail response; the forward handler reads the lecturer
	 * name, course name and picture URL from it.
	 */
	private HomeCourseDetailBean mCourseDetail;
	
	private CommonAdapter<HomeCourseVideoBean> mVideosAdapter; //列表
	/**
	 * mVideoNum is the course id taken from the intent extras and sent with every course request;
	 * orderMessage is the joined order ids saved by createOrderDirect and later sent by
	 * updateOrder.
	 */
	private String mVideoNum,orderMessage;
	/**
	 * Each entry is a zero-based grid position written as a decimal string, for example "0" and
	 * "3" for the first and fourth episodes.
	 */
	private List<String> mSelectList; //已选择的选集
	/**
	 * Episode list from the latest detail response; the add and buy buttons scan it to pre-select
	 * everything still purchasable.
	 */
	private List<HomeCourseVideoBean> mVideos; 
	/**
	 * 支付方式选择框
	 */
	private SelectPopupWindow mSelectWindow;
	@Override
	protected View getLayoutView() {
		// The loaded view is the course layout, and loading means requesting the course details;
		// findCourseDetail later passes the response to setData.
		mRootView=new LoadingPage(this) {
			
			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_course_detail);
			}
			
			@Override
			public void load() {
				findCourseDetail();
			}
		};
		return mRootView;
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			// Falls back to an empty id when the extra is missing, which triggers the failure
			// toast below.
			mVideoNum=bundle.getString(Constant.VIDEO_NUM,"");
			Logger.e("mVideoNum", mVideoNum);
			if (StringTxtUtil.isEmpty(mVideoNum)) {
				showToast(R.string.failed_id);
			}
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout= (RelativeLayout) findViewById(R.id.head_layout);
		ivBack= (ImageView) findViewById(R.id.head_back);
		tvTitle= (TextView) findViewById(R.id.head_title);
		mScrollView= (ScrollView) findViewById(R.id.course_scrollView);
		netImage= (NetworkImageView) findViewById(R.id.course_image);
		tvName= (TextView) findViewById(R.id.course_name);
		tvLecturer= (TextView) findViewById(R.id.course_lecturer);
		tvIntroduction= (TextView) findViewById(R.id.course_introduction);
		tvAnthology= (TextView) findViewById(R.id.course_title_anthology);
		tvUpdateNumber= (TextView) findViewById(R.id.course_update_number);
		tvTotalNumber= (TextView) findViewById(R.id.course_total_number);
		tvPlayed= (TextView) findViewById(R.id.course_played);
		tvForward= (TextView) findViewById(R.id.course_forward);
		tvCollection= (TextView) findViewById(R.id.course_collection);
		gvAnthology= (GridView) findViewById(R.id.course_grid_anthology);
		btnAdd= (Button) findViewById(R.id.couser_add);
		btnBuy= (Button) findViewById(R.id.couser_buy);
	}


	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		//图片
		LayoutUtil.formatCommonImageView(netImage, 720, 324, 0, 0);
		//课程名称
		LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
		//主讲人
		LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
		//课程介绍
		LayoutUtil.formatCommonTextView(tvIntroduction, Constant.v26, 0, 0);
		
		/**
		 * 课程名称
		 */
		LayoutUtil.formatCommonMargin(tvName, Constant.v20, Constant.v20, 0, 0);
		/**
		 * 主讲人
		 */
		LayoutUtil.formatCommonMargin(tvLecturer, Constant.v20, Constant.v20, 0, 0);
		/**
		 * 课程介绍
		 */
		LayoutUtil.formatCommonMargin(tvIntroduction, Constant.v20, Constant.v20, 0, Constant.v20);
		
		/**
		 * 中间的内容
		 */
		LayoutUtil.formatCommonMargin(findViewById(R.id.course_middle_layout), 0, Constant.v10, 0, Constant.v10);
		
		//播放、转发、收藏
		LayoutUtil.formatCommonTextView(tvPlayed, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvForward, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonTextView(tvCollection, Constant.v26, 0, Constant.v20);
		LayoutUtil.formatCommonMargin(tvForward, Constant.v5, 0, Constant.v5, 0);
		
		//课程选集
		LayoutUtil.formatCommonTxt(tvAnthology);
		LayoutUtil.formatCommonMargin(tvAnthology, 0, 0, 0, Constant.v3);
		
		//更新和总集数
		LayoutUtil.formatCommonTextView(tvUpdateNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonTextView(tvTotalNumber, Constant.v26, 0, 0);
		LayoutUtil.formatCommonMargin(tvTotalNumber, Constant.v10, 0, 0, 0);
		
	
		//分集
		LayoutUtil.formatCommonGridView(gvAnthology, Constant.v3, 0, 0);
		((ViewGroup.MarginLayoutParams) gvAnthology.getLayoutParams()).topMargin=ScreenAdapter.getIntance().computeWidth(3);
		
		//按钮
		LayoutUtil.formatCommonButton(btnAdd, R.color.common_blue, Constant.v26, 300, 80, Constant.v30, 0);
		LayoutUtil.formatCommonButton(btnBuy, R.color.common_blue, Constant.v26, 300, 80, Constant.v30, 0);
		
	}

	
	@Override
	protected void setListener() {
		super.setListener();
		//顶部返回
		ivBack.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		//转发
		tvForward.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				ShareSDKUtils.getInstace().showShare(CourseDetailActivity.this, mCourseDetail.getLecturename(), mCourseDetail.getName(), mCourseDetail.getPictureurl());
			}
		});
		//收藏
		tvCollection.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				addCourseCollection();
			}
		});
		//添加
		btnAdd.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// With nothing picked, every episode that has no order status and is not in the
				// cart is selected before asking for confirmation. For example, with three
				// episodes where only the second has added = 1, the list becomes "0" and "2".
				if (mSelectList.size()<=0) {
					for (int i = 0; i < mVideos.size(); i++) {
						HomeCourseVideoBean videoBean=mVideos.get(i);
						if (videoBean.getStatusId()==null&&videoBean.getAdded()<=0) { 
							//未购买 未支付
							mSelectList.add(String.valueOf(i));
						}
					}
					AlertDialog alertDialog=new AlertDialog.Builder(CourseDetailActivity.this)
							.setTitle("提醒").setMessage("是否全部加入购物车")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									addCourseToCart();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Cancelling clears the automatic selection, so the next tap
									// starts from an empty list and scans again instead of reusing
									// these positions.
									mSelectList.clear();
								}
							})
							.create();
					alertDialog.show();
				}else{
					addCourseToCart();
				}
			}
		});
		//购买
		btnBuy.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick() {
				// Same automatic pre-selection as the add button, but confirming opens the
				// payment-method popup instead of adding to the cart.
				if (mSelectList.size()<=0) {
					for (int i = 0; i < mVideos.size(); i++) {
						HomeCourseVideoBean videoBean=mVideos.get(i);
						if (videoBean.getStatusId()==null&&videoBean.getAdded()<=0) { 
							//未购买 未支付
							mSelectList.add(String.valueOf(i));
						}
					}
					AlertDialog alertDialog=new AlertDialog.Builder(CourseDetailActivity.this)
							.setTitle("提醒").setMessage("是否全部购买")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The popup reports the chosen payment method through
									// itemsOnClick, which starts order creation.
									mSelectWindow=new SelectPopupWindow(CourseDetailActivity.this, itemsOnClick);
									mSelectWindow.showAtLocation(mScrollView, Gravity.BOTTOM,0, 0);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									mSelectList.clear();
								}
							})
							.create();
					alertDialog.show();
				}else{
				mSelectWindow=new SelectPopupWindow(CourseDetailActivity.this, itemsOnClick);
				mSelectWindow.showAtLocation(mScrollView, Gravity.BOTTOM,0, 0);
				}
			}
		});
	}
	
	@Override
	protected void populateData() {
		super.populateData();
		// Created before the adapter and before the page is shown, so cell clicks and the detail
		// callback never see a null list.
		mSelectList=new ArrayList<String>(); 
		initAnthologyGridView();
		mRootView.show();
		
	}

	
	/**
	 * 收藏该课程
	 */
	protected void addCourseCollection() {
		// Collecting needs a logged-in user; without one the app jumps to the login screen and
		// sends no request.
		final UserInfoBean userInfo=AppApplication.getInstance().getUserInfo();
		if (userInfo==null) {
			ActivityUtils.jumpTo(CourseDetailActivity.this, UserLoginActivity.class, true);
		}else {
			ProgressUtil.show(CourseDetailActivity.this, UIUtils.getString(R.string.loading));
			ServerProxy.addCourseCollection(userInfo.getNum(), mVideoNum, new HttpListener() {

				@Override
				public void onSucess(ResponseResult result) {
					// Both outcomes only show the server's message; the result code changes
					// nothing else here.
					if (result.getResult()==Constant.OP_SUCCESS) {
						showToast(result.getMessage());
					}else{
						showToast(result.getMessage());
					}
				}
			});
		}
	}
	
	/**
	 * 弹出窗点击事件
	 */
	private View.OnClickListener itemsOnClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mSelectWindow.dismiss();
			switch (v.getId()) {
			case R.id.dialog_alipay:
				createOrderDirect(Constant.PAY_ALIPAY);
				break;
			case R.id.dialog_wechat:
				createOrderDirect(Constant.PAY_WECHAT);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 支付宝支付回调监听
	 */
	private final PayUtils.OnPayCompleteListener mPayListener=new PayUtils.OnPayCompleteListener() {
		
		@Override
		public void onComplete(PayResult payResult) {
			Logger.e("pay", "getMemo---"+payResult.getMemo());
			Logger.e("pay", "getResult---"+payResult.getResult());
			Logger.e("pay", "getResultStatus---"+payResult.getResultStatus());
			/**
			 * 判断resultStatus 为“9000”则代表支付成功
			 */
			String payResultStatus=payResult.getResultStatus();
			if ("9000".equals(payResultStatus)) {
				UIUtils.showToast("支付成功");
				updateOrder();
			}else if ("8000".equals(payResultStatus)) {//8000是说支付结果确认中
				UIUtils.showToast("支付结果确认中");
			}else {
				UIUtils.showToast("支付失败");
			}
		}
	};
	/**
	 * 直接生成订单接口 
	 */
	protected void createOrderDirect(final int type) {
		final UserInfoBean userInfo=AppApplication.getInstance().getUserInfo();
		if (userInfo==null) {
			ActivityUtils.jumpTo(CourseDetailActivity.this, UserLoginActivity.class, true);
		}else{
			// An empty selection stops here with a prompt; a null list would skip this check and
			// go on to the request.
			if (mSelectList!=null&&mSelectList.size()<=0) {
				UIUtils.showToast("请先选择视频");
			}else{
				ProgressUtil.show(CourseDetailActivity.this, UIUtils.getString(R.string.loading));
				ServerProxy.createOrderDirect(userInfo.getNum(), getBuyCourse(), new HttpListener() {
					@Override
					public void onSucess(ResponseResult result) {
						if (result.getResult()==Constant.OP_SUCCESS) {
							// On success the message field holds a JSON array of order ids, which
							// are joined into one string and kept for updateOrder.
							List<String> orderDatas=JSONArray.parseArray(result.getMessage(), String.class);
							orderMessage=StringTxtUtil.formartListToString(orderDatas);
							if (type==Constant.PAY_WECHAT) {
								// For WeChat the order string is stored in a shared static field,
								// and mPayListener is not used, so this activity does not call
								// updateOrder on that path.
								Constant.ORDER_MESSAGE=orderMessage;
								// The amount argument is the number of selected episodes as text,
								// so three selected episodes give "3".
								WxPayUtils.getInstance(CourseDetailActivity.this).pay("购买视频", String.valueOf(mSelectList.size()));
							}else {
								PayUtils.getInstance(CourseDetailActivity.this).pay("支付", "购买视频", String.valueOf(mSelectList.size()), mPayListener);
							}
						}else{
							showToast(result.getMessage());
						}
					}
				});
			}
		}
		
	}
	/**
	 * 修改订单状态为已支付
	 */
	protected void updateOrder() {
		// Sends the order ids saved by createOrderDirect; it is reached only from a "9000" Alipay
		// result.
		final UserInfoBean userInfo=AppApplication.getInstance().getUserInfo();
		if (userInfo==null) {
			ActivityUtils.jumpTo(CourseDetailActivity.this, UserLoginActivity.class, true);
		}else{
			ProgressUtil.show(CourseDetailActivity.this, UIUtils.getString(R.string.loading));
			ServerProxy.updateOrder(userInfo.getNum(), orderMessage, new HttpListener() {
				
				@Override
				public void onSucess(ResponseResult result) {
					if (result.getResult()==Constant.OP_SUCCESS) {
						// Reloading shows the newly bought episodes and clears the selection.
						findCourseDetail();
					}else{
						showToast(result.getMessage());
					}
				}
			});
		}
		
	}
	/**
	 * 添加课程到购物车
	 */
	protected void addCourseToCart() {
		final UserInfoBean userInfo=AppApplication.getInstance().getUserInfo();
		if (userInfo==null) {
			ActivityUtils.jumpTo(CourseDetailActivity.this, UserLoginActivity.class, true);
		}else{
			if (mSelectList!=null&&mSelectList.size()<=0) {
				UIUtils.showToast("请先选择视频");
			}else{
				// Logs each selected position before the request.
				for (String string : mSelectList) {
					Logger.d("cart", string);
				}
				ProgressUtil.show(CourseDetailActivity.this, UIUtils.getString(R.string.cart_add));
				ServerProxy.addCourseToCart(userInfo.getNum(), getBuyCourse(), new HttpListener() {
					
					@Override
					public void onSucess(ResponseResult result) {
						if (result.getResult()==Constant.OP_SUCCESS) {
							showToast(result.getMessage());
							// Flags the shared cart so it is refreshed, then reloads the course so
							// the added episodes show as being in the cart.
							ShopCart.getInstance().updateRefresh(true);
							findCourseDetail();
						}else{
							showToast(result.getMessage());
						}
					}
				});
				
			}
		}
		
	}
	/**
	 * 获得已选择的课程的id
	 */
	private String getBuyCourse(){
		// Turns each selected position back into that episode's num from the adapter's data,
		// joined with commas and no trailing comma. For example, positions "0" and "2" over
		// episodes numbered v1, v2 and v3 give "v1,v3". Positions are used as list indices, so
		// they must match the adapter's current items.
		List<HomeCourseVideoBean> mVideoData=mVideosAdapter.getAll();
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < mSelectList.size(); i++) {
			if (i==mSelectList.size()-1) {
				sb.append(mVideoData.get(Integer.parseInt(mSelectList.get(i))).getNum());
			}else{
				sb.append(mVideoData.get(Integer.parseInt(mSelectList.get(i))).getNum()+",");			
			}
		}
		Logger.d("buy", sb.toString());
		return sb.toString();
	}
	/**
	 * 查询课程详情
	 */
	private void findCourseDetail() {
		// Without a logged-in user this opens the login screen instead of loading anything.
		final UserInfoBean userInfo=AppApplication.getInstance().getUserInfo();
		//判断是否登录
		if (userInfo==null) {
			ActivityUtils.jumpTo(CourseDetailActivity.this, UserLoginActivity.class, true);
		}else{
			Logger.d("user", userInfo.getNum());
			ServerProxy.findCourseDetail(mVideoNum, userInfo.getNum(), new HttpListener() {
				
				@Override
				public void onSucess(ResponseResult result) {	
					// The response is given to the loading page before any parsing, so the page
					// can pick its state from it; a network failure passes null instead.
					mRootView.setData(result);
					if (result.getResult()==Constant.OP_SUCCESS) {
						mCourseDetail=JSONObject.parseObject(result.getMessage(), HomeCourseDetailBean.class);
						LayoutUtil.formatNetworkImageView(netImage, mCourseDetail.getPictureurl(), R.drawable.test);
						tvTitle.setText(mCourseDetail.getName());
						tvName.setText(UIUtils.getString(R.string.course_name)+mCourseDetail.getName()); //课程名称
						tvLecturer.setText(UIUtils.getString(R.string.course_lecturer)+mCourseDetail.getLecturename());  //主讲人
						// The intro arrives as HTML and is converted before being appended to its
						// label.
						tvIntroduction.setText(UIUtils.getString(R.string.course_introduction)+Html.fromHtml(mCourseDetail.getIntro()));  //课程介绍
						tvPlayed.setText(UIUtils.getString(R.string.com_played)+"　"+mCourseDetail.getViewcount());
						tvUpdateNumber.setText("已更新"+mCourseDetail.getCurrentVideoCount()+"集");
						tvTotalNumber.setText("共"+mCourseDetail.getTotalVideoCount()+"集");
						mVideos=mCourseDetail.getVideos();
						// The old positions refer to the previous episode list, so the selection
						// is cleared before the adapter gets the new list.
						mSelectList.clear();
						mVideosAdapter.append(mVideos, true);
						mVideosAdapter.notifyDataSetChanged();
					}else{
						showToast(R.string.no_more);
					}
				}
				
				@Override
				public void onFailed(VolleyError error) {
					super.onFailed(error);
					mRootView.setData(null);
				}
			});
		}
	}
	
	/**
	 * 初始化课程选集列表
	 */
	private void initAnthologyGridView(){
		// Starts with no data; findCourseDetail supplies the episodes. Each cell shows a one-based
		// number while the selection key stays zero-based.
		mVideosAdapter=new CommonAdapter<HomeCourseVideoBean>(CourseDetailActivity.this, null, R.layout.tab_home_content_hot) {
			@Override
			public void convert(ViewHolder helper, final HomeCourseVideoBean item,final int position) {
				final LinearLayout llLayout=(LinearLayout) helper.getView(R.id.home_hot_layout);
				final TextView tvTop=(TextView) helper.getView(R.id.home_hot_content);
				LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
				LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0, Constant.v35);
				tvTop.setText(String.valueOf(position+1));
				// Gray marks an episode that is in the cart, in an unpaid order (status 0) or
				// bought (status 1). Selected cells use the same gray, and every other cell is
				// white.
				if (item.getAdded()>0||item.getStatusId()!=null&&item.getStatusId()==0||item.getStatusId()!=null&&item.getStatusId()==1) {
					llLayout.setBackgroundColor(UIUtils.getColor(R.color.common_border_deep_gray));
				}else{
					llLayout.setBackgroundColor(UIUtils.getColor(R.color.common_white));
				}
				// Selection key for this cell; it is the same format that getBuyCourse parses back
				// to an index.
				final String positionText=String.valueOf(position);
				llLayout.setOnClickListener(new MyOnClickListener() {
					@Override
					public void onClick() {
						// Tapping a selected cell deselects it and turns it white again.
						if (mSelectList.contains(positionText)) {
							//包含 则移除
							mSelectList.remove(positionText);
							
							llLayout.setBackgroundColor(UIUtils.getColor(R.color.common_white));
						}else{
							//未包含 则添加
							//判断是否已购买
							if (item.getStatusId()!=null&&item.getStatusId()==1) {
								Bundle bundle=new Bundle();
								bundle.putString(Constant.VIDEO_NAME, item.getTitle());
								bundle.putString(Constant.VIDEO_NUM, item.getNum());
								ArrayList<String> urls=new ArrayList<String>();
								urls.add(item.getVideourl());
								bundle.putStringArrayList(Constant.VIDEO_URL, urls);
								ActivityUtils.jumpTo(CourseDetailActivity.this, VideoPlayActivity.class, false, bundle);
							}else if (item.getAdded()>0) { //添加到购物车 成功后getAdded() >0
								UIUtils.showToastSafe("已在购物车中");
							}else if (item.getStatusId()!=null&&item.getStatusId()==0) { //未支付
								UIUtils.showToastSafe("该课程已在未支付订单中，请去结算或删除订单");
							}else{
								mSelectList.add(positionText);							
								llLayout.setBackgroundColor(UIUtils.getColor(R.color.common_border_deep_gray));
							}
						}
					}
				});
			}
		};
		gvAnthology.setAdapter(mVideosAdapter);
		// Scrolls the content to 20 pixels from the top once the adapter is attached.
		mScrollView.smoothScrollTo(0, 20);
	}
	
	
	@Override
	protected Class<? extends Activity> getAbsClass() {
		// Reports this activity's class to the base activity.
		return CourseDetailActivity.class;
	}

	
}
