// Stand-in for the host app's picture bean.
package com.calbedor.mainlib.business.ui.selectimg.bean;

import java.io.Serializable;

public class ImageEntity implements Serializable {
	private String smallPic;
	private String membername;
	private String shareUrl;

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String url) {
		smallPic = url;
	}

	public String getMembername() {
		return membername;
	}

	public void setMembername(String name) {
		membername = name;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
