// Stand-in for the host app's tip strip: a FrameLayout showing a message for a while.
package com.calbedor.commonlib.view.refreshableview.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AHTipView extends FrameLayout {

    private final TextView mText;
    private final Runnable mHide = () -> setVisibility(GONE);

    public AHTipView(Context context) {
        this(context, null);
    }

    public AHTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        addView(mText);
        setVisibility(GONE);
    }

    public void showTip(String msg, long durationMs) {
        mText.setText(msg);
        setVisibility(VISIBLE);
        removeCallbacks(mHide);
        postDelayed(mHide, durationMs);
    }
}
