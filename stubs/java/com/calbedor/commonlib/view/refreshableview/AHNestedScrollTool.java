// Stand-in for the host app's nested-scroll helper: keeps the child group.
package com.calbedor.commonlib.view.refreshableview;

import android.view.ViewGroup;

public class AHNestedScrollTool {

    private ViewGroup mChild;

    public void setNestedChildViewGroup(ViewGroup child) {
        mChild = child;
    }

    public void onRequestPullDownScroll(boolean request) {
    }
}
