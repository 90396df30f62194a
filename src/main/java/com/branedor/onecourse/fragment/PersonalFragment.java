/*
 * Builds the personal tab: it binds its views, sizes them through LayoutUtil and wires each entry
 * to a screen or tab of the host MainActivity. onStart runs every time the fragment starts,
 * sending the user to login when none is stored or otherwise filling in the name, avatar and
 * title. The host is captured in onAttach, and every click handler and onStart need it, so the
 * fragment has to be attached before the user can interact with it. lazyLoad only writes a log
 * line, so no data is loaded through the lazy path.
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
import com.branedor.onecourse.activity.ExtensionCodeActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.MyAcountManagerActivity;
import com.branedor.onecourse.activity.MyCollectionActivity;
import com.branedor.onecourse.activity.MyCustomerActivity;
import com.branedor.onecourse.activity.MyIncomeActivity;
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
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.CircleImageView;

/**
 * 个人
 */
public class PersonalFragment extends BaseFragment {

    /**
     * Set in onAttach and used both as the context for navigation and as the target of the tab
     * switch.
     */
    private MainActivity mainActivity;

    private TextView tvTitle;
    private ImageView ivBack;
    private RelativeLayout rlHeadLayout;

    private RelativeLayout rlTopLayout;
    private CircleImageView netImageView;
    private TextView tvPhone;
    private TextView tvExtensionCode;
    private TextView tvCustomer;
    private TextView tvIncome;
    private TextView tvOrder;

    private TextView tvCollection;
    private TextView tvStudyRecord;
    private TextView tvSetting;


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_tab_personal;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        rlHeadLayout=(RelativeLayout)viewContainer.findViewById(R.id.head_layout);
        ivBack=(ImageView)viewContainer.findViewById(R.id.head_back);
        tvTitle=(TextView)viewContainer.findViewById(R.id.head_title);

        rlTopLayout=(RelativeLayout)viewContainer.findViewById(R.id.personal_top_layout);
        netImageView =(CircleImageView)viewContainer.findViewById(R.id.personal_image);
        tvPhone=(TextView)viewContainer.findViewById(R.id.personal_phone);
        tvExtensionCode=(TextView)viewContainer.findViewById(R.id.personal_extension_code);
        tvCustomer=(TextView)viewContainer.findViewById(R.id.personal_customer);
        tvIncome=(TextView)viewContainer.findViewById(R.id.personal_income);
        tvOrder=(TextView)viewContainer.findViewById(R.id.personal_order);
        tvCollection=(TextView)viewContainer.findViewById(R.id.personal_collection);
        tvStudyRecord=(TextView)viewContainer.findViewById(R.id.personal_study_record);
        tvSetting=(TextView)viewContainer.findViewById(R.id.personal_setting);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        // Applies the shared header styling; the back icon is hidden at the end of formatViews, so
        // this tab shows no back button.
        LayoutUtil.formatHeadLayout(rlHeadLayout,ivBack,tvTitle);

        // Only the height of the top area is set, to Constant.v360; the 0 is passed as the width
        // argument.
        LayoutUtil.formatCommonSize(rlTopLayout,0,Constant.v360);
         LayoutUtil.formatCommonImageView(netImageView,Constant.v200,Constant.v200,0,0);
        // Places the avatar with Constant.v100 and Constant.v20 margins, and its size is set to
        // Constant.v200 on both sides by the call above.
        LayoutUtil.formatCommonMargin(netImageView,Constant.v100,0,Constant.v20,0);

        LayoutUtil.formatCommonTextView(tvPhone,Constant.v26,0,0);

        // Every entry row uses the same personal text style, so changing formatPersonalTextView
        // changes all of them at once.
        LayoutUtil.formatPersonalTextView(tvExtensionCode);

        LayoutUtil.formatPersonalTextView(tvCustomer);
        LayoutUtil.formatPersonalTextView(tvIncome);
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
                Intent intent = new Intent(mainActivity, MyAcountManagerActivity.class);
                // Started through the host with request code 0, so any result goes to MainActivity
                // rather than to this fragment.
                mainActivity.startActivityForResult(intent,0);
            }
        });

        tvCustomer.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                     ActivityUtils.jumpTo(mainActivity,MyCustomerActivity.class,false);
            }
        });
        tvIncome.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity,MyIncomeActivity.class,false);
            }
        });
        tvOrder.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity,MyOrderActivity.class,false);
            }
        });

        tvStudyRecord.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Switches the host to its record tab in place of starting a new activity.
                mainActivity.setSelectedTab(Enums.TabName.RECORD);
            }
        });
        tvCollection.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity,MyCollectionActivity.class,false);
            }
        });

        tvSetting.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(mainActivity,MySettingActivity.class,false);
            }
        });

        // This entry uses a plain View.OnClickListener, while every other entry uses
        // MyOnClickListener.
        tvExtensionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.jumpTo(mainActivity,ExtensionCodeActivity.class,false);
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
        // The user is read again on every start, so changes made on the account screen appear once
        // this tab returns.
        UserInfoBean currentUser = AppApplication.getInstance().getUserInfo();
        if (currentUser == null) {
            // Passes true to jumpTo, unlike the menu entries, which pass false.
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
        } else {
            // The user's name is written into the view named tvPhone.
            tvPhone.setText(currentUser.getName());
            // The Volley listener shows R.drawable.test both while the avatar loads and if the
            // load fails.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(netImageView,
                    R.drawable.test, R.drawable.test);
            // Uses the imageLoader inherited from BaseFragment and takes the picture string from
            // the user as the request URL.
            imageLoader.get(currentUser.getPicture(), imageListener);
            tvTitle.setText(UIUtils.getString(R.string.sch_tab_personal));
        }
    }

    @Override
    public void refreshData(Intent intent) {
        super.refreshData(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void lazyLoad() {
        // Only logs, because this tab reads its data in onStart.
        Logger.e("Personal", "显示数据");
    }
}
