// Stand-in for the host network library: the verdict of an IDataChecker.
package com.calbedor.net.datachecker;

public class CheckerResult {
	public final boolean success;
	public final int errorCode;
	public final String errorMsg;

	public CheckerResult(boolean success, int errorCode, String errorMsg) {
		this.success = success;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}
}
