/*
 * A course in a lecturer's detail, with its number, name and view, share and follow counts.
 */
package com.branedor.onecourse.bean;

/**
 * 讲师详情中的课程
 */
public class HomeLecturerCourseBean {
	private String num;
	private String name;
	private int viewcount;
	private int sharecount;
	private int followcount;

	public HomeLecturerCourseBean() {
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

	public int getViewcount() {
		return viewcount;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	public int getSharecount() {
		return sharecount;
	}

	public void setSharecount(int sharecount) {
		this.sharecount = sharecount;
	}

	public int getFollowcount() {
		return followcount;
	}

	public void setFollowcount(int followcount) {
		this.followcount = followcount;
	}
}
