/*
 * Holds a comment-list response as public fields with no methods. Every list field starts as an
 * empty ArrayList, so it can be iterated without a null check unless someone assigns null to it.
 */
package com.calbedor.plugin.koubei.bean.comment;

import java.util.ArrayList;

/**
 * 讨论列表结果集
 */
public class CommentListResult{
	/**
	 * code
	 */
	public int success;
	/**
	 * 错误消息
	 */
	public String message;
	/**
	 * 讨论数量
	 */
	public String totalCount;
	/**
	 * 是否加载更多
	 */
	public Boolean isloadmore;

	/**
	 * Unlike totalCount and isloadmore above, this has no initial value and stays null until
	 * assigned; isloadmore is a boxed Boolean, so it can also be null.
	 */
	public String lastid;
	/**
	 * 总页数
	 */
	public int pageCount;
	/**
	 * 最近的讨论条数
	 */
	public int recentCount;
	/**
	 * 最近的讨论
	 */
	public ArrayList<CommentEntity> recentCommentEntityList = new ArrayList<CommentEntity>();
	/**
	 * 精彩的讨论
	 */
	public ArrayList<CommentEntity> hotCommentEntityList = new ArrayList<CommentEntity>();
	/**
	 * 重复文字标签
	 */
	public ArrayList<String> labelTextList = new ArrayList<String>();
	/**
	 * 重复文字标签位置
	 */
	public ArrayList<Integer> labelPositionList = new ArrayList<Integer>();
	/**
	 * 显示列表
	 */
	public ArrayList<Object> displayList = new ArrayList<Object>();
}
