/*
 * Shows the logged-in user's agents grouped by first letter in a pinned-header list with an index
 * bar. populateData creates four empty lists and calls lazyLoad only the first time. lazyLoad
 * requests the agents only while mItems is still empty, and it redirects to login when there is no
 * user. initData flattens the reply into section headers and agent rows, plus a parallel label
 * list and the header positions. setListAdaptor then builds a new adapter, a new pinned header, a
 * new index bar and a new preview view from those lists.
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

public class IncomeOneFragment extends BaseFragment {

	private PinnedHeaderListView mListView;
	
	private IncomeHeaderAdapter mAdaptor;
	/**
	 * mItems holds the raw reply. mListItems holds the display rows (headers and agents),
	 * mListSubItems holds each row's label, and mListSectionPos holds the index of each header
	 * row.
	 */
	private ArrayList<AgentBean> mItems;
	private ArrayList<AgentBean> mListItems;
	private ArrayList<String> mListSubItems ;
	private ArrayList<Integer> mListSectionPos;
	private MyIncomeDetailActivity incomeActivity;
	
	/**
	 * Keeps populateData from calling lazyLoad more than once.
	 */
	private boolean isFirst = true;
	
	@Override
	protected int getLayoutView() {
		return R.layout.fragment_agent;
	}
	
	@Override
	protected void findViews(View viewContainer) {
		super.findViews(viewContainer);
		mListView = (PinnedHeaderListView) viewContainer.findViewById(R.id.pinnedListView);
	}
	
	@Override
	protected void populateData() {
		super.populateData();
		// These lists are recreated on every populateData, so after that mItems is empty again and
		// a later lazyLoad will send a new request.
		mItems = new ArrayList<AgentBean>();
		mListItems = new ArrayList<AgentBean>();
		mListSubItems = new ArrayList<String>();
		mListSectionPos = new ArrayList<Integer>();
		if(isFirst){
			lazyLoad();
			isFirst = false;
		}
	}
	
	private void findAgent() {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(incomeActivity, UserLoginActivity.class, true);
		} else {
			// The progress dialog is shown here before the request.
			ProgressUtil.show(incomeActivity, "");
			String keyword = "";
			ServerProxy.userAgent(userInfo.getNum(), 1, 0,
					keyword, new HttpListener() {
						@Override
						public void onSucess(ResponseResult result) {
							if(result.getResult() == Constant.OP_SUCCESS){
								List<AgentBean> mAgentDatas = JSONArray.parseArray(result.getMessage(), AgentBean.class);
								if(mAgentDatas == null || mAgentDatas.size() == 0){
									showToast(R.string.no_more);
								}else{
									mItems = (ArrayList<AgentBean>) mAgentDatas;
									initData(mItems);
								}
							}else{
								// On failure the server's message text is shown directly as the
								// toast.
								showToast(result.getMessage());
							}
						}
					});
		}
	}
	
	private void initData(List<AgentBean> agentList){
		mListItems.clear();
		mListSubItems.clear();
		mListSectionPos.clear();
		
		if(agentList.size()>0) {
			String prev_section = "" ;
			
			// Grouping only merges agents that arrive one after another. For example, with
			// firstwords A, A, B: items become [A, a1, a2, B, b1], labels become ["A", a1, a2,
			// "B", b1] and section positions become [0, 3]. A letter that comes back after another
			// letter gets a second header.
			for(AgentBean agentBean:agentList){
				String current_section = agentBean.getFirstword();
				String name = agentBean.getWxName();
				
				// Agents with an empty firstword or an empty wxName are left out of both lists
				// completely.
				if(!StringTxtUtil.isEmpty(current_section) && !StringTxtUtil.isEmpty(name)){
					if(!prev_section.equals(current_section)) {
						mListItems.add(new AgentBean(current_section)) ;
						
						mListItems.add(new AgentBean(agentBean.getWxName(), current_section, agentBean.getNickname(), agentBean.getIncome())) ;
						
						mListSubItems.add(current_section) ;
						mListSubItems.add(agentBean.getWxName()) ;
						// The header is the second to last label, just added above.
						mListSectionPos.add(mListSubItems.size() - 2);
						prev_section = current_section ;
					}
					else {
						mListItems.add(new AgentBean(agentBean.getWxName(), current_section, agentBean.getNickname(), agentBean.getIncome())) ;
						mListSubItems.add(agentBean.getWxName()) ;
					}
				}
				
			}
		}
		
		setListAdaptor();
	}
	
	private void setListAdaptor(){
		mAdaptor = new IncomeHeaderAdapter(incomeActivity, mListItems, mListSubItems, mListSectionPos);
		mListView.setAdapter(mAdaptor);
		
		LayoutInflater inflater = (LayoutInflater) incomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pinnedHeaderView = inflater.inflate(R.layout.item_agent_row_section, mListView, false);
		mListView.setPinnedHeaderView(pinnedHeaderView);//设置头部的索引
		
		IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.filter_index_bar_view, mListView, false);
		indexBarView.setData(mListView, mListSubItems, mListSectionPos);
		mListView.setIndexBarView(indexBarView);
		
		View previewTextView = inflater.inflate(R.layout.filter_preview_view, mListView, false);
		mListView.setPreviewView(previewTextView);
		
		mListView.setOnScrollListener(mAdaptor);//PinnedHeader跟随滚动
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be MyIncomeDetailActivity, because any other activity fails this cast.
		incomeActivity = (MyIncomeDetailActivity)context;
	}
	
	@Override
	public void lazyLoad() {
		// A reply that was empty or failed leaves mItems empty, so the next lazyLoad call sends
		// the request again.
		if(mItems == null || mItems.size() == 0){
			findAgent();
		}
	}
}
