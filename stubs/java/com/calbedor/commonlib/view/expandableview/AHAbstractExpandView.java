// Stand-in for the host app's expandable menu header base and its menu item.
package com.calbedor.commonlib.view.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AHAbstractExpandView extends LinearLayout {

    public AHAbstractExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ExpandMenuItem {
        public int menuId;
        public boolean isExpanded;
        public String menuContent;
    }
}
