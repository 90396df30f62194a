/*
 * Describes one lecturer in a list: identifiers, name, a second-level class name and id, an
 * initial, and a course name. The three constructors fill different subsets of these fields. The
 * setters can fill in the rest.
 */
package com.branedor.onecourse.bean;

public class LecturerBean {
	private int id;
	private String num;
	private String name;
	private String twoclassname;
	private int twoclassId;
	private String inital;
	
	private String coursename;
	
	

	public String getCoursename() {
		return coursename;
	}

	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}

	/**
	 * Only inital is set here. The other strings stay null and both ints stay 0, so callers get a
	 * bean that carries just the initial.
	 */
	public LecturerBean(String inital) {
		this.inital = inital;
	}

	/**
	 * Fills name, inital, twoclassname and coursename. id and twoclassId stay 0 and num stays null
	 * until their setters run.
	 */
	public LecturerBean(String name, String inital, String twoclassname,String coursename) {
		this.name = name;
		this.inital = inital;
		this.twoclassname = twoclassname;
		this.coursename = coursename;
	}

	/**
	 * Leaves every field at its default: null strings and 0 ints.
	 */
	public LecturerBean() {
		
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getTwoclassname() {
		return twoclassname;
	}

	public void setTwoclassname(String twoclassname) {
		this.twoclassname = twoclassname;
	}

	public int getTwoclassId() {
		return twoclassId;
	}

	public void setTwoclassId(int twoclassId) {
		this.twoclassId = twoclassId;
	}

	public String getInital() {
		return inital;
	}

	public void setInital(String inital) {
		this.inital = inital;
	}

	/**
	 * coursename is left out of the printed text, even though the four-argument constructor sets
	 * it.
	 */
	@Override
	public String toString() {
		return "LecturerBean [id=" + id + ", num=" + num + ", name=" + name + ", twoclassname=" + twoclassname
				+ ", twoclassId=" + twoclassId + ", inital=" + inital + "]";
	}

}
