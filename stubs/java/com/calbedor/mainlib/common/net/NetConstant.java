// Stand-in for the host's network constants.
package com.calbedor.mainlib.common.net;

public class NetConstant {
	public static String USER_AGENT = "Android\t35\tauto_android\t9.13.0";
}
