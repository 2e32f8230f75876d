/*
 * Mutable holder for the parameters of a small-video publish request: image and video paths, an
 * int from value, a feeling type value, a scene id, and two source strings that have setters but
 * no getters here.
 */
package com.calbedor.plugin.koubei.bean;

public class PublishSmallVideoSchemeParamEntity {
	/**
	 * This and videoPath are plain Strings, with no check that they exist or are well formed.
	 */
	private String imagePath;
	private int from;
	private String videoPath;
	private int feelingtypevalue;
	private int sceneId;
	private String source;
	/**
	 * The underscore is part of the field name, so its setter is setDetail_source.
	 */
	private String detail_source;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public int getFeelingtypevalue() {
		return feelingtypevalue;
	}

	public void setFeelingtypevalue(int feelingtypevalue) {
		this.feelingtypevalue = feelingtypevalue;
	}

	public int getSceneId() {
		return sceneId;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setDetail_source(String detail_source) {
		this.detail_source = detail_source;
	}
}
