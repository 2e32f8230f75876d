// Stand-in for the host app's province bean; type is "china", "gps" or "normal".
package com.calbedor.mainlib.business.location.bean;

public class LocationEntity {
	private final String type;
	private final String id;
	private final String name;

	public LocationEntity(String type, String id, String name) {
		this.type = type;
		this.id = id;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
