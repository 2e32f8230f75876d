// Stand-in for the host's message-centre counters: counts nothing.
package com.calbedor.mainlib.common.user;

public class MessageHelper {
	public static void insertDraftMessage(int delta) {
	}
}
