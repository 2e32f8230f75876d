/*
 * Holds one ranking row: series id and name, an integer index value, a float bar width, a trend
 * code and a region id. The accessors only store and return fields, with no range checks, so the
 * width and trend hold whatever the caller set.
 */
package com.calbedor.plugin.koubei.bean;

public class AkIndexRankingItemEntity {
	private int seriesId;
	private String seriesName;
	private int aKIndex;
	private float akIndexPercentWidth;
	private int trend;

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public int getaKIndex() {
		return aKIndex;
	}

	public void setaKIndex(int aKIndex) {
		this.aKIndex = aKIndex;
	}

	public float getAkIndexPercentWidth() {
		return akIndexPercentWidth;
	}

	public void setAkIndexPercentWidth(float akIndexPercentWidth) {
		this.akIndexPercentWidth = akIndexPercentWidth;
	}

	public int getTrend() {
		return trend;
	}

	public void setTrend(int trend) {
		this.trend = trend;
	}

	/**
	 * regionId is declared after the other accessors but is an ordinary field, 0 until setRegionId
	 * is called.
	 */
	private int regionId;

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

}
