/*
 * Parcelable pair of an int type and a String name, written and read in the same order so that an
 * instance survives a Parcel round trip.
 */
package com.calbedor.plugin.koubei.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab: its type and its title.
 */
public class TagEntity implements Parcelable {
	/**
	 * Protected so that subclasses can change them, as the setters in PublishTagEntity do.
	 */
	protected int type;
	protected String name;

	public TagEntity(int type, String name) {
		this.type = type;
		this.name = name;
	}

	/**
	 * Reads type and then name, the order in which writeToParcel writes them. A subclass must read
	 * its own fields after calling this.
	 */
	protected TagEntity(Parcel in) {
		type = in.readInt();
		name = in.readString();
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(name);
	}

	public static final Creator<TagEntity> CREATOR = new Creator<TagEntity>() {
		@Override
		public TagEntity createFromParcel(Parcel in) {
			return new TagEntity(in);
		}

		@Override
		public TagEntity[] newArray(int size) {
			return new TagEntity[size];
		}
	};
}
