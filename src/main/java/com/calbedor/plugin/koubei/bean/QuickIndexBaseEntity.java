package com.calbedor.plugin.koubei.bean;

/**
 * Row of a quick-index (letter-sectioned) list: icon, name and id as shown.
 */
public class QuickIndexBaseEntity {
	private String baseIcon;
	private String baseName;
	private String baseId;

	public String getBaseIcon() {
		return baseIcon;
	}

	public void setBaseIcon(String baseIcon) {
		this.baseIcon = baseIcon;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public String getBaseId() {
		return baseId;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}
}
