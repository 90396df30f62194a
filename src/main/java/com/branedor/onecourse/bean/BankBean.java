/*
 * Holds a bank card number and bank name used for withdrawal.
 */
package com.branedor.onecourse.bean;

/**
 * 提现银行卡
 */
public class BankBean {
	private String bankcard;
	private String bankname;

	public BankBean() {
	}

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
}
