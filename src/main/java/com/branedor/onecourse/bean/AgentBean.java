/*
 * Data for one agent in the grouped agent and income lists. firstword holds the group letter, and
 * the other fields hold the row's names, phone number and earnings.
 */
package com.branedor.onecourse.bean;

/**
 * 代理人(按首字母分组), firstword为分组字母, wxName为微信名
 */
public class AgentBean {
	private String firstword;
	private String wxName;
	private String nickname;
	private String mobile;
	private double income;// 收益

	public AgentBean() {
	}

	/**
	 * 分组标题行
	 */
	public AgentBean(String firstword) {
		this.firstword = firstword;
	}

	/**
	 * wxName comes before firstword in the parameter order, unlike the field order. Mixing the two
	 * up silently swaps name and letter.
	 */
	public AgentBean(String wxName, String firstword, String nickname, double income) {
		this.wxName = wxName;
		this.firstword = firstword;
		this.nickname = nickname;
		this.income = income;
	}

	public String getFirstword() {
		return firstword;
	}

	public void setFirstword(String firstword) {
		this.firstword = firstword;
	}

	public String getWxName() {
		return wxName;
	}

	public void setWxName(String wxName) {
		this.wxName = wxName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}
}
