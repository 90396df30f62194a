/*
 * Plain holder for the server's common reply, filled through its setters. Callers such as the
 * payment code compare result with a success constant and, on success, parse message as JSON.
 */
package com.branedor.onecourse.http;

/**
 * 后台返回的统一结果 {"result":0,"message":"","page":{}}
 * result 0:成功, 1:错误, 400:验证错误, 401:未验证, 404:找不到记录
 */
public class ResponseResult {

	private int result;
	//成功时为数据json,失败时为提示文字
	private String message;
	//分页
	private PageInfo page;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}
}
