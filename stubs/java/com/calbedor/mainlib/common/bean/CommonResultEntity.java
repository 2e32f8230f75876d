// Stand-in for the host's plain result bean (returncode + message).
package com.calbedor.mainlib.common.bean;

public class CommonResultEntity {
	private int returnCode;
	private String message;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int code) {
		this.returnCode = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
