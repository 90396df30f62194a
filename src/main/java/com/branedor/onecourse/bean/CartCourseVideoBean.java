/*
 * Per-video cart state: the video number plus purchased and added flags stored as ints.
 */
package com.branedor.onecourse.bean;

/**
 * 购物车课程详情中的视频 isbuyed/isadded: 1是 0否
 */
public class CartCourseVideoBean {
	private String videoNum;
	private int isbuyed;
	private int isadded;

	public CartCourseVideoBean() {
	}

	public String getVideoNum() {
		return videoNum;
	}

	public void setVideoNum(String videoNum) {
		this.videoNum = videoNum;
	}

	public int getIsbuyed() {
		return isbuyed;
	}

	public void setIsbuyed(int isbuyed) {
		this.isbuyed = isbuyed;
	}

	public int getIsadded() {
		return isadded;
	}

	public void setIsadded(int isadded) {
		this.isadded = isadded;
	}
}
