/*
 * Course detail shown in the cart. It carries name, lecturer, episode counts, total fee, picture
 * and the per-video purchase state.
 */
package com.branedor.onecourse.bean;

import java.util.List;

/**
 * 购物车课程详情
 */
public class CartCourseDetailBean {
	private String name;
	private String lectuer;
	private int totalCount;
	/**
	 * buycount sits next to totalCount, so the number bought can be compared with the total.
	 */
	private int buycount;
	private double totalFee;
	private String picture;
	/**
	 * Stays null until set, so callers must check before iterating.
	 */
	private List<CartCourseVideoBean> videos;

	public CartCourseDetailBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLectuer() {
		return lectuer;
	}

	public void setLectuer(String lectuer) {
		this.lectuer = lectuer;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getBuycount() {
		return buycount;
	}

	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public List<CartCourseVideoBean> getVideos() {
		return videos;
	}

	public void setVideos(List<CartCourseVideoBean> videos) {
		this.videos = videos;
	}
}
