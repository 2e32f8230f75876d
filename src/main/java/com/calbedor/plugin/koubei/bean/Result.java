package com.calbedor.plugin.koubei.bean;

/**
 * A server reply: return code, message and the parsed result.
 */
public class Result<T> {
	public int returncode;
	public String message;
	public T result;
}
