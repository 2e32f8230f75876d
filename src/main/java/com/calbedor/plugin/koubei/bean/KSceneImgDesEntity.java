/*
 * Describes one image in a review scene: its text, a key, a network URL, a local file path, a
 * small-image URL and a pixel size. It can be passed between Android components as a Parcelable,
 * where writeToParcel and the Parcel constructor must handle the same eight fields in the same
 * order. clone makes a shallow copy that shares the same String references.
 */
package com.calbedor.plugin.koubei.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 评论场景描述
 */
public class KSceneImgDesEntity implements Cloneable, Parcelable {

	private String smallImgUrl;
	/**
	 * Only desc starts as an empty string; the other strings stay null unless set, and the
	 * four-argument constructor can still store null here.
	 */
	private String desc = "";
	private int width;
	private int height;
	@Deprecated
	private String bigImageUrl;
	private String key;
	private String netImgUrl;
	private String localImgPath;

	public KSceneImgDesEntity() {
	}

	public KSceneImgDesEntity(String desc, String key, String netImgUrl, String localImgPath) {
		this.desc = desc;
		this.key = key;
		this.netImgUrl = netImgUrl;
		this.localImgPath = localImgPath;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: a field added or moved here must be added or moved at
		// the same place in the Parcel constructor, or every later value is read into the wrong
		// field.
		dest.writeString(this.smallImgUrl);
		dest.writeString(this.desc);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		// The deprecated field is still written and read, so dropping it on one side only would
		// shift every field after it.
		dest.writeString(this.bigImageUrl);
		dest.writeString(this.key);
		dest.writeString(this.netImgUrl);
		dest.writeString(this.localImgPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected KSceneImgDesEntity(Parcel in) {
		this.smallImgUrl = in.readString();
		this.desc = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
		this.bigImageUrl = in.readString();
		this.key = in.readString();
		this.netImgUrl = in.readString();
		this.localImgPath = in.readString();
	}

	public static final Creator<KSceneImgDesEntity> CREATOR = new Creator<KSceneImgDesEntity>() {
		@Override
		public KSceneImgDesEntity createFromParcel(Parcel source) {
			return new KSceneImgDesEntity(source);
		}

		@Override
		public KSceneImgDesEntity[] newArray(int size) {
			return new KSceneImgDesEntity[size];
		}
	};

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Deprecated
	public String getBigImageUrl() {
		return bigImageUrl;
	}

	@Deprecated
	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public String getLocalImgPath() {
		return localImgPath;
	}

	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}

	public String getNetImgUrl() {
		return netImgUrl;
	}

	public void setNetImgUrl(String netImgUrl) {
		this.netImgUrl = netImgUrl;
	}

	@Override
	public KSceneImgDesEntity clone() {
		// Object.clone copies every field as-is; because the class implements Cloneable the catch
		// branch is not expected to run, but if it did the method would print the trace and return
		// null.
		KSceneImgDesEntity o = null;
		try {
			o = (KSceneImgDesEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public String toString() {
		return "KSceneImgDesEntity{" +
				"smallImgUrl='" + smallImgUrl + '\'' +
				", desc='" + desc + '\'' +
				", width=" + width +
				", height=" + height +
				", bigImageUrl='" + bigImageUrl + '\'' +
				", key='" + key + '\'' +
				", netImgUrl='" + netImgUrl + '\'' +
				", localImgPath='" + localImgPath + '\'' +
				'}';
	}
}
