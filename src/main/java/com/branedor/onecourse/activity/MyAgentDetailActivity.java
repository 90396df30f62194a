/*
 * Shows two agent fragments in a two-page ViewPager, with a two-sided radio button in the header
 * that is kept in step with the pager both ways. getBundle reads the AGENT_RIGHT extra.
 * populateData uses it to mark one side of the radio button, and AgentAdapter passes it to both
 * fragments. AgentAdapter builds the fragments on demand and records them in spFragments. The page
 * listener reads that cache to call lazyLoad on the page just shown, so spFragments has to exist
 * before the pager reports any page change.
 */
package com.branedor.onecourse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.base.BaseActivity;
import com.branedor.onecourse.base.BaseFragment;
import com.branedor.onecourse.fragment.AgentOneFragment;
import com.branedor.onecourse.fragment.AgentTwoFragment;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LRRadioButton;

public class MyAgentDetailActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView tvTitle;
	private RelativeLayout rlHeadLayout;
	private LRRadioButton lrRadioButton;
	private ViewPager vpViewPager;
	/**
	 * Stays false when the intent has no extras or lacks the AGENT_RIGHT key; MyCustomerActivity
	 * sets it to true only for its second agent entry.
	 */
	private boolean isRight;
	/**
	 * Fragments cached by pager position (0 or 1), filled lazily by AgentAdapter.getItem and
	 * instantiateItem; a slot stays null until the pager has asked for it.
	 */
	private SparseArray<BaseFragment> spFragments;

	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_agent_detail);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isRight = bundle.getBoolean(Constant.AGENT_RIGHT, false);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		rlHeadLayout = (RelativeLayout) findViewById(R.id.head_layout);
		ivBack = (ImageView) findViewById(R.id.head_back);
		tvTitle = (TextView) findViewById(R.id.head_title);
		lrRadioButton = (LRRadioButton) findViewById(R.id.agent_lrRadioButton);
		vpViewPager = (ViewPager) findViewById(R.id.agent_viewPager);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		LayoutUtil.formatCommonMargin(lrRadioButton, 0, 0, 0, Constant.v10);
		tvTitle.setText(UIUtils.getString(R.string.my_agent));
		lrRadioButton.setText(UIUtils.getString(R.string.my_agent_one), UIUtils.getString(R.string.my_agent_two));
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
		// The pager drives the radio button: each page selection marks the matching side and asks
		// the cached fragment for that page to load its data.
		vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Logger.d("page", "页面改变" + "---" + position);
				if (position == 0) {
					lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRLEFT);
					// lazyLoad runs only when the page is selected, not when the adapter builds
					// the fragment, so a page's data is fetched once it is shown.
					spFragments.get(0).lazyLoad();
				} else {
					lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRRIGHT);
					if (spFragments.get(1) != null) {
						spFragments.get(1).lazyLoad();
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Radio clicks drive the pager. ViewPager calls onPageSelected only when the current item
		// actually changes, so clicking the side that is already shown does nothing further.
		lrRadioButton.setOnLRRadioButtonLeftLister(new LRRadioButton.OnLRRadioButtonLeftListener() {

			@Override
			public void onLRRadioButtonLeftListener() {
				Logger.d("page", "radio改变" + "---" + 0);
				vpViewPager.setCurrentItem(0);
			}
		});
		lrRadioButton.setOnLRRadioButtonRightLister(new LRRadioButton.OnLRRadioButtonRightListener() {

			@Override
			public void onLRRadioButtonRightListener() {
				Logger.d("page", "radio改变" + "---" + 1);
				vpViewPager.setCurrentItem(1);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		// Created before the adapter is attached, because both the adapter and the page listener
		// read and write this cache.
		spFragments = new SparseArray<>();
		vpViewPager.setAdapter(new AgentAdapter(getSupportFragmentManager()));
		// Only the radio button's marked side depends on isRight here; the same flag also reaches
		// both fragments through AgentAdapter.getItem.
		if (isRight) {
			lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRRIGHT);
		} else {
			lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRLEFT);
		}
	}

	/**
	 * Pager adapter for the two pages, which doubles as the place where spFragments is filled.
	 */
	class AgentAdapter extends FragmentPagerAdapter {

		public AgentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the cached fragment when there is one. Otherwise it builds the fragment
			// for position 0 or 1 and caches it, so later lookups by the page listener find it.
			BaseFragment fragment = spFragments.get(position);
			if (fragment == null) {
				switch (position) {
				case 0:
					fragment = new AgentOneFragment(isRight);
					break;
				case 1:
					fragment = new AgentTwoFragment(isRight);
					break;
				}
				spFragments.put(position, fragment);
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Also caches the fragments the pager restores after a rotation without calling getItem.
			BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
			spFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixes the pager at two pages, so getItem only sees positions 0 and 1, which its
			// switch covers.
			return 2;
		}

	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyAgentDetailActivity.class;
	}

}
