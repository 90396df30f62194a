/*
 * Holds one course result from a search: course name, number, picture, teacher name, second-level
 * class id and name, and a video count.
 */
package com.branedor.onecourse.bean;

/**
 * 
 * <p>
 * 搜索
 */
public class SearchBean {
	private String coursename;
	private String num;
	private String picture;
	private String teachername;
	/**
	 * This is a boxed Integer, so it stays null until set. Unboxing it into an int while it is
	 * null throws NullPointerException.
	 */
	private Integer twoclassId;
	private String twoclassName;
	/**
	 * The count starts at 0 rather than null, so a fresh bean reads 0. The setter still accepts
	 * null, after which the getter returns null.
	 */
	private Integer videocount = 0;
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public Integer getTwoclassId() {
		return twoclassId;
	}
	public void setTwoclassId(Integer twoclassId) {
		this.twoclassId = twoclassId;
	}
	public String getTwoclassName() {
		return twoclassName;
	}
	public void setTwoclassName(String twoclassName) {
		this.twoclassName = twoclassName;
	}
	public Integer getVideocount() {
		return videocount;
	}
	public void setVideocount(Integer videocount) {
		this.videocount = videocount;
	}
	/**
	 * Prints all seven fields. An unset twoclassId shows as "null".
	 */
	@Override
	public String toString() {
		return "SearchBean [coursename=" + coursename + ", num=" + num + ", picture=" + picture + ", teachername="
				+ teachername + ", twoclassId=" + twoclassId + ", twoclassName=" + twoclassName + ", videocount="
				+ videocount + "]";
	}
	
	
	
	
}
