// Stand-in for the host app's tip strip above a list.
package com.calbedor.commonlib.view.refreshableview.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class RefreshableTopView extends AHTipView {

    public RefreshableTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onScroll(AbsListView view, int firstVisibleItem) {
    }
}
