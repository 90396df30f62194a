/*
 * Keeps the one shared cart object. It holds the cart data given to setTotalData and applies check
 * and uncheck changes to its course list. From the checked courses it derives a comma-joined
 * number string and a fee total. Every method except the flag accessors reads mTotalData, so
 * setTotalData must run first.
 */
package com.branedor.onecourse.bean;

import java.util.List;

/**
 * 
 * <p>
 * 购物车
 */
public class ShopCart {
	/**
	 * Created lazily by getInstance. The private constructor leaves getInstance as the only way to
	 * obtain the object.
	 */
	private static ShopCart mInstace;

	private ShopCart() {
	}

	/**
	 * The outer null check skips locking once the instance exists. The inner check under the class
	 * lock stops two threads that both saw null from each creating their own cart.
	 */
	public static ShopCart getInstance() {
		if (mInstace == null) {
			synchronized (ShopCart.class) {
				if (mInstace == null) {
					mInstace = new ShopCart();
				}
			}
		}
		return mInstace;
	}

	private boolean isFlush;
	/**
	 * Each cart operation reads this field's course list. Calling one before setTotalData throws
	 * NullPointerException.
	 */
	private CartListBean mTotalData;

	public void setTotalData(CartListBean data) {
		this.mTotalData = data;
	}

	public boolean isRefresh() {
		return isFlush;
	}

	/**
	 * addCartListCourseBean and removeCartListCourseBean set this flag to true. Only callers clear
	 * it.
	 */
	public void updateRefresh(boolean flush) {
		this.isFlush = flush;
	}

	public void selectAll() {
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		for (CartListCourseBean bean : courselist) {
			bean.setChecked(true);
		}
	}

	public void selectAllCancel() {
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		for (CartListCourseBean bean : courselist) {
			bean.setChecked(false);
		}
	}

	// 获取购物车选中课程编号，以逗号分隔
	public StringBuilder getShopCartCourseNum() {
		// Joins the numbers of checked courses in list order, adding a comma only before the
		// second and later ones. For example, checked numbers A and C give "A,C". With nothing
		// checked, the builder comes back empty.
		StringBuilder sb = new StringBuilder();
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		int size = courselist.size();
		for(int i=0; i<size; i++){
			if (courselist.get(i).isChecked()) {
				if(sb.length()>0){
					sb.append(",");
				}
				sb.append(courselist.get(i).getNum());
			}
		}
		return sb;
	}
	
	/**
	 * 
	 * 购物车添加课程
	 * @param data
	 */
	public void addCartListCourseBean(CartListCourseBean data){
		// Matches by num, and every entry whose num equals data's num is checked, so duplicates
		// are all marked. A null num on a list entry throws NullPointerException at equals.
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		for (CartListCourseBean cartListCourseBean : courselist) {
			if (cartListCourseBean.getNum().equals(data.getNum())) {
				cartListCourseBean.setChecked(true);
			}
		}
		updateRefresh(true);
	}

	/**
	 * 
	 * 从购物车移除课程
	 * @param data
	 */
	public void removeCartListCourseBean(CartListCourseBean data) {
		// Uses the same num matching as add, but clears the checked flag. The entry stays in the
		// list and only stops counting toward the total and the number string.
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		for (CartListCourseBean cartListCourseBean : courselist) {
			if (cartListCourseBean.getNum().equals(data.getNum())) {
				cartListCourseBean.setChecked(false);
			}
		}
		updateRefresh(true);
	}
	
	/**
	 * 
	 * 获取购物车选中课程总价
	 * @return
	 */
	public double getTotal() {
		// Adds getTotalFee of each checked course. For example, checked fees 9.9 and 20.0 give
		// about 29.9, since double addition can leave a small rounding error. An empty or
		// unchecked list gives 0.0.
		double mTotal = 0.0;
		List<CartListCourseBean> courselist = mTotalData.getCourselist();
		for (CartListCourseBean cartListCourseBean : courselist) {
			if (cartListCourseBean.isChecked()) {
				mTotal = mTotal + cartListCourseBean.getTotalFee();
			}
		}
		return mTotal;
	}

}
