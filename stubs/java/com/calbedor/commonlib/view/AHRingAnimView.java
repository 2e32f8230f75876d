// Stand-in for the host app's ring animation view: holds its running state.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHRingAnimView extends View {

    private boolean mRunning;

    public AHRingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }
}
