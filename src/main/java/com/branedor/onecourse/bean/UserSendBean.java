/*
 * Holds one record with a creation time, an int state and four string fields, and can be written
 * with Java serialization. Every accessor is plain.
 */
package com.branedor.onecourse.bean;

import java.io.Serializable;

/**
 * Being Serializable lets the whole bean go through Java serialization. All of its fields are
 * Strings or ints, so none block it.
 */
public class UserSendBean  implements Serializable{

	/**
	 * The creation time is kept as a String, so any parsing or formatting is left to callers.
	 */
	private String createtime;
	/**
	 * deState is a bare int. The bean gives its values no meaning, and it reads 0 when unset.
	 */
	private int deState;
	private String deNumber;
	private String addName;
	private String seName;
	private String deId;
	
	
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public int getDeState() {
		return deState;
	}
	public void setDeState(int deState) {
		this.deState = deState;
	}
	public String getDeNumber() {
		return deNumber;
	}
	public void setDeNumber(String deNumber) {
		this.deNumber = deNumber;
	}
	public String getAddName() {
		return addName;
	}
	public void setAddName(String addName) {
		this.addName = addName;
	}
	public String getSeName() {
		return seName;
	}
	public void setSeName(String seName) {
		this.seName = seName;
	}
	public String getDeId() {
		return deId;
	}
	public void setDeId(String deId) {
		this.deId = deId;
	}
	/**
	 * All six fields appear in the printed text.
	 */
	@Override
	public String toString() {
		return "UserSendBean [createtime=" + createtime + ", deState=" + deState + ", deNumber=" + deNumber
				+ ", addName=" + addName + ", seName=" + seName + ", deId=" + deId + "]";
	}
	
	
}
