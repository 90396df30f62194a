/*
 * Shows a pull-to-refresh grid of sub-course cards built by a CommonAdapter over
 * DataUtils.getData(6). Every cell is bound with the same fixed title, episode text and remote
 * image. Tapping any cell shows its position in a toast and opens CourseDetailActivity. The
 * activity is its own refresh listener. Pulling down or up only shows a toast and ends the refresh
 * at once, so the grid contents never change after the first bind.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.DataUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;

/**
 * <p>
 * 课程分类详情
 */
public class CourseTypeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;

    private PullToRefreshGridView gvType;// 子类型课程
    /**
     * Created in initTypeGridView, which populateData calls, so it stays null until then.
     */
    private CommonAdapter<String> mTypeAdapter;// 课程类型适配器

    @Override
    protected View getLayoutView() {
        return UIUtils.inflate(R.layout.activity_course_type);
    }

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) this.findViewById(R.id.head_layout);
        ivBack = (ImageView) this.findViewById(R.id.head_back);
        tvTitle = (TextView) this.findViewById(R.id.head_title);

        gvType = (PullToRefreshGridView) this.findViewById(R.id.pullGridView);
    }

    @Override
    protected void formatViews() {
        super.formatViews();

        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        // The grid is formatted with Constant.v10 as the first spacing argument and zero for the
        // other two.
        LayoutUtil.formatCommonPullGridView(gvType, Constant.v10, 0, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                CourseTypeActivity.this.finish();
            }
        });

        // Because the activity implements OnRefreshListener2, both pull directions land in the two
        // methods at the end of the class.
        gvType.setOnRefreshListener(this);
        // 点击事件
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("点击位置---" + position);
                // No bundle is passed, so the detail screen is not told which cell was tapped.
                ActivityUtils.jumpTo(CourseTypeActivity.this, CourseDetailActivity.class, false);
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        // The adapter is built here rather than in findViews, after the grid has been looked up
        // and formatted.
        initTypeGridView();
    }

    // 初始化课程类型适配器
    private void initTypeGridView() {
        // 设置适配器
        mTypeAdapter = new CommonAdapter<String>(CourseTypeActivity.this, DataUtils.getData(6),
                R.layout.tab_home_course_type) {
            // Called for each visible cell with that cell's tab_home_course_type views. The item
            // string is not read, so every cell gets identical content.
            @Override
            public void convert(ViewHolder helper, String item, int position) {

                // Views are fetched through the ViewHolder on every bind, so a recycled cell gets
                // the same handles again.
                NetworkImageView ivIcon = helper.getView(R.id.course_type_icon);
                TextView tvContent = helper.getView(R.id.course_type_content);
                TextView tvNumber = helper.getView(R.id.course_type_number);

                // Only the height argument carries a value, Constant.v200; the width argument is
                // 0.
                LayoutUtil.formatCommonImageView(ivIcon, 0, Constant.v200, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, Constant.v5);
                // The formatting is reapplied on every bind, not only when the cell is first
                // inflated.
                LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, Constant.v3);

                // 修改字体颜色
                tvContent.setTextColor(UIUtils.getColor(R.color.common_white));
                // 修改数据
                tvContent.setText("象形文字由来");
                tvNumber.setText("80集全");
                // 设置图片
                String url = "http://img2.imgtn.bdimg.com/it/u=194240101,2532182839&fm=21&gp=0.jpg";
                LayoutUtil.formatNetworkImageView(ivIcon, url, R.drawable.test);

            }
        };
        // The adapter is set on the PullToRefreshGridView wrapper, not on a bare GridView.
        gvType.setAdapter(mTypeAdapter);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {

        return CourseTypeActivity.class;
    }

    // 监听
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        showToast("下拉刷新");
        // onRefreshComplete is called right away so the refresh indicator is dismissed
        // immediately; nothing is reloaded.
        gvType.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        showToast("上拉加载");
        gvType.onRefreshComplete();
    }

}
