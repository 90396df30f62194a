/*
 * Shows the shopping-cart course list as one row per course, each with a category name, a picture,
 * the course name, episode counts and a check icon. The adapter keeps the list it gets from the
 * CartListBean, and each row's checked state lives on its CartListCourseBean. Every check change
 * first updates the beans and then calls notifyDataSetChanged, so getView redraws the icons from
 * the beans. Tapping a row's icon also adds the bean to ShopCart or removes it, and tapping the
 * edit text opens ShopCartCourseDetailActivity with the course num.
 */
package com.branedor.onecourse.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.branedor.onecourse.Constant;
import com.branedor.onecourse.R;
import com.branedor.onecourse.activity.ShopCartCourseDetailActivity;
import com.branedor.onecourse.bean.CartListBean;
import com.branedor.onecourse.bean.CartListCourseBean;
import com.branedor.onecourse.bean.ShopCart;
import com.branedor.onecourse.manager.ScreenAdapter;
import com.branedor.onecourse.utils.ActivityUtils;
import com.branedor.onecourse.utils.LayoutUtil;
import com.branedor.onecourse.utils.MyOnClickListener;
import com.branedor.onecourse.utils.UIUtils;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<CartListCourseBean> mCourselist;

	public ShopCartAdapter(Activity activity, CartListBean mCartListData) {
		super();
		this.mActivity = activity;
		// Both the bean and its course list must be non-null, because getCount and chooseAll call
		// size() on this list without a check.
		this.mCourselist = mCartListData.getCourselist();
	}

	/**
	 * Only the checked flags change here, so ShopCart is left as it was, unlike the per-row toggle
	 * in getView. An empty list just leads to a redraw.
	 */
	public void chooseAll(boolean isChoose){
		for(int i=0;i<mCourselist.size();i++){
			mCourselist.get(i).setChecked(isChoose);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return mCourselist.size();
	}

	@Override
	public Object getItem(int position) {

		return mCourselist.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is just the position, so ids do not stay the same for a course once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflating, finding views and sizing happen only for new rows. Recycled rows get their
		// holder back from the tag, so the sizes set below are applied once for each inflated
		// view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = UIUtils.inflate(R.layout.tab_shopcart);
			viewHolder.ivChoose = (ImageView) convertView
					.findViewById(R.id.shop_cart_choose);
			viewHolder.tvClass = (TextView) convertView
					.findViewById(R.id.shop_cart_class);
			viewHolder.tvEdit = (TextView) convertView
					.findViewById(R.id.shop_cart_edit);
			viewHolder.llLayout = (LinearLayout) convertView
					.findViewById(R.id.shop_cart_content_layout);
			viewHolder.ivIcon = (NetworkImageView) convertView
					.findViewById(R.id.shop_cart_icon);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.shop_cart_name);
			viewHolder.tvUpdateNumber = (TextView) convertView
					.findViewById(R.id.shop_cart_update_number);
			viewHolder.tvIntroduction = (TextView) convertView
					.findViewById(R.id.shop_cart_introduction);
			viewHolder.tvBuy = (TextView) convertView
					.findViewById(R.id.shop_cart_buy);
			viewHolder.tvNumber = (TextView) convertView
					.findViewById(R.id.shop_cart_number);

			// 布局适配
			LayoutUtil.formatCommonTextView(viewHolder.tvClass, 35, 0, 20);
			LayoutUtil.formatCommonMargin(viewHolder.tvClass, 80, 0, 0, 0);
			LayoutUtil.formatCommonTextView(viewHolder.tvEdit, 35, 0, 20);
			LayoutUtil.formatCommonSize(convertView.findViewById(
					R.id.shop_cart_middle_layout), 360, 212);
			LayoutUtil.formatCommonMargin(convertView.findViewById(
					R.id.shop_cart_middle_layout), 0, 20, 20, 20);
			LayoutUtil.formatCommonSize(convertView.findViewById(
					R.id.shop_cart_right_layout), 400, 162);
			LayoutUtil.formatCommonSize(viewHolder.ivChoose, 40, 40);
			LayoutUtil.formatCommonMargin(viewHolder.ivChoose, 20, 20, 20, 20);
			LayoutUtil.formatCommonImageView(viewHolder.ivIcon, 360, 162, 0, 0);
			LayoutUtil.formatCommonTextView(viewHolder.tvName, Constant.v26, 0,
					0);
			LayoutUtil.formatCommonTextView(viewHolder.tvUpdateNumber,
					Constant.v26, 0, 0);
			LayoutUtil.formatCommonTextView(viewHolder.tvIntroduction,
					Constant.v26, 0, 0);
			// The width computed by ScreenAdapter for 26 is used as raw pixels.
			viewHolder.tvBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ScreenAdapter.getIntance().computeWidth(26));
			LayoutUtil.formatCommonTextView(viewHolder.tvNumber, Constant.v26,
					0, 0);
			// The tag must be set here so the else branch can get the holder back. Without it a
			// recycled row would fail the cast.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listeners below are created again on each bind and hold this final bean. A recycled
		// view therefore acts on the course it now shows, not on the row it showed before.
		final CartListCourseBean bean = mCourselist.get(position);
		viewHolder.tvClass.setText(bean.getTowclassName());// 分类名称
		viewHolder.tvEdit.setText("编辑");// 课程编辑
		// 填充数据
		LayoutUtil.formatNetworkImageView(viewHolder.ivIcon,
				bean.getPicture(), R.drawable.test);
		viewHolder.tvName.setTextColor(UIUtils
				.getColor(R.color.common_white));
		viewHolder.tvName.setText(bean.getName());
		// For example, a current count of 12 gives "已更新到12集".
		viewHolder.tvUpdateNumber.setText("已更新到" + bean.getCurrentCount()
				+ "集");
		viewHolder.tvIntroduction.setText(bean.getName());
		viewHolder.tvBuy.setText("已选购" + String.valueOf(bean.getBuycount())
				+ "集");
		viewHolder.tvNumber.setText("共"
				+ String.valueOf(bean.getTotalCount()) + "集");

		// Both branches set the icon because a recycled view would otherwise keep the previous
		// row's icon.
		if(bean.isChecked()){
			viewHolder.ivChoose.setImageResource(R.drawable.img_check_true);
		}else{
			viewHolder.ivChoose.setImageResource(R.drawable.img_check_false);
		}
	
		// 监听
		viewHolder.tvEdit.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				Bundle bundle = new Bundle();
				// 点击编辑，携带课程num进入ShopCartCourseDetailActivity
				bundle.putString(Constant.COURSE_NUM, bean.getNum());
				ActivityUtils.jumpTo(mActivity,
						ShopCartCourseDetailActivity.class, false, bundle);
			}
		});
		// The bean's flag and ShopCart are changed together, so the icon and the cart contents
		// match for toggles made here.
		viewHolder.ivChoose.setOnClickListener(new MyOnClickListener() {
			@Override
			public void onClick() {
				// 先判断是否已经选定，如果没选定，就改成选定状态，并加入到购物车中
				// 如果已经选定，就改为未选定，并从购物车中删除相应的课程
				if (bean.isChecked()) {
					bean.setChecked(false);
					ShopCart.getInstance().removeCartListCourseBean(bean);
					// The redraw makes getView read the new flag and swap the icon.
					notifyDataSetChanged();
				} else {
					bean.setChecked(true);
					ShopCart.getInstance().addCartListCourseBean(bean);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;

	}

	class ViewHolder {
		ImageView ivChoose;
		TextView tvClass;
		TextView tvEdit;
		LinearLayout llLayout;
		NetworkImageView ivIcon;
		TextView tvName;
		TextView tvUpdateNumber;
		TextView tvIntroduction;
		TextView tvBuy;
		TextView tvNumber;

	}

}
