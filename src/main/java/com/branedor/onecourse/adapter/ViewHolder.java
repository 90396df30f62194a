/*
 * Row holder for adapter getView calls. A new holder inflates the layout once and stores itself as
 * the root view's tag, and a recycled view returns that same holder. getView lookups by id are
 * cached in a SparseArray so findViewById runs once per id per row.
 */
package com.branedor.onecourse.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用行缓存：布局只加载一次，自身存为tag，查找过的子View缓存起来
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the view to it; the list adds it later.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// The convertView must have been created by this class, or the tag is not a ViewHolder.
		return (ViewHolder) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// A missing id caches null, and the next call simply searches again.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}
}
