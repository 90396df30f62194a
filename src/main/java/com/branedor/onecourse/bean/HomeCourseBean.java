/*
 * Course summary with number, name and picture address.
 */
package com.branedor.onecourse.bean;

/**
 * 课程
 */
public class HomeCourseBean {
	private String num;
	private String name;
	private String picture;

	public HomeCourseBean() {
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
}
