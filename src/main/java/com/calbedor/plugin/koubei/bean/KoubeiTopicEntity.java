/*
 * Plain data holder for a topic. Each private field has one getter and one setter that read or
 * write it directly, with no checks or conversion.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiTopicEntity {

	/**
	 * The ids and the reply count are ints and read as 0 until set. Title, forum name, image and
	 * post time are strings that stay null until set.
	 */
	private int topicId;
	private String topictitle;
	private int bbsId;
	private String bbsname;
	private int replycount;
	private String topicimg;
	private String topicposttime;

	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public String getTopictitle() {
		return topictitle;
	}
	public void setTopictitle(String topictitle) {
		this.topictitle = topictitle;
	}
	public int getBbsId() {
		return bbsId;
	}
	public void setBbsId(int bbsId) {
		this.bbsId = bbsId;
	}
	public String getBbsname() {
		return bbsname;
	}
	public void setBbsname(String bbsname) {
		this.bbsname = bbsname;
	}
    public int getReplycount() {
        return replycount;
    }
    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }
    public String getTopicimg() {
        return topicimg;
    }
    public void setTopicimg(String topicimg) {
        this.topicimg = topicimg;
    }
    public String getTopicposttime() {
        return topicposttime;
    }
    public void setTopicposttime(String topicposttime) {
        this.topicposttime = topicposttime;
    }
}
