/*
 * Holds a return code, a message and an optional JSON payload, and format serializes them into one
 * JSON string with the keys returncode, message and, when a payload is set, result.
 */
package com.calbedor.plugin.koubei.storage.provider.disposer;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposerResult {
	private int returncode=0;// 状态码（0:成功；-1:失败；）
	private String msg = "";
	private JSONObject result;

	public DisposerResult(int code, String msg) {
		this.returncode = code;
		this.msg = msg;
	}
	
	public DisposerResult(int code, String msg,JSONObject result) {
		this.returncode = code;
		this.msg = msg;
		this.result = result;
	}

	public String format() {
		JSONObject jsonroot = new JSONObject();
		try {
			jsonroot.put("returncode", returncode);
			jsonroot.put("message", msg);
			// The two-argument constructor leaves result null, so its output has no result key at
			// all.
			if (result != null)
				jsonroot.put("result", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonroot.toString();
	}
}
