/*
 * Web-page load progress bar for the search screens that keeps the parent's behaviour and only
 * changes the suggested minimum height to 2 dp, converted to pixels by the parent's dp2px.
 */
package com.calbedor.plugin.koubei.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.mainlib.common.view.WebLoadProgressBar;

public class SearchWebLoadProgressBar extends WebLoadProgressBar {
    public SearchWebLoadProgressBar(Context context) {
        super(context);
    }

    public SearchWebLoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchWebLoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return (int) dp2px(2.0F);
    }
}
