/*
 * Carries the data for one review video: server ids and URLs, upload status, duration, byte size
 * and frame size, local video and cover paths, a location JSON string, and the brand, series,
 * spec, video type, topic and business ids it is filed under. Callers starting from local files
 * use one of the two path-taking constructors. The Parcelable methods let the whole object move
 * between Android components, and clone gives a shallow copy. writeToParcel and the Parcel
 * constructor share one fixed field order, which must stay identical on both sides.
 */
package com.calbedor.plugin.koubei.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 口碑视频信息实体
 */
public class KSceneVideoDesEntity implements Cloneable, Parcelable {

	private int id;//点评场景编号
	private int koubeiid;//点评id
	/**
	 * videourl, coverurl, title and description start as ""; every other String field starts null.
	 */
	private String videourl = "";//视频url
	private String coverurl = "";//封面url
	private String title = "";
	private String description = "";//视频描述
	private int videoUploadStatus;//视频上传状态
	/**
	 * Holds the duration as an int while durationStr holds a formatted form; nothing here keeps
	 * the two in step, so setting one leaves the other as it was.
	 */
	private int during;//时长
	private String durationStr;//时间格式化字符串
	/**
	 * A long, so it is written and read with writeLong and readLong; changing its type means
	 * changing both parcel sides together.
	 */
	private long size;//视频大小
	private int feelingid;
	private int sceneid;
	private int scenestructid;
	private int width;
	private int height;
	private String mediaid;// 媒体标识
	private int videoid;// 视频表id
	private String localVideoPath;//本地视频路径
	private String videoCoverImgPath;//本地视频封面路径
	private String locationJson;//位置信息json格式
	private int brandid;
	private int seriesid;
	private int specid;
	private String seriesname;
	private String specname;
	private int videotype;
	private int topicid;
	/**
	 * Defaults to BUSINESSID_KOUBEI (4). The nine-argument constructor leaves it at this value.
	 */
	private int businessid = 4;

	public KSceneVideoDesEntity() {
	}

	/**
	 * Sets nine fields; brandid and topicid stay 0, every id, size and status field stays 0, and
	 * videourl, coverurl and description keep their "" defaults.
	 */
	public KSceneVideoDesEntity(String title, String localVideoPath, String videoCoverImgPath, String locationJson, int seriesid, int specid, String seriesname, String specname, int videotype) {
		this.title = title;
		this.localVideoPath = localVideoPath;
		this.videoCoverImgPath = videoCoverImgPath;
		this.locationJson = locationJson;
		this.seriesid = seriesid;
		this.specid = specid;
		this.seriesname = seriesname;
		this.specname = specname;
		this.videotype = videotype;
	}
	/**
	 * Same as the nine-argument form plus brandid, topicid and businessid, so a caller can file
	 * the video under another business, such as BUSINESSID_KOUBEI_TOPIC (33).
	 */
	public KSceneVideoDesEntity(String title, String localVideoPath, String videoCoverImgPath, String locationJson,
								int brandid, int seriesid, int specid, String seriesname, String specname, int videotype,
								int topicid, int businessid) {
		this.title = title;
		this.localVideoPath = localVideoPath;
		this.videoCoverImgPath = videoCoverImgPath;
		this.locationJson = locationJson;
		this.brandid = brandid;
		this.seriesid = seriesid;
		this.specid = specid;
		this.seriesname = seriesname;
		this.specname = specname;
		this.videotype = videotype;
		this.topicid = topicid;
		this.businessid = businessid;
	}

	/**
	 * Values meant for videotype; nothing in this class checks videotype against them.
	 */
	public static final int VIDEO_TYPE_APPEND_VALUE = 0x0000006F;//追加
	public static final int VIDEO_TYPE_REPUTATION_VALUE = 0x0000006E;//口碑综述
	public static final int VIDEO_TYPE_QUALITY_VALUE = 0x00000070;//品质提升
	public static final int VIDEO_TYPE_TOPIC_VALUE = 0x00000071;//口碑话题视频
	/**
	 * Values for businessid; the field initializer uses the literal 4, so changing
	 * BUSINESSID_KOUBEI would not change the default.
	 */
	public static final int BUSINESSID_KOUBEI = 4;//口碑业务id
	public static final int BUSINESSID_KOUBEI_TOPIC = 33;//口碑话题业务id

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All 28 fields are written, but not in declaration order: brandid is declared before
		// seriesid yet written after videotype, and the Parcel constructor mirrors that exact
		// sequence, so a new field must be added at the same spot on both sides.
		dest.writeInt(this.id);
		dest.writeInt(this.koubeiid);
		dest.writeString(this.videourl);
		dest.writeString(this.coverurl);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeInt(this.videoUploadStatus);
		dest.writeInt(this.during);
		dest.writeString(this.durationStr);
		dest.writeLong(this.size);
		dest.writeInt(this.feelingid);
		dest.writeInt(this.sceneid);
		dest.writeInt(this.scenestructid);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeString(this.mediaid);
		dest.writeInt(this.videoid);
		dest.writeString(this.localVideoPath);
		dest.writeString(this.videoCoverImgPath);
		dest.writeString(this.locationJson);
		dest.writeInt(this.seriesid);
		dest.writeInt(this.specid);
		dest.writeString(this.seriesname);
		dest.writeString(this.specname);
		dest.writeInt(this.videotype);
		dest.writeInt(this.brandid);
		dest.writeInt(this.topicid);
		dest.writeInt(this.businessid);
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are flattened into the parcel.
		return 0;
	}

	/**
	 * Field initializers run before this body, so businessid is 4 here until it is read.
	 * Strings written as null come back null, replacing the "" defaults.
	 */
	protected KSceneVideoDesEntity(Parcel in) {
		// Each read consumes the next slot, so reads must match writeToParcel one for one in type
		// and order; reading an int where a string was written shifts every field after it.
		this.id = in.readInt();
		this.koubeiid = in.readInt();
		this.videourl = in.readString();
		this.coverurl = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.videoUploadStatus = in.readInt();
		this.during = in.readInt();
		this.durationStr = in.readString();
		this.size = in.readLong();
		this.feelingid = in.readInt();
		this.sceneid = in.readInt();
		this.scenestructid = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
		this.mediaid = in.readString();
		this.videoid = in.readInt();
		this.localVideoPath = in.readString();
		this.videoCoverImgPath = in.readString();
		this.locationJson = in.readString();
		this.seriesid = in.readInt();
		this.specid = in.readInt();
		this.seriesname = in.readString();
		this.specname = in.readString();
		this.videotype = in.readInt();
		this.brandid = in.readInt();
		this.topicid = in.readInt();
		this.businessid = in.readInt();

	}

	public static final Creator<KSceneVideoDesEntity> CREATOR = new Creator<KSceneVideoDesEntity>() {
		@Override
		public KSceneVideoDesEntity createFromParcel(Parcel source) {
			// Called by the Parcelable machinery to rebuild an instance; it delegates to the
			// protected Parcel constructor.
			return new KSceneVideoDesEntity(source);
		}

		@Override
		public KSceneVideoDesEntity[] newArray(int size) {
			// Elements start null; the caller fills them.
			return new KSceneVideoDesEntity[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getKoubeiid() {
		return koubeiid;
	}

	public void setKoubeiid(int koubeiid) {
		this.koubeiid = koubeiid;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getVideoUploadStatus() {
		return videoUploadStatus;
	}

	public void setVideoUploadStatus(int videoUploadStatus) {
		this.videoUploadStatus = videoUploadStatus;
	}

	public int getDuring() {
		return during;
	}

	public void setDuring(int during) {
		this.during = during;
	}

	public String getDurationStr() {
		return durationStr;
	}

	public void setDurationStr(String durationStr) {
		this.durationStr = durationStr;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getFeelingid() {
		return feelingid;
	}

	public void setFeelingid(int feelingid) {
		this.feelingid = feelingid;
	}

	public int getSceneid() {
		return sceneid;
	}

	public void setSceneid(int sceneid) {
		this.sceneid = sceneid;
	}

	public int getScenestructid() {
		return scenestructid;
	}

	public void setScenestructid(int scenestructid) {
		this.scenestructid = scenestructid;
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

	public String getMediaid() {
		return mediaid;
	}

	public void setMediaid(String mediaid) {
		this.mediaid = mediaid;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	public String getLocalVideoPath() {
		return localVideoPath;
	}

	public void setLocalVideoPath(String localVideoPath) {
		this.localVideoPath = localVideoPath;
	}

	public String getVideoCoverImgPath() {
		return videoCoverImgPath;
	}

	public void setVideoCoverImgPath(String videoCoverImgPath) {
		this.videoCoverImgPath = videoCoverImgPath;
	}

	public String getLocationJson() {
		return locationJson;
	}

	public void setLocationJson(String locationJson) {
		this.locationJson = locationJson;
	}

	public int getSeriesid() {
		return seriesid;
	}

	public void setSeriesid(int seriesid) {
		this.seriesid = seriesid;
	}

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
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

	public int getVideotype() {
		return videotype;
	}

	public void setVideotype(int videotype) {
		this.videotype = videotype;
	}

	public int getBrandid() {
		return brandid;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public int getBusinessid() {
		return businessid;
	}

	public void setBusinessid(int businessid) {
		this.businessid = businessid;
	}

	@Override
	public KSceneVideoDesEntity clone() {
		// super.clone copies every field value, so the copy shares the same String objects;
		// Strings cannot be changed, so a setter on the copy never alters the original. The catch
		// only prints the trace and leaves o null.
		KSceneVideoDesEntity o = null;
		try {
			o = (KSceneVideoDesEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public String toString() {
		// Prints all 28 fields in declaration order on one line; a null string prints inside
		// quotes, for example localVideoPath='null'.
		return "KSceneVideoDesEntity{" +
				"id=" + id +
				", koubeiid=" + koubeiid +
				", videourl='" + videourl + '\'' +
				", coverurl='" + coverurl + '\'' +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", videoUploadStatus=" + videoUploadStatus +
				", during=" + during +
				", durationStr='" + durationStr + '\'' +
				", size=" + size +
				", feelingid=" + feelingid +
				", sceneid=" + sceneid +
				", scenestructid=" + scenestructid +
				", width=" + width +
				", height=" + height +
				", mediaid='" + mediaid + '\'' +
				", videoid=" + videoid +
				", localVideoPath='" + localVideoPath + '\'' +
				", videoCoverImgPath='" + videoCoverImgPath + '\'' +
				", locationJson='" + locationJson + '\'' +
				", brandid=" + brandid +
				", seriesid=" + seriesid +
				", specid=" + specid +
				", seriesname='" + seriesname + '\'' +
				", specname='" + specname + '\'' +
				", videotype=" + videotype +
				", topicid=" + topicid +
				", businessid=" + businessid +
				'}';
	}
}
