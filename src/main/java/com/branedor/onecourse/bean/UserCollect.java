/*
 * Holds one course the user has collected: names, picture, numbers, progress counts, a free
 * marker, the time it was added and a class name. Each field has a plain getter/setter pair.
 */
package com.branedor.onecourse.bean;

//我的收藏课程
public class UserCollect {
	private String name;
	private String picture;
	private String num;
	private String membernum;
	private int totalCount;
	/**
	 * The field and accessors are spelled currentCout. Changing the spelling changes the bean
	 * property name.
	 */
	private int currentCout;
	private String lectureName;
	/**
	 * isFree is an int, not a boolean. The bean gives no meaning to particular values, and it
	 * reads 0 when unset.
	 */
	private int isFree;
	/**
	 * Kept as a long number, not a date object. The bean does not say which unit or time base
	 * applies.
	 */
	private long addtime;
	private String twoclassName;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTwoclassName() {
		return twoclassName;
	}
	public void setTwoclassName(String twoclassName) {
		this.twoclassName = twoclassName;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getLectureName() {
		return lectureName;
	}
	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}
	public int getIsFree() {
		return isFree;
	}
	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getMembernum() {
		return membernum;
	}
	public void setMembernum(String membernum) {
		this.membernum = membernum;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getCurrentCout() {
		return currentCout;
	}
	public void setCurrentCout(int currentCout) {
		this.currentCout = currentCout;
	}
	/**
	 * Only name, picture, num, membernum and the two counts are printed. lectureName, isFree,
	 * addtime and twoclassName are left out.
	 */
	@Override
	public String toString() {
		return "UserCollect [name=" + name + ", picture=" + picture
				+ ", num=" + num + ", membernum=" + membernum
				+ ", totalCount=" + totalCount + ", currentCout=" + currentCout
				+ "]";
	}
	
	
}
