/*
 * Recommended lecturer with number, name and avatar address.
 */
package com.branedor.onecourse.bean;

/**
 * 推荐讲师
 */
public class HomeLecturerBean {
	private String num;
	private String name;
	private String avatar;

	public HomeLecturerBean() {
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
