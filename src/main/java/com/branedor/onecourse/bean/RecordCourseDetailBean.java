/*
 * Carries one purchased course: its number, name, picture, lecturer, video counts, fee and the
 * list of video entries. All fields are plain getter/setter pairs that store values as given.
 */
package com.branedor.onecourse.bean;

import java.util.List;

// 已购课程详情
public class RecordCourseDetailBean {
	private String courseNum;
	private String courseName;
	private String pictureUrl;
	private String lectureName;
	/**
	 * The total count is kept separately from the videos list. Nothing here keeps the two in step,
	 * so the count can differ from the list's size.
	 */
	private int totalVideoCount;
	/**
	 * The bean does not limit this to the total count, and it is not derived from the video
	 * entries' isbuyed values.
	 */
	private int buyedVideoCount;
	/**
	 * Stored as a double, so a fee such as 0.1 is held as the nearest binary value rather than
	 * exactly.
	 */
	private double fee;
	/**
	 * The list reference is kept and handed back as is, and stays null if never set.
	 */
	private List<RecordCourseVideoBean> videos;
	public String getCourseNum() {
		return courseNum;
	}
	public void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getLectureName() {
		return lectureName;
	}
	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}
	public int getTotalVideoCount() {
		return totalVideoCount;
	}
	public void setTotalVideoCount(int totalVideoCount) {
		this.totalVideoCount = totalVideoCount;
	}
	public int getBuyedVideoCount() {
		return buyedVideoCount;
	}
	public void setBuyedVideoCount(int buyedVideoCount) {
		this.buyedVideoCount = buyedVideoCount;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public List<RecordCourseVideoBean> getVideos() {
		return videos;
	}
	public void setVideos(List<RecordCourseVideoBean> videos) {
		this.videos = videos;
	}
	/**
	 * Prints every field, with videos expanded through each RecordCourseVideoBean's toString.
	 */
	@Override
	public String toString() {
		return "RecordCourseDetailBean [courseNum=" + courseNum + ", courseName=" + courseName + ", pictureUrl="
				+ pictureUrl + ", lectureName=" + lectureName + ", totalVideoCount=" + totalVideoCount
				+ ", buyedVideoCount=" + buyedVideoCount + ", fee=" + fee + ", videos=" + videos + "]";
	}
	
	
}
