/*
 * Shows income details as two pages in a ViewPager, switched by a two-sided LRRadioButton. Tapping
 * a side of the radio button sets the pager page. Each page change sets the radio side and calls
 * lazyLoad on that page's cached fragment. IncomeAdapter fills the spFragments cache in getItem
 * and instantiateItem, and populateData creates the cache before setting the adapter. An optional
 * AGENT_RIGHT extra, read in getBundle, picks the side the radio button starts on.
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
import com.branedor.onecourse.fragment.IncomeOneFragment;
import com.branedor.onecourse.fragment.IncomeTwoFragment;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;
import com.branedor.onecourse.view.LRRadioButton;

/*
 * 用户收入明细界面
 */
public class MyIncomeDetailActivity extends BaseActivity {
	
	private RelativeLayout rlHeadLayout;
	private ImageView ivBack;
	private TextView tvTitle;
	
	private LRRadioButton lrRadioButton;
	private ViewPager vpViewPager;
	
	/**
	 * Cache of fragments by position; it must exist before the adapter is set or the page listener
	 * fires, since both read it.
	 */
	private SparseArray<BaseFragment> spFragments;
	/**
	 * Stays false when the intent has no extras or lacks the key.
	 */
	private boolean isRight;
	
	@Override
	protected View getLayoutView() {
		return UIUtils.inflate(R.layout.activity_my_income_detail);
	}
	
	@Override
	protected void getBundle() {
		super.getBundle();
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// getBoolean returns the false default when AGENT_RIGHT is absent.
			isRight = bundle.getBoolean(Constant.AGENT_RIGHT, false);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		rlHeadLayout = (RelativeLayout)findViewById(R.id.head_layout);
		ivBack = (ImageView)findViewById(R.id.head_back);
		tvTitle = (TextView)findViewById(R.id.head_title);
		
		lrRadioButton = (LRRadioButton)findViewById(R.id.income_lrRadioButton);
		vpViewPager = (ViewPager)findViewById(R.id.income_viewPager);
	}

	@Override
	protected void formatViews() {
		super.formatViews();
		
		LayoutUtil.formatHeadLayout(rlHeadLayout, ivBack, tvTitle);
		
		tvTitle.setText(UIUtils.getString(R.string.my_income_detail));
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
		
		vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Page 0 marks the left side, and any other page marks the right side.
				if(position == 0){
					lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRLEFT);
				}else{
					lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRRIGHT);
				}
				// The fragment for this page may not be cached yet, so lazyLoad runs only when one
				// exists.
				if(spFragments.get(position) != null){
					spFragments.get(position).lazyLoad();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		lrRadioButton.setOnLRRadioButtonLeftLister(new LRRadioButton.OnLRRadioButtonLeftListener() {
			
			@Override
			public void onLRRadioButtonLeftListener() {
				// A left tap shows page 0 and a right tap shows page 1.
				vpViewPager.setCurrentItem(0);
			}
		});
		
		lrRadioButton.setOnLRRadioButtonRightLister(new LRRadioButton.OnLRRadioButtonRightListener() {
			
			@Override
			public void onLRRadioButtonRightListener() {
				vpViewPager.setCurrentItem(1);
			}
		});
	}

	@Override
	protected void populateData() {
		super.populateData();
		
		// Created before setAdapter so that the adapter's getItem and instantiateItem have a cache
		// to write to.
		spFragments = new SparseArray<BaseFragment>();
		vpViewPager.setAdapter(new IncomeAdapter(this.getSupportFragmentManager()));
		
		// Only the radio button's side is set here; the pager page is not set directly.
		if(isRight){
			lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRRIGHT);
		}else{
			lrRadioButton.setSelcted(LRRadioButton.LRRadioButtonStatue.LRLEFT);
		}
	}

	@Override
	protected Class<? extends Activity> getAbsClass() {
		return MyIncomeDetailActivity.class;
	}
	
	/**
	 * Two-page adapter that serves fragments from spFragments and creates each one on its first
	 * request.
	 */
	class IncomeAdapter extends FragmentPagerAdapter{

		public IncomeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			// Reuses a cached fragment; otherwise position 0 gives IncomeOneFragment and position
			// 1 gives IncomeTwoFragment, and the new one is cached.
			BaseFragment fragment = spFragments.get(position);
			if(fragment == null){
				switch (position) {
				case 0:
					fragment = new IncomeOneFragment();
					break;
				case 1:
					fragment = new IncomeTwoFragment();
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
			// Records whichever fragment the pager actually attaches, so the cache matches what is
			// shown.
			spFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at two, so getItem sees only positions 0 and 1.
			return 2;
		}
		
	}

}
