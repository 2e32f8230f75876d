/*
 * Serializable row holder with plain getters and setters and a fixed serialVersionUID, so title
 * rows and spec rows share one type and can sit in a single list.
 */
package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;

/**
 * One flattened row of the spec list: a year title row (isTitle 1) or a spec row.
 */
public class KoubeiSpecGroupAdapterEntity implements Serializable {
	private int koubeicount;
	/**
	 * An int rather than a boolean; setIsTitle accepts any value, and values other than the one
	 * used for title rows are not rejected.
	 */
	private int isTitle;
	private int specid;
	private String specname;
	private String titleName;
	private int specyear;

	public int getKoubeicount() {
		return koubeicount;
	}

	public void setKoubeicount(int koubeicount) {
		this.koubeicount = koubeicount;
	}

	public int getIsTitle() {
		return isTitle;
	}

	public void setIsTitle(int isTitle) {
		this.isTitle = isTitle;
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

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public int getSpecyear() {
		return specyear;
	}

	public void setSpecyear(int specyear) {
		this.specyear = specyear;
	}

	/**
	 * Fixed at 1, so serialized rows still match this class after compatible field changes.
	 * Changing it makes rows serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
