// Stand-in for the host app's square page indicator: holds count, current index and sizes.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHSquareFlowIndicator extends View {

    private int mCount, mIndex;
    private float mActiveSize, mInactiveSize;

    public AHSquareFlowIndicator(Context context) {
        this(context, null);
    }

    public AHSquareFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setCurrentIndex(int index) {
        mIndex = index;
        invalidate();
    }

    public void setActiveSquareSize(float size) {
        mActiveSize = size;
    }

    public void setInactiveSquareSize(float size) {
        mInactiveSize = size;
    }
}
