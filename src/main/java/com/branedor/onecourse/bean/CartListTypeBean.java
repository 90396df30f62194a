/*
 * Holds one group of courses for a cart-style list: identifying data, a display name, the group's
 * courses, and three view flags (edit mode, added to cart, checked). Callers set and read these
 * flags, and all three start as false.
 */
package com.branedor.onecourse.bean;

import java.util.List;

/**
 * 
 * <p>
 * 课程
 */
public class CartListTypeBean {
	private int id;
	private String num;
	private String name;
	private int oneclassId;
	/**
	 * The setter stores the caller's list reference and the getter returns that same object, so
	 * changes made through either one show up in this bean.
	 */
	private List<CartListTypeCourseBean> courselist;

	// 是否显示编辑模式
	private boolean isEdit;
	private boolean isAddToCart;

	public boolean isAddToCart() {
		return isAddToCart;
	}

	public void setAddToCart(boolean isAddToCart) {
		this.isAddToCart = isAddToCart;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	// 是否选中
	private boolean isChecked;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOneclassId() {
		return oneclassId;
	}

	public void setOneclassId(int oneclassId) {
		this.oneclassId = oneclassId;
	}

	public List<CartListTypeCourseBean> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<CartListTypeCourseBean> courselist) {
		this.courselist = courselist;
	}

	/**
	 * Prints only the data fields. The isEdit, isAddToCart and isChecked flags are left out.
	 */
	@Override
	public String toString() {
		return "CartListTypeBean [id=" + id + ", num=" + num + ", name=" + name
				+ ", oneclassId=" + oneclassId + ", courselist=" + courselist
				+ "]";
	}

}
