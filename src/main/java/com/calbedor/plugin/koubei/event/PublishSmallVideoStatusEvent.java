/*
 * Event carrying one int status; the constants give fail -1, success 1 and delete 2, but the
 * constructor accepts any int unchecked.
 */
package com.calbedor.plugin.koubei.event;

/**
 * 发布小视频成功或者失败或者删除
 *
 */
public class PublishSmallVideoStatusEvent {
	public static final int STATUS_FAIL = -1;
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_DEL = 2;
	public int publishStatus;

	public PublishSmallVideoStatusEvent(int publishStatus) {
		this.publishStatus = publishStatus;
	}

}
