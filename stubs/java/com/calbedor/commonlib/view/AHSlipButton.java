// Stand-in for the host app's switch: a click toggles it and reports the new state with its name.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHSlipButton extends View {

    private boolean mChecked;
    private String mName;
    private OnChangedListener mListener;

    public AHSlipButton(Context context) {
        this(context, null);
    }

    public AHSlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) mListener.OnChanged(mName, mChecked);
        });
    }

    public void setOnChangedListener(String name, OnChangedListener l) {
        mName = name;
        mListener = l;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public interface OnChangedListener {
        void OnChanged(String name, boolean checkState);
    }
}
