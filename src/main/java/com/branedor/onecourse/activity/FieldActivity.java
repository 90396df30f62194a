/*
 * Lists every field returned by the server in a paged pull-to-refresh grid wrapped in a
 * LoadingPage. LoadingPage.load calls findField with the current pageIndex and isClear values.
 * findField requests Constant.PAGESIZE items through ServerProxy.findCategory and parses a
 * successful message as a FieldBean array. It hands that page to the adapter and advances
 * pageIndex when the page is non-empty. A pull-down restarts from page 1 with clearing, and a
 * pull-up asks for the next page without clearing. Tapping a cell opens FieldDetailActivity with
 * the field's name and id.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.FieldBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LoadingPage;

import java.util.List;

/**
 * <p>
 * 全部领域
 */
public class FieldActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

    private RelativeLayout rlHeadLayout;
    private ImageView ivBack;
    private TextView tvTitle;

    private PullToRefreshGridView mPullGridView;
    private CommonAdapter<FieldBean> mFieldAdapter;
    /**
     * Built in getLayoutView; it both hosts the grid layout and triggers loading, and each
     * response is reported back to it through setData.
     */
    private LoadingPage mRootView;

    /**
     * The page number to request next: it starts at 1, rises by one after each non-empty page, and
     * is reset to 1 by a pull-down.
     */
    private int pageIndex = 1;
    /**
     * Passed to the adapter's append; it is true for the first load and pull-downs, and false
     * after a pull-up.
     */
    private boolean isClear = true;

    @Override
    protected View getLayoutView() {
        // createLoadedView supplies the real grid layout, and load starts the first request.
        mRootView = new LoadingPage(this) {

            @Override
            public View createLoadedView() {
                return UIUtils.inflate(R.layout.activity_fileld);
            }

            @Override
            public void load() {
                // Reads the fields at call time, so a reload after a pull-up asks for the next
                // page with isClear false.
                findField(pageIndex,isClear);
            }
        };
        
        return mRootView;
    }

    @Override
    protected void findViews() {
        super.findViews();
        rlHeadLayout = (RelativeLayout) this.findViewById(R.id.head_layout);
        ivBack = (ImageView) this.findViewById(R.id.head_back);
        tvTitle = (TextView) this.findViewById(R.id.head_title);

        mPullGridView = (PullToRefreshGridView) this.findViewById(R.id.field_pullGridView);
    }

    @Override
    protected void formatViews() {
        super.formatViews();

        LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
        tvTitle.setText("领域");
        LayoutUtil.formatCommonPullGridView(mPullGridView, Constant.v3, 0, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {

                FieldActivity.this.finish();
            }
        });

        mPullGridView.setOnRefreshListener(this);

        // 设置item点击
        mPullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's list directly, so the FieldBean matches the
                // tapped cell.
                FieldBean fieldBean = mFieldAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.FIELD_NAME, fieldBean.getName());
                bundle.putInt(Constant.FIELD_ID, fieldBean.getId());
                // FieldDetailActivity receives the field name and id under Constant.FIELD_NAME and
                // Constant.FIELD_ID.
                ActivityUtils.jumpTo(FieldActivity.this, FieldDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected void populateData() {
        super.populateData();
        // 领域适配器
        initGridViewAdapter();
        // The adapter is created before show so that it exists when findField's callback appends
        // to it.
        mRootView.show();
    }
    
    /**
     * 获取领域数据
     */
    private void findField(int page, final boolean isClear) {
        // The final isClear parameter shadows the field, so the callback uses the value passed in
        // even if the field changes before the response arrives.
        ServerProxy.findCategory(page, Constant.PAGESIZE, new HttpListener() {

            @Override
            public void onSucess(ResponseResult result) {
                // The refresh indicator is stopped before the result is inspected, so it ends on
                // error results too.
                mPullGridView.onRefreshComplete();
                // The whole result goes to the LoadingPage, whichever branch follows.
                mRootView.setData(result);
                // On success the message holds the JSON array of FieldBean.
                if (result.getResult() == Constant.OP_SUCCESS) {
                    // 获取数据
                    List<FieldBean> mFieldDatas = JSONArray.parseArray(result.getMessage(), FieldBean.class);
                    // 判断是否全部加载完
                    if (mFieldDatas != null && mFieldDatas.size() != 0) {
                        // For example, page 1 returns items, so pageIndex becomes 2 and the next
                        // pull-up asks for page 2. An empty or null page leaves pageIndex
                        // unchanged and shows no_more, so the next pull-up requests that same page
                        // again.
                        pageIndex++;
                    } else {
                        showToast(R.string.no_more);
                    }
                    // The parsed page is handed over together with the isClear flag this request
                    // was made with.
                    mFieldAdapter.append(mFieldDatas, isClear);
                    mFieldAdapter.notifyDataSetChanged();
                } else {
                    // A non-success result shows the server's message and leaves pageIndex and the
                    // adapter untouched.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(VolleyError error) {
                // HttpListener's default failure handling runs before the grid and the loading
                // page are updated.
                super.onFailed(error);
                mPullGridView.onRefreshComplete();
                // Passing null tells the loading page the request failed.
                mRootView.setData(null);
            }
        });
    }

    // 初始化领域适配器
    private void initGridViewAdapter() {
        // 设置适配器
        mFieldAdapter = new CommonAdapter<FieldBean>(this, null, R.layout.tab_home_content_hot) {
            // The adapter starts with no data; items arrive only through append in findField.
            @Override
            public void convert(ViewHolder helper, FieldBean item, int position) {

                TextView tvTop = helper.getView(R.id.home_hot_content);
                // Each cell's text is sized with Constant.v40 and padded above and below by
                // Constant.v35.
                LayoutUtil.formatCommonTextView(tvTop, Constant.v40, 0, 0);
                // 设置间距
                LayoutUtil.formatCommonMargin(tvTop, 0, Constant.v35, 0, Constant.v35);
                // The field name is passed through StringTxtUtil.formartFieldString before it is
                // shown.
                tvTop.setText(StringTxtUtil.formartFieldString(item.getName()));
            }
        };
        mPullGridView.setAdapter(mFieldAdapter);
    }

    @Override
    protected Class<? extends Activity> getAbsClass() {
        return FieldActivity.class;
    }

    // 监听
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Both values are reset before fetching, so page 1 is requested and replaces what the grid
        // shows.
        pageIndex = 1;
        isClear = true;
        findField(pageIndex, isClear);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // pageIndex already points to the next page after a successful load
        isClear = false;
        // isClear stays false until the next pull-down, so later loads also use append mode.
        findField(pageIndex, isClear);
    }

}
