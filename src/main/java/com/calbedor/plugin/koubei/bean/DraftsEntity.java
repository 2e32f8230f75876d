/*
 * A draft record.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * A getter and setter pair for each of its thirteen fields, with no checks or logic. Ids,
 * including the board and topic ids, are kept as strings, while type and floor are ints and
 * default to 0. The reply fields, target reply id and reply name, stay null unless they are set.
 */
public class DraftsEntity {
	private String id;
	private String title;
	private String content;
	private String bbsTitle;
	private String bbsType;
	private String bbsID;
	private String time;
	private int type;
	private String topicId;
	private int floor;
	private String targetReplyId;
	private String replyName;
	private String picUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBbsTitle() {
		return bbsTitle;
	}

	public void setBbsTitle(String bbsTitle) {
		this.bbsTitle = bbsTitle;
	}

	public String getBbsType() {
		return bbsType;
	}

	public void setBbsType(String bbsType) {
		this.bbsType = bbsType;
	}

	public String getBbsID() {
		return bbsID;
	}

	public void setBbsID(String bbsID) {
		this.bbsID = bbsID;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getTargetReplyId() {
		return targetReplyId;
	}

	public void setTargetReplyId(String targetReplyId) {
		this.targetReplyId = targetReplyId;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
