/*
 * Wraps the list of courses in the cart.
 */
package com.branedor.onecourse.bean;

import java.util.List;

/**
 * 购物车列表
 */
public class CartListBean {
	private List<CartListCourseBean> courselist;

	public CartListBean() {
	}

	public List<CartListCourseBean> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<CartListCourseBean> courselist) {
		this.courselist = courselist;
	}
}
