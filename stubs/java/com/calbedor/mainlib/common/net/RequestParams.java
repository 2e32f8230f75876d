// Stand-in for the host's request description (only a never-called makeParams() builds one): holds nothing.
package com.calbedor.mainlib.common.net;

import org.apache.http.NameValuePair;

import java.util.List;

public class RequestParams {
	public RequestParams(int type) {
	}

	public void setParams(List<NameValuePair> params) {
	}

	public void setUrl(String url) {
	}
}
