// Stand-in for the host app's title bar: back button, title (or a middle view) and a right text button.
package com.calbedor.commonlib.view.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AHCommonNavigationBar extends RelativeLayout {

    private final ImageView mLeft;
    private final TextView mTitle, mRight;
    private View mMiddle;

    public AHCommonNavigationBar(Context context) {
        this(context, null);
    }

    public AHCommonNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeft = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeft, lp);
        mTitle = new TextView(context);
        mMiddle = mTitle;
        addView(mTitle, middleParams());
        mRight = new TextView(context);
        mRight.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRight, lp);
    }

    private static LayoutParams middleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleTextSize(float px) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeftIcon(Drawable icon) {
        mLeft.setImageDrawable(icon);
    }

    public void setLeftOnClickListener(View.OnClickListener l) {
        mLeft.setOnClickListener(l);
    }

    public void setRightText(String text) {
        mRight.setText(text);
        mRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        mRight.setTextColor(color);
    }

    public void setRightTextSize(int size) {
        mRight.setTextSize(size);
    }

    public void setRightTextOnClickListener(View.OnClickListener l) {
        mRight.setOnClickListener(l);
    }

    public View getMiddleNavigationView() {
        return mMiddle;
    }

    public void setMiddleNavigationView(View v) {
        removeView(mMiddle);
        mMiddle = v;
        addView(v, middleParams());
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
