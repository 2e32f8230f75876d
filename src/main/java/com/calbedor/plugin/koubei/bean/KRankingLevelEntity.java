package com.calbedor.plugin.koubei.bean;

import com.calbedor.mainlib.common.bean.ChooseEntity;
import java.util.ArrayList;

/**
 * One ranking level tab; its price filters are the host's ChooseEntity, as the ranking filter
 * fragment takes them.
 */
public class KRankingLevelEntity {
	private ArrayList<ChooseEntity> priceFilterList = new ArrayList<>();
	private String levelname;
	private int levelid;
	private int index;

	public ArrayList<ChooseEntity> getPriceFilterList() {
		return priceFilterList;
	}

	public String getLevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public int getLevelid() {
		return levelid;
	}

	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
