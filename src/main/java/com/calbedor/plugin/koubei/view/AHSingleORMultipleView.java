package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * A choice row for ListView choice modes: a text and a check mark that follows setChecked. With
 * isLeft the mark is a check box left of the text (multiple choice), else a radio mark at the
 * right end (single choice).
 */
public class AHSingleORMultipleView extends RelativeLayout implements Checkable {
    private TextView mTextView;
    private CompoundButton mMark;
    private boolean mIsLeft;
    private boolean mChecked;

    public AHSingleORMultipleView(Context context, boolean isLeft) {
        this(context, (AttributeSet) null);
        setIsLeft(isLeft);
    }

    public AHSingleORMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = ScreenUtils.dpToPxInt(context, 15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(ScreenUtils.dpToPxInt(context, 48));
        mTextView = new TextView(context);
        mTextView.setId(generateViewId());
        mTextView.setTextSize(15);
        mIsLeft = true;
        setIsLeft(false);
    }

    /**
     * Rebuilds the mark on the chosen side; the checked state is kept.
     */
    public void setIsLeft(boolean isLeft) {
        if (mMark != null && isLeft == mIsLeft) {
            return;
        }
        mIsLeft = isLeft;
        removeAllViews();
        mMark = isLeft ? new CheckBox(getContext()) : new RadioButton(getContext());
        mMark.setId(generateViewId());
        mMark.setClickable(false);
        mMark.setFocusable(false);
        mMark.setChecked(mChecked);
        LayoutParams markLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        markLp.addRule(CENTER_VERTICAL);
        markLp.addRule(isLeft ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        addView(mMark, markLp);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.addRule(CENTER_VERTICAL);
        if (isLeft) {
            textLp.addRule(RIGHT_OF, mMark.getId());
        } else {
            textLp.addRule(ALIGN_PARENT_LEFT);
            textLp.addRule(LEFT_OF, mMark.getId());
        }
        addView(mTextView, textLp);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * Applies the current (day or night) skin colours.
     */
    public void setChangeModeForBg(Context context) {
        setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor01"));
        mTextView.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mMark.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
