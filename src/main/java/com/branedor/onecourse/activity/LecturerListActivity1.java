/*
 * Shows the lecturer list as a sectioned list with a pinned header, an index bar and a search box.
 * When the LoadingPage loads, it calls findLecturer, whose success callback parses the JSON
 * message into LecturerBean items, stores them in mItems and passes them to initData. initData
 * rebuilds three parallel lists (display rows with section headers inserted, their labels, and the
 * header positions). setListAdaptor then builds a new adapter and index bar over those lists each
 * time. Typing in the search box passes the text to the adapter's filter, and tapping a row looks
 * up the full bean in mItems by name and opens the detail screen.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.LecturerHeaderAdapter;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.LecturerBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.IndexBarView;
import com.branedor.onecourse.view.LoadingPage;
import com.branedor.onecourse.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LecturerListActivity1 extends BaseActivity {
	private LoadingPage mRootView;
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	private LinearLayout llTopLayout;
	private EditText mSearchView;
	private PinnedHeaderListView mListView;
	private LecturerHeaderAdapter mAdaptor;

	/**
	 * Lecturers as parsed from the server; the filter reads from this list and taps are resolved
	 * against it.
	 */
	private ArrayList<LecturerBean> mItems;
	/**
	 * Display rows: a header bean built from only the section initial, followed by the rows of
	 * that section.
	 */
	private ArrayList<LecturerBean> mListItems;
	/**
	 * Labels parallel to mListItems: the section initial for a header row, the lecturer name
	 * otherwise.
	 */
	private ArrayList<String> mListSubItems;
	/**
	 * Index in mListSubItems of each section header, in order; shared with the index bar.
	 */
	private ArrayList<Integer> mListSectionPos;
	
	@Override
	protected View getLayoutView() {
		// The page's content is the lecturer layout, and load() starts the first request; the
		// callbacks hand the result to setData.
		mRootView = new LoadingPage(this) {

			@Override
			public View createLoadedView() {
				return UIUtils.inflate(R.layout.activity_lecture_list);
			}

			@Override
			public void load() {
				findLecturer(1, true);
			}
			
		};
		return mRootView;
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		llTopLayout = (LinearLayout) findViewById(R.id.list_top_layout);
		mSearchView = (EditText) findViewById(R.id.search_view);
		mListView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		tvTitle.setText("讲师");
		LayoutUtil.formatCommonPadding(llTopLayout, Constant.v10);
		LayoutUtil.formatCommonEditText(mSearchView, 0, Constant.v30, 0, 0, 0, Constant.v10);
	}

	@Override
	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes mListItems, whose row beans carry only name, initial and
				// class and course names, so the num comes from the matching entry in mItems; with
				// duplicate names, the first match wins.
				LecturerBean tappedBean = mListItems.get(position);
				LecturerBean bean = null;
				for (LecturerBean lectureBean : mItems) {
					if (lectureBean.getName().equals(tappedBean.getName())) {
						bean = lectureBean;
						break;
					}
				}
				bundle.putString(Constant.LECTURER_NUM, bean.getNum());
				bundle.putString(Constant.LECTURER_NAME, bean.getName());
				ActivityUtils.jumpTo(LecturerListActivity1.this, LecturerDetailActivity.class, false, bundle);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// The lists are created before show() because the load callback clears and fills them.
		mItems = new ArrayList<LecturerBean>();
		mListItems = new ArrayList<LecturerBean>();
		mListSubItems = new ArrayList<String>();
		mListSectionPos = new ArrayList<Integer>();
		mRootView.show();
	}
	
	//---------------------------接口请求--------------------------
	
	private void findLecturer(int page, boolean isClear) {
		String keyword = "";
		ServerProxy.findLecturer(keyword, page, Constant.PAGESIZE, new HttpListener() {
			@Override
			public void onSucess(ResponseResult result) {
				// setData runs before the result code is checked, so the page state is updated for
				// server-side errors too; on a network failure it gets null.
				mRootView.setData(result);
				if (result.getResult() == Constant.OP_SUCCESS) {
					List<LecturerBean> mLectureDatas = JSONArray.parseArray(result.getMessage(), LecturerBean.class);
					if(mLectureDatas!=null&&mLectureDatas.size()!=0){
						// Replaces the whole list, which the filter and the tap lookup read
						// afterwards.
						mItems = (ArrayList<LecturerBean>) mLectureDatas;
						initData(mItems);
					}else{
						showToast(R.string.no_more);
					}
				} else {
					showToast(result.getMessage());
				}
			}

			@Override
			public void onFailed(VolleyError error) {
				super.onFailed(error);
				mRootView.setData(null);
			}
		});
	}
	
	/**
	 * A section starts whenever an item's initial differs from the previous item's, so the input
	 * must be grouped by initial. Example: initials A, A, B give rows [A, a1, a2, B, b1], labels
	 * [A, a1, a2, B, b1] and section positions [0, 3].
	 */
	private void initData(List<LecturerBean> lecList) {
		mListItems.clear();
		mListSubItems.clear();
		mListSectionPos.clear();
		if (lecList.size() > 0) {
			String prev_section = "";
			for (LecturerBean lecturerBean : lecList) {
				String current_section = lecturerBean.getInital();
				if (!prev_section.equals(current_section)) {
					mListItems.add(new LecturerBean(current_section));
					mListItems.add(new LecturerBean(lecturerBean.getName(), current_section, lecturerBean.getTwoclassname(),lecturerBean.getCoursename()));
					mListSubItems.add(current_section);
					mListSubItems.add(lecturerBean.getName());
					// The header's position is looked up by label in mListSubItems, which at this
					// point ends with the header just added.
					mListSectionPos.add(mListSubItems.indexOf(current_section));
					prev_section = current_section;
				} else {
					mListItems.add(new LecturerBean(lecturerBean.getName(), current_section, lecturerBean.getTwoclassname(),lecturerBean.getCoursename()));
					mListSubItems.add(lecturerBean.getName());
				}
			}
		}
		// Runs even for an empty list, which leaves an empty adapter in the list.
		setListAdaptor();
	}
	
	/**
	 * Filters on every edit; before the first successful load mAdaptor is null and the text is
	 * ignored.
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (mAdaptor != null&&str!=null) {
				mAdaptor.getFilter().filter(str);
			}
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	/**
	 * Registered here rather than earlier because mSearchView has to be found first.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {
		mSearchView.addTextChangedListener(filterTextWatcher);
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Each call replaces the adapter, pinned header, index bar and preview view. The adapter is
	 * also the scroll listener, so the pinned header follows scrolling.
	 */
	private void setListAdaptor() {
		mAdaptor = new LecturerHeaderAdapter(this, mListItems, mListSubItems, mListSectionPos);
		mListView.setAdapter(mAdaptor);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pinnedHeaderView = inflater.inflate(R.layout.filter_row_view_section, mListView, false);

		// Set pinned header view
		mListView.setPinnedHeaderView(pinnedHeaderView);

		// Set index bar view
		IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.filter_index_bar_view, mListView, false);
		// The index bar shares the label and section-position lists that the adapter uses.
		indexBarView.setData(mListView, mListSubItems, mListSectionPos);
		mListView.setIndexBarView(indexBarView);

		// Set preview text view
		View previewTextView = inflater.inflate(R.layout.filter_preview_view, mListView, false);
		mListView.setPreviewView(previewTextView);
		mListView.setOnScrollListener(mAdaptor);

	}

	/**
	 * The index bar is hidden while a non-empty filter text is active and shown again when the
	 * text is cleared.
	 */
	private void setIndexBarViewVisibility(String constraint) {
		if (constraint != null && constraint.length() > 0) {
			mListView.setIndexBarVisibility(false);
		} else {
			mListView.setIndexBarVisibility(true);
		}
	}

	/**
	 * Filters mItems by the typed text, and publishResults rebuilds the sectioned lists from the
	 * matches. Android runs performFiltering off the UI thread and publishResults on it.
	 */
	public class ListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			String constraintStr = constraint.toString().toLowerCase
					(Locale.getDefault());
			FilterResults result = new FilterResults();
			// Empty text returns all of mItems, which restores the full list.
			if (constraint != null
					&& constraint.toString().length() > 0) {
				ArrayList<LecturerBean> filterItems = new ArrayList<LecturerBean>();
				synchronized (this) {
					for(LecturerBean bean : mItems){
						// Initials are matched by prefix, ignoring case; names are matched by
						// substring against the lower-cased text; a lecturer matching both is taken once.
						if(bean.getInital().toLowerCase(Locale.getDefault()).startsWith(constraintStr)){
							filterItems.add(bean);
						}else if(bean.getName().contains(constraintStr)){
							filterItems.add(bean);
						}
					}
					result.count = filterItems.size();
					result.values = filterItems;
				}
			} else {
				synchronized (this) {
					result.count = mItems.size();
					result.values = mItems;
				}
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			ArrayList<LecturerBean> filterItems = (ArrayList<LecturerBean>)
					results.values;
			// The index bar visibility is set before initData rebuilds the list for the matches.
			setIndexBarViewVisibility(constraint.toString());
			initData(filterItems);
		}
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return LecturerListActivity1.class;
	}
}
