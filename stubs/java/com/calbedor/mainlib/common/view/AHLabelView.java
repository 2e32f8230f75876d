// Stand-in for the host app's label: a TextView holding its style.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHLabelView extends TextView {

    private int mStyle;

    public AHLabelView(Context context) {
        super(context);
    }

    public AHLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style) {
        mStyle = style;
    }
}
