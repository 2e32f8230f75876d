// Stand-in for the host's request description (only a dead makeParams() builds one).
package com.calbedor.mainlib.common.net;

import org.apache.http.NameValuePair;

import java.util.List;

public class RequestParams {
	private final int type;
	private List<NameValuePair> params;
	private String url;

	public RequestParams(int type) {
		this.type = type;
	}

	public void setParams(List<NameValuePair> params) {
		this.params = params;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
