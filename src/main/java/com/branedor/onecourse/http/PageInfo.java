/*
 * Paging data parsed by fastjson: current page number, page size, total pages and total rows, all
 * int fields that default to 0 when absent.
 */
package com.branedor.onecourse.http;

/**
 * 分页信息,由fastjson解析
 */
public class PageInfo {

	private int pageNumber;
	private int pageSize;
	private int totalPages;
	private int totalRows;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
}
