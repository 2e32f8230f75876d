// Stand-in for the host app's nested-scroll observer: only its listener type.
package com.calbedor.commonlib.view.refreshableview;

public class NestedScrollObserver {

    public interface ScrollListener {
        void onScrollTo(int t);

        void onScrollState(int state);
    }
}
