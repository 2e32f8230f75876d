/*
 * Holds one summary tag, made of a key, a display name, a count and two boolean flags, and
 * implements Serializable so it can be written and read with Java object serialization.
 */
package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;

public class KoubeiSummaryEntity implements Serializable{

	/**
	 * Fixed at 1; keeping it unchanged lets forms written earlier be read back after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String summaryKey;
	private int count;
	private String summaryName;
	private boolean isElectronic;
	private boolean effect;
	public boolean isEffect() {
		return effect;
	}
	public void setEffect(boolean effect) {
		this.effect = effect;
	}
	public boolean isElectronic() {
		return isElectronic;
	}
	public void setElectronic(boolean electronic) {
		isElectronic = electronic;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getSummaryKey() {
		return summaryKey;
	}
	public void setSummaryKey(String summaryKey) {
		this.summaryKey = summaryKey;
	}
	public String getSummaryName() {
		return summaryName;
	}
	public void setSummaryName(String summaryName) {
		this.summaryName = summaryName;
	}
}
