/*
 * Mutable holder for one spec entry: its id, its name and a count, each stored and returned
 * unchanged with no validation.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiSpecEntity {
	private int koubeicount;
	private int specid;
	private String specname;

	public int getKoubeicount() {
		return koubeicount;
	}

	public void setKoubeicount(int koubeicount) {
		this.koubeicount = koubeicount;
	}

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
	}

	public String getSpecname() {
		return specname;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}
}
