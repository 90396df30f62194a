/*
 * Fetches the signed-in user's agents from the server and shows them as a sectioned list, with a
 * pinned section header, a side index bar and a preview view. lazyLoad starts the request through
 * findAgent only while no agents are held. A successful, non-empty reply is passed to initData,
 * which rebuilds three parallel lists and then calls setListAdaptor to wire them into the list
 * view. The host activity is captured in onAttach and used as the context for every step, so the
 * fragment must be attached before loading.
 */
package com.branedor.onecourse.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.MyIncomeDetailActivity;
import com.branedor.onecourse.activity.UserLoginActivity;
import com.branedor.onecourse.adapter.IncomeHeaderAdapter;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.bean.AgentBean;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.view.IndexBarView;
import com.branedor.onecourse.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeTwoFragment extends BaseFragment {

    /**
     * Host set in onAttach; it is the context for the progress dialog, the login redirect, the
     * adapter and the layout inflater.
     */
    private MyIncomeDetailActivity incomeActivity;
    private PinnedHeaderListView mListView; // listview

    /**
     * Raw agents from the last non-empty reply; lazyLoad checks it to decide whether to fetch
     * again.
     */
    private ArrayList<AgentBean> mItems;
    /**
     * Row models: a header bean built from the section string, followed by one bean per agent in
     * that section.
     */
    private ArrayList<AgentBean> mListItems; // listview items
    /**
     * Indexes into mListItems and mListSubItems where the header rows sit.
     */
    private ArrayList<Integer> mListSectionPos; // 标识
    /**
     * One label per row, parallel to mListItems: the section string for a header, the agent's
     * wxName for an agent.
     */
    private ArrayList<String> mListSubItems;
    private IncomeHeaderAdapter mAdaptor;  // listview 的适配器

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_agent;
    }

    @Override
    protected void findViews(View viewContainer) {
        super.findViews(viewContainer);
        mListView =  (PinnedHeaderListView)viewContainer.findViewById(R.id.pinnedListView);
    }

    @Override
    protected void populateData() {
        super.populateData();
        // Creating empty lists here lets initData clear them and lets lazyLoad treat an empty
        // mItems as not yet loaded.
        this.mItems = new ArrayList<AgentBean>();
        this.mListItems = new ArrayList<AgentBean>();
        this.mListSubItems = new ArrayList<String>();
        this.mListSectionPos = new ArrayList<Integer>();
    }


    /**
     * Redirects to login when no user is stored; otherwise requests agents for the user's number
     * with fixed arguments 2 and 0 and an empty keyword.
     */
    private void findAgent() {
        UserInfoBean currentUser=AppApplication.getInstance().getUserInfo();
        if(currentUser==null){
            ActivityUtils.jumpTo(incomeActivity,UserLoginActivity.class,true);
        }else {
            ProgressUtil.show(incomeActivity, "");
            String keyword="";
            // The success callback reads getMessage() as a JSON array of agents when getResult()
            // equals OP_SUCCESS, and as error text otherwise.
            ServerProxy.userAgent(currentUser.getNum(), 2, 0,keyword, new HttpListener() {
                @Override
                public void onSucess(ResponseResult result) {
                    if(result.getResult()== Constant.OP_SUCCESS){
                        List<AgentBean> mAgentDatas= JSONArray.parseArray(result.getMessage(), AgentBean.class);
                        // An empty reply leaves mItems empty, so the next lazyLoad call sends the
                        // request again.
                        if(mAgentDatas==null||mAgentDatas.size()==0){
                            showToast(R.string.no_more);
                        }else{
                            mItems=(ArrayList<AgentBean>)mAgentDatas;
                            initData(mItems);
                        }
                    }else{
                        showToast(result.getMessage());
                    }
                }
            });
        }
    }


    /**
     * builds the list rows from the agents, inserting a section header whenever the first word changes
     */
    private void initData(List<AgentBean> agentList) {
        // Clearing, rather than replacing, these lists keeps them as the same objects that
        // setListAdaptor passes to the adapter and the index bar.
        this.mListItems.clear();
        this.mListSubItems.clear();
        this.mListSectionPos.clear();

        if (agentList.size() > 0) {
            String prev_section = "";
            for (AgentBean agentBean : agentList) {
                String current_section =agentBean.getFirstword();
                // Agents without a first word are dropped and get neither a row nor a label.
                if(StringTxtUtil.isEmpty(current_section)){
                    continue;
                }
                // A header is added only when the first word differs from the previous agent's, so
                // the input must already be grouped; for first words A, A, B the rows become
                // header A, agent, agent, header B, agent, with section positions 0 and 3.
                if (!prev_section.equals(current_section)) {
                    this.mListItems.add(new AgentBean(current_section));
                    this.mListItems.add(new AgentBean(agentBean.getWxName(), current_section,agentBean.getNickname(),agentBean.getIncome()));
                    this.mListSubItems.add(current_section);
                    this.mListSubItems.add(agentBean.getWxName());
                    // The header is the second to last label, just added above.
                    this.mListSectionPos.add(this.mListSubItems.size() - 2);
                    prev_section = current_section;
                } else {
                    this.mListItems.add(new AgentBean(agentBean.getWxName(), current_section,agentBean.getNickname(), agentBean.getIncome()));
                    this.mListSubItems.add(agentBean.getWxName());
                }
            }
        }
        // Runs even when agentList is empty, leaving the list view with an empty adapter.
        setListAdaptor();
    }


    private void setListAdaptor() {
        // A new adapter is built on every call, reading the three lists that initData has just
        // filled.
        this.mAdaptor = new IncomeHeaderAdapter(incomeActivity, this.mListItems, this.mListSubItems, this.mListSectionPos);
        //set adaptor
        this.mListView.setAdapter(this.mAdaptor);

        LayoutInflater inflater = (LayoutInflater) incomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //set pinned header view
        View pinnedHeaderView = inflater.inflate(R.layout.item_agent_row_section, this.mListView, false);
        this.mListView.setPinnedHeaderView(pinnedHeaderView);

        //set index bar view
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.filter_index_bar_view, this.mListView, false);
        // The index bar gets the same labels and header positions as the adapter, so both stay
        // consistent.
        indexBarView.setData(this.mListView, this.mListSubItems, this.mListSectionPos);
        this.mListView.setIndexBarView(indexBarView);

        //set preview text view
        View previewTextView = inflater.inflate(R.layout.filter_preview_view, this.mListView, false);
        this.mListView.setPreviewView(previewTextView);

        // set scroll listener
        this.mListView.setOnScrollListener(this.mAdaptor);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MyIncomeDetailActivity; any other host throws
        // ClassCastException here.
        incomeActivity=(MyIncomeDetailActivity)context;
    }

    @Override
    public void lazyLoad() {
        // Fetches only while nothing has been loaded, so showing the fragment again reuses the
        // built list.
        if(mItems==null||mItems.size()==0) {
            findAgent();
        }
    }
}
