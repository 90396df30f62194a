/*
 * Carries the details shown for one course: text fields, view and video counts, four boolean flags
 * and the course's video list. Each field is set and read through a plain getter/setter pair with
 * no checks. toString prints every field, including the videos.
 */
package com.branedor.onecourse.bean;

import java.util.List;

// 课程详情
public class HomeCourseDetailBean{
	
	private String num;
	private String pictureurl;
	private String name;
	private String lecturename;
	private String intro;
	private int    viewcount;
	/**
	 * The current and total video counts are stored exactly as given. The bean does not relate
	 * them, so the current count may exceed the total if the data says so.
	 */
	private int    currentVideoCount;
	private int    totalVideoCount;
	/**
	 * By JavaBean naming, the accessors isIsshareded and setIsshareded expose a property called
	 * isshareded, matching the field name. The same pattern holds for isfollowed and isfree.
	 */
	private boolean isshareded;
	private boolean isfollowed;
	private boolean isfree;
	/**
	 * Unlike the other three flags, the accessors here are isAdded and setAdded. By JavaBean
	 * naming that makes the property "added", not "isAdded", which matters to any tool that maps
	 * properties by name.
	 */
	private boolean isAdded;
	/**
	 * The list reference is stored and returned without a copy. Null is left as null.
	 */
	private List<HomeCourseVideoBean> videos;
	
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getPictureurl() {
		return pictureurl;
	}
	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLecturename() {
		return lecturename;
	}
	public void setLecturename(String lecturename) {
		this.lecturename = lecturename;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getViewcount() {
		return viewcount;
	}
	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}
	public int getCurrentVideoCount() {
		return currentVideoCount;	}
	public void setCurrentVideoCount(int currentVideoCount) {
		this.currentVideoCount = currentVideoCount;
	}
	public int getTotalVideoCount() {
		return totalVideoCount;
	}
	public void setTotalVideoCount(int totalVideoCount) {
		this.totalVideoCount = totalVideoCount;
	}
	public boolean isIsshareded() {
		return isshareded;
	}
	public void setIsshareded(boolean isshareded) {
		this.isshareded = isshareded;
	}
	public boolean isIsfollowed() {
		return isfollowed;
	}
	public void setIsfollowed(boolean isfollowed) {
		this.isfollowed = isfollowed;
	}
	public boolean isIsfree() {
		return isfree;
	}
	public void setIsfree(boolean isfree) {
		this.isfree = isfree;
	}
	
	
	public boolean isAdded() {
		return isAdded;
	}
	public void setAdded(boolean isAdded) {
		this.isAdded = isAdded;
	}
	public List<HomeCourseVideoBean> getVideos() {
		return videos;
	}
	public void setVideos(List<HomeCourseVideoBean> videos) {
		this.videos = videos;
	}
	/**
	 * Printing the videos uses the list's toString, which in turn prints each video bean's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "HomeCourseDetailBean [num=" + num + ", pictureurl="
				+ pictureurl + ", name=" + name + ", lecturename="
				+ lecturename + ", intro=" + intro + ", viewcount="
				+ viewcount + ", currentVideoCount=" + currentVideoCount
				+ ", totalVideoCount=" + totalVideoCount + ", isshareded="
				+ isshareded + ", isfollowed=" + isfollowed + ", isfree="
				+ isfree + ", isAdded=" + isAdded + ", videos=" + videos + "]";
	}
	
	
	
	
	
}
