package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all its rows (for use inside a scrolling list): it measures to its full
 * height instead of scrolling.
 */
public class AHUsedDetailCarGridView extends GridView {

    public AHUsedDetailCarGridView(Context context) {
        super(context);
    }

    public AHUsedDetailCarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
