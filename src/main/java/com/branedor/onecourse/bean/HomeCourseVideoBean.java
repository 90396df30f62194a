/*
 * One video in a course detail, with its number, title, playback address, purchase status and
 * added flag.
 */
package com.branedor.onecourse.bean;

/**
 * 课程详情中的视频 statusId: null未购买 0未支付 1已购买
 */
public class HomeCourseVideoBean {
	private String num;
	private String title;
	private String videourl;
	/**
	 * Integer rather than int so that a missing status can stay null, separate from 0.
	 */
	private Integer statusId;
	/**
	 * A plain int that defaults to 0 when not set.
	 */
	private int added;

	public HomeCourseVideoBean() {
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public int getAdded() {
		return added;
	}

	public void setAdded(int added) {
		this.added = added;
	}
}
