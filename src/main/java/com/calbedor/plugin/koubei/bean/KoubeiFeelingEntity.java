package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

/**
 * One feeling (dimension) of a review with its scenes. Saved with Gson inside publish drafts, so
 * the field names are stored keys.
 */
public class KoubeiFeelingEntity implements Cloneable {
	private int feelingId;
	private ArrayList<KoubeiSceneEntity> scenes = new ArrayList<>();
	private String feelingName;
	private String feelingContent;
	private String description;
	private int sorce;
	private ArrayList<KSceneImgDesEntity> photoList;
	private ArrayList<KSceneVideoDesEntity> videoList;

	public int getFeelingId() {
		return feelingId;
	}

	public void setFeelingId(int feelingId) {
		this.feelingId = feelingId;
	}

	public ArrayList<KoubeiSceneEntity> getScenes() {
		return scenes;
	}

	public void setScenes(ArrayList<KoubeiSceneEntity> scenes) {
		this.scenes = scenes;
	}

	public String getFeelingName() {
		return feelingName;
	}

	public void setFeelingName(String feelingName) {
		this.feelingName = feelingName;
	}

	public String getFeelingContent() {
		return feelingContent;
	}

	public void setFeelingContent(String feelingContent) {
		this.feelingContent = feelingContent;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSorce(int sorce) {
		this.sorce = sorce;
	}

	public void setPhotoList(ArrayList<KSceneImgDesEntity> photoList) {
		this.photoList = photoList;
	}

	public void setVideoList(ArrayList<KSceneVideoDesEntity> videoList) {
		this.videoList = videoList;
	}

	/**
	 * Copies the scene list and each scene, so edits to the copy never reach this entity.
	 */
	@Override
	public KoubeiFeelingEntity clone() {
		try {
			KoubeiFeelingEntity o = (KoubeiFeelingEntity) super.clone();
			if (scenes != null) {
				o.scenes = new ArrayList<>();
				for (KoubeiSceneEntity s : scenes) {
					o.scenes.add(s.clone());
				}
			}
			return o;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
