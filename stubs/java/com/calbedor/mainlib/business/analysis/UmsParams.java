// Stand-in for the host app's analytics parameter bag: keeps the params so that they can be read back.
package com.calbedor.mainlib.business.analysis;

import java.util.LinkedHashMap;
import java.util.Map;

public class UmsParams {
	private final Map<String, String> mParams = new LinkedHashMap<>();

	public void put(String key, String value) {
		mParams.put(key, value);
	}

	public void put(String key, String value, int index) {
		mParams.put(key, value);
	}

	public String get(String key) {
		return mParams.get(key);
	}
}
