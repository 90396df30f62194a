/*
 * Builds a banner carousel header: a RelativeLayout holding a ViewPager, with an IndicatorView at
 * its bottom center. The adapter reports Integer.MAX_VALUE pages and maps each position onto the
 * banner list by modulo, so paging forward does not run out of pages. onPageSelected keeps
 * mCurrPosition and the indicator on the same banner index. AutoPlayRunnable advances one page
 * every 5000 ms while its flag is set. A press stops auto play, and a press shorter than 100 ms
 * counts as a tap that opens the target for the current banner's type. setData must run before
 * pages are built or selected, because the adapter and onPageSelected read mDatas.
 */
package com.branedor.onecourse.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.CourseDetailActivity;
import com.branedor.onecourse.activity.LecturerDetailActivity;
import com.branedor.onecourse.activity.OpenClassDetailActivity;
import com.branedor.onecourse.activity.VideoPlayActivity;
import com.branedor.onecourse.activity.WebViewActivity;
import com.branedor.onecourse.bean.BannerBean;
import com.branedor.onecourse.http.HttpListener;
import com.branedor.onecourse.http.ResponseResult;
import com.branedor.onecourse.http.ServerProxy;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.ProgressUtil;
import com.branedor.onecourse.utils.StringTxtUtil;
import com.branedor.onecourse.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 * 
 */
public class HomePicView implements ViewPager.OnPageChangeListener {

	private Context mContext;
	private View mRootView;
	private RelativeLayout mHeader;
	private MyPagerAdapter mPagerAdapter;
	private ViewPager mViewPager;
	private IndicatorView mIndicator;
	private AutoPlayRunnable mAutoPlayRunnable;
	/**
	 * Banner list set by setData; every page position is mapped onto it by modulo.
	 */
	private List<BannerBean> mDatas;
	/**
	 * Index into mDatas, already reduced modulo the list size; a tap opens this banner.
	 */
	private int mCurrPosition;

	public HomePicView(Context context) {
		super();
		mContext = context;
		mRootView = init();
	}

	private View init() {
		mHeader = new RelativeLayout(mContext);
		mHeader.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

		mViewPager = new ViewPager(mContext);
		mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		mPagerAdapter = new MyPagerAdapter();
		mViewPager.setAdapter(mPagerAdapter);

		mIndicator = new IndicatorView(UIUtils.getContext());
		mIndicator.setInterval(5);
		mIndicator.setIndicatorDrawable(UIUtils
				.getDrawable(R.drawable.home_pic_indicator));
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.setMargins(0, 0, 20, 20);
		mIndicator.setLayoutParams(indicatorParams);
		// Selects the first dot before any page-selected event arrives.
		mIndicator.setSelection(0);

		mViewPager.setOnPageChangeListener(this);

		mHeader.addView(mViewPager);
		mHeader.addView(mIndicator);

		mAutoPlayRunnable = new AutoPlayRunnable();

		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			// Press-down time, kept between calls so that ACTION_UP can measure how long the press
			// lasted.
			long start = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					start = System.currentTimeMillis();
					// Stops auto play while the finger is down, so the pager does not move under
					// it.
					mAutoPlayRunnable.stop();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					Logger.d("time", String
							.valueOf((System.currentTimeMillis() - start)));
					// For example, an 80 ms press opens the current banner, while a 300 ms press
					// or swipe only restarts auto play. A tap does not restart auto play here.
					if (System.currentTimeMillis() - start < 100) {
						BannerBean bean = mDatas.get(mCurrPosition);
						procressData(bean);
					} else {
						mAutoPlayRunnable.start();
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// The parent took the gesture: no tap, auto play resumes.
					mAutoPlayRunnable.start();
				}
				// Returning false leaves the event to the ViewPager, so swiping still works.
				return false;
			}
		});

		return mHeader;
	}

	/**
	 * 点击banner,跳转界面
	 * @param bean 类型 1.跳转到课程 2.跳转到讲师 3.跳转到H5 0视频课程
	 */
	protected void procressData(BannerBean bean) {

		// Type codes choose the target: 0 video, 1 course, 2 lecturer, 3 H5 page. An empty value
		// shows a toast and does not navigate. Only an unknown type restarts auto play, so after
		// any other tap auto play stays stopped until start() is called.
		if (bean.getType() == 0) { // 视频链接
			if (StringTxtUtil.isEmpty(bean.getValue())) {
				UIUtils.showToast("视频链接地址为无效链接");
			} else {
				Bundle bundle = new Bundle();
				// The video screen takes a list of URLs, and here it gets a single one.
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(bean.getValue());
				bundle.putStringArrayList(Constant.VIDEO_URL, urls);
				ActivityUtils.jumpTo((Activity) mContext,
						VideoPlayActivity.class, false, bundle);
			}
		} else if (bean.getType() == 1) { // 课程链接
			if (StringTxtUtil.isEmpty(bean.getValue())) {
				UIUtils.showToast("课程链接地址为无效链接");
			} else {
				// A course needs a server lookup to decide which detail screen to open.
				findCourseIsFree(bean.getValue());
			}

		} else if (bean.getType() == 2) { // 讲师链接
			if (StringTxtUtil.isEmpty(bean.getValue())) {
				UIUtils.showToast("讲师链接地址为无效链接");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(Constant.LECTURER_NUM, bean.getValue());
				ActivityUtils.jumpTo((Activity) mContext,
						LecturerDetailActivity.class, false, bundle);
			}

		} else if (bean.getType() == 3) { // H5链接
			if (StringTxtUtil.isEmpty(bean.getValue())) {
				UIUtils.showToast("H5链接地址为无效链接");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(Constant.WEBVIEW_URL, bean.getValue());
				ActivityUtils.jumpTo((Activity) mContext, WebViewActivity.class,
						false, bundle);
			}

		} else {
			mAutoPlayRunnable.start();
		}
	}

	/**
	 * 判断跳转到哪个界面，是公开课界面（免费课程界面）还是内容详情界面（收费课程界面）
	 * 
	 * @param num
	 *            课程的编号
	 */
	private void findCourseIsFree(final String num) {
		ProgressUtil.show((Activity) mContext, "");
		ServerProxy.findCourseIsFree(num, new HttpListener() {

			@Override
			public void onSucess(ResponseResult result) {
				// Navigates only when the result code equals OP_SUCCESS; any other result does
				// nothing here.
				if (result.getResult() == Constant.OP_SUCCESS) {
					Bundle bundle = new Bundle();
					bundle.putString(Constant.VIDEO_NUM, num);
					// The message is read as an integer: "0" opens OpenClassDetailActivity, and
					// any other number, such as "1", opens CourseDetailActivity.
					if (Integer.parseInt(result.getMessage()) == 0) // 免费课程界面
						ActivityUtils.jumpTo((Activity) mContext,
								OpenClassDetailActivity.class, false, bundle);
					else
						// 收费课程界面
						ActivityUtils.jumpTo((Activity) mContext,
								CourseDetailActivity.class, false, bundle);
				}
			}

		});
	}

	public View getRootView() {
		return mRootView;
	}

	/**
	 * Replaces the list and sets the number of indicator dots to its size.
	 */
	public void setData(List<BannerBean> datas) {
		this.mDatas = datas;
		mIndicator.setCount(datas.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int positon) {
		// For example, position 7 with 3 banners gives index 1.
		this.mCurrPosition = positon % mDatas.size();
		mIndicator.setSelection(positon % mDatas.size());
	}

	private class AutoPlayRunnable implements Runnable {

		/**
		 * Guards start and stop so that repeated calls do nothing, and it lets run ignore a
		 * callback that was posted before stop.
		 */
		private boolean mShouldAutoPlay = false;
		private int AUTO_PLAY_INTERVAL = 5000; // 自动轮播的时间间隔

		public void start() {
			if (!mShouldAutoPlay) {
				mShouldAutoPlay = true;
				// Removing before posting leaves at most one pending callback.
				UIUtils.removeCallbacks(this);
				UIUtils.postDelayed(this, AUTO_PLAY_INTERVAL);
			}
		}

		public void stop() {
			if (mShouldAutoPlay) {
				UIUtils.removeCallbacks(this);
				mShouldAutoPlay = false;
			}
		}

		@Override
		public void run() {
			if (mShouldAutoPlay) {
				UIUtils.removeCallbacks(this);
				int position = mViewPager.getCurrentItem();
				// Moves one page forward with animation; the huge page count keeps this from
				// reaching the end in practice.
				mViewPager.setCurrentItem(position + 1, true);
				UIUtils.postDelayed(this, AUTO_PLAY_INTERVAL);
			}
		}
	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Makes the carousel effectively endless; positions are mapped onto the data by
			// modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page from the container only when it is a RelativeLayout.
			if (object != null && object instanceof RelativeLayout) {
				RelativeLayout rlLayout = (RelativeLayout) object;
				container.removeView(rlLayout);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = UIUtils.inflate(R.layout.item_home_pic);
			NetworkImageView imageView = (NetworkImageView) view
					.findViewById(R.id.item_home_image);
			ImageView ivPlay = (ImageView) view.findViewById(R.id.item_home_play);
			LayoutUtil.formatCommonImageView(ivPlay, Constant.v100,
					Constant.v100, 0, 0);
			// For example, position 5 with 2 banners shows banner 1.
			int index = position % mDatas.size();
			String url = mDatas.get(index).getPicture();

			LayoutUtil.formatNetworkImageView(imageView, url, R.drawable.test);
			
			// The play icon shows only on video banners (type 0). INVISIBLE keeps its space in the
			// layout.
			if (mDatas.get(index).getType() == 0){
				ivPlay.setVisibility(View.VISIBLE);
			}else{
				ivPlay.setVisibility(View.INVISIBLE);
			}
			container.addView(view, 0);
			return view;
		}

	}

	/**
	 * Called by the host to resume auto play; stop() pauses it.
	 */
	public void start() {
		Logger.e("homePic", "开始滑动");
		mAutoPlayRunnable.start();
	}

	public void stop() {
		Logger.e("homePic", "停止滑动");
		mAutoPlayRunnable.stop();
	}
}
