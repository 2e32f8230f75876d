package com.calbedor.plugin.koubei.util.pv;

/**
 * One exposure record; the field names are the keys of the reported JSON.
 */
public class ExposureEntity {
	private int t;
	private int id;
	private int p;
	private String pvid;

	public void setT(int t) {
		this.t = t;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setP(int p) {
		this.p = p;
	}

	public void setPvid(String pvid) {
		this.pvid = pvid;
	}
}
