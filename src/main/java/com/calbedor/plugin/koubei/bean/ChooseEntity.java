package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One selectable choice, serializable so it can be passed whole, including its list of summaries.
 * The checked flag is what SingleMultipleListDataAdapter copies into the ListView's checked state
 * for each row.
 */
public class ChooseEntity implements Serializable {
	/**
	 * Fixed version id, so serialized copies stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<KoubeiSummaryEntity> summaryList;
	private String sid;
	private String name;
	private int id;
	/**
	 * Defaults to false; it is read again on every getView, so changing it takes effect when the
	 * rows are next drawn.
	 */
	private boolean checked;

	public ArrayList<KoubeiSummaryEntity> getSummaryList() {
		return summaryList;
	}

	public void setSummaryList(ArrayList<KoubeiSummaryEntity> summaryList) {
		this.summaryList = summaryList;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
