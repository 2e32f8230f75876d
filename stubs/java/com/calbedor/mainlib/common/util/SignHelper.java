// Stand-in for the host's request signing: _sign = lowercase hex MD5 of the sorted "k=v" pairs joined by "&".
package com.calbedor.mainlib.common.util;

import org.apache.http.NameValuePair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignHelper {

	/** typeOrTimestamp (a sign type or a timestamp) does not change the result. */
	public static String getInterfaceSign(List<NameValuePair> params, long typeOrTimestamp) {
		List<String> pairs = new ArrayList<String>();
		for (NameValuePair p : params) {
			pairs.add(p.getName() + "=" + p.getValue());
		}
		return sign(pairs);
	}

	public static String getInterfaceSign(Map<String, String> params, long typeOrTimestamp) {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			pairs.add(e.getKey() + "=" + e.getValue());
		}
		return sign(pairs);
	}

	public static String getStringSign(String src) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The pairs plus _timestamp and _sign (over all of them), as a POST body. */
	public static Map<String, String> makePostParamsWithTimeStamp(List<NameValuePair> params) {
		Map<String, String> map = new HashMap<String, String>();
		for (NameValuePair p : params) {
			map.put(p.getName(), p.getValue());
		}
		map.put("_timestamp", TimeStampHelper.getTimeStamp());
		map.put("_sign", getInterfaceSign(map, 0));
		return map;
	}

	private static String sign(List<String> pairs) {
		Collections.sort(pairs);
		return getStringSign(String.join("&", pairs));
	}
}
