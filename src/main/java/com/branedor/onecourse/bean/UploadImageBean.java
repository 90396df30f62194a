/*
 * Result of an image upload, holding a status string and a returned value.
 */
package com.branedor.onecourse.bean;

/**
 * 上传图片返回 status: "1"成功
 */
public class UploadImageBean {
	/**
	 * A String, so success checks must compare strings rather than numbers.
	 */
	private String status;
	private String returnValue;

	public UploadImageBean() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
}
