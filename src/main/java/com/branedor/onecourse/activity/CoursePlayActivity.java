/*
 * Builds a course playback screen showing a cover image with a play button, the course name,
 * lecturer and introduction, and played, forward and collection counters. The class overrides
 * BaseActivity hooks. getLayoutView inflates the layout. findViews looks up the views in it.
 * formatViews sizes and spaces them through LayoutUtil. setListener wires the back and play
 * buttons. populateData loads the cover image from a fixed URL.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;

/**
 * <p>
 * 播放视频
 */
public class CoursePlayActivity extends BaseActivity {

    /**
     * Header views, later sized together by LayoutUtil.formatHeadLayout in formatViews.
     */
    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;

    // 图片播放展示
    private NetworkImageView netImage;
    private ImageView ivPlay;
    // 出现文本
    private TextView tvName;
    private TextView tvLecturer;
    private TextView tvIntroduction;
    // 播放-转发-收藏
    private TextView tvPlayed;
    private TextView tvForward;
    private TextView tvCollection;

    @Override
    protected View getLayoutView() {
        // Every id that findViews looks up must exist in activity_course_play.
        return UIUtils.inflate(R.layout.activity_course_play);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown.
        rlHeadLayout = (RelativeLayout) this.findViewById(R.id.head_layout);
        ivBack = (ImageView) this.findViewById(R.id.head_back);
        tvTitle = (TextView) this.findViewById(R.id.head_title);

        netImage = (NetworkImageView) this.findViewById(R.id.course_image);
        ivPlay = (ImageView) this.findViewById(R.id.course_play);
        tvName = (TextView) this.findViewById(R.id.course_name);
        tvLecturer = (TextView) this.findViewById(R.id.course_lecturer);
        tvIntroduction = (TextView) this.findViewById(R.id.course_introduction);

        tvPlayed = (TextView) this.findViewById(R.id.course_played);
        tvForward = (TextView) this.findViewById(R.id.course_forward);
        tvCollection = (TextView) this.findViewById(R.id.course_collection);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        // The cover gets 720 by 250 passed as literal numbers, while the play icon uses
        // Constant.v100 for both sides, so it is square.
        LayoutUtil.formatCommonImageView(netImage, 720, 250, 0, 0);
        LayoutUtil.formatCommonImageView(ivPlay, Constant.v100, Constant.v100, 0, 0);

        // 存在line_space
        LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
        LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
        LayoutUtil.formatCommonTextView(tvIntroduction, Constant.v26, 0, 0);
        LayoutUtil.formatCommonMargin(tvName, Constant.v20, Constant.v20, 0, 0);
        LayoutUtil.formatCommonMargin(tvLecturer, Constant.v20, Constant.v20, 0, 0);
        LayoutUtil.formatCommonMargin(tvIntroduction, Constant.v20, Constant.v20, 0, Constant.v20);

        // 修改间距
        LayoutUtil.formatCommonMargin(this.findViewById(R.id.course_middle_layout), 0, Constant.v10, 0,
                Constant.v10);

        // 存在line_space
        LayoutUtil.formatCommonTextView(tvPlayed, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvForward, Constant.v26, 0, Constant.v20);
        LayoutUtil.formatCommonTextView(tvCollection, Constant.v26, 0, Constant.v20);

        // Only tvForward gets horizontal margins, Constant.v5 on each side; its siblings keep zero
        // margins.
        LayoutUtil.formatCommonMargin(tvForward, Constant.v5, 0, Constant.v5, 0);

        // 修改数据
        tvTitle.setText("视频名字");

    }

    @Override
    protected void setListener() {
        super.setListener();
        // MyOnClickListener exposes a no-argument onClick, so these handlers never receive the
        // clicked View.
        ivBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // Closing the activity returns to whatever screen started it.
                CoursePlayActivity.this.finish();
            }
        });

        ivPlay.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick() {
                // Tapping play only shows a toast; no playback is started here.
                showToast("点击播放");
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        // 图片地址
        String url = "http://img.example/avatar/100";
        // The cover is loaded from the URL into netImage, with R.drawable.test passed as the local
        // drawable.
        LayoutUtil.formatNetworkImageView(netImage, url, R.drawable.test);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        // Reports this activity's own class to BaseActivity.
        return CoursePlayActivity.class;
    }
}
