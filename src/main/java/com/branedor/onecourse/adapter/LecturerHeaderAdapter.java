/*
 * Shows lecturers in a list grouped by first letter on top of PinnedHeaderAdapter. Data rows show
 * the name, second-level class name and course name. The Filterable part hands filtering to an
 * inner class of LecturerListActivity1.
 */
package com.branedor.onecourse.adapter;

import android.app.Activity;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.LecturerListActivity1;
import com.branedor.onecourse.bean.LecturerBean;

import java.util.ArrayList;

/**
 * 讲师分组列表：分组行为首字母，数据行显示姓名、分类和课程；过滤交给LecturerListActivity1.ListFilter
 */
public class LecturerHeaderAdapter extends PinnedHeaderAdapter<LecturerBean> implements Filterable {

	public LecturerHeaderAdapter(Activity ctx, ArrayList<LecturerBean> items, ArrayList<String> labels, ArrayList<Integer> sectionPos) {
		// filter_row_view is used for data rows and filter_row_view_section for letter rows.
		super(ctx, items, labels, sectionPos, R.layout.filter_row_view, R.layout.filter_row_view_section);
	}

	/**
	 * The row layout must hold TextViews row_name, row_title and row_course.
	 */
	@Override
	protected void bindRow(ViewHolder holder, LecturerBean item) {
		((TextView) holder.getView(R.id.row_name)).setText(item.getName());
		((TextView) holder.getView(R.id.row_title)).setText(item.getTwoclassname());
		((TextView) holder.getView(R.id.row_course)).setText(item.getCoursename());
	}

	@Override
	public Filter getFilter() {
		// The context must be a LecturerListActivity1, or this cast throws ClassCastException.
		// Each call builds a new ListFilter bound to that activity instance.
		return ((LecturerListActivity1) mContext).new ListFilter();
	}
}
