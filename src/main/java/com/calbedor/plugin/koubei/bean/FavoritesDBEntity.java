/*
 * Record for a saved row whose timestamp is fixed at construction. The constructor starts from the
 * device clock, replaces it with the helper's stamp in seconds when that stamp is non-empty, and
 * formats the result as "yyyy-MM-dd HH:mm:ss"; setTimestamp can overwrite it later. The remaining
 * fields are plain accessors for integer flags, codes and content, and the nested enum maps save
 * types to the fixed codes 1 to 6.
 */
package com.calbedor.plugin.koubei.bean;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.mainlib.common.util.TimeStampHelper;

public class FavoritesDBEntity {

	int typeId;
	int isHistory;
	int isSync;
	int action;
	String timestamp;
	int contentId;
	String content;
	/**
	 * isNewData is the only field given an explicit start value, 0, which matches the default the
	 * other int fields get anyway.
	 */
	int isNewData = 0;
	public FavoritesDBEntity() 
	{
		// Device time in milliseconds is the fallback when TimeStampHelper returns null or an
		// empty string, since TextUtils.isEmpty is true for both.
		long timestampLong = System.currentTimeMillis();

		String subStampStr = TimeStampHelper.getTimeStamp();
		// The stamp is the corrected current time in whole seconds and replaces the device time,
		// e.g. "1700000000" gives 1700000000000. A non-numeric stamp makes Long.parseLong throw
		// NumberFormatException, so construction fails.
		if (!TextUtils.isEmpty(subStampStr)) 
		{
			// 系统时间改变
			long subStamp = Long.parseLong(subStampStr);
			// 更新时间戳
			timestampLong = subStamp * 1000;
		}

		this.timestamp = DateTimeUtil.getCurrentTime(timestampLong, "yyyy-MM-dd HH:mm:ss");
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getIsHistory() {
		return isHistory;
	}

	public void setIsHistory(int isHistory) {
		this.isHistory = isHistory;
	}

	public int getIsSync() {
		return isSync;
	}

	public void setIsSync(int isSync) {
		this.isSync = isSync;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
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

	public int getIsNewData() {
		return isNewData;
	}

	public void setIsNewData(int isNewData) {
		this.isNewData = isNewData;
	}

	@Override
	public String toString() {
		return "FavoritesDBEntity [typeId=" + typeId 
				+ ", isHistory=" + isHistory + ", isSync=" + isSync + ", action=" + action + ", timestamp=" + timestamp
				+ ", contentId=" + contentId + ", content=" + content + ", isNewData=" + isNewData
				+ "]";
	}

	public enum DbSaveTypeEnum {
		eCarSeries(1), // 收藏浏览历史
		eCarSpec(2), // 车型对比，
		eNews(3), // 最新的资讯
		eClub(4), // 最新的圈子相关
		eClubDetail(5), // 热门话题，
		eUsedCar(6);

		DbSaveTypeEnum(int value) {
			this.mValue = value;
		}
		private int mValue;
		public int value() {
			return mValue; 
		}
	}
}
