/*
 * Adds an int edit status and a long edit id to CommonEntity; both are plain fields that read 0
 * until set.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * 历史文章在编辑状态的历史表
 */
public class KoubeiEditStatusEntity extends CommonEntity {

	private int editStatus;
	private long editId;

	public int getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(int editStatus) {
		this.editStatus = editStatus;
	}

	public long getEditId() {
		return editId;
	}

	public void setEditId(long editId) {
		this.editId = editId;
	}

}
