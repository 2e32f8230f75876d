// Stand-in for the host's on-sale / not-on-sale grouping bean.
package com.calbedor.mainlib.common.bean;

import java.util.List;
import java.util.Map;

public class MultiMapEntity<T> {
	private Map<String, List<T>> onSaleMap;
	private Map<String, List<T>> notOnSaleMap;

	public Map<String, List<T>> getOnSaleMap() {
		return onSaleMap;
	}

	public void setOnSaleMap(Map<String, List<T>> map) {
		this.onSaleMap = map;
	}

	public Map<String, List<T>> getNotOnSaleMap() {
		return notOnSaleMap;
	}

	public void setNotOnSaleMap(Map<String, List<T>> map) {
		this.notOnSaleMap = map;
	}
}
