// Stand-in for the host app's nested-scroll parent: a LinearLayout keeping its scroll listeners.
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AHNestedScrollParent_V3 extends LinearLayout {

    private final List<NestedScrollObserver.ScrollListener> mListeners = new ArrayList<>();

    public AHNestedScrollParent_V3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(NestedScrollObserver.ScrollListener l) {
        mListeners.add(l);
    }

    public void unregister(NestedScrollObserver.ScrollListener l) {
        mListeners.remove(l);
    }
}
