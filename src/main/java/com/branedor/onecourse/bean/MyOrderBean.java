/*
 * One order in the user's order list, with order and course numbers, display fields, creation
 * time, fee and video count.
 */
package com.branedor.onecourse.bean;

/**
 * 我的订单
 */
public class MyOrderBean {
	private String ordernum;
	/**
	 * coursenum links the order to a course, separately from ordernum, which identifies the order
	 * itself.
	 */
	private String coursenum;
	private String title;
	private String lectureName;
	private String picture;
	/**
	 * Kept as a long with no unit fixed here, so formatting code must know what the server sends.
	 */
	private long createtime;
	private double fee;
	private int videoCount;

	public MyOrderBean() {
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getCoursenum() {
		return coursenum;
	}

	public void setCoursenum(String coursenum) {
		this.coursenum = coursenum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLectureName() {
		return lectureName;
	}

	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}
}
