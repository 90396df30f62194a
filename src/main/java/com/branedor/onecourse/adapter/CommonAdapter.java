/*
 * Base for simple single-layout list adapters. It keeps a private copy of the data, inflates or
 * reuses each row through ViewHolder, and hands the holder, item and position to the subclass's
 * convert. Callers change the data with append or updateData; append leaves refreshing to the
 * caller.
 */
package com.branedor.onecourse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器：每行用itemLayoutId加载，由子类在convert里绑定数据。
 * 数据复制到自己的列表里（传入的可能是null或定长列表）。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	private final Context mContext;
	private final List<T> mDatas = new ArrayList<T>();
	private final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
		mContext = context;
		mItemLayoutId = itemLayoutId;
		if (datas != null) {
			mDatas.addAll(datas);
		}
	}

	/**
	 * Called for every row shown, on a recycled holder as well as on a new one. Implementations
	 * must therefore set every view and not rely on what the row showed before.
	 */
	public abstract void convert(ViewHolder helper, T item, int position);

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView comes back with its cached child views, and this layout id is
		// ignored in that case.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/**
	 * Returns the adapter's own list rather than a copy. Edits through it change the rows shown
	 * once notifyDataSetChanged is called.
	 */
	public List<T> getAll() {
		return mDatas;
	}

	/**
	 * isClear为true时替换全部数据，否则追加；调用方自己notifyDataSetChanged
	 */
	public void append(List<T> datas, boolean isClear) {
		if (isClear) {
			// Clearing first means append(null, true) empties the adapter.
			mDatas.clear();
		}
		if (datas != null) {
			mDatas.addAll(datas);
		}
	}

	/**
	 * 替换一项并刷新
	 */
	public void updateData(int position, T item) {
		// ArrayList.set throws IndexOutOfBoundsException unless 0 <= position < getCount().
		mDatas.set(position, item);
		notifyDataSetChanged();
	}
}
