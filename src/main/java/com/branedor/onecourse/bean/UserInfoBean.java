/*
 * The logged-in user's profile: identity, names, phone numbers, picture, QR code image and first-
 * and second-level agent counts.
 */
package com.branedor.onecourse.bean;

/**
 * 登录用户信息
 */
public class UserInfoBean {
	/**
	 * Used as the user id in requests, for example by VideoPlayActivity when it reports a learned
	 * course.
	 */
	private String num;
	private String name;
	private String nickName;
	/**
	 * Kept apart from mobile, so the login phone number and the contact phone number can differ.
	 */
	private String loginmobile;
	private String mobile;
	private String picture;
	private int isDis;
	private String imageQRCode;
	/**
	 * The two agent counts are plain ints that default to 0 when the server omits them.
	 */
	private int firstAgentCount;
	private int secondAgentCount;

	public UserInfoBean() {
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLoginmobile() {
		return loginmobile;
	}

	public void setLoginmobile(String loginmobile) {
		this.loginmobile = loginmobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public int getIsDis() {
		return isDis;
	}

	public void setIsDis(int isDis) {
		this.isDis = isDis;
	}

	public String getImageQRCode() {
		return imageQRCode;
	}

	public void setImageQRCode(String imageQRCode) {
		this.imageQRCode = imageQRCode;
	}

	public int getFirstAgentCount() {
		return firstAgentCount;
	}

	public void setFirstAgentCount(int firstAgentCount) {
		this.firstAgentCount = firstAgentCount;
	}

	public int getSecondAgentCount() {
		return secondAgentCount;
	}

	public void setSecondAgentCount(int secondAgentCount) {
		this.secondAgentCount = secondAgentCount;
	}
}
