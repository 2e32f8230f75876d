package com.calbedor.plugin.koubei.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Adapter of AHPinnedHeaderListView: tells the list how to show the pinned header for the first
 * visible row, and is its scroll listener.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * One of PinnedMainAdapter.PINNED_HEADER_GONE, _VISIBLE or _PUSHED_UP.
     */
    public abstract int getPinnedHeaderState(int position);

    /**
     * Fills the header for the row; alpha is 0..255.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);
}
