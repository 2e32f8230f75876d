// Stand-in for the host's URL builder: baseUrl + query of the pairs (UTF-8) + the common parameters of EParamInfo.
package com.calbedor.mainlib.common.util;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class URLFormatter {

	public enum EParamType {
		HTML_PARAM, URL_PARAM
	}

	public enum EParamInfo {
		NULL, PM, A_PM_V
	}

	private final EParamType type;
	private final EParamInfo info;
	/** Read when getFormatUrl() runs: callers may still add pairs after construction. */
	private final List<NameValuePair> params;
	private final String url;

	public URLFormatter(EParamType type, EParamInfo info, List<NameValuePair> params, String url) {
		this.type = type;
		this.info = info;
		this.params = params;
		this.url = url;
	}

	public String getFormatUrl() {
		StringBuilder query = new StringBuilder();
		try {
			if (params != null) {
				for (NameValuePair p : params) {
					query.append('&').append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		if (info == EParamInfo.PM) {
			query.append("&pm=2");
		} else if (info == EParamInfo.A_PM_V) {
			query.append("&a=2&pm=2&v=9.13.0");
		}
		return query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? '?' : '&') + query.substring(1);
	}
}
