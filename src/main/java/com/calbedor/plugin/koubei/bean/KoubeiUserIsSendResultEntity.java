/*
 * Holds the result of a koubei posting check: a message code, one reminder text and three post
 * counts, on top of whatever CommonEntity carries, all through plain accessors.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiUserIsSendResultEntity extends CommonEntity {
	//提示指令消息，0（无）,1(版本升级提示),2(内容提示)
	private int messagecode;
	//管理词提示内容，只取一个，取服务端返回的第一个管理词。
	private String messageremind;
	//已发布口碑总数。
	private int totalcount;
	//今天发布口碑数。
	private int todaycount;
	//纯车系口碑数量(车系和车型口碑混合状态下统计的车系口碑总数)。
	private int speccount;
	public int getMessagecode() {
		return messagecode;
	}
	public void setMessagecode(int messagecode) {
		this.messagecode = messagecode;
	}
	public String getMessageremind() {
		return messageremind;
	}
	public void setMessageremind(String messageremind) {
		this.messageremind = messageremind;
	}
	/**
	 * totalcount, todaycount and speccount are stored separately; nothing here checks that
	 * todaycount or speccount stays within totalcount.
	 */
	public int getTotalcount() {
		return totalcount;
	}
	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}
	public int getTodaycount() {
		return todaycount;
	}
	public void setTodaycount(int todaycount) {
		this.todaycount = todaycount;
	}
	public int getSpeccount() {
		return speccount;
	}
	public void setSpeccount(int speccount) {
		this.speccount = speccount;
	}
	
	
}
