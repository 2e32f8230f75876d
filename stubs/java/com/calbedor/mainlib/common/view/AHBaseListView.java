// Stand-in for the host app's base ListView.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AHBaseListView extends ListView {

    public AHBaseListView(Context context) {
        super(context);
    }

    public AHBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
