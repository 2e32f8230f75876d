// Stand-in for the host app's sliding tab strip over a given list of titles.
package com.calbedor.commonlib.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;

public class AHSlidingTabBar extends AHBaseSlidingTabBar {

    public AHSlidingTabBar(Context context) {
        super(context);
    }

    public AHSlidingTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
