/*
 * Holds the result of publishing a reply; success starts at -1, so an object that was never filled
 * in reads as failed.
 */
package com.calbedor.plugin.koubei.bean.comment;

/**
 * 发表讨论结果集
 */
public class PublishCommentResult{
	public int id;
	/**
	 * 成功失败 失败为-1
	 */
	public int success = -1;
	/**
	 * 错误消息
	 */
	public String message;
	
	public int userId;
	public String userName;
	public String replyContent;//自己回复内容
	public String replyTime;
	public int floor;
	public String sourceName;
	public String sourceContent;//被回复的内容
	public String smallPicUrl = "";
}
