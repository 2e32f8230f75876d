/*
 * Bean holding an invitation image link, a target link and an integer config version; its
 * accessors store and return fields unchanged, with no checks.
 */
package com.calbedor.plugin.koubei.bean;

public class EventInvitationEntity {
	private String inviteImgUrl;
	private String inviteUrl;
	private int configversion;
	
	public String getInviteImgUrl() {
		return inviteImgUrl;
	}
	public void setInviteImgUrl(String inviteImgUrl) {
		this.inviteImgUrl = inviteImgUrl;
	}
	public String getInviteUrl() {
		return inviteUrl;
	}
	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}
	public int getConfigversion() {
		return configversion;
	}
	public void setConfigversion(int configversion) {
		this.configversion = configversion;
	}

}
