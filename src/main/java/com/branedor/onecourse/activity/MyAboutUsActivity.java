/*
 * Shows the contact email, website, WeChat and hotline values fetched from the server under a
 * common header. findViews binds every widget, and formatViews and setListener then use those
 * fields, so they must already be bound. formatViews sizes the widgets through LayoutUtil using
 * Constant dimensions and sets the title. setListener wires the back button and the hotline row.
 * populateData starts the aboutUs request, whose success callback writes the four content views.
 * The hotline row reads its number back from the hotline content view, so what it dials is
 * whatever that view shows at tap time.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.AboutUsBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.PhoneUtils;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

public class MyAboutUsActivity extends BaseActivity {

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack, ivContact, ivWebSite, ivWechat, ivCustomerService;
    /**
     * The four content views keep their layout text until a successful aboutUs response overwrites
     * them, and tvCustomerServiceContent doubles as the source of the number the hotline row
     * dials.
     */
    private TextView tvTitle, tvContact, tvContactContent, tvWebSite, tvWebSiteContent, tvWechat, tvWechatontent, tvCustomerService, tvCustomerServiceContent;
    private TextView tvIntroduce;
    private LinearLayout llContactLayout, llWebSiteLayout, llWechatLayout, llCustomerServiceLayout;

    @Override
    protected View getLayoutView() {
        return UIUtils.inflate(R.layout.activity_my_about_us);
    }

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
        ivBack = (ImageView) findViewById(R.id.head_back);
        tvTitle = (TextView) findViewById(R.id.head_title);
        llContactLayout = (LinearLayout) findViewById(R.id.about_contact_layout);
        tvContact = (TextView) findViewById(R.id.about_contact);
        tvContactContent = (TextView) findViewById(R.id.about_contact_content);
        ivContact = (ImageView) findViewById(R.id.about_contact_icon);
        llWebSiteLayout = (LinearLayout) findViewById(R.id.about_website_layout);
        tvWebSite = (TextView) findViewById(R.id.about_website);
        tvWebSiteContent = (TextView) findViewById(R.id.about_website_content);
        ivWebSite = (ImageView) findViewById(R.id.about_website_icon);
        llWechatLayout = (LinearLayout) findViewById(R.id.about_wechat_layout);
        tvWechat = (TextView) findViewById(R.id.about_wechat);
        tvWechatontent = (TextView) findViewById(R.id.about_wechat_content);
        ivWechat = (ImageView) findViewById(R.id.about_wechat_icon);
        llCustomerServiceLayout = (LinearLayout) findViewById(R.id.about_customer_service_layout);
        tvCustomerService = (TextView) findViewById(R.id.about_customer_service);
        tvCustomerServiceContent = (TextView) findViewById(R.id.about_customer_service_content);
        ivCustomerService = (ImageView) findViewById(R.id.about_customer_service_icon);
        tvIntroduce = (TextView) findViewById(R.id.about_introduce);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        // The shared header helper formats the header container, back icon and title together.
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        // The four rows follow one pattern: a bottom margin of Constant.v20 on the row, label and
        // content text formatted with Constant.v26, and a Constant.v40 square icon.
        LayoutUtil.formatCommonMargin(llContactLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvContact, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvContactContent, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonImageView(ivContact, Constant.v40, Constant.v40, Constant.v20, 0);
        LayoutUtil.formatCommonMargin(llWebSiteLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvWebSite, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvWebSiteContent, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonImageView(ivWebSite, Constant.v40, Constant.v40, Constant.v20, 0);
        LayoutUtil.formatCommonMargin(llWechatLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvWechat, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvWechatontent, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonImageView(ivWechat, Constant.v40, Constant.v40, Constant.v20, 0);
        LayoutUtil.formatCommonMargin(llCustomerServiceLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvCustomerService, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvCustomerServiceContent, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonImageView(ivCustomerService, Constant.v40, Constant.v40, Constant.v20, 0);
        // The introduction text uses Constant.v30 rather than the v26 the row labels use.
        LayoutUtil.formatCommonTextView(tvIntroduce, Constant.v30, 0, Constant.v30);
        tvTitle.setText(UIUtils.getString(R.string.user_about_us));
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Back closes this screen.
                finish();
            }
        });
        llCustomerServiceLayout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // The number comes from the displayed text rather than a stored bean, so the
                // dialed value is exactly what the user sees; it is final so the dialog listener
                // can capture it.
                final String phone = tvCustomerServiceContent.getText().toString();
                // An empty hotline view only produces a toast, with no dialog and no dial attempt.
                if (StringTxtUtil.isEmpty(phone)) {
                    UIUtils.showToast("号码为空");
                } else {
                    // A confirmation dialog shows the number as its message, and dialing happens
                    // only from the positive button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyAboutUsActivity.this);
                    builder.setTitle("拨打电话");
                    builder.setMessage(phone);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The number captured at tap time is handed to PhoneUtils.callPhone
                            // with this activity as context.
                            PhoneUtils.callPhone(MyAboutUsActivity.this, phone);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog.
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        // The about-us data is requested once, from this hook.
        findAboutUs();
    }

    private void findAboutUs() {
        // The loading indicator is shown before the request is sent.
        ProgressUtil.show(this, UIUtils.getString(R.string.loading));
        ServerProxy.aboutUs(new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                // The response message has two meanings: with OP_SUCCESS it is JSON parsed into
                // AboutUsBean, otherwise it is shown directly as toast text.
                if (result.getResult() == Constant.OP_SUCCESS) {
                    AboutUsBean bean = JSONObject.parseObject(result.getMessage(), AboutUsBean.class);
                    // A null bean leaves all four content views as they were.
                    if (bean != null) {
                        tvContactContent.setText(bean.getEmail());
                        tvWebSiteContent.setText(bean.getSite());
                        tvWechatontent.setText(bean.getWechat());
                        // Filling the hotline view is what gives the customer-service row a number
                        // to dial.
                        tvCustomerServiceContent.setText(bean.getHotline());
                    }
                } else {
                    UIUtils.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        // Returns this activity's own class to BaseActivity.
        return MyAboutUsActivity.class;
    }
}
