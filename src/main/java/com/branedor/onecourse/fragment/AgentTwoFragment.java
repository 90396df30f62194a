/*
 * Shows a second agent list in the same grouped, pinned-header layout, requesting agents with 2 as
 * the second argument. Loading runs only when the fragment was built with isRight true:
 * populateData then calls lazyLoad once and clears the flag, so later populateData calls reset the
 * lists without loading. lazyLoad fetches through findAgent while mItems is empty. On success,
 * initData builds header rows, labels and section positions, and setListAdaptor binds them to the
 * list, index bar and preview. onAttach must receive a MyAgentDetailActivity.
 */
package com.branedor.onecourse.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.MyAgentDetailActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.adapter.AgentHeaderAdapter;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.AgentBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.view.IndexBarView;
import com.branedor.onecourse.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class AgentTwoFragment extends BaseFragment {

    /**
     * 是否是右滑dialog
     */
    private boolean isRight;

    private MyAgentDetailActivity agentActivity;

    private ArrayList<AgentBean> mItems;//数据集合

    //分类列表展示数据
    private PinnedHeaderListView mListView;

    private ArrayList<AgentBean> mListItems;

    private ArrayList<String> mListSubItems;
    private ArrayList<Integer> mListSectionPos;

    private AgentHeaderAdapter mAdaptor;


    /**
     * Leaves isRight false, so a fragment built or recreated through this constructor never loads
     * in populateData.
     */
    public AgentTwoFragment() {

    }

    @SuppressLint("ValidFragment")
    public AgentTwoFragment(boolean isRight) {
        Logger.d("two", "AgentTwoFragment");

        this.isRight = isRight;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_agent;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        mListView = viewContainer.findViewById(R.id.pinnedListView);

    }

    @Override
    protected void populateData() {
        super.populateData();
        mItems = new ArrayList<>();
        mListItems = new ArrayList<>();
        mListSubItems = new ArrayList<>();
        mListSectionPos = new ArrayList<>();

        //如果是头部右滑dialog
        if (isRight) {
            lazyLoad();
            // Clearing the flag stops a second populateData call from loading again.
            isRight = false;

        }

    }

    /**
     * 查询代理人老师
     */
    private void findAgent() {
        UserInfoBean userInfoBean = AppApplication.getInstance().getUserInfo();
        // With no user stored, the request is not sent and the login screen opens instead.
        if (userInfoBean == null) {
            ActivityUtils.jumpTo(agentActivity, UserLoginActivity.class, true);
        } else {
            ProgressUtil.show(agentActivity, "");

            String keyword = "";

            ServerProxy.userAgent(userInfoBean.getNum(), 2, 0, keyword, new HttpListener() {
                @Override
                public void onSucess(ResponseResult result) {
                    if (result.getResult() == Constant.OP_SUCCESS) {
                        List<AgentBean> mAgentDatas = JSONArray.parseArray(result.getMessage(), AgentBean.class);
                        // A null or empty result only shows a toast; the lists keep whatever they
                        // held.
                        if (mAgentDatas == null || mAgentDatas.size() == 0) {
                            showToast(R.string.no_more);
                        } else {

                            // Holding the parsed agents here keeps lazyLoad from requesting again.
                            mItems = (ArrayList<AgentBean>) mAgentDatas;

                            //排序
                            initData(mItems);
                        }
                    } else {
                        // The server's message text is shown directly as the toast.
                        showToast(result.getMessage());
                    }
                }

            });


        }
    }

    /**
     * Only adjacent agents with equal first words share a header. Example: Cai(C), Dan(D), Cao(C)
     * gives rows [C, Cai, D, Dan, C, Cao] and section positions [0, 2, 4].
     */
    private void initData(List<AgentBean> agentList) {

        mListItems.clear();
        mListSubItems.clear();
        mListSectionPos.clear();

        if (agentList.size() > 0) {
            // An empty start value, with empty first words skipped, makes the first kept agent
            // always open a section.
            String prev_section = "";
            for (AgentBean agentBean : agentList) {
                String current_section = agentBean.getFirstword();

                String name = agentBean.getWxName();
                if (StringTxtUtil.isEmpty(current_section) || StringTxtUtil.isEmpty(name)) {
                    // Agents with no first word or no name are left out of every list.
                    continue;
                }
                if (!prev_section.equals(current_section)) {

                    mListItems.add(new AgentBean(current_section));
                    mListItems.add(new AgentBean(agentBean.getWxName(), current_section, agentBean.getNickname(), agentBean.getIncome()));

                    mListSubItems.add(current_section);

                    if (!StringTxtUtil.isEmpty(agentBean.getWxName())) {
                        mListSubItems.add(agentBean.getWxName());
                    } else {
                        mListSubItems.add(agentBean.getMobile());
                    }

                    // The header is the second to last label, just added above.
                    mListSectionPos.add(mListSubItems.size() - 2);

                    // Remembered so the next agent with the same first word is added without a new
                    // header.
                    prev_section = current_section;
                } else {
                    mListItems.add(new AgentBean(agentBean.getWxName(), current_section, agentBean.getNickname(), agentBean.getIncome()));
                    if (!StringTxtUtil.isEmpty(agentBean.getWxName())) {
                        mListSubItems.add(agentBean.getWxName());
                    } else {
                        mListSubItems.add(agentBean.getMobile());
                    }

                }
            }
        }

        // Now build the list and set the adaptor
        setListAdaptor();

    }

    private void setListAdaptor() {
        // Rebuilt on each load over the same three lists; it is also set as the list's scroll
        // listener below.
        mAdaptor = new AgentHeaderAdapter(agentActivity, mListItems, mListSubItems, mListSectionPos);
        mListView.setAdapter(mAdaptor);


        // The views below are inflated with the list as parent for layout parameters but are not
        // attached to it.
        final LayoutInflater inflater = (LayoutInflater) agentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set the pinned header view.
        final View pinnedHeaderView = inflater.inflate(R.layout.item_agent_row_section, mListView, false);
        mListView.setPinnedHeaderView(pinnedHeaderView);

        // Set the indexbar view from the layout
        final IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.filter_index_bar_view, mListView, false);
        // The index bar is given the same labels and section positions as the adapter.
        indexBarView.setData(mListView, mListSubItems, mListSectionPos);
        mListView.setIndexBarView(indexBarView);

        // Set preview text view
        final View previewTextView = inflater.inflate(R.layout.filter_preview_view, mListView, false);
        mListView.setPreviewView(previewTextView);

        // set on scroll listener
        mListView.setOnScrollListener(mAdaptor);
    }

    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if the host is not a MyAgentDetailActivity.
        super.onAttach(context);
        //获取activity对象，使用agentActivity 即可。
        this.agentActivity = (MyAgentDetailActivity) context;
    }

    /**
     * 初始化数据
     */
    @Override
    public void lazyLoad() {
        //头部选项卡初始化 全部数据
        if (mItems == null || mItems.size() == 0) {
            // Skipped while agents are held; populateData's fresh empty mItems lets a later call
            // request again.
            findAgent();
        }

    }
}
