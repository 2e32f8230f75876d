// Stand-in for the host app's drop-down select window: a PopupWindow showing the given content under an anchor.
package com.calbedor.commonlib.view.selectwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AHSelectWindow extends PopupWindow {

    private final View mAnchor;

    public AHSelectWindow(Activity activity, View contentView, View bottomView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAnchor = bottomView;
    }

    public void setHostFrameHeight(int height) {
    }

    public void show() {
        showAsDropDown(mAnchor);
    }
}
