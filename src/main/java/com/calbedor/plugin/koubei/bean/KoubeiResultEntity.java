/*
 * Holds one page of review list results: a list of KoubeiEntity rows, a return code, and a message
 * that can be set but has no getter. Each nested KoubeiEntity is a mutable row with ids, names,
 * author, times, status, description strings, a URL scheme, and helpful and comment counts.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.List;

public class KoubeiResultEntity {
	/**
	 * Starts null. The getter returns the stored list itself rather than a copy, so a caller must
	 * check for null, and any change it makes reaches this result.
	 */
	private List<KoubeiEntity> mKoubeiEntities;
	/**
	 * Not interpreted anywhere in this class; any int is stored as given.
	 */
	private int returncode;
	private String message;

	public List<KoubeiEntity> getmKoubeiEntities() {
		return mKoubeiEntities;
	}

	public void setmKoubeiEntities(List<KoubeiEntity> mKoubeiEntities) {
		this.mKoubeiEntities = mKoubeiEntities;
	}

	public int getReturncode() {
		return returncode;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * One review of a list. Saved with Gson (favourites, history):
	 * the field names are stored keys.
	 */
	public static class KoubeiEntity {
		private int id;
		/**
		 * This and posttime are Strings; nothing here parses them or checks their format.
		 */
		private String timestamp;
		private int specId;
		private int seriesid;
		private String seriesname;
		private String specname;
		private String author;
		private String posttime;
		/**
		 * Any int is accepted and returned unchanged; no status values are defined here.
		 */
		private int status;
		private String operateDesc;
		/**
		 * Stored as given; nothing here checks that it is well formed.
		 */
		private String urlScheme;
		private String activityDesc;
		/**
		 * This and commentcount are plain int counters with no bounds. The setters replace them
		 * wholesale, and nothing here increments them.
		 */
		private int helpfulcount;
		private int commentcount;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public int getSpecId() {
			return specId;
		}

		public void setSpecId(int specId) {
			this.specId = specId;
		}

		public int getSeriesid() {
			return seriesid;
		}

		public void setSeriesid(int seriesid) {
			this.seriesid = seriesid;
		}

		public String getSeriesname() {
			return seriesname;
		}

		public void setSeriesname(String seriesname) {
			this.seriesname = seriesname;
		}

		public String getSpecname() {
			return specname;
		}

		public void setSpecname(String specname) {
			this.specname = specname;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public String getPosttime() {
			return posttime;
		}

		public void setPosttime(String posttime) {
			this.posttime = posttime;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getOperateDesc() {
			return operateDesc;
		}

		public void setOperateDesc(String operateDesc) {
			this.operateDesc = operateDesc;
		}

		public String getUrlScheme() {
			return urlScheme;
		}

		public void setUrlScheme(String urlScheme) {
			this.urlScheme = urlScheme;
		}

		public String getActivityDesc() {
			return activityDesc;
		}

		public void setActivityDesc(String activityDesc) {
			this.activityDesc = activityDesc;
		}

		public int getHelpfulcount() {
			return helpfulcount;
		}

		public void setHelpfulcount(int helpfulcount) {
			this.helpfulcount = helpfulcount;
		}

		public int getCommentcount() {
			return commentcount;
		}

		public void setCommentcount(int commentcount) {
			this.commentcount = commentcount;
		}
	}
}
