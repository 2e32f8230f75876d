// Stand-in for the host's API error: thrown by parseData, delivered as AHError{errorcode, errorMsg}.
package com.calbedor.mainlib.common.net;

public class ApiException extends Exception {
	private final int code;

	public ApiException(int code, String message, Exception cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
