package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.commonlib.view.AHViewPager;

/**
 * ViewPager whose swiping can be turned off; pages still change through setCurrentItem.
 */
public class NoMoveViewPager extends AHViewPager {

    public NoMoveViewPager(Context context) {
        super(context);
    }

    public NoMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        setScanScroll(slide);
    }
}
