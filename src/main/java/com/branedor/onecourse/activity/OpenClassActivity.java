/*
 * Shows a paged grid of open-class courses with pull-to-refresh in both directions, plus a search
 * box. Every request goes through findOpenClass, which reads the shared pageIndex and isClear: the
 * first load and pull-down ask for page 1 with isClear true, while pull-up asks for the next page
 * with isClear false. The response callback ends the refresh state and passes the result to
 * mRootView, or null on failure. Tapping an item opens OpenClassDetailActivity by its num, and the
 * search icon opens OpenClassSearchActivity with the trimmed query.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

/**
 * 公开课
 */
public class OpenClassActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<GridView> {

    //标题栏
    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;

    // 课程列表与搜索
    private PullToRefreshGridView gvCourse;
    private CommonAdapter<HomeCourseBean> mCourseAdapter;
    private FrameLayout flSearch;
    private EditText etSearch;
    private ImageView ivSearch;


    /**
     * One-based page sent by findOpenClass; reset to 1 on pull-down, raised on pull-up, and
     * lowered again when a pull-up gets an empty page or a non-success code.
     */
    private int pageIndex = 1;
    private LoadingPage mRootView;
    /**
     * True for the first load and pull-down, false for pull-up; it is passed to append and decides
     * whether pageIndex is rolled back.
     */
    private boolean isClear = true;

    @Override
    protected View getLayoutView() {
        mRootView = new LoadingPage(this) {
            @Override
            public View createLoadedView() {
                return UIUtils.inflate(R.layout.activity_course_type1);
            }

            @Override
            public void load() {
                // The first load runs with the initial values, page 1 and isClear true.
                findOpenClass();
            }
        };
        return mRootView;

    }

    @Override
    protected void findViews() {
        super.findViews();
        // 标题
        rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
        ivBack = (ImageView) findViewById(R.id.head_back);
        tvTitle = (TextView) findViewById(R.id.head_title);

        gvCourse = (PullToRefreshGridView) findViewById(R.id.pullGridView);

        flSearch = (FrameLayout) findViewById(R.id.open_search_layout);

        etSearch = (EditText) findViewById(R.id.open_search_et);
        ivSearch = (ImageView) findViewById(R.id.open_search_iv);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        // 标题
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        LayoutUtil.formatCommonPullGridView(gvCourse, Constant.v10, 0, 0);

        LayoutUtil.formatCommonPadding(flSearch, Constant.v10);

        LayoutUtil.formatCommonEditText(etSearch, 0, Constant.v30, 0, 0, 0, Constant.v10);
        LayoutUtil.formatCommonImageView(ivSearch, Constant.v40, Constant.v40, 0, 0);
        LayoutUtil.formatCommonMargin(ivSearch, Constant.v10, 0, Constant.v10, 0);
        tvTitle.setText(R.string.tab_home_openClass);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //标题
        ivBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The activity handles both pull directions itself through OnRefreshListener2.
        gvCourse.setOnRefreshListener(this);
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes the adapter's getAll() list; the course num goes to
                // OpenClassDetailActivity under VIDEO_NUM.
                bundle.putString(Constant.VIDEO_NUM, mCourseAdapter.getAll().get(i).getNum());
                ActivityUtils.jumpTo(OpenClassActivity.this, OpenClassDetailActivity.class, false, bundle);
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            // Time of the last tap, kept per listener; it starts at 0, so the first tap always
            // passes the check.
            long lastClick = 0;

            @Override
            public void onClick(View view) {
                // A tap within Constant.jumpLongTime of the previous one is ignored but still
                // resets lastClick, so a steady run of quick taps stays blocked.
                if (System.currentTimeMillis() - lastClick < Constant.jumpLongTime) {
                    lastClick = System.currentTimeMillis();
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The trimmed text is sent even when it is empty.
                String searchContent = etSearch.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.SEARCH_CONTENT, searchContent);
                ActivityUtils.jumpTo(OpenClassActivity.this, OpenClassSearchActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        initCourseGridView();
        // The adapter must exist before show(), because the response callback appends to it.
        mRootView.show();
    }

    private void findOpenClass() {
        // Asks for Constant.PAGESIZE items. For example, a pull-up from page 1 sets pageIndex to 2
        // and isClear to false; an empty reply drops pageIndex back to 1 and keeps the list, while
        // a full reply is appended.
        ServerProxy.findOpenClass(pageIndex, Constant.PAGESIZE,
                new HttpListener() {
                    @Override
                    public void onSucess(ResponseResult result) {
                        // Refreshing is ended before any result check, so it ends on every
                        // outcome, including the early return.
                        gvCourse.onRefreshComplete();
                        mRootView.setData(result);
                        if (result.getResult() == Constant.OP_SUCCESS) {
                            List<HomeCourseBean> mOpenDatas = JSONArray.parseArray(result.getMessage(), HomeCourseBean.class);
                            // On pull-up, an empty page shows "no more" and lowers the raised
                            // pageIndex again, so the next pull-up asks for the same page; on
                            // pull-down it empties the list.
                            if(mOpenDatas == null || mOpenDatas.size() ==0){
                                showToast(R.string.no_more);
                                if (!isClear) {
                                    pageIndex--;
                                    return;
                                }
                            }
                            // Reached on pull-down even with an empty or null list, because only
                            // the pull-up case returns early.
                            mCourseAdapter.append(mOpenDatas, isClear);
                            mCourseAdapter.notifyDataSetChanged();
                        } else {
                            // A non-success code rolls back a pull-up the same way an empty page
                            // does.
                            if (!isClear) {
                                pageIndex--;
                            }
                            showToast(R.string.no_more);
                        }
                    }

                    @Override
                    public void onFailed(VolleyError error) {
                        super.onFailed(error);
                        // On failure, refreshing is ended and mRootView is given null.
                        gvCourse.onRefreshComplete();
                        mRootView.setData(null);
                    }
                });
    }

    private void initCourseGridView() {
        mCourseAdapter = new CommonAdapter<HomeCourseBean>(this, null,
                R.layout.tab_home_open_class) {
            @Override
            public void convert(ViewHolder helper, HomeCourseBean item, int position) {
                NetworkImageView ivIcon = helper.getView(R.id.course_type_icon);
                TextView tvContent = helper.getView(R.id.course_type_content);
                LayoutUtil.formatCommonImageView(ivIcon, 0, Constant.v200, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, Constant.v5);
                // The cast assumes the text view's layout params are margin params. The
                // screen-scaled left margin is set after formatCommonTextView, so it replaces any
                // left margin that call set.
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
                p.leftMargin = ScreenAdapter.getIntance().computeWidth(10);
                tvContent.setText(item.getName());
                LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
            }
        };
        gvCourse.setAdapter(mCourseAdapter);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return OpenClassActivity.class;
    }


    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        // Pull-down restarts from page 1, and the result is passed to append with isClear true.
        pageIndex = 1;
        isClear = true;
        findOpenClass();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
        // Pull-up asks for the next page; findOpenClass lowers pageIndex again if that page is
        // empty or returns a non-success code.
        pageIndex++;
        isClear = false;
        findOpenClass();
    }

}
