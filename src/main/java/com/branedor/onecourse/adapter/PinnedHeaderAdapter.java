/*
 * Backs grouped lists in which items and labels are parallel lists indexed by list position.
 * Positions listed in mSectionPos are letter rows and the rest are data rows. getItemViewType
 * keeps the two layouts apart so that recycled views match, and configurePinnedHeader finds the
 * section that owns a position. As the scroll listener, the adapter passes the first visible
 * position to a PinnedHeaderListView.
 */
package com.branedor.onecourse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branedor.onecourse.view.PinnedHeaderListView;

import java.util.ArrayList;

/**
 * 分组列表适配器的公共部分（Agent/Income/LecturerHeaderAdapter）：items与labels一行一项，
 * sectionPos里的行是分组行（根布局为TextView，显示labels里的字母），其余是数据行，由子类bindRow绑定。
 * 同时作为滚动监听，让PinnedHeaderListView的固定头部跟随滚动。
 */
public abstract class PinnedHeaderAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
	protected final Context mContext;
	private final ArrayList<T> mItems;
	private final ArrayList<String> mLabels;
	/**
	 * Looked up with contains on every call, which is linear in the number of sections.
	 */
	private final ArrayList<Integer> mSectionPos;
	private final int mRowLayout;
	private final int mSectionLayout;

	public PinnedHeaderAdapter(Context ctx, ArrayList<T> items, ArrayList<String> labels, ArrayList<Integer> sectionPos,
			int rowLayout, int sectionLayout) {
		mContext = ctx;
		mItems = items;
		mLabels = labels;
		mSectionPos = sectionPos;
		mRowLayout = rowLayout;
		mSectionLayout = sectionLayout;
	}

	protected abstract void bindRow(ViewHolder holder, T item);

	@Override
	public int getCount() {
		// The count comes from items, so labels must be at least as long wherever a section
		// position points.
		return mItems.size();
	}

	@Override
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 marks a section row and 0 a data row. Both must stay below getViewTypeCount.
		return mSectionPos.contains(position) ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Letter rows are disabled, so they cannot be clicked or selected.
		return !mSectionPos.contains(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean section = mSectionPos.contains(position);
		// ViewHolder.get ignores the layout id when reusing a view. A correct layout depends on
		// ListView recycling by getItemViewType, which keeps section and row views apart.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, section ? mSectionLayout : mRowLayout);
		// Section layouts must have a TextView as their root, because the holder's root view is
		// cast directly.
		if (section) {
			((TextView) holder.getConvertView()).setText(mLabels.get(position));
		} else {
			bindRow(holder, mItems.get(position));
		}
		return holder.getConvertView();
	}

	/**
	 * 头部显示position所在分组的字母
	 */
	public void configurePinnedHeader(View header, int position) {
		// Falls back to position 0 when no section starts at or before the position.
		int section = 0;
		// Keeps the last section start not after position. With an ascending list such as [0, 4,
		// 9], position 6 yields 4 and shows labels.get(4).
		for (int pos : mSectionPos) {
			if (pos <= position) {
				section = pos;
			}
		}
		((TextView) header).setText(mLabels.get(section));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Other list types are ignored, so the adapter can be attached to a plain ListView.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
