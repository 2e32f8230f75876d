/*
 * Groups koubei specs under one model year with a count, a title and an on-sale flag, all plain
 * fields behind getters and setters.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiSpecGroupEntity {
	//该年型下口碑车型数量
	private int koubeicount;
	//年型
	private int year;
	//年型标题
	private String groupname;
	//是否在售(1在售0停售)
	private int onsell;
	/**
	 * Starts as an empty list; getSpeclist returns that list itself, and setSpeclist replaces it
	 * with the caller's reference, null included.
	 */
	private ArrayList<KoubeiSpecEntity> speclist = new ArrayList<KoubeiSpecEntity>();
	public int getKoubeicount() {
		return koubeicount;
	}
	public void setKoubeicount(int koubeicount) {
		this.koubeicount = koubeicount;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public int getOnsell() {
		return onsell;
	}
	public void setOnsell(int onsell) {
		this.onsell = onsell;
	}
	public ArrayList<KoubeiSpecEntity> getSpeclist() {
		return speclist;
	}
	public void setSpeclist(ArrayList<KoubeiSpecEntity> speclist) {
		this.speclist = speclist;
	}
}
