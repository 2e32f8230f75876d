package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list of the review detail page (groups are the review and its appends).
 */
public class CombineExpandableListView extends ExpandableListView {

    public CombineExpandableListView(Context context) {
        super(context);
    }

    public CombineExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
