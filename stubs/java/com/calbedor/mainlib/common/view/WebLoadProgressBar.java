// Stand-in for the host app's page-load progress bar: holds the progress.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WebLoadProgressBar extends View {

    private int mProgress;

    public WebLoadProgressBar(Context context) {
        this(context, null);
    }

    public WebLoadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void setCurrentProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
