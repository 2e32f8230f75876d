// Stand-in for the host app's classic-header pull-to-refresh frame.
package com.calbedor.mainlib.common.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;

public class Pull2RefreshClassicFrameLayout extends Pull2RefreshFrameLayout {

    public Pull2RefreshClassicFrameLayout(Context context) {
        super(context);
    }

    public Pull2RefreshClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
