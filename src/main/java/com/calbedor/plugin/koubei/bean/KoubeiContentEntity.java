/*
 * Plain mutable record of one content section: an integer id, a name and its text, with no checks,
 * so unset strings stay null and the id stays 0.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiContentEntity {

	private int Structuredid;
	private String structuredname;
	private String content;
	
	public int getStructuredid() {
		return Structuredid;
	}
	public void setStructuredid(int structuredid) {
		Structuredid = structuredid;
	}
	public String getStructuredname() {
		return structuredname;
	}
	public void setStructuredname(String structuredname) {
		this.structuredname = structuredname;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
}
