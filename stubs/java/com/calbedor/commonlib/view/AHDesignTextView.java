// Stand-in for the host app's styled label: a TextView.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHDesignTextView extends TextView {

    public AHDesignTextView(Context context) {
        super(context);
    }

    public AHDesignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
