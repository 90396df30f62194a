/*
 * Shows agents grouped under first-word section headers, with a pinned header, an index bar and a
 * preview view. populateData resets the lists and calls lazyLoad only on its first call, and only
 * when the fragment was not built for the right-slide dialog; lazyLoad calls findAgent while no
 * agents are held. findAgent sends the user to login if none is stored, otherwise requests agents.
 * On success initData flattens them into three parallel lists, which setListAdaptor hands to the
 * adapter and index bar. agentActivity, set in onAttach, is needed by the request and view steps.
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

public class AgentOneFragment extends BaseFragment {

    /**
     * 是否是加载第一次
     */
    private boolean isFirst = true;
    /**
     * 是否是右滑dialog
     */
    private boolean isRight = false;

    private MyAgentDetailActivity agentActivity;

    private ArrayList<AgentBean> mItems;//数据集合

    //分类列表展示数据
    private PinnedHeaderListView mListView;

    /**
     * Flattened rows for the adapter: one header bean per section, followed by that section's
     * agents.
     */
    private ArrayList<AgentBean> mListItems;

    /**
     * One label per row, in the same order as mListItems: the section text for headers, otherwise
     * the agent's name.
     */
    private ArrayList<String> mListSubItems;
    /**
     * Indexes into mListSubItems where each section header sits.
     */
    private ArrayList<Integer> mListSectionPos;

    private AgentHeaderAdapter mAdaptor;


    /**
     * Leaves isRight false. The system uses this constructor when it recreates the fragment, so a
     * value passed to the other constructor is not restored.
     */
    public AgentOneFragment() {

    }

    @SuppressLint("ValidFragment")
    public AgentOneFragment(boolean isRight) {
        Logger.d("one", "AgentOneFragment");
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

        //如果不是头部右滑dialog
        if (!isRight) {
            if (isFirst) {
                //加载代理人数据默认选中第一个
                lazyLoad();
                isFirst = false;
            }
        }
    }


    /**
     * 查询代理人老师
     */
    private void findAgent() {
        UserInfoBean userInfoBean = AppApplication.getInstance().getUserInfo();
        if (userInfoBean == null) {
            ActivityUtils.jumpTo(agentActivity, UserLoginActivity.class, true);
        } else {
            ProgressUtil.show(agentActivity, "");

            String keyword = "";

            // The second argument is 1 here and 2 in AgentTwoFragment; otherwise the request is
            // the same, with an empty keyword.
            ServerProxy.userAgent(userInfoBean.getNum(), 1, 0, keyword, new HttpListener() {
                @Override
                public void onSucess(ResponseResult result) {
                    if (result.getResult() == Constant.OP_SUCCESS) {
                        List<AgentBean> mAgentDatas = JSONArray.parseArray(result.getMessage(), AgentBean.class);
                        // A null or empty result only shows a toast and leaves the list on screen
                        // unchanged.
                        if (mAgentDatas == null || mAgentDatas.size() == 0) {
                            showToast(R.string.no_more);
                        } else {
                            // Holding the result here makes lazyLoad skip further requests until
                            // populateData replaces mItems.
                            mItems = (ArrayList<AgentBean>) mAgentDatas;
                            //排序
                            initData(mItems);
                        }
                    } else {
                        // On failure, the server's message text itself is shown as the toast.
                        showToast(result.getMessage());
                    }
                }

            });


        }
    }

    /**
     * Walks the agents once, grouping consecutive agents that share a first word; a word that
     * reappears after a different one opens a new header. Example: Ann(A), Amy(A), Bob(B) gives
     * rows [A, Ann, Amy, B, Bob], labels ["A", "Ann", "Amy", "B", "Bob"] and section positions [0,
     * 3].
     */
    private void initData(List<AgentBean> agentList) {

        mListItems.clear();
        mListSubItems.clear();
        mListSectionPos.clear();

        if (agentList.size() > 0) {
            // Starting from an empty string, while empty first words are skipped, makes the first
            // kept agent always open a section.
            String prev_section = "";
            for (AgentBean agentBean : agentList) {
                String current_section = agentBean.getFirstword();

                String name = agentBean.getWxName();
                if (StringTxtUtil.isEmpty(current_section) || StringTxtUtil.isEmpty(name)) {
                    // Agents with no first word or no name are dropped entirely and get neither a
                    // row nor a label.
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

                    // Remembered so the next agent with the same first word joins this section
                    // instead of opening a header.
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
        // A new adapter is built on each load over the same list objects; it is also registered as
        // the scroll listener at the end.
        mAdaptor = new AgentHeaderAdapter(agentActivity, mListItems, mListSubItems, mListSectionPos);
        mListView.setAdapter(mAdaptor);
        Logger.e("llllllll", "mListView=" + mListView.getCount());

        // Each view below is inflated against the list for its layout parameters without being
        // added to it.
        final LayoutInflater inflater = (LayoutInflater) agentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set the pinned header view.
        final View pinnedHeaderView = inflater.inflate(R.layout.item_agent_row_section, mListView, false);
        mListView.setPinnedHeaderView(pinnedHeaderView);

        // Set the indexbar view from the layout
        final IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.filter_index_bar_view, mListView, false);
        // The index bar receives the same labels and section positions as the adapter.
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
        // The cast below requires the host to be MyAgentDetailActivity; any other host throws
        // ClassCastException.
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
            // Runs only while no agents are held; mItems is null before populateData and empty
            // right after it.
            findAgent();
        }

    }
}
