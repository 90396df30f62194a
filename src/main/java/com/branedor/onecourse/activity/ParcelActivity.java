/*
 * Shows UserSendBean records in a pull-to-refresh list, with each row displaying the bean's
 * addName, under a two-option switch labelled received records and sent records. populateData
 * creates the adapter and then requests page 1 with clearing through findUserSend. Both pull
 * directions call the same method: pull-down resets pageIndex to 1 and clears, while pull-up
 * passes the current pageIndex without clearing.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserSendBean;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LRRadioButton;

public class ParcelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private PullToRefreshListView mPullToListView;
	private LRRadioButton lrRadioButton;

	private CommonAdapter<UserSendBean> mAdapter;

	/**
	 * Page handed to findUserSend; it starts at 1, and pull-down puts it back to 1.
	 */
	private int pageIndex = 1;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_parcel);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return ParcelActivity.class;
	}

	@Override
	protected void findViews() {
		super.findViews();
		mPullToListView = (PullToRefreshListView) findViewById(R.id.pullListView);
		lrRadioButton = (LRRadioButton) findViewById(R.id.parcel_lrRadioButton);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		lrRadioButton.setText("收货记录", "发货记录");
	}

	@Override
	protected void setListener() {
		super.setListener();
		// BOTH enables pull-down and pull-up, so both callbacks of OnRefreshListener2 can fire.
		mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToListView.setOnRefreshListener(this);
		lrRadioButton.setOnLRRadioButtonLeftLister(new LRRadioButton.OnLRRadioButtonLeftListener() {
			
			@Override
			public void onLRRadioButtonLeftListener() {
			}
		});
		lrRadioButton.setOnLRRadioButtonRightLister(new LRRadioButton.OnLRRadioButtonRightListener() {
			
			@Override
			public void onLRRadioButtonRightListener() {
				
			}
		});
		// The right option, labelled sent records, starts selected.
		lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRRIGHT);
	}

	@Override
	protected void populateData() {
		super.populateData();
		initAdapter();
		findUserSend(pageIndex, true);
	}

	private void initAdapter() {
		// Starts with no data; each row shows the item's addName in item_content.
		mAdapter = new CommonAdapter<UserSendBean>(this, null, R.layout.test_item_text) {

			@Override
			public void convert(ViewHolder helper, UserSendBean item, int position) {
				TextView tvContent = (TextView) helper.getView(R.id.item_content);
				tvContent.setText(item.getAddName());
			}
		};

		mPullToListView.setAdapter(mAdapter);
	}

	private void findUserSend(int pageNum, final boolean isCleanList) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		findUserSend(pageIndex, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		findUserSend(pageIndex, false);
	}

}
