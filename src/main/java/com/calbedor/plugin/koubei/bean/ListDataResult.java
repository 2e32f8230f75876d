/*
 * A serializable page of list results: resourceList holds the items, and the other fields carry
 * the page count, total, a success code, a message and a lastid string.
 */
package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ListDataResult<T> implements Serializable {

	/**
	 * Starts as an empty list. Serializing the object needs every element to be Serializable too.
	 */
	public ArrayList<T> resourceList = new ArrayList<T>();
	public boolean isLoadMore;
	/**
	 * This is the only private field; it stays false until setLoadCache is called.
	 */
	private boolean isLoadCache = false;
	public int pageCount;
	public int Total;
	public int success;
	public String message;
	public String lastid;

	public boolean isLoadCache() {
		return isLoadCache;
	}

	public void setLoadCache(boolean isLoadCache) {
		this.isLoadCache = isLoadCache;
	};

	public int getPageCount() {
		return pageCount;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	public String getLastid() {
		return lastid;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public ArrayList<T> getResourceList() {
		return resourceList;
	}

}
