/*
 * Plain serializable holder of a user's public profile fields; toString prints every field.
 */
package com.calbedor.plugin.koubei.bean.owner;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	/**
	 * A fixed value keeps objects written earlier readable after compatible field changes, instead
	 * of relying on a computed id.
	 */
	private static final long serialVersionUID = 1L;
	/** uid */
	public int userid;
	/** 用户名 */
	public String name;
	/** 头像地址 */
	public String minpic;
	/** 是否为车主 */
	public int iscarowner;
	/** 车的型号 */
	public String mycarname;
	/** 等级 */
	public int carownerlevels;
	public UserInfo() {
	}

	@Override
	public String toString() {
		return "UserInfo [ userid=" + userid + ", name=" + name + ", minpic="
				+ minpic + ", iscarowner=" + iscarowner + ", mycarname=" + mycarname
				+ ", carownerlevels=" + carownerlevels+"]";
	}
}
