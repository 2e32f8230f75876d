/*
 * Mutable holder for one comment row: its id, user, text, time, floor, car name, pictures and
 * counts, a set of source fields, chat state, and an AdvertItemBean that shares the row. The
 * boolean getters mix styles: isHotcomment and isShowChat use the is-prefix, while getIsadd uses
 * get. hotcomment has a getter but no setter, so within this class it keeps its default of false.
 */
package com.calbedor.plugin.koubei.bean.comment;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;

public class CommentEntity {
	private int id;
	/**
	 * Null unless set, and nothing here ties it to the comment fields, so a reader must check it
	 * for null.
	 */
	private AdvertItemBean advert;
	private boolean hotcomment;
	private String bigPicUrl;
	private String smallPicUrl;
	private String username;
	private int upCount;
	private int isBusinessAuth;
	private int carownerlevels;
	private String userHead;
	/**
	 * Read through getIsadd rather than isIsadd, unlike hotcomment and showChat.
	 */
	private boolean isadd;
	/**
	 * A plain int with no checks; it stays zero until set.
	 */
	private int floor;
	/**
	 * Kept as a String; nothing here parses it or checks its format.
	 */
	private String replytime;
	private String replycontent;
	private String carName;
	/**
	 * sourcecontent, sourcename, sourcenameId and sourceUpCount are set one by one, and nothing
	 * here keeps them consistent with each other.
	 */
	private String sourcecontent;
	private String sourcename;
	private boolean showChat;
	/**
	 * Stored apart from showChat and not changed by its setter, so a count above zero can sit
	 * beside showChat false.
	 */
	private int chatCount;
	private int userId;
	private int sourcenameId;
	/**
	 * isSocialize, isCarAuth, sourceUpCount and carownerlevelsimg have setters but no getters, so
	 * this class never hands their values back.
	 */
	private int isSocialize;
	private int isCarAuth;
	private int sourceUpCount;
	/**
	 * A String kept next to the int carownerlevels; the two are set separately and are not kept in
	 * step here.
	 */
	private String carownerlevelsimg;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public AdvertItemBean getAdvert() {
		return advert;
	}

	public void setAdvert(AdvertItemBean advert) {
		this.advert = advert;
	}

	public boolean isHotcomment() {
		return hotcomment;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public String getSmallPicUrl() {
		return smallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public int getIsBusinessAuth() {
		return isBusinessAuth;
	}

	public void setIsBusinessAuth(int isBusinessAuth) {
		this.isBusinessAuth = isBusinessAuth;
	}

	public int getCarownerlevels() {
		return carownerlevels;
	}

	public void setCarownerlevels(int carownerlevels) {
		this.carownerlevels = carownerlevels;
	}

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public boolean getIsadd() {
		return isadd;
	}

	public void setIsadd(boolean isadd) {
		this.isadd = isadd;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getReplytime() {
		return replytime;
	}

	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public void setReplycontent(String replycontent) {
		this.replycontent = replycontent;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getSourcecontent() {
		return sourcecontent;
	}

	public void setSourcecontent(String sourcecontent) {
		this.sourcecontent = sourcecontent;
	}

	public String getSourcename() {
		return sourcename;
	}

	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}

	public boolean isShowChat() {
		return showChat;
	}

	public void setShowChat(boolean showChat) {
		this.showChat = showChat;
	}

	public int getChatCount() {
		return chatCount;
	}

	public void setChatCount(int chatCount) {
		this.chatCount = chatCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getSourcenameId() {
		return sourcenameId;
	}

	public void setSourcenameId(int sourcenameId) {
		this.sourcenameId = sourcenameId;
	}

	public void setIsSocialize(int isSocialize) {
		this.isSocialize = isSocialize;
	}

	public void setIsCarAuth(int isCarAuth) {
		this.isCarAuth = isCarAuth;
	}

	public void setSourceUpCount(int sourceUpCount) {
		this.sourceUpCount = sourceUpCount;
	}

	public void setCarownerlevelsimg(String carownerlevelsimg) {
		this.carownerlevelsimg = carownerlevelsimg;
	}
}
