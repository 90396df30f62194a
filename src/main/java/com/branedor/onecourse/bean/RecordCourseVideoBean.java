/*
 * Describes one video in a purchased course: its own number, its course's number, name and URL,
 * plus two int status fields. All accessors are plain.
 */
package com.branedor.onecourse.bean;

public class RecordCourseVideoBean {

	private String videoNum;
	/**
	 * courseNum repeats the owning course's number, which lets one video be matched to its course
	 * on its own.
	 */
	private String courseNum;
	private String videoName;
	private String videoUrl;
	/**
	 * Both status fields are ints, not booleans. The bean itself gives no meaning to particular
	 * values, and an unset field reads 0.
	 */
	private int isbuyed;
	private int isLearned;
	public String getVideoNum() {
		return videoNum;
	}
	public void setVideoNum(String videoNum) {
		this.videoNum = videoNum;
	}
	public String getCourseNum() {
		return courseNum;
	}
	public void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}
	public String getVideoName() {
		return videoName;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public int getIsbuyed() {
		return isbuyed;
	}
	public void setIsbuyed(int isbuyed) {
		this.isbuyed = isbuyed;
	}
	
	
	public int getIsLearned() {
		return isLearned;
	}
	public void setIsLearned(int isLearned) {
		this.isLearned = isLearned;
	}
	
	
	/**
	 * All six fields are printed.
	 */
	@Override
	public String toString() {
		return "RecordCourseVideoBean [videoNum=" + videoNum + ", courseNum=" + courseNum + ", videoName=" + videoName
				+ ", videoUrl=" + videoUrl + ", isbuyed=" + isbuyed + ", isLearned=" + isLearned + "]";
	}
	
	
}
