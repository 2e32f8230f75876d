/*
 * A reply holding a return code and a message.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * A plain return code and message pair.
 */
public class CommonEntity {
	private int returncode;
	private String message;

	public int getReturncode() {
		return returncode;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
