// Stand-in for the host app's round progress view: holds the progress value.
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHRoundProgressView extends View {

    private int mProgress;

    public AHRoundProgressView(Context context) {
        this(context, null);
    }

    public AHRoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }
}
