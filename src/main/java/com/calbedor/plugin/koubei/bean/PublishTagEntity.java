/*
 * Extends TagEntity with a hint and an int data status, and adds setters for the inherited type
 * and name. The Parcel constructor and writeToParcel both handle the superclass part first and
 * then hint and dataStatus, so the read order matches the write order.
 */
package com.calbedor.plugin.koubei.bean;

import android.os.Parcel;

/**
 * A tab of the publish steps: a TagEntity with the input hint and the fill state of its page.
 */
public class PublishTagEntity extends TagEntity {
	private String hint;
	private int dataStatus;

	public PublishTagEntity(int type, String name, String hint, int dataStatus) {
		super(type, name);
		this.hint = hint;
		this.dataStatus = dataStatus;
	}

	protected PublishTagEntity(Parcel in) {
		// super reads type and name first. Reading hint before that call would take the type's
		// bytes and misassign every field.
		super(in);
		hint = in.readString();
		dataStatus = in.readInt();
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(hint);
		dest.writeInt(dataStatus);
	}

	/**
	 * Shadows TagEntity.CREATOR, so a parcel written by this class is read back as a
	 * PublishTagEntity with its hint and status, not as a plain TagEntity.
	 */
	public static final Creator<PublishTagEntity> CREATOR = new Creator<PublishTagEntity>() {
		@Override
		public PublishTagEntity createFromParcel(Parcel in) {
			return new PublishTagEntity(in);
		}

		@Override
		public PublishTagEntity[] newArray(int size) {
			return new PublishTagEntity[size];
		}
	};
}
