/*
 * One course in the cart list, with identity, display fields, episode counts and fee, plus a local
 * selection flag.
 */
package com.branedor.onecourse.bean;

/**
 * 购物车中的课程, checked为本地选中状态(不来自服务器)
 */
public class CartListCourseBean {
	private String num;
	private String name;
	private String picture;
	private String towclassName;// 分类名称
	private int currentCount;// 已更新到N集
	private int buycount;// 已选购N集
	private int totalCount;// 共N集
	/**
	 * Stored as double, so sums of fees can carry binary rounding.
	 */
	private double totalFee;
	// 是否选中
	private boolean checked;

	public CartListCourseBean() {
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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTowclassName() {
		return towclassName;
	}

	public void setTowclassName(String towclassName) {
		this.towclassName = towclassName;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public int getBuycount() {
		return buycount;
	}

	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
