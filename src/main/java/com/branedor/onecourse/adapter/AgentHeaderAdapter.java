/*
 * Shows agents in a list grouped by first letter on top of PinnedHeaderAdapter. Section rows come
 * from the agent section layout, and data rows show the WeChat name and nickname.
 */
package com.branedor.onecourse.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.bean.AgentBean;

import java.util.ArrayList;

/**
 * 代理人分组列表：分组行为首字母，数据行显示微信名和昵称
 */
public class AgentHeaderAdapter extends PinnedHeaderAdapter<AgentBean> {

	/**
	 * Public entry point, which fixes the row layout to the agent row.
	 */
	public AgentHeaderAdapter(Activity ctx, ArrayList<AgentBean> items, ArrayList<String> labels, ArrayList<Integer> sectionPos) {
		this(ctx, items, labels, sectionPos, R.layout.item_agent_row);
	}

	/**
	 * Package-private so that a subclass in this package can swap in its own row layout while
	 * keeping the agent section layout. IncomeHeaderAdapter uses it this way.
	 */
	AgentHeaderAdapter(Activity ctx, ArrayList<AgentBean> items, ArrayList<String> labels, ArrayList<Integer> sectionPos, int rowLayout) {
		super(ctx, items, labels, sectionPos, rowLayout, R.layout.item_agent_row_section);
	}

	/**
	 * Whatever row layout is used must contain TextViews with ids row_name and row_title.
	 */
	@Override
	protected void bindRow(ViewHolder holder, AgentBean item) {
		((TextView) holder.getView(R.id.row_name)).setText(item.getWxName());
		((TextView) holder.getView(R.id.row_title)).setText(item.getNickname());
	}
}
