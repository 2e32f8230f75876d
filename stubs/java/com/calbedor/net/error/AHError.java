// Stand-in for the host network library: the failure handed to ResponseListener.onFailure.
package com.calbedor.net.error;

public class AHError {
	public int errorcode;
	public String errorMsg;
	public EErrorType errorType;
	public EErrorFrom errorFrom;

	@Override
	public String toString() {
		return "AHError{" + errorcode + ", " + errorMsg + ", " + errorType + ", " + errorFrom + "}";
	}
}
