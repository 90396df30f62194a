/*
 * Builds a screen of four grids filled by four ServerProxy requests that mRootView's load() issues
 * together: two grids of courses, one of fields and one of lecturers. populateData creates every
 * adapter before calling mRootView.show(). Each response callback parses the JSON message and
 * appends it to its own adapter, so the adapters must already exist when any response arrives.
 * Only the recommend request reports to mRootView through setData; the other three only fill their
 * grids or show a no-more toast. Taps on grid items or section titles open detail or list
 * activities, passing the tapped item's keys in a Bundle.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.FieldBean;
import com.branedor.onecourse.bean.HomeCourseBean;
import com.branedor.onecourse.bean.HomeLecturerBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;
import com.branedor.onecourse.view.MyGridView;

import java.util.List;

/**
 * 一元视频
 */
public class OneMoneyActivity extends BaseActivity {

    // 推荐
    private TextView tvRecommend;
    private MyGridView gvRecommend;
    /**
     * Created with no data in initRecommendGridView; findRecommend fills it, and the item-click
     * handler reads it by position.
     */
    private CommonAdapter<HomeCourseBean> mRecommendAdapter;

    // 中奖视频
    private TextView tvWinner;
    private GridView gvWinner;
    private CommonAdapter<HomeCourseBean> mWinnerAdapter;

    // 热门领域
    private TextView tvHot;
    private GridView gvHot;
    private CommonAdapter<FieldBean> mHotAdapter;

    // 推荐讲师
    private TextView tvLecturer;
    private GridView gvLecturer;
    private CommonAdapter<HomeLecturerBean> mLecturerAdapter;

    /**
     * Wraps the inflated content; its load() starts all four requests, and only findRecommend's
     * callback passes a result to its setData.
     */
    private LoadingPage mRootView;

    //标题栏
    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    @Override
    protected View getLayoutView() {
        mRootView = new LoadingPage(this) {

            @Override
            public View createLoadedView() {

                // The ids looked up in findViews belong to this layout.
                return UIUtils.inflate(R.layout.activity_one_money);
            }

            @Override
            public void load() {
                // The four requests are fired back to back without waiting on each other, so their
                // callbacks can finish in any order; each one touches only its own adapter.
                findRecommend();
                findWinner();
                findHot();
                findLecture();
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

        tvRecommend = (TextView) findViewById(R.id.one_title_recommend);
        gvRecommend = (MyGridView) findViewById(R.id.one_grid_recommend);

        tvWinner = (TextView) findViewById(R.id.one_title_winner);
        gvWinner = (GridView) findViewById(R.id.one_grid_winner);

        tvHot = (TextView) findViewById(R.id.one_title_hot);
        gvHot = (GridView) findViewById(R.id.one_grid_hot);

        tvLecturer = (TextView) findViewById(R.id.one_title_lecturer);
        gvLecturer = (GridView) findViewById(R.id.one_grid_lecturer);
    }

    @Override
    protected void formatViews() {
        super.formatViews();
        // 标题
        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        tvTitle.setText("一元视频");

        LayoutUtil.formatCommonTxt(tvRecommend);
        // Every section title gets a left drawable sized Constant.v35 by Constant.v35 with
        // Constant.v5; only the drawable resource differs between sections.
        LayoutUtil.formatCompoundDrawablesLeft(tvRecommend,
                R.drawable.shape_rectangle, Constant.v35, Constant.v35,
                Constant.v5);
        LayoutUtil.formatCommonGridView(gvRecommend, Constant.v10, 0, 0);
        LayoutUtil.formatCommonMargin(gvRecommend, 0, 0, 0, Constant.v30);

        LayoutUtil.formatCommonTxt(tvWinner);
        LayoutUtil.formatCompoundDrawablesLeft(tvWinner,
                R.drawable.shape_rectangle_yingjia, Constant.v35, Constant.v35,
                Constant.v5);
        LayoutUtil.formatCommonGridView(gvWinner, Constant.v10, 0, 0);
        LayoutUtil.formatCommonMargin(gvWinner, 0, 0, 0, Constant.v30);

        LayoutUtil.formatCommonTxt(tvHot);
        // Only the hot title gets this extra bottom margin, and its grid is passed Constant.v3
        // where the other grids are passed Constant.v10.
        LayoutUtil.formatCommonMargin(tvHot, 0, 0, 0, Constant.v3);
        LayoutUtil.formatCompoundDrawablesLeft(tvHot,
                R.drawable.shape_rectangle_remenlingyu, Constant.v35,
                Constant.v35, Constant.v5);
        LayoutUtil.formatCommonGridView(gvHot, Constant.v3, 0, 0);
        LayoutUtil.formatCommonMargin(gvHot, 0, 0, 0, Constant.v30);

        LayoutUtil.formatCommonTxt(tvLecturer);
        LayoutUtil.formatCompoundDrawablesLeft(tvLecturer,
                R.drawable.shape_rectangle_teacher, Constant.v35, Constant.v35,
                Constant.v5);
        // The lecturer grid is the last section, so it gets no bottom margin.
        LayoutUtil.formatCommonGridView(gvLecturer, Constant.v10, 0, 0);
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

        // Position i indexes the adapter's full list from getAll(), so the grid must show that
        // list one-to-one; the course num goes to CourseDetailActivity under VIDEO_NUM.
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.VIDEO_NUM, mRecommendAdapter.getAll().get(i).getNum());
                ActivityUtils.jumpTo(OneMoneyActivity.this, CourseDetailActivity.class, false, bundle);
            }
        });
        // Same handling as the recommend grid, reading from the winner adapter.
        gvWinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.VIDEO_NUM, mWinnerAdapter.getAll().get(i).getNum());
                ActivityUtils.jumpTo(OneMoneyActivity.this, CourseDetailActivity.class, false, bundle);
            }
        });

        // Tapping the hot title opens FieldActivity with no extras, while a tap on one of its grid
        // items opens FieldDetailActivity for that field.
        tvHot.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.jumpTo(OneMoneyActivity.this, FieldActivity.class, false);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses getItem where the other grids use getAll().get(i); both the field's name
                // and its int id travel in the bundle.
                FieldBean hot = mHotAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.FIELD_NAME, hot.getName());
                bundle.putInt(Constant.FIELD_ID, hot.getId());
                ActivityUtils.jumpTo(OneMoneyActivity.this,
                        FieldDetailActivity.class, false, bundle);
            }
        });

        // Tapping the lecturer title opens LecturerListActivity1 with no extras.
        tvLecturer.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick() {
                ActivityUtils.jumpTo(OneMoneyActivity.this,
                        LecturerListActivity1.class, false);
            }
        });

        gvLecturer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // LecturerDetailActivity receives both the lecturer's num and name.
                HomeLecturerBean bean = mLecturerAdapter.getAll().get(i);
                bundle.putString(Constant.LECTURER_NUM, bean.getNum());
                bundle.putString(Constant.LECTURER_NAME, bean.getName());
                ActivityUtils.jumpTo(OneMoneyActivity.this, LecturerDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        // The adapters are built and attached here, before show(); the fetch callbacks call append
        // on them and rely on their existing.
        initRecommendGridView();
        initWinnerGridView();
        initHotGridView();
        initLecturerGridView();
        mRootView.show();
    }

    private void findLecture() {
        // Sends 1 and 0 as given; a successful non-empty list is appended with the same true flag
        // that all four sections use.
        ServerProxy.findOneMoneyLecturer(1, 0, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    List<HomeLecturerBean> mLecturerDatas = JSONArray
                            .parseArray(result.getMessage(), HomeLecturerBean.class);
                    // parseArray yields null for a null or empty message; that case and an empty
                    // list both show no_more and return, leaving the grid as it was.
                    if(mLecturerDatas == null || mLecturerDatas.size() ==0){
                        showToast(R.string.no_more);
                        return;
                    }
                    mLecturerAdapter.append(mLecturerDatas, true);
                    mLecturerAdapter.notifyDataSetChanged();
                } else {
                    // A non-success result code shows the same toast as an empty list.
                    showToast(R.string.no_more);
                }
            }
        });
    }

    private void findHot() {
        // The whole returned list is shown; nothing here limits it to the 8 passed in.
        ServerProxy.findOneMoneyHot(8, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    List<FieldBean> mHotDatas = JSONArray.parseArray(result.getMessage(),
                            FieldBean.class);
                    if(mHotDatas == null || mHotDatas.size() ==0){
                        showToast(R.string.no_more);
                        return;
                    }
                    mHotAdapter.append(mHotDatas, true);
                    mHotAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.no_more);
                }
            }
        });
    }

    private void findWinner() {
        // Only onSucess is overridden, so network failures go to HttpListener's own onFailed and
        // this grid simply stays empty.
        ServerProxy.findOneMoneyWinner(4, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                if (result.getResult() == Constant.OP_SUCCESS) {
                    List<HomeCourseBean> mWinnerDatas = JSONArray.parseArray(result.getMessage(),
                            HomeCourseBean.class);
                    if(mWinnerDatas == null || mWinnerDatas.size() ==0){
                        showToast(R.string.no_more);
                        return;
                    }
                    mWinnerAdapter.append(mWinnerDatas, true);
                    mWinnerAdapter.notifyDataSetChanged();

                } else {
                    showToast(R.string.no_more);
                }
            }
        });
    }

    private void findRecommend() {
        // Unlike the other three requests, this one feeds mRootView: setData(result) runs before
        // any check, so it also receives non-success and empty results.
        ServerProxy.findOneMoneyRecommend(4, new HttpListener() {
            @Override
            public void onSucess(ResponseResult result) {
                mRootView.setData(result);
                if (result.getResult() == Constant.OP_SUCCESS) {
                    List<HomeCourseBean> mRecommendDatas = JSONArray.parseArray(
                            result.getMessage(), HomeCourseBean.class);
                    if(mRecommendDatas == null || mRecommendDatas.size() ==0){
                        showToast(R.string.no_more);
                        return;
                    }
                    mRecommendAdapter.append(mRecommendDatas, true);
                    mRecommendAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.no_more);
                }
            }

            @Override
            public void onFailed(VolleyError error) {
                // super.onFailed runs first, then the page is given null as its data.
                super.onFailed(error);
                mRootView.setData(null);
            }
        });
    }

    private void initLecturerGridView() {
        // Shares tab_home_content with the two course grids, but passes 173 where they pass 160,
        // centres the name and binds the avatar instead of a picture.
        mLecturerAdapter = new CommonAdapter<HomeLecturerBean>(this, null,
                R.layout.tab_home_content) {
            @Override
            public void convert(ViewHolder helper, HomeLecturerBean item, int position) {
                NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
                TextView tvContent = helper.getView(R.id.home_content);
                tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                LayoutUtil.formatCommonImageView(ivIcon, 0, 173, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
                // The avatar URL is loaded with R.drawable.test passed as the default drawable.
                LayoutUtil.formatNetworkImageView(ivIcon, item.getAvatar(), R.drawable.test);
                tvContent.setText(item.getName());
            }
        };
        gvLecturer.setAdapter(mLecturerAdapter);
    }

    private void initHotGridView() {
        mHotAdapter = new CommonAdapter<FieldBean>(this, null,
                R.layout.tab_home_content_hot) {
            @Override
            public void convert(ViewHolder helper, FieldBean item, int position) {
                TextView tvTop = helper.getView(R.id.home_hot_content);
                LayoutUtil.formatCommonTextView(tvTop, Constant.v26, 0, 0);
                LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0,
                        Constant.v35);
                // The field name goes through StringTxtUtil.formartFieldString before it is
                // displayed.
                tvTop.setText(StringTxtUtil.formartFieldString(item.getName()));
            }
        };
        gvHot.setAdapter(mHotAdapter);
    }

    private void initWinnerGridView() {
        // Binds exactly like the recommend grid, using the course picture and name.
        mWinnerAdapter = new CommonAdapter<HomeCourseBean>(this, null,
                R.layout.tab_home_content) {
            @Override
            public void convert(ViewHolder helper, HomeCourseBean item, int position) {
                NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
                TextView tvContent = helper.getView(R.id.home_content);
                LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
                LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
                tvContent.setText(item.getName());
            }
        };
        gvWinner.setAdapter(mWinnerAdapter);
    }

    private void initRecommendGridView() {
        mRecommendAdapter = new CommonAdapter<HomeCourseBean>(this, null,
                R.layout.tab_home_content) {
            @Override
            public void convert(ViewHolder helper, HomeCourseBean item, int position) {
                NetworkImageView ivIcon = helper.getView(R.id.home_content_icon);
                TextView tvContent = helper.getView(R.id.home_content);
                LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
                LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
                LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);
                tvContent.setText(item.getName());
            }
        };
        gvRecommend.setAdapter(mRecommendAdapter);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return OneMoneyActivity.class;
    }

}
