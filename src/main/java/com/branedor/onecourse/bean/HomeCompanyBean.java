/*
 * Company entry with a number that identifies it and a banner image address.
 */
package com.branedor.onecourse.bean;

/**
 * 企业展示
 */
public class HomeCompanyBean {
	private String num;
	private String banner;

	public HomeCompanyBean() {
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
}
