// Stand-in for the host framework's JSON helpers: Gson.
package com.calbedor.framework.tools;

import com.google.gson.Gson;

public class JsonUtils {
	private static final Gson GSON = new Gson();

	public static <T> T json2Object(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String object2Json(Object obj) {
		return GSON.toJson(obj);
	}
}
