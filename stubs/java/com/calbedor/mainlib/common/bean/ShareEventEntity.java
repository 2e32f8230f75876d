// Stand-in for the host's share-event bean.
package com.calbedor.mainlib.common.bean;

public class ShareEventEntity {
	public int objecttypeid;
	public int objectid;
	public String seriesid;
	public String specid;
	public int sharetype;
}
