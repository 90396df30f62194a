/*
 * Carries the profile of one lecturer: text fields, a picture field, a count of gold courses and
 * the lecturer's course list. Every accessor is a plain getter or setter.
 */
package com.branedor.onecourse.bean;

import java.util.List;

// 讲师信息
public class HomeLecturerDetailBean{
	
	private String num;
	private String name;
	private String avatar;
	/**
	 * The field and its accessors are spelled pictutre. Renaming any one of them changes the bean
	 * property name that callers and mappers see.
	 */
	private String pictutre;
	private String intro;
	/**
	 * This is a primitive int, so it reads 0 until it is set.
	 */
	private int goldCoursecount;
	private List<HomeLecturerCourseBean> courselist;
	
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
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getPictutre() {
		return pictutre;
	}
	public void setPictutre(String pictutre) {
		this.pictutre = pictutre;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getGoldCoursecount() {
		return goldCoursecount;
	}
	public void setGoldCoursecount(int goldCoursecount) {
		this.goldCoursecount = goldCoursecount;
	}
	public List<HomeLecturerCourseBean> getCourselist() {
		return courselist;
	}
	public void setCourselist(List<HomeLecturerCourseBean> courselist) {
		this.courselist = courselist;
	}
	/**
	 * The name field is not among the printed fields.
	 */
	@Override
	public String toString() {
		return "HomeLecturerDetailBean [num=" + num + ", avatar=" + avatar
				+ ", pictutre=" + pictutre + ", intro=" + intro
				+ ", goldCoursecount=" + goldCoursecount + ", courselist="
				+ courselist + "]";
	}
	
	
}
