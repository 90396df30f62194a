/*
 * Company detail with name, introduction, contact, banner and a video address.
 */
package com.branedor.onecourse.bean;

/**
 * 企业展示-播放
 */
public class HomeCompanyDetailBean {
	private String name;
	private String intruduction;
	private String contact;
	private String banner;
	private String figureVideo;

	public HomeCompanyDetailBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntruduction() {
		return intruduction;
	}

	public void setIntruduction(String intruduction) {
		this.intruduction = intruduction;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getFigureVideo() {
		return figureVideo;
	}

	public void setFigureVideo(String figureVideo) {
		this.figureVideo = figureVideo;
	}
}
