/*
 * Shows the current user's promotion QR code image and name, both taken from the UserInfoBean held
 * by AppApplication. All the work happens in formatViews. Margins and the image size are scaled
 * through ScreenAdapter.computeWidth. The QR image URL is loaded with a local drawable as
 * fallback. The app name is shown when the user's name is empty. populateData adds nothing beyond
 * BaseActivity.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.UIUtils;

/**
 * 我的推广码
 */
public class ExtensionCodeActivity extends BaseActivity {

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private NetworkImageView extensionCode;
    private TextView name;

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) this.findViewById(R.id.head_layout);
        ivBack = (ImageView) this.findViewById(R.id.head_back);
        tvTitle = (TextView) this.findViewById(R.id.head_title);
        extensionCode = (NetworkImageView) this.findViewById(R.id.extension_image);
        name = (TextView) this.findViewById(R.id.extensioncode_name);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        tvTitle.setText("我的推广码");
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);

        // 修改文字大小
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);

        // 修改margin
        ((ViewGroup.MarginLayoutParams) name.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(432);
        ((ViewGroup.MarginLayoutParams) extensionCode.getLayoutParams()).topMargin = ScreenAdapter.getIntance().computeWidth(28);

        // 宽，高
        extensionCode.getLayoutParams().width = ScreenAdapter.getIntance().computeWidth(249);
        // Width and height both come from computeWidth(249), so the image keeps a square shape at
        // any screen width.
        extensionCode.getLayoutParams().height = ScreenAdapter.getIntance().computeWidth(249);
        // The user info and its name are dereferenced without null checks, so both must be
        // non-null when this screen is formatted.
        UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
        String imageQRCode = AppApplication.getInstance().getUserInfo().getImageQRCode();

        // 图片
        LayoutUtil.formatNetworkImageView(extensionCode, imageQRCode, R.drawable.extension_code);

        // 名字
        if (userInfo.getName().equals("")) {
            // An empty name falls back to the app_name string resource.
            name.setText(getStringByResId(R.string.app_name));
        } else {
            name.setText(userInfo.getName());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The plain View.OnClickListener is used here rather than MyOnClickListener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionCodeActivity.this.finish();
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();

    }

    @Override
    protected View getLayoutView() {
        return UIUtils.inflate(R.layout.activity_my_extensioncode);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return ExtensionCodeActivity.class;
    }
}
