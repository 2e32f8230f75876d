package com.calbedor.plugin.koubei.bean;

/**
 * One favourites row to sync: content id, timestamp, action and sync flag.
 */
public class FavoriteUpParamEntity {
	private int id;
	private String time;
	private int action;
	private int iissync;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setIissync(int iissync) {
		this.iissync = iissync;
	}
}
