/*
 * Mutable holder for one row of a score ranking: a series name, its id and a float score, stored
 * and returned without checks or rounding.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiScoreRankingItemEntity {
	private String seriesName;
	private float score;
	private int seriesId;

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}
}
