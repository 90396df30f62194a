/*
 * Income-detail version of the agent grouped list. It reuses the agent binding and section layout,
 * uses its own row layout, and adds the agent's income.
 */
package com.branedor.onecourse.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.bean.AgentBean;

import java.util.ArrayList;

/**
 * 收益明细分组列表：同代理人列表，数据行另显示收益
 */
public class IncomeHeaderAdapter extends AgentHeaderAdapter {

	public IncomeHeaderAdapter(Activity ctx, ArrayList<AgentBean> items, ArrayList<String> labels, ArrayList<Integer> sectionPos) {
		// Goes through AgentHeaderAdapter's package constructor to replace only the row layout.
		super(ctx, items, labels, sectionPos, R.layout.item_income_row);
	}

	@Override
	protected void bindRow(ViewHolder holder, AgentBean item) {
		// Fills row_name and row_title first, so the income row layout must contain those ids as
		// well as row_money.
		super.bindRow(holder, item);
		((TextView) holder.getView(R.id.row_money)).setText(String.valueOf(item.getIncome()));
	}
}
