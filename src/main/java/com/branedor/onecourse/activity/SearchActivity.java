/*
 * Shows paged search results for a keyword passed in the intent, in a pull-to-refresh list wrapped
 * by a LoadingPage. populateData builds the adapter and then shows the LoadingPage, whose load()
 * hook runs search with the current page and clear flag. Pull-down restarts at page 1 and replaces
 * the rows; pull-up requests the current pageIndex and appends. search advances pageIndex only
 * when a page returns rows and passes each response to the LoadingPage through setData. Tapping a
 * row asks the server whether that course is free and opens one of two detail screens accordingly.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.SearchBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

/**
 * 搜索页面
 * 
 */
public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private PullToRefreshListView mPullListView;

    /**
     * Next page to request, counting from 1: it is reset on pull-down and incremented only after a
     * non-empty page. Example: after pages 1 and 2 both return rows, pageIndex is 3, so the next
     * pull-up asks for page 3.
     */
    private int pageIndex = 1;
    /**
     * Tells append whether to replace the current rows (true) or add to them (false); the refresh
     * callbacks set it, and load() reuses its last value.
     */
    private boolean isClear = true;

    private LoadingPage mRootView;
    private CommonAdapter<SearchBean> mSearchAdapter;
    private String mSearchContent;

    @Override
    protected View getLayoutView() {
        // load() uses the shared pageIndex and isClear, so a reload through the LoadingPage
        // repeats the page and mode left by the last pull.
        mRootView = new LoadingPage(this) {

            @Override
            public View createLoadedView() {
                return UIUtils.inflate(R.layout.activity_search);
            }

            @Override
            public void load() {
                search(mSearchContent, pageIndex, isClear);
            }
        };
        return mRootView;
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        // The keyword is stored as read; if the key is absent it stays null and is passed to
        // ServerProxy.search unchanged.
        mSearchContent = bundle.getString(Constant.SEARCH_CONTENT);
    }

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
        ivBack = (ImageView) findViewById(R.id.head_back);
        tvTitle = (TextView) findViewById(R.id.head_title);
        mPullListView = (PullToRefreshListView) findViewById(R.id.pullListView);

        tvTitle.setText(UIUtils.getString(R.string.com_search));
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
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

        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts one leading header row before the adapter items,
                // so a tap at position 1 maps to the first SearchBean.
                SearchBean searchBean = mSearchAdapter.getAll().get(position - 1);
                findCourseIsFree(searchBean.getNum());

            }
        });
        // The activity itself implements OnRefreshListener2, so pull-down and pull-up reach
        // onPullDownToRefresh and onPullUpToRefresh below.
        mPullListView.setOnRefreshListener(this);
    }

    @Override
    protected void populateData() {
        super.populateData();
        // The adapter must exist before the LoadingPage is shown, because a search response calls
        // mSearchAdapter.append.
        initSearchAdapter();
        mRootView.show();
    }

    /**
     * 查询课程是否免费，并跳转到对应的详情页
     * 
     */
    private void findCourseIsFree(final String num) {
        ProgressUtil.show(this, "");
        ServerProxy.findCourseIsFree(num, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.VIDEO_NUM, num);
                    // On success the message holds an integer: 0 opens OpenClassDetailActivity,
                    // and any other value opens CourseDetailActivity. For example, "0" opens the
                    // open-class screen and "2" opens the course screen. Integer.parseInt throws
                    // NumberFormatException on text that is not an integer, and a non-success
                    // result opens nothing.
                    if(Integer.parseInt(result.getMessage()) == 0) {
                        ActivityUtils.jumpTo(SearchActivity.this, OpenClassDetailActivity.class, false, bundle);
                    }else {
                        ActivityUtils.jumpTo(SearchActivity.this, CourseDetailActivity.class, false, bundle);
                        
                    }

                }
            }
        });
    }

    private void search(String keyword, int page, final boolean isClear) {
        ServerProxy.search(keyword, page, Constant.PAGESIZE, new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                // The refresh animation is stopped whatever the outcome, and the whole result goes
                // to the LoadingPage so it can choose which state to show.
                mPullListView.onRefreshComplete();
                mRootView.setData(result);

                if (result.getResult() == Constant.OP_SUCCESS) {
                    // The message is a JSON array, parsed into one SearchBean per row.
                    List<SearchBean> mSearchDatas = JSONArray.parseArray(result.getMessage(), SearchBean.class);
                    // When a page comes back empty, pageIndex stays unchanged, so the next pull-up
                    // asks for the same page again.
                    if (mSearchDatas == null || mSearchDatas.size() == 0) {
                        showToast(R.string.no_more);
                    } else {
                        pageIndex += 1;
                    }
                    // With isClear true the returned page replaces the list, as on pull-down or
                    // the first load; with false it is appended after the existing rows.
                    mSearchAdapter.append(mSearchDatas, isClear);
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    // A non-success result shows the server's message, and pageIndex and the list
                    // keep their current values.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(VolleyError error) {
                // Runs the base listener's failure handling first, then stops the refresh
                // animation so the list does not stay in its loading state.
                super.onFailed(error);
                mPullListView.onRefreshComplete();
                // Null tells LoadingPage the load failed.
                mRootView.setData(null);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initSearchAdapter() {

        // The adapter starts with no data; rows arrive only through append in search. convert
        // sizes and fills each row's views on every bind.
        mSearchAdapter = new CommonAdapter<SearchBean>(this, null, R.layout.item_search) {

            @Override
            public void convert(ViewHolder helper, SearchBean item, int position) {

                RelativeLayout rlLayout = helper.getView(R.id.search_layout);
                LinearLayout llRightLayout = helper.getView(R.id.search_right_layout);
                NetworkImageView netImage = helper.getView(R.id.search_image);
                TextView tvName = helper.getView(R.id.search_name);
                TextView tvType = helper.getView(R.id.search_type);
                TextView tvLecturer = helper.getView(R.id.search_lecturer);
                TextView tvNumber = helper.getView(R.id.search_number);

                LayoutUtil.formatCommonPadding(rlLayout, Constant.v20);
                LayoutUtil.formatCommonImageView(netImage, Constant.v360, 162, 0, 0);
                LayoutUtil.formatCommonTextView(tvName, Constant.v26, 0, 0);
                LayoutUtil.formatCommonTextView(tvType, Constant.v26, 0, 0);
                LayoutUtil.formatCommonTextView(tvLecturer, Constant.v26, 0, 0);
                LayoutUtil.formatCommonTextView(tvNumber, Constant.v26, 0, 0);
                LayoutUtil.formatCommonPadding(llRightLayout, Constant.v10);
                LayoutUtil.formatCommonSize(llRightLayout, 0, 162);

                // Passes the picture URL along with R.drawable.test to LayoutUtil for the row's
                // image.
                LayoutUtil.formatNetworkImageView(netImage, item.getPicture(), R.drawable.test);
                // Each label is a string resource prefix followed by the bean's field, for example
                // the course-name prefix followed by getCoursename().
                tvName.setText(UIUtils.getString(R.string.course_name) + item.getCoursename());
                tvType.setText(UIUtils.getString(R.string.course_class) + item.getTwoclassName());
                tvLecturer.setText(UIUtils.getString(R.string.course_lecturer) + item.getTeachername());
                tvNumber.setText(UIUtils.getString(R.string.jishu) + item.getVideocount());

            }
        };
        mPullListView.setAdapter(mSearchAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always starts over, requesting page 1 and replacing every row.
        pageIndex = 1;
        isClear = true;
        search(mSearchContent, pageIndex, isClear);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps pageIndex as search last left it, so it requests the page after the last
        // non-empty one and appends its rows.
        isClear = false;
        search(mSearchContent, pageIndex, isClear);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return SearchActivity.class;
    }

}
