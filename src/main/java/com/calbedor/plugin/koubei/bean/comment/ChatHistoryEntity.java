/*
 * Mutable holder for one chat history entry: its text, the author's name, head portrait and user
 * id, a comment time, a delete flag, and int values for source, business auth, car owner levels
 * and car owner status.
 */
package com.calbedor.plugin.koubei.bean.comment;

public class ChatHistoryEntity {
	private int source;
	/**
	 * A boolean whose getter is named isIsdel, built from the is-prefix for booleans plus the
	 * field name.
	 */
	private boolean isdel;
	private String content;
	private String name;
	/**
	 * Kept as a String; nothing here parses or formats it.
	 */
	private String commentTime;
	private String headPortrait;
	/**
	 * This, carownerlevels and iscarowner are plain ints; any value is accepted.
	 */
	private int isbusinessauth;
	private int carownerlevels;
	private int id;
	private int userid;
	/**
	 * Has a setter but no getter, so this class never hands the value back.
	 */
	private int iscarowner;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public boolean isIsdel() {
		return isdel;
	}

	public void setIsdel(boolean isdel) {
		this.isdel = isdel;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public int getIsbusinessauth() {
		return isbusinessauth;
	}

	public void setIsbusinessauth(int isbusinessauth) {
		this.isbusinessauth = isbusinessauth;
	}

	public int getCarownerlevels() {
		return carownerlevels;
	}

	public void setCarownerlevels(int carownerlevels) {
		this.carownerlevels = carownerlevels;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setIscarowner(int iscarowner) {
		this.iscarowner = iscarowner;
	}
}
