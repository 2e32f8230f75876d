package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;

/**
 * A serializable return code and message pair.
 */
public class CommonResultEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Spelled returnCode, unlike the returncode field of CommonEntity, so the two are not
	 * interchangeable where names matter.
	 */
	private int returnCode;
	private String message;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
