/*
 * Record for a history row stamped at construction time. When SpHelper holds a saved offset, the
 * constructor adds that offset in seconds to the device time in whole seconds. For example, a
 * device time of 1,000,500 ms with an offset of 30 gives (1000 + 30) * 1000 = 1,030,000 ms, and
 * the 500 ms remainder is dropped. When no offset is saved, the raw device time is used. The
 * result is formatted as "yyyy-MM-dd HH:mm:ss".
 */
package com.calbedor.plugin.koubei.bean;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.DateTimeUtil;

public class HistoriesDBEntity {
	public static final String DATE_TYPE_2 = "yyyy-MM-dd HH:mm:ss";
	int typeId;
	String timestamp;
	int contentId;
	String content;

	public HistoriesDBEntity() {
		long timestampLong = System.currentTimeMillis();

		long subStamp = SpHelper.getClubSubTimeStamp(0L);
		if (SpHelper.containsClubSubTimeStamp()) {
			// 系统时间改变
			// 更新时间戳
			timestampLong = (System.currentTimeMillis() / 1000 + subStamp) * 1000;
		}

		this.timestamp = DateTimeUtil.getCurrentTime(timestampLong, "yyyy-MM-dd HH:mm:ss");
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
