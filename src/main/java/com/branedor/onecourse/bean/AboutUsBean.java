/*
 * Holds the contact details shown on the about page: email, site, WeChat account and hotline, each
 * kept as a plain string.
 */
package com.branedor.onecourse.bean;

/**
 * 关于我们
 */
public class AboutUsBean {
	private String email;
	private String site;
	private String wechat;
	private String hotline;

	public AboutUsBean() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}
}
