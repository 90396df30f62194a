/*
 * Lists the signed-in user's saved courses in a pull-to-refresh grid, loaded page by page from the
 * server. Pulling down reloads from page 1 and replaces the grid; pulling up asks for the next
 * page and appends it. pageIndexCollect and isClearCollect carry that choice into findCollect. A
 * tap opens the course's detail screen after asking the server whether the course is free. A long
 * press asks for confirmation, removes the saved course, and reloads the list from page 1. With no
 * signed-in user, findCollect sends the user to the login screen instead of loading.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.adapter.CommonAdapter;
import com.branedor.onecourse.adapter.ViewHolder;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.bean.UserCollect;
import com.branedor.onecourse.bean.UserInfoBean;
import com.branedor.onecourse.context.AppApplication;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.UIUtils;

import java.util.List;

public class MyCollectionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private ImageView ivBack;
	private TextView tvTitle;
	private RelativeLayout rlHeadLayout;
	private PullToRefreshGridView coclect_user;
	private CommonAdapter<UserCollect> mCollectAdapter;
	/**
	 * 1-based number of the page most recently requested: set to 1 by pull-down and removal,
	 * raised by 1 on each pull-up, and lowered again when a pull-up request fails.
	 */
	private int pageIndexCollect = 1;
	/**
	 * True when the next loaded page should replace the grid's items, false when it should be
	 * appended after them.
	 */
	private boolean isClearCollect = true;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_collection);
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		coclect_user = (PullToRefreshGridView) findViewById(R.id.pullGridView);
	}

	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonPullGridView(coclect_user, Constant.v10, 0, 0);
		tvTitle.setText(R.string.user_collection);
	}

	protected void setListener() {
		super.setListener();
		ivBack.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});
		// The activity itself handles both pull directions through onPullDownToRefresh and
		// onPullUpToRefresh.
		coclect_user.setOnRefreshListener(this);

		coclect_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Time of the last accepted tap. It starts at 0, so the first tap always passes the
			// check below.
			long lastClick = 0;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap arriving less than Constant.jumpLongTime milliseconds after the last
				// accepted one is ignored, which keeps a double tap from starting two lookups and
				// two screen jumps.
				if (System.currentTimeMillis() - lastClick >= Constant.jumpLongTime) {
					lastClick = System.currentTimeMillis();
					final UserCollect item = mCollectAdapter.getItem(position);
					findCourseIsFree(item.getNum());
				}
			}
		});
		// The long-click listener is set on the inner GridView returned by getRefreshableView,
		// unlike the tap listener above.
		coclect_user.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				AlertDialog alertDialog = new AlertDialog.Builder(MyCollectionActivity.this).setTitle("提醒").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item is looked up only when the user confirms, using the position
						// captured at the long press.
						final UserCollect item = mCollectAdapter.getItem(position);
						removeCollection(item.getNum());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
				alertDialog.show();
				// Returning true consumes the long press, so the normal tap handler does not also
				// run for it.
				return true;
			}
		});

	}

	/**
	 * Asks the server to remove one saved course by its num and shows the server's message either
	 * way. On success it clears the grid and reloads page 1, so positions match the server's list
	 * again.
	 */
	public void removeCollection(String num) {
		ProgressUtil.show(this, "");
		ServerProxy.removeCollect(Constant.USER_NUM, num, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					showToast(result.getMessage());
					// Passing null with the clear flag set empties the adapter before the reload
					// fills it again.
					mCollectAdapter.append(null, true);
					mCollectAdapter.notifyDataSetChanged();
					// Assigning the fields inside the call resets paging state, so a following
					// pull-up asks for page 2.
					findCollect(pageIndexCollect = 1, isClearCollect = true);
				} else {
					showToast(result.getMessage());
				}
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();

		initCollectGridView();
		// The first load uses the field defaults, page 1 with clearing, and runs after
		// initCollectGridView has created the adapter it fills.
		findCollect(pageIndexCollect, isClearCollect);
	}

	/**
	 * 判断此课程是否是免费课程
	 */
	private void findCourseIsFree(final String num) {
		ProgressUtil.show(this, "");
		ServerProxy.findCourseIsFree(num, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				if (result.getResult() == Constant.OP_SUCCESS) {
					Bundle bundle = new Bundle();
					bundle.putString(Constant.VIDEO_NUM, num);
					// The server's message is read as an integer. Value 0 opens
					// OpenClassDetailActivity, and any other number opens CourseDetailActivity;
					// both receive the course num under VIDEO_NUM.
					if (Integer.parseInt(result.getMessage()) == 0) {
						ActivityUtils.jumpTo(MyCollectionActivity.this, OpenClassDetailActivity.class, false, bundle);
					} else {
						ActivityUtils.jumpTo(MyCollectionActivity.this, CourseDetailActivity.class, false, bundle);
					}
				}
			}
		});
	}

	private void findCollect(int pageIndex, final boolean isClear) {
		UserInfoBean userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			ActivityUtils.jumpTo(this, UserLoginActivity.class, true);
		} else {
			// The page size is always Constant.PAGESIZE, and the page number comes from the
			// caller.
			ServerProxy.userCollect(userInfo.getNum(), pageIndex, Constant.PAGESIZE, new HttpListener() {
				@Override
				public void onSucess(ResponseResult result) {

					// The refresh indicator is stopped before the result is checked, so it ends on
					// both server success and server error.
					coclect_user.onRefreshComplete();

					if (result.getResult() == Constant.OP_SUCCESS) {
						List<UserCollect> mCollectDatas = JSONArray.parseArray(result.getMessage(), UserCollect.class);
						// An empty or missing page only shows the no-more toast and leaves the
						// grid as it was, even when isClear asked for replacement.
						if (mCollectDatas == null || mCollectDatas.size() == 0) {
							showToast(UIUtils.getString(R.string.no_more));
						} else {
							mCollectAdapter.append(mCollectDatas, isClear);
							mCollectAdapter.notifyDataSetChanged();
						}
					} else {
						showToast(result.getMessage());
					}
				}

				@Override
				public void onFailed(VolleyError error) {
					super.onFailed(error);
					// Also ends the refresh on network failure; otherwise the spinner would keep
					// turning. A failed pull-up gives its page back, so the next pull-up asks again.
					coclect_user.onRefreshComplete();
					if (!isClear) {
						pageIndexCollect--;
					}
				}
			});
		}
	}

	/**
	 * 初始化
	 */
	private void initCollectGridView() {
		// Starts with no data; findCollect fills it through append.
		mCollectAdapter = new CommonAdapter<UserCollect>(this, null, R.layout.activity_user_collect) {

			@Override
			public void convert(ViewHolder helper, UserCollect item, int position) {
				NetworkImageView ivIcon = helper.getView(R.id.user_collect_icon);

				TextView tvContent = helper.getView(R.id.user_collect);

				LayoutUtil.formatCommonImageView(ivIcon, 0, 160, 0, 0);
				LayoutUtil.formatCommonTextView(tvContent, Constant.v26, 0, 0);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvContent.getLayoutParams();
				// The text's left margin is 15 design units, scaled to the screen by
				// ScreenAdapter, and it is set again each time a cell is bound.
				layoutParams.leftMargin = ScreenAdapter.getIntance().computeWidth(15);

				LayoutUtil.formatNetworkImageView(ivIcon, item.getPicture(), R.drawable.test);

				tvContent.setText(item.getName());
			}
		};
		coclect_user.setAdapter(mCollectAdapter);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		showToast("下拉刷新");
		// Pull-down always restarts at page 1 and replaces the current items.
		pageIndexCollect = 1;
		isClearCollect = true;
		findCollect(pageIndexCollect, isClearCollect);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		showToast("上拉加载");
		// Counts up before the request; a failed load counts down again, so the next pull-up asks
		// for that page once more.
		pageIndexCollect++;
		isClearCollect = false;
		findCollect(pageIndexCollect, isClearCollect);
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyCollectionActivity.class;
	}

}
