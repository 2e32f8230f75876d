// Stand-in for the host network library: kind of failure (NET_DATA_ERROR = data checker or ApiException from parseData).
package com.calbedor.net.error;

public enum EErrorType {
	NET_NATIVE_NETWORK_ERROR, NET_NATIVE_TIMEOUT_ERROR, NET_SERVER_ERROR, NET_UNKNOWN_ERROR, NET_DATA_ERROR
}
