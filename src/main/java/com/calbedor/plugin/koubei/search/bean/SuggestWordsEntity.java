package com.calbedor.plugin.koubei.search.bean;

import java.util.List;

/**
 * Suggested search words, read with Gson: the field names are the keys of the reply.
 */
public class SuggestWordsEntity {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		private String key;
		private String jumpurl;

		public String getKey() {
			return key;
		}

		public String getJumpurl() {
			return jumpurl;
		}
	}
}
