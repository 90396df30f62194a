/*
 * Shows the personal-center tab: the user's name and avatar at the top, and a list of rows that
 * open other screens or share the app. `onAttach` stores the host `MainActivity`, which every
 * click handler uses for navigation. `onStart` checks for a logged-in user each time the fragment
 * becomes visible: without one it jumps to login, and otherwise it fills in the name, the avatar
 * and the title. The avatar is loaded through Volley's `ImageLoader`.
 */
package com.branedor.onecourse.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyAcountManagerActivity;
import com.branedor.onecourse.activity.MyCollectionActivity;
import com.branedor.onecourse.activity.MyOrderActivity;
import com.branedor.onecourse.activity.MySettingActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.Enums;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ShareSDKUtils;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.CircleImageView;

/**
 * 个人中心
 *
 */
public class StoreFragment extends BaseFragment {
    /**
     * Host activity, assigned in `onAttach`; every navigation call and the tab switch go through
     * it.
     */
    private MainActivity mainActivity;
    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rlTopLayout;
    private CircleImageView netImageView;
    /**
     * `tvPhone` displays the user's name, not a phone number; the other five views are clickable
     * menu rows.
     */
    private TextView tvPhone, tvAgent, tvOrder, tvCollection, tvStudyRecord, tvSetting;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_tab_store;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        rlHeadLayout = (RelativeLayout) viewContainer.findViewById(R.id.head_layout);
        ivBack = (ImageView) viewContainer.findViewById(R.id.head_back);
        tvTitle = (TextView) viewContainer.findViewById(R.id.head_title);
        rlTopLayout = (RelativeLayout) viewContainer.findViewById(R.id.personal_top_layout);
        netImageView = (CircleImageView) viewContainer.findViewById(R.id.personal_image);
        tvPhone = (TextView) viewContainer.findViewById(R.id.personal_phone);
        tvAgent = (TextView) viewContainer.findViewById(R.id.personal_agent);
        tvOrder = (TextView) viewContainer.findViewById(R.id.personal_order);
        tvCollection = (TextView) viewContainer.findViewById(R.id.personal_collection);
        tvStudyRecord = (TextView) viewContainer.findViewById(R.id.personal_study_record);
        tvSetting = (TextView) viewContainer.findViewById(R.id.personal_setting);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        // Gives the top area a fixed height of `Constant.v360` in the app's screen-adapted units.
        LayoutUtil.formatCommonSize(rlTopLayout, 0, Constant.v360);
        // The avatar is formatted as a square of `Constant.v200` on each side.
        LayoutUtil.formatCommonImageView(netImageView,Constant.v200,Constant.v200,0,0);
        LayoutUtil.formatCommonMargin(netImageView, Constant.v100, 0, Constant.v20, 0);
        LayoutUtil.formatCommonTextView(tvPhone, Constant.v26, 0, 0);

        // All five menu rows share the same formatting.
        LayoutUtil.formatPersonalTextView(tvAgent);
        LayoutUtil.formatPersonalTextView(tvOrder);
        LayoutUtil.formatPersonalTextView(tvCollection);
        LayoutUtil.formatPersonalTextView(tvStudyRecord);
        LayoutUtil.formatPersonalTextView(tvSetting);
        ivBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        rlTopLayout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Opens the account screen with request code 0.
                ActivityUtils.jumpToForResult(mainActivity, MyAcountManagerActivity.class, false, 0);
            }
        });
        tvAgent.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick() {
                // 分享
                UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
                // Reads the user info when clicked. The share uses the app name as title, the
                // user's name as text and the user's picture URL as the image.
                ShareSDKUtils.getInstace().showShare(mainActivity, UIUtils.getString(R.string.app_name), userInfo.getName(), userInfo.getPicture());
            }
        });
        tvOrder.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity, MyOrderActivity.class, false);
            }
        });
        tvStudyRecord.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Switches the host activity to the record tab instead of opening a new activity.
                mainActivity.setSelectedTab(Enums.TabName.RECORD);
            }
        });
        tvCollection.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity, MyCollectionActivity.class, false);
            }
        });
        tvSetting.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity, MySettingActivity.class, false);
            }
        });

    }

    @Override
    protected void populateData() {
        super.populateData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the name and avatar reflect the current user info; without a
        // user it redirects to login before touching any view.
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
            return;
        }

        //用户名
        tvPhone.setText(userInfo.getName());
        //获取图片
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(netImageView, R.drawable.test, R.drawable.test);
        // `imageLoader` is not declared in this class and is inherited. The listener shows
        // `R.drawable.test` both while loading and on error.
        imageLoader.get(userInfo.getPicture(), imageListener);
        // The title is set here rather than in `formatViews`, so it is reapplied on every start.
        tvTitle.setText(UIUtils.getString(R.string.sch_tab_personal));
    }

    @Override
    public void refreshData(Intent intent) {
        super.refreshData(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only a `MainActivity` can host this fragment; any other host throws
        // `ClassCastException`.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void lazyLoad() {
        // Only logs; the visible data is filled in `onStart`.
        Logger.e("Store", "显示数据");
    }

}
