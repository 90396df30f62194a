/*
 * Banner item with an int type, a string value and a picture address.
 */
package com.branedor.onecourse.bean;

/**
 * 首页banner 类型 1.跳转到课程 2.跳转到讲师 3.跳转到H5 0视频课程
 */
public class BannerBean {
	private int type;
	private String value;
	private String picture;

	public BannerBean() {
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
