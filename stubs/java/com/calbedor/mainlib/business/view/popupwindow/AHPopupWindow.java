// Stand-in for the host app's popup window: a plain PopupWindow.
package com.calbedor.mainlib.business.view.popupwindow;

import android.widget.PopupWindow;

public class AHPopupWindow extends PopupWindow {
	public AHPopupWindow() {
		super();
	}
}
