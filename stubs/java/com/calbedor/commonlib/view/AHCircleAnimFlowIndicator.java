// Stand-in for the host app's banner page indicator: holds count and current index.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHCircleAnimFlowIndicator extends View {

    private int mCount, mIndex;

    public AHCircleAnimFlowIndicator(Context context) {
        this(context, null);
    }

    public AHCircleAnimFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setCurrentIndex(int index) {
        mIndex = index;
        invalidate();
    }
}
