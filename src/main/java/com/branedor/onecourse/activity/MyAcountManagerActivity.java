/*
 * Lets the signed-in user edit nickname, mobile number and avatar and save them to the server.
 * obtainUser fills the form from the application's cached UserInfoBean and Constant.USER_MOBILE.
 * Tapping the avatar opens a picker window whose items start the camera or the gallery; both
 * results go through cropImageUri, and the crop result sets mCropPath and shows the cropped
 * bitmap. The confirm button runs saveMessage, which uploads the cropped file first when one is
 * pending and passes the returned value on to saveProfile. Otherwise it calls saveProfile with an
 * empty path. A successful save refreshes the Constant user fields and the cached user info.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UploadImageBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.BitmapUtil;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.SelectPicWindow;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.CircleImageView;

import java.io.File;
import java.io.IOException;

public class MyAcountManagerActivity extends BaseActivity {

    /**
     * Gallery and camera results both chain into a crop started with request code 3, and only that
     * crop result changes the avatar.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    public static final int REQUEST_CODE_CROP_PICK = 3;

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack, ivImageIcon, ivUpdatePwdIcon;
    private TextView tvTitle, tvUsername, tvPhone, tvUpdatePwd;
    private RelativeLayout rlImageLayout;
    private EditText et_nickname, et_mobile;

    private LinearLayout llUsernameLayout, llPhoneLayout, llUpdatePwdLayout;
    private CircleImageView netImage;

    private SelectPicWindow mSelectWindow;
    /**
     * Camera output file, set just before the camera starts and read back when the capture result
     * arrives.
     */
    private String mFilePath;
    /**
     * Set each time a crop succeeds. A non-empty value makes saveMessage upload this file, and
     * a successful upload clears it.
     */
    private String mCropPath;// 裁剪图片完后的路径
    /**
     * Assigned anew by every cropImageUri call and copied into mCropPath only when the crop
     * returns RESULT_OK.
     */
    private String mCropOutPath;// 正在裁剪的图片的输出路径
    private Button btnSure;
    private String name;
    private String ivUrl;
    private String mFileServer;

    @Override
    protected View getLayoutView() {
        return UIUtils.inflate(R.layout.activity_my_account_manager);
    }

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
        ivBack = (ImageView) findViewById(R.id.head_back);
        tvTitle = (TextView) findViewById(R.id.head_title);
        rlImageLayout = (RelativeLayout) findViewById(R.id.account_image_layout);
        netImage = (CircleImageView) findViewById(R.id.account_image);
        ivImageIcon = (ImageView) findViewById(R.id.account_image_icon);
        llUsernameLayout = (LinearLayout) findViewById(R.id.account_username_layout);
        tvUsername = (TextView) findViewById(R.id.account_username);
        et_nickname = (EditText) findViewById(R.id.et_nickname);

        llPhoneLayout = (LinearLayout) findViewById(R.id.account_phone_layout);
        tvPhone = (TextView) findViewById(R.id.account_phone);
        et_mobile = (EditText) findViewById(R.id.et_mobile);

        llUpdatePwdLayout = (LinearLayout) findViewById(R.id.account_updatePwd_layout);
        tvUpdatePwd = (TextView) findViewById(R.id.account_updatePwd);
        ivUpdatePwdIcon = (ImageView) findViewById(R.id.account_updatePwd_icon);
        btnSure = (Button) findViewById(R.id.account_sure);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        LayoutUtil.formatCommonMargin(rlImageLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonSize(netImage, Constant.v200, Constant.v200);
        LayoutUtil.formatCommonMargin(netImage, Constant.v100, Constant.v20, Constant.v20, Constant.v20);
        LayoutUtil.formatCommonImageView(ivImageIcon, Constant.v40, Constant.v40, Constant.v20, 0);
        LayoutUtil.formatCommonMargin(llUsernameLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvUsername, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(et_nickname, Constant.v26, 0, 0);
        LayoutUtil.formatCommonMargin(et_nickname, 0, 0, 40, 0);
        LayoutUtil.formatCommonMargin(llPhoneLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvPhone, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(et_mobile, Constant.v26, 0, 0);
        LayoutUtil.formatCommonMargin(et_mobile, 0, 0, 40, 0);
        LayoutUtil.formatCommonMargin(llUpdatePwdLayout, 0, 0, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvUpdatePwd, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonImageView(ivUpdatePwdIcon, Constant.v40, Constant.v40, Constant.v20, 0);
        LayoutUtil.formatCommonButton(btnSure, 0, Constant.v30, 300, 80, Constant.v30, 0);
        tvTitle.setText(UIUtils.getString(R.string.user_account_manager));
    }

    private void obtainUser() {
        // The nickname and avatar come from the application's cached bean, while the mobile number
        // comes from the Constant static, which saveProfile also updates.
        UserInfoBean bean = AppApplication.getInstance().getUserInfo();
        et_nickname.setText(bean.getName());
        et_mobile.setText(Constant.USER_MOBILE);
        // R.drawable.test serves as both the placeholder and the error image for the inherited
        // Volley imageLoader.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(netImage, R.drawable.test, R.drawable.test);
        imageLoader.get(bean.getPicture(), listener);
    }

    @Override
    protected void populateData() {
        super.populateData();
        obtainUser();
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
        netImage.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // A new window is built on each tap and kept in mSelectWindow so itemsOnClick can
                // dismiss it; btnSure only anchors it to the bottom of this window.
                mSelectWindow = new SelectPicWindow(MyAcountManagerActivity.this, itemsOnClick);
                mSelectWindow.showAtLocation(btnSure, Gravity.BOTTOM, 0, 0);
            }
        });
        llUpdatePwdLayout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // The password change is a separate screen.
                ActivityUtils.jumpTo(MyAcountManagerActivity.this, MyUpdatePwdActivity.class, false);
            }
        });
        btnSure.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Saving happens only from the confirm button; picking or cropping an image never
                // contacts the server.
                saveMessage();
            }
        });
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The window is dismissed before the choice is handled, and itemsOnClick relies on
        // mSelectWindow having been set by the avatar click that created the window with this
        // listener.
        public void onClick(View v) {
            mSelectWindow.dismiss();
            switch (v.getId()) {
                case R.id.add_photo_camra:
                    getImageFromCamera();
                    break;
                case R.id.add_photo_choice:
                    getImageFromAlbum();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @功能描述 : 从相册获取图片
     */
    protected void getImageFromAlbum() {
        try {
            // The gallery opens only when createSDDir returns non-null; an IOException is printed
            // and nothing is launched.
            if (BitmapUtil.createSDDir("") != null) {
                Intent photo = new Intent(Intent.ACTION_PICK);
                photo.setType("image/*");
                startActivityForResult(photo, REQUEST_CODE_PICK_IMAGE); // 从相册中查找并选择图片
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @功能描述 :拍照获取图片
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();// 获取外置存储的状态
        // Unlike the gallery path, the camera path first requires external storage to be mounted,
        // because the photo is written to a file under DEFAULT_SAVE_IMAGE_PATH.
        if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断手机中是否有sd卡
            try {
                if (BitmapUtil.createSDDir("") != null) {
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The uptime in milliseconds makes each capture a new file name; an uptime of
                    // 123456 gives DEFAULT_SAVE_IMAGE_PATH followed by 123456.JPEG.
                    mFilePath = Constant.DEFAULT_SAVE_IMAGE_PATH + SystemClock.uptimeMillis() + ".JPEG";
                    // With EXTRA_OUTPUT the camera writes to mFilePath, so the result handler
                    // builds its Uri from that path rather than from the returned Intent.
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
                    startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @功能描述 : 处理剪切成功的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result, such as a cancelled pick, camera or crop, is ignored entirely, so
        // mCropPath keeps its previous value.
        if (resultCode == RESULT_OK) {
            // 如果是直接从相册获取
            if (requestCode == REQUEST_CODE_PICK_IMAGE && data.getData() != null) {
                Uri startUri = data.getData();
                cropImageUri(startUri, 600, 600, REQUEST_CODE_CROP_PICK);
            }

            if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                // 用户点击了从照相机获取
                File file = new File(mFilePath);
                Uri startUri = Uri.fromFile(file);
                cropImageUri(startUri, 600, 600, REQUEST_CODE_CROP_PICK);// 对图片进行裁剪处理
            }

            // 裁剪图片结果
            if (requestCode == REQUEST_CODE_CROP_PICK) {
                // The crop writes to mCropOutPath through EXTRA_OUTPUT, with return-data set to
                // false, so the bitmap is read from that file and not from the result Intent.
                mCropPath = mCropOutPath;
                Bitmap bitmap = BitmapFactory.decodeFile(mCropPath);
                netImage.setImageBitmap(bitmap);
            }
        }
    }

    /*
     * 图片裁剪
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Each crop gets its own output file, named from the uptime the same way as camera
        // captures.
        mCropOutPath = Constant.DEFAULT_SAVE_IMAGE_PATH + SystemClock.uptimeMillis() + ".JPEG";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The 1:1 aspect, together with the 600 by 600 output the callers pass, gives a square
        // avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCropOutPath)));
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    private void saveMessage() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        final String username = et_nickname.getText().toString().trim();
        final String mobile = et_mobile.getText().toString().trim();
        if (!StringTxtUtil.isEmpty(username) && !StringTxtUtil.isEmpty(mobile)){
            // An upload happens only when a crop has succeeded since the last successful upload;
            // otherwise the current avatar is kept.
            if (!StringTxtUtil.isEmpty(mCropPath)) {
                ProgressUtil.show(this, "");
                ServerProxy.uploadImage(new File(mCropPath), new Response.Listener<String>() {

                            @Override
                            public void onResponse(String result) {
                                Logger.d("上传图片--结果", result);
                                Logger.d("上传图片--图片路径", mCropPath);
                                // Unlike saveProfile, this callback reads the raw Volley string as
                                // JSON and checks a status string rather than a ResponseResult
                                // code.
                                UploadImageBean bean = JSONObject.parseObject(result, UploadImageBean.class);
                                // Any status other than "1" stops the flow with a message, and no
                                // profile save takes place.
                                if (bean.getStatus().equals("1")) {
                                    // Uploaded once: the next save keeps this avatar.
                                    mCropPath = null;
                                    // The upload's return value becomes the picture path sent with
                                    // the profile.
                                    saveProfile(bean.getReturnValue());
                                } else {
                                    // On any upload failure the progress indicator is hidden and
                                    // no profile save is attempted.
                                    ProgressUtil.hide();
                                    showToast("上传图片失败");
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.d("上传图片失败", error.toString());
                                ProgressUtil.hide();
                                showToast("上传图片失败");
                            }
                        });
            } else {// 不修改头像
                // An empty path is sent when no new avatar is pending.
                saveProfile("");
            }
        } else {
            UIUtils.showToastSafe("昵称或手机号不能为空");
        }
    }

    public void saveProfile(String path) {
        // The fields are read again rather than taken from saveMessage, so edits made while an
        // upload was running are the ones saved.
        String username = et_nickname.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        // The user is identified by Constant.USER_NUM, and that value is replaced by whatever num
        // the server returns.
        ServerProxy.userMessage(Constant.USER_NUM, path, username, mobile, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                // On OP_SUCCESS the message is JSON for the updated user; its num, nickname and
                // login mobile replace the Constant statics, and the whole bean replaces the
                // application's cached user that obtainUser reads.
                if (result.getResult() == Constant.OP_SUCCESS) {
                    UserInfoBean bean = JSONObject.parseObject(result.getMessage(), UserInfoBean.class);
                    Constant.USER_NUM = bean.getNum();
                    Constant.USER_NAME = bean.getNickName();
                    Constant.USER_MOBILE = bean.getLoginmobile();
                    AppApplication.getInstance().setUserInfo(bean);
                    Logger.e("tag", result.getMessage());
                    showToast("保存成功");
                } else {
                    // On failure the server message is shown and no local user data changes.
                    showToast(result.getMessage());
                }
            }
        });
    }
    @Override
    protected Class<? extends Activity> getAbsClass() {
        // Returns this activity's own class to BaseActivity.
        return MyAcountManagerActivity.class;
    }
}
