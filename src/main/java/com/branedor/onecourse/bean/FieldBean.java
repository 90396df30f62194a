/*
 * A field entry with an int id and a name.
 */
package com.branedor.onecourse.bean;

/**
 * 领域
 */
public class FieldBean {
	private int id;
	private String name;

	public FieldBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
