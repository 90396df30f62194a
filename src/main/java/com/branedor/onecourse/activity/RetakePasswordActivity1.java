/*
 * Final step of password recovery: it takes the phone number and verification code handed over by
 * the previous screen, lets the user type a new password, and submits all three to the server.
 * getBundle reads the extras, findViews binds the views, formatViews scales them, and setListener
 * wires the submit button to retakePaw. retakePaw shows a progress indicator and validates the
 * phone and password through checkInput before it calls ServerProxy.retakePaw. An OP_SUCCESS
 * result moves to the login screen; every other outcome hides the progress indicator and shows a
 * toast.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

public class RetakePasswordActivity1 extends BaseActivity {

    private LinearLayout retake_next_out;// 整体 
    private LinearLayout retake_next_ll1;
    private EditText edPwd;
    private Button wancheng;
    private String phone;
    private String verifycode;
    private ImageView tishi;// 短信提醒 
    @Override
    protected void getBundle() {
        super.getBundle();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle that holds "phone" and "verifycode".
        phone = getIntent().getExtras().getString("phone");
        verifycode = getIntent().getExtras().getString("verifycode");
    }

    @Override
    protected void findViews() {
        super.findViews();
        retake_next_out = (LinearLayout) findViewById(R.id.retake_next_out);
        edPwd = (EditText) findViewById(R.id.retake_paw);
        wancheng = (Button) findViewById(R.id.retake_submit);
        retake_next_ll1 = (LinearLayout) findViewById(R.id.retake_nexy_ll1);
        tishi = (ImageView) findViewById(R.id.retake_next_tishi);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatCommonSize(retake_next_out , 600, 600);
        LayoutUtil.formatCommonSize(retake_next_ll1 , 0, 90);
        LayoutUtil.formatCommonMargin(retake_next_ll1 , 30, 130 , 30 ,0);
        LayoutUtil.formatCommonMargin(tishi , 30, 60 , 30 ,0);
        ((ViewGroup.MarginLayoutParams) edPwd.getLayoutParams()).leftMargin = ScreenAdapter.getIntance().computeWidth(20);
        LayoutUtil.formatCommonSize(wancheng , 0, 90);
        LayoutUtil.formatCommonMargin(wancheng , 30, 60 , 30 ,0);
    }
    
    @Override
    protected void setListener() {
        super.setListener();
        wancheng.setOnClickListener(new MyOnClickListener()
        {
            @Override
            public void onClick()
            {
                retakePaw();
            }
        });
    }
    private void retakePaw()
    {
        // The indicator is shown before validation, so each failure branch below must call
        // ProgressUtil.hide() itself.
        ProgressUtil.show(this, "正在加载...");
        // Both format checks must pass before any request is sent.
        if(checkInput(phone, edPwd.getText().toString()))
        {
            // Only reached after checkInput passed, so the emptiness check adds nothing beyond
            // what StringTxtUtil.checkPhone and checkPwd already enforce.
            if (!StringTxtUtil.isEmpty(phone) && !StringTxtUtil.isEmpty(edPwd.getText().toString()))
            {
                // The phone and password are trimmed before sending, but checkInput ran on the
                // untrimmed text; verifycode is sent exactly as received from the intent.
                ServerProxy.retakePaw(phone.trim(),edPwd.getText().toString().trim(), verifycode, new HttpListener()
                {
                    @Override
                    public void onSucess(ResponseResult result)
                    {
                        // Only OP_SUCCESS leads to the login screen; any other result code is
                        // reported with a toast and the user stays here.
                        if (result.getResult() == Constant.OP_SUCCESS)
                        {
                       ActivityUtils.jumpTo(RetakePasswordActivity1.this, UserLoginActivity.class, true);
                       showToast("密码找回成功");
                        }
                        else
                        {
                            ProgressUtil.hide();
                            showToast("手机号错误");
                        }
                    }

                });
            }
            else
            {
                ProgressUtil.hide();
                showToast("验证码错误");
            }

        }
        else
        {
            ProgressUtil.hide();
            showToast("请输入正确的手机号或密码");
        }
    }

    /**
     * Returns true only when both StringTxtUtil.checkPhone and checkPwd accept their input; the
     * phone comes from the intent, not from an editable field, so the user cannot correct a
     * rejected phone on this screen.
     */
    private boolean checkInput(String phone , String psd)
    {
        if(StringTxtUtil.checkPhone(phone) && StringTxtUtil.checkPwd(psd))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    @Override
    protected View getLayoutView() {
        return UIUtils.inflate(R.layout.activity_retake_paw1);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return RetakePasswordActivity1.class;
    }

}
