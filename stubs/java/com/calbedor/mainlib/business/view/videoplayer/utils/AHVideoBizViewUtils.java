// Stand-in for the host player's view set-up helper.
package com.calbedor.mainlib.business.view.videoplayer.utils;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class AHVideoBizViewUtils {
	public static void commonInit(AHVideoBizView view) {
	}
}
