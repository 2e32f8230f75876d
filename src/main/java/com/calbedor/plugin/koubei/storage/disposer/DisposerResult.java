/*
 * Builds the JSON reply string that each disposer returns. format always writes returncode and
 * message, and adds result only when a JSONObject was supplied.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposerResult {

	private int returncode = 0;
	private JSONObject result;
	private String msg;

	public DisposerResult(int returncode, String msg) {
		this.returncode = returncode;
		this.msg = msg;
	}

	public DisposerResult(int returncode, String msg, JSONObject result) {
		this.returncode = returncode;
		this.msg = msg;
		this.result = result;
	}

	public String format() {
		JSONObject jsonroot = new JSONObject();
		try {
			jsonroot.put("returncode", returncode);
			jsonroot.put("message", msg);
			// With the two-argument constructor result is null, so the result key is left out.
			if (result != null) {
				jsonroot.put("result", result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonroot.toString();
	}

}
