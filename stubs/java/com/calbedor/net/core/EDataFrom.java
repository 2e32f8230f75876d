// Stand-in for the host network library: where a delivered response came from.
package com.calbedor.net.core;

public enum EDataFrom {
	FromNet, FromCache
}
