/*
 * A type with no fields or behaviour beyond its default constructor.
 */
package com.branedor.onecourse.bean;

/**
 * 购物车分组中的课程(只作为未使用的CartListTypeBean.courselist的元素类型)
 */
public class CartListTypeCourseBean {

	public CartListTypeCourseBean() {
	}
}
