// Stand-in for the host app's bottom-up drawer: a dimmed overlay with a bottom panel; open shows it, close hides it.
package com.calbedor.commonlib.view.drawer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AHUpDrawer extends RelativeLayout implements View.OnClickListener {

    protected Context context;
    private final View mBackground;
    private final LinearLayout mPanel;
    private final TextView mCancel;
    private boolean mOpen;
    private IUpDrawerListener mListener;

    public AHUpDrawer(Context context) {
        this(context, null);
    }

    public AHUpDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHUpDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mBackground = new View(context);
        mBackground.setBackgroundColor(0x80000000);
        mBackground.setOnClickListener(this);
        addView(mBackground, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mPanel, lp);
        mCancel = new TextView(context);
        mCancel.setText("取消");
        mCancel.setOnClickListener(this);
        mPanel.addView(mCancel);
        setVisibility(GONE);
    }

    public void addDrawerChildView(View child) {
        mPanel.addView(child, mPanel.getChildCount() - 1);
    }

    public void setCancelButtonEnable(boolean enable) {
        mCancel.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isOpenDrawer() {
        return mOpen;
    }

    public void openDrawer() {
        setVisibility(VISIBLE);
        if (!mOpen && mListener != null) mListener.beginPvInDrawer();
        mOpen = true;
    }

    public void closeDrawer() {
        setVisibility(GONE);
        if (mOpen && mListener != null) mListener.endPvInDrawer();
        mOpen = false;
    }

    public void setOnDrawerListener(IUpDrawerListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackground || v == mCancel) closeDrawer();
    }

    public interface IUpDrawerListener {
        void beginPvInDrawer();

        void endPvInDrawer();
    }
}
