// Stand-in for the host app's share-URL helper: adds the params to the URL's query.
package com.calbedor.mainlib.business.view.share;

import android.app.Activity;
import android.net.Uri;

import java.util.Map;

public class AHShare {
	public AHShare(Activity activity) {
	}

	public String generateUrl(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		return builder.build().toString();
	}
}
