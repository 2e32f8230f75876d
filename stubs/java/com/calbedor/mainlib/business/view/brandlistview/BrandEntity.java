// Stand-in for the host app's brand bean.
package com.calbedor.mainlib.business.view.brandlistview;

public class BrandEntity {
	private String id;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
