// Stand-in for the host network library: which stage failed (a cache-only read, or the request).
package com.calbedor.net.error;

public enum EErrorFrom {
	CACHE_ERROR, NET_ERROR
}
