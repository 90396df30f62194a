/*
 * Shows the shopping-cart tab: it loads the user's cart from the server, lets the user select
 * courses, delete them, and pay for the selected ones. `findCartListDetail` is the central reload
 * step. It stores the server's cart in the `ShopCart` singleton, builds a new adapter, and marks
 * every item selected, and every successful delete or order update calls it again. Checkout runs
 * in this order: the `tvTotal` popup, then `itemsOnClick`, then `createOrder`. For the `PayUtils`
 * path, `mPayListener` then calls `updateOrder`, which sends back the `orderMessage` that
 * `createOrder` stored. Each server call first checks for a logged-in user and otherwise jumps to
 * `UserLoginActivity`.
 */
package com.branedor.onecourse.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.adapter.ShopCartAdapter;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.CartListBean;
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
import com.branedor.onecourse.wxpay.WxPayUtils;

import java.util.List;

/**
 * 主页购物车界面
 *
 */
public class ShopCartFragment extends BaseFragment {
    /**
     * Host activity, assigned in `onAttach`; every progress dialog, navigation and payment call
     * here uses it as context, so those calls need `onAttach` to have run first.
     */
    private MainActivity mainActivity;
    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle, tvEditAll;
    private ListView mListView;
    private LinearLayout llBottomLayout;
    private TextView tvAll, tvTotal, tvBalance;

    /**
     * Replaced by a new instance on every successful cart load and null until the first one, which
     * is why the select-all click returns early while it is null.
     */
    private ShopCartAdapter mShopAdapter;// 购物车adapter
    private SelectPopupWindow mSelectWindow;// 选择支付宝还是微信的PopWindow
    /**
     * Order data from the last successful `createOrder`, flattened to one string; `updateOrder`
     * sends it back to the server, so it is only meaningful after a `createOrder` success.
     */
    private String orderMessage;//订单详情

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_tab_shopcart;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        rlHeadLayout = (RelativeLayout) viewContainer.findViewById(R.id.head_layout);
        ivBack = (ImageView) viewContainer.findViewById(R.id.head_back);
        tvTitle = (TextView) viewContainer.findViewById(R.id.head_title);
        tvEditAll = (TextView) viewContainer.findViewById(R.id.head_editAll);
        mListView = (ListView) viewContainer.findViewById(R.id.shop_cart_listView);
        llBottomLayout = (LinearLayout) viewContainer.findViewById(R.id.shop_cart_bottom_layout);
        tvAll = (TextView) viewContainer.findViewById(R.id.shop_cart_choose_all);
        tvTotal = (TextView) viewContainer.findViewById(R.id.shop_cart_total);
        tvBalance = (TextView) viewContainer.findViewById(R.id.shop_cart_balance);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        tvEditAll.setVisibility(View.VISIBLE);
        // The base size of 30 is scaled to the screen width by `ScreenAdapter` and applied in
        // pixels.
        tvEditAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(30));
        tvEditAll.setTextColor(UIUtils.getColor(R.color.common_white));
        tvEditAll.setText("全部删除");
        LayoutUtil.formatCommonPadding(tvEditAll, 20, 0, 20, 0);

        LayoutUtil.formatCommonMargin(llBottomLayout, 0, Constant.v20, 0, 0);
        LayoutUtil.formatCommonPadding(llBottomLayout, 0, 20, 0, 20);

        LayoutUtil.formatCommonTextView(tvAll, 40, 0, 0);
        tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getIntance().computeWidth(40));
        LayoutUtil.formatCommonTextView(tvBalance, 40, 0, 0);

        // The unchecked icon here matches the false tag set on `tvAll` in `setListener`, so the
        // icon and the select-all state start in agreement.
        LayoutUtil.formatCompoundDrawablesLeft(tvAll, R.drawable.img_check_false, 50, 50, Constant.v10);

        // The back button is hidden because this screen is a main tab.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(UIUtils.getString(R.string.sch_tab_shopcart));
    }


    @Override
    protected void setListener() {
        super.setListener();
        // The tag holds the select-all state as a Boolean; the click handler casts it directly, so
        // it must be set before any click can arrive.
        tvAll.setTag(false);
        tvAll.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                if (mShopAdapter == null) return;
                // 全选是否被选中
                if ((boolean) tvAll.getTag()) {
                    LayoutUtil.formatCompoundDrawablesLeft(tvAll, R.drawable.img_check_false, 50, 50, Constant.v10);
                    tvAll.setTag(false);
                    // 适配器的全选或者全部取消
                    mShopAdapter.chooseAll(false);
                    // 设置全部为未选中
                    ShopCart.getInstance().selectAllCancel();
                } else {
                    LayoutUtil.formatCompoundDrawablesLeft(tvAll, R.drawable.img_check_true, 50, 50, Constant.v10);
                    tvAll.setTag(true);
                    // 适配器的全选或者全部取消
                    mShopAdapter.chooseAll(true);
                    // 设置全部为选中
                    ShopCart.getInstance().selectAll();
                }
            }
        });
        tvEditAll.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                removeAllFromCart();
            }
        });
        // `tvTotal` acts as the checkout button; each click builds a new popup, and the payment
        // choice is handled by `itemsOnClick`.
        tvTotal.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                //支付提交订单
                // 实例化SelectPopupWindow
                mSelectWindow = new SelectPopupWindow(mainActivity,
                        itemsOnClick);
                //显示窗口
                mSelectWindow.showAtLocation(llBottomLayout, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
        // `tvBalance` deletes only the currently selected courses.
        tvBalance.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                removeCourseFromCart();
            }
        });

    }

    @Override
    protected void populateData() {
        super.populateData();
        // The cart request runs asynchronously, so the divider settings below are applied before
        // the data arrives.
        findCartListDetail();
        mListView.setDivider(UIUtils.getDrawable(R.color.common_border_gray));
        // The divider height is given in pixels.
        mListView.setDividerHeight(10);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start: without a logged-in user it redirects to login and skips the
        // refresh check.
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }
        // When the shared `ShopCart` refresh flag is set, the cart is reloaded once and the flag
        // is cleared, so later starts do not reload again.
        if (ShopCart.getInstance().isRefresh()) {
            findCartListDetail();
            ShopCart.getInstance().updateRefresh(false);
        }
    }

    /**
     * 为弹出popupWindow确认支付创建订单
     */
    protected void createOrder(String course, final int type) {
        // Sends the selected course numbers to create an order. On success it stores the flattened
        // order data in `orderMessage` and charges the `ShopCart` total through the chosen payment
        // path.
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        ProgressUtil.show(mainActivity, UIUtils.getString(R.string.loading));
        ServerProxy.createOrder(userInfo.getNum(), course, new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    // The success message is parsed as a JSON array of strings, for example
                    // `["a","b"]`, and then joined by `StringTxtUtil` into `orderMessage`.
                    List<String> orderDatas = JSONArray.parseArray(result.getMessage(), String.class);
                    orderMessage = StringTxtUtil.formartListToString(orderDatas);

                    // Only `PAY_WECHAT` takes the WeChat branch; any other type, including
                    // `PAY_ALIPAY`, goes to `PayUtils`.
                    if (type == Constant.PAY_WECHAT) {
                        // 微信支付
                        // 将orderMessage传递到wxapi中确认支付成功后修改订单
                        Constant.ORDER_MESSAGE = orderMessage;
                        // This branch does not call `updateOrder` or use `mPayListener`; it hands
                        // the order string over through the static `Constant.ORDER_MESSAGE`
                        // instead.
                        WxPayUtils wxPayUtils = WxPayUtils.getInstance(mainActivity);
                        wxPayUtils.pay("购买视频", String.valueOf(ShopCart.getInstance().getTotal()));
                    } else {

                        // The amount is the `ShopCart` total as text, and the outcome is delivered
                        // to `mPayListener`.
                        PayUtils.getInstance(mainActivity)
                                .pay("支付", "购买视频", String.valueOf(ShopCart.getInstance().getTotal()), mPayListener);
                    }

                } else {
                    showToast(result.getMessage());
                }

            }
        });
    }

    /**
     * 确认支付以后更改订单状态
     */
    protected void updateOrder() {

        // Reports the stored `orderMessage` to the server; on success the cart is reloaded, and on
        // failure the server message is shown.
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        ProgressUtil.show(mainActivity, UIUtils.getString(R.string.loading));
        ServerProxy.updateOrder(userInfo.getNum(), orderMessage, new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    // 刷新购物车
                    findCartListDetail();
                } else {
                    showToast(result.getMessage());
                }

            }
        });

    }

    /**
     * 删除购物车中全部课件
     */
    private void removeAllFromCart() {
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        // A progress dialog with an empty message is shown while the delete request runs.
        ProgressUtil.show(mainActivity, "");
        // All three course-related arguments are empty strings; `removeCourseFromCart` makes the
        // same call with the selected course numbers in the second slot.
        ServerProxy.delCourseToCart(userInfo.getNum(), "", "", "", new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    showToast(result.getMessage());
                    // The list is reloaded only after the server confirms the delete.
                    findCartListDetail();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches only page 1, of size `Constant.PAGESIZE`, without a progress dialog. On success it
     * replaces both the global cart data and the list adapter.
     */
    private void findCartListDetail() {
        // 请求

        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        ServerProxy.findCartListDetail(userInfo.getNum(), 1, Constant.PAGESIZE, new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    // Parses the message into a `CartListBean`; the same object is shared by the
                    // singleton and the new adapter.
                    CartListBean mCartListData = JSONObject.parseObject(result.getMessage(), CartListBean.class);
                    // 设置全局的课件列表
                    ShopCart.getInstance().setTotalData(mCartListData);
                    // A new adapter replaces the old one, so any row selection made before the
                    // reload is discarded.
                    mShopAdapter = new ShopCartAdapter(mainActivity, mCartListData);
                    mListView.setAdapter(mShopAdapter);

                    // A non-empty cart starts fully selected in the icon, the tag, the adapter and
                    // `ShopCart`. An empty or null cart leaves the previous select-all tag and
                    // icon as they were.
                    if (mCartListData != null && mCartListData.getCourselist().size() > 0) {
                        //全部选中
                        tvAll.setTag(true);
                        LayoutUtil.formatCompoundDrawablesLeft(tvAll, R.drawable.img_check_true, 50, 50, Constant.v10);
                        // 适配器的全选
                        mShopAdapter.chooseAll(true);
                        // 设置全部为选中
                        ShopCart.getInstance().selectAll();
                    }

                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 支付方式选择的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 隐藏窗体
            mSelectWindow.dismiss();
            // 获取选中的课件编号
            StringBuilder sb = ShopCart.getInstance().getShopCartCourseNum();
            // The popup is dismissed and the selected course numbers are read first. Only the
            // Alipay and WeChat ids start an order; any other id just closes the window.
            switch (v.getId()) {
                case R.id.dialog_alipay:
                    createOrder(sb.toString(), Constant.PAY_ALIPAY);
                    break;
                case R.id.dialog_wechat:
                    createOrder(sb.toString(), Constant.PAY_WECHAT);
                    break;
            }
        }
    };


    // 删除选中的课件
    private void removeCourseFromCart() {
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        // Selected course numbers collected by `ShopCart`; an empty result shows a toast and sends
        // no request.
        StringBuilder mCourseNums = ShopCart.getInstance().getShopCartCourseNum();

        if (StringTxtUtil.isEmpty(mCourseNums.toString())) {
            UIUtils.showToastSafe(R.string.cart_not_empty);
            return;
        }

        ProgressUtil.show(mainActivity, "");
        ServerProxy.delCourseToCart(userInfo.getNum(), "", mCourseNums.toString(), "", new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    showToast(result.getMessage());
                    findCartListDetail();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Handles the `PayUtils` outcome by comparing the result status as a string.
     */
    private final PayUtils.OnPayCompleteListener mPayListener = new PayUtils.OnPayCompleteListener() {

        @Override
        public void onComplete(PayResult payResult) {
            Logger.e("pay", "getMemo---" + payResult.getMemo());
            Logger.e("pay", "getResult---" + payResult.getResult());
            Logger.e("pay", "getResultStatus---" + payResult.getResultStatus());
            // A status of "9000" shows success and calls `updateOrder`. A status of "8000" only
            // shows a toast and leaves the cart as it is. Any other status shows failure and
            // reloads the cart.
            if ("9000".equals(payResult.getResultStatus())) {
                UIUtils.showToast("支付成功");
                // 支付成功后更新订单状态
                updateOrder();
            } else if ("8000".equals(payResult.getResultStatus())) {
                UIUtils.showToast("支付结果确认中");
            } else {
                UIUtils.showToast("支付失败");
                findCartListDetail();
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a `MainActivity`; any other host
        // throws `ClassCastException`.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void lazyLoad() {
        // Only logs; the cart is actually loaded in `populateData` and `onStart`.
        Logger.e("ShopCart", "显示数据");
    }

}
