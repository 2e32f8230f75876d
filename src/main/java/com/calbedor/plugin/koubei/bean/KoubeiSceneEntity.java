/*
 * Mutable holder for one scene of a review feeling. It carries ids for the scene, its structure,
 * series, spec and feeling, text fields, a sort position, a selected flag, a score, and lists of
 * photo and video description entities. Both lists start empty rather than null, but their setters
 * accept null. Because identity rests on sceneId alone, contains, indexOf, remove and HashSet or
 * HashMap lookups treat two scenes with the same id as one.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

/**
 * One scene of a feeling: its text, photos and videos. Two scenes are equal when their scene ids
 * are (the publish layouts find a template scene by the selected one).
 */
public class KoubeiSceneEntity implements Cloneable {
	private int sceneId;
	private ArrayList<KSceneImgDesEntity> photoList = new ArrayList<>();
	private ArrayList<KSceneVideoDesEntity> videoList = new ArrayList<>();
	private int scenestructid;
	private String sceneName;
	private String sceneContent;
	private int sort;
	/**
	 * Only a field; equals ignores it, so two scenes that differ only in selection still compare
	 * equal.
	 */
	private boolean select;
	private int seriesId;
	private int specId;
	private int feelingid;
	private String sceneDescription;
	private int score;

	public int getSceneId() {
		return sceneId;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public ArrayList<KSceneImgDesEntity> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<KSceneImgDesEntity> photoList) {
		this.photoList = photoList;
	}

	public ArrayList<KSceneVideoDesEntity> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<KSceneVideoDesEntity> videoList) {
		this.videoList = videoList;
	}

	public int getScenestructid() {
		return scenestructid;
	}

	public void setScenestructid(int scenestructid) {
		this.scenestructid = scenestructid;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getSceneContent() {
		return sceneContent;
	}

	public void setSceneContent(String sceneContent) {
		this.sceneContent = sceneContent;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public int getFeelingid() {
		return feelingid;
	}

	public void setFeelingid(int feelingid) {
		this.feelingid = feelingid;
	}

	public String getSceneDescription() {
		return sceneDescription;
	}

	public void setSceneDescription(String sceneDescription) {
		this.sceneDescription = sceneDescription;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null, so equals(null) is false. For example, scenes with sceneId
		// 7 named A and B are equal, and a subclass instance with sceneId 7 is equal too.
		return obj instanceof KoubeiSceneEntity && ((KoubeiSceneEntity) obj).sceneId == sceneId;
	}

	@Override
	public int hashCode() {
		// Returns sceneId itself, so equal scenes share a hash. Changing sceneId while a scene
		// sits in a HashSet, or is a HashMap key, leaves it filed under the old value.
		return sceneId;
	}

	/**
	 * Copies the photo and video lists and their items, so edits to the copy never reach this entity.
	 */
	@Override
	public KoubeiSceneEntity clone() throws CloneNotSupportedException {
		// super.clone gives a shallow copy. Ints, the boolean and the String references are
		// copied, and both list fields still point at this entity's lists until they are replaced
		// below.
		KoubeiSceneEntity o = (KoubeiSceneEntity) super.clone();
		if (photoList != null) {
			o.photoList = new ArrayList<>();
			for (KSceneImgDesEntity e : photoList) {
				// Calls each item's clone and adds the result to a new list, so adding to or
				// removing from the copy's list leaves this entity's list untouched.
				o.photoList.add(e.clone());
			}
		}
		// A null list is not rebuilt, so the copy keeps the null that super.clone gave it.
		if (videoList != null) {
			o.videoList = new ArrayList<>();
			for (KSceneVideoDesEntity e : videoList) {
				o.videoList.add(e.clone());
			}
		}
		return o;
	}
}
