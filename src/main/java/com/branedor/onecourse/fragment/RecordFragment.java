/*
 * Shows the signed-in user's courses in two paged grids, one for bought courses and one for
 * studied courses, with a left/right selector choosing which grid is visible. findBuy and
 * findStudy read the current user, ask ServerProxy for one page, parse the JSON message into
 * HomeCourseBean rows and hand them to the matching CommonAdapter. Each grid keeps its own page
 * number and clear flag. Pull-down reloads page 1, pull-up asks for the next page, and a failed or
 * empty pull-up lowers the page number again. With no stored user, onStart and both loaders open
 * UserLoginActivity instead.
 */
package com.branedor.onecourse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.MainActivity;
import com.branedor.onecourse.activity.RecordStudyActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LRRadioButton;

import java.util.List;

/**
 * 记录
 * 
 */
public class RecordFragment extends BaseFragment {

    private RelativeLayout rlHeadLayout;
    private ImageView      ivBack;
    private TextView       tvTitle;

    /**
     * Selects which of the two grids is visible. Each side's listener shows one grid, hides the
     * other and reloads that side from page 1.
     */
    private LRRadioButton       lrRadioButton;
    private PullToRefreshGridView mPullBuy;
    private PullToRefreshGridView mPullStudy;

    /**
     * One-based page numbers, one per grid, shared by the pull listeners, the selector listeners
     * and the response callbacks that roll them back.
     */
    private int  pageIndexBuy   = 1;
    private int  pageIndexStudy = 1;
    /**
     * True when the last request for that grid was a pull-down or a tab switch, and false for a
     * pull-up. The flag is passed on to the adapter's append.
     */
    private boolean isClearBuy   = true;
    private boolean isClearStudy = true;

    /**
     * Created in populateData before the first request, because every response callback writes
     * straight into these adapters.
     */
    private CommonAdapter<HomeCourseBean> mBuyAdapter;
    private CommonAdapter<HomeCourseBean> mStudyAdapter;

    /**
     * Context for the adapters and for every jump to another activity.
     */
    private MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a MainActivity; any other host
        // throws ClassCastException here.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_tab_record;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        rlHeadLayout = (RelativeLayout) viewContainer.findViewById(R.id.head_layout);
        ivBack = (ImageView) viewContainer.findViewById(R.id.head_back);
        tvTitle = (TextView) viewContainer.findViewById(R.id.head_title);

        lrRadioButton = (LRRadioButton) viewContainer.findViewById(R.id.record_lrRadioButton);

        mPullBuy = (PullToRefreshGridView) viewContainer.findViewById(R.id.record_buy);
        mPullStudy = (PullToRefreshGridView) viewContainer.findViewById(R.id.record_study);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);

        LayoutUtil
                .formatCommonMargin(lrRadioButton, 0, 0, 0, Constant.v10);

        LayoutUtil.formatCommonSize(mPullBuy, 0, 1000);
        LayoutUtil.formatCommonPullGridView(mPullBuy, Constant.v10, 0, 0);
        LayoutUtil.formatCommonSize(mPullStudy, 0, 1000);
        LayoutUtil
                .formatCommonPullGridView(mPullStudy, Constant.v10, 0, 0);

        // INVISIBLE rather than GONE, so the back icon keeps its space in the head layout while
        // hidden.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(UIUtils.getString(R.string.sch_tab_record));
        lrRadioButton.setText(UIUtils.getString(R.string.tab_record_buy),
                UIUtils.getString(R.string.tab_record_study));
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullBuy.setOnRefreshListener(mBuyListener);
        mPullStudy.setOnRefreshListener(mStudyListener);

        mPullBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked row's num goes to the course detail screen under the VIDEO_NUM key,
                // while the study grid uses COURSE_NUM.
                bundle.putString(Constant.VIDEO_NUM, mBuyAdapter.getItem(position).getNum());
                ActivityUtils.jumpTo(mainActivity, CourseDetailActivity.class, false, bundle);
            }
        });
        mPullStudy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NUM, mStudyAdapter.getItem(position).getNum());
                // Study rows open RecordStudyActivity instead of the course detail screen used for
                // bought rows.
                ActivityUtils.jumpTo(mainActivity, RecordStudyActivity.class, false, bundle);
            }
        });

        lrRadioButton.setOnLRRadioButtonLeftLister(new LRRadioButton.OnLRRadioButtonLeftListener() {
            @Override
            public void onLRRadioButtonLeftListener() {
                Logger.e("Left", "Visible");
                mPullBuy.setVisibility(View.VISIBLE);
                mPullStudy.setVisibility(View.INVISIBLE);
                // The assignment expressions reset the shared fields to page 1 and clear mode
                // before the call, so later pull-ups continue from page 1.
                findBuy(pageIndexBuy = 1, isClearBuy = true);
            }
        });

        lrRadioButton.setOnLRRadioButtonRightLister(new LRRadioButton.OnLRRadioButtonRightListener() {
            @Override
            public void onLRRadioButtonRightListener() {
                Logger.e("right", "Visible");
                mPullBuy.setVisibility(View.INVISIBLE);
                mPullStudy.setVisibility(View.VISIBLE);
                findStudy(pageIndexStudy = 1, isClearStudy = true);
            }
        });
        // Starts with the left, bought-courses side selected.
        lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRLEFT);
    }

    @Override
    protected void populateData() {
        super.populateData();
        // Both adapters must be set on their grids before findBuy, since its callback appends to
        // mBuyAdapter.
        initBuyGridView();
        initStudyGridView();
        findBuy(pageIndexBuy, isClearBuy);
    }

    @Override
    public void onStart() {
        super.onStart();
        UserInfoBean userInfoBean = AppApplication.getInstance().getUserInfo();
        // Checked on every start, so a user with no stored info is sent to login even if the
        // fragment was already built.
        if (userInfoBean == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
        }
    }

    /**
     * Loads one page of the user's studied courses for the given page number. isClear is final so
     * the anonymous callback can read it, and it decides both the append mode and whether a
     * failure rolls pageIndexStudy back.
     */
    private void findStudy(int pageIndex, final boolean isClear) {
        UserInfoBean userInfoBean = AppApplication.getInstance().getUserInfo();
        if (userInfoBean == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
        } else {
            // Uses the stored user's num as the owner and Constant.PAGESIZE as the page length.
            ServerProxy.findStudyList(userInfoBean.getNum(), pageIndex, Constant.PAGESIZE, new HttpListener() {
                @Override
                public void onSucess(ResponseResult result) {
                    // Ends the pull indicator first, because it must stop whatever the server
                    // answered.
                    mPullStudy.onRefreshComplete();
                    if (result.getResult() == Constant.OP_SUCCESS) {
                        List<HomeCourseBean> mStudyDatas = JSONArray.parseArray(result.getMessage(),
                                        HomeCourseBean.class);
                        if (mStudyDatas == null || mStudyDatas.size() == 0) {
                            showToast(UIUtils.getString(R.string.no_more));
                            // Undoes the increment made by onPullUpToRefresh. For example, page 3
                            // comes back empty, pageIndexStudy drops to 2, and the next pull-up
                            // asks for page 3 again.
                            if (!isClear) pageIndexStudy--;
                        }
                        mStudyAdapter.append(mStudyDatas, isClear);
                        mStudyAdapter.notifyDataSetChanged();
                    } else {
                        showToast(result.getMessage());
                        // A non-success result code shows the server's message as the toast and
                        // rolls back a pull-up the same way.
                        if (!isClear) pageIndexStudy--;
                    }
                }

                @Override
                public void onFailed(VolleyError volleyError) {
                    super.onFailed(volleyError);
                    mPullStudy.onRefreshComplete();
                    // A network error shows no toast here beyond what the base listener does, but
                    // it still rolls back a pull-up's page number.
                    if (!isClear) pageIndexStudy--;
                }
            });
        }
    }

    /**
     * Loads one page of the user's bought courses. It matches findStudy except that an empty page
     * is never passed to the adapter.
     */
    private void findBuy(int pageIndex, final boolean isClear) {
        UserInfoBean userInfoBean = AppApplication.getInstance().getUserInfo();
        if (userInfoBean == null) {
            ActivityUtils.jumpTo(mainActivity, UserLoginActivity.class, true);
        } else {
            ServerProxy.findBuyList(userInfoBean.getNum(),pageIndex,Constant.PAGESIZE,new HttpListener() {
                @Override
                public void onSucess(ResponseResult result) {
                    // Ends the pull indicator before the result code is checked, so it stops on
                    // both success and error codes.
                    mPullBuy.onRefreshComplete();
                    if (result.getResult() == Constant.OP_SUCCESS) {
                        List<HomeCourseBean> mBuyDatas = JSONArray.parseArray(result.getMessage(),
                                        HomeCourseBean.class);
                        // An empty page shows "no more" and leaves the grid unchanged. A pull-down
                        // refresh that comes back empty therefore keeps the old rows. A pull-up
                        // lowers pageIndexBuy again, so the next pull-up asks for the same page.
                        if (mBuyDatas == null || mBuyDatas.size() == 0) {
                            showToast(UIUtils.getString(R.string.no_more));
                            if (!isClear) pageIndexBuy--;
                        } else {
                            mBuyAdapter.append(mBuyDatas, isClear);
                            mBuyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(result.getMessage());
                        // A refresh (isClear true) keeps pageIndexBuy at 1, so only a pull-up
                        // needs rolling back.
                        if (!isClear) pageIndexBuy--;
                    }
                }

                @Override
                public void onFailed(VolleyError volleyError) {
                    super.onFailed(volleyError);
                    mPullBuy.onRefreshComplete();
                    // A transport failure rolls back a pull-up, so the page that failed is
                    // requested again next time.
                    if (!isClear) pageIndexBuy--;
                }
            });
        }
    }

    /**
     * Handles both pull directions on the bought grid and keeps pageIndexBuy and isClearBuy in
     * step with the request being sent.
     */
    private PullToRefreshBase.OnRefreshListener2<GridView> mBuyListener = new PullToRefreshBase.OnRefreshListener2<GridView>(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> view) {
            // A pull-down always restarts from the first page in clear mode.
            pageIndexBuy = 1;
            isClearBuy = true;
            findBuy(pageIndexBuy, isClearBuy);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> view) {
            // The page number goes up before the request; findBuy lowers it again when the
            // request fails or comes back empty.
            pageIndexBuy = pageIndexBuy + 1;
            isClearBuy = false;
            findBuy(pageIndexBuy, isClearBuy);
        }
    };

    /**
     * Same paging rules as mBuyListener, applied to the studied grid and its own fields.
     */
    private PullToRefreshBase.OnRefreshListener2<GridView> mStudyListener = new PullToRefreshBase.OnRefreshListener2<GridView>(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> view) {
            pageIndexStudy = 1;
            isClearStudy = true;
            findStudy(pageIndexStudy, isClearStudy);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> view) {
            // Increments before the request. From page 1 a pull-up requests page 2, and findStudy
            // drops it back to 1 if that page fails or comes back empty.
            pageIndexStudy = pageIndexStudy + 1;
            isClearStudy = false;
            findStudy(pageIndexStudy, isClearStudy);
        }
    };

    private void initStudyGridView() {
        // Starts with no rows; findStudy supplies them through append. Both grids reuse the home
        // content item layout.
        mStudyAdapter = new CommonAdapter<HomeCourseBean>(mainActivity, null, R.layout.tab_home_content) {
            @Override
            public void convert(ViewHolder helper, HomeCourseBean item, int position) {

                NetworkImageView ivIcon = (NetworkImageView) helper.getView(R.id.home_content_icon);
                TextView tvContent = (TextView) helper.getView(R.id.home_content);

                // Image and text sizing is applied again on every bind, because recycled views
                // pass through convert each time.
                LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);

                // R.drawable.test is the image passed for the row until or unless the picture from
                // item.getPicture() loads.
                LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
                tvContent.setText(item.getName());
            }
        };
        mPullStudy.setAdapter(mStudyAdapter);
    }

    private void initBuyGridView() {
        // Builds the bought-courses adapter with the same row binding as the studied one, so a
        // change to the row look has to be made in both places.
        mBuyAdapter = new CommonAdapter<HomeCourseBean>(mainActivity, null, R.layout.tab_home_content) {
            @Override
            public void convert(ViewHolder helper, HomeCourseBean item, int position) {

                NetworkImageView ivIcon = (NetworkImageView) helper.getView(R.id.home_content_icon);
                TextView tvContent = (TextView) helper.getView(R.id.home_content);

                LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);

                LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
                tvContent.setText(item.getName());
            }
        };
        mPullBuy.setAdapter(mBuyAdapter);
    }
}
