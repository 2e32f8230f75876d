/*
 * Sets each grid cell's left and right offsets so that every gap between columns adds up to space
 * px and all columns lose the same width, and adds top and bottom offsets per row.
 */
package com.calbedor.plugin.koubei.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px between the cells of a GridLayoutManager; with includeEdge the outer
 * edges get the same gap, otherwise only the gaps between cells.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public GridDividerItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a GridLayoutManager, everything counts as one column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, 3 columns and a space of 12 give column 0 12 and 4, column 1 8 and 8,
            // and column 2 4 and 12, so each inner gap is 12 and each cell loses 16.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets a top gap; every row gets one below.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Without edges, 3 columns and a space of 12 give column 0 0 and 8, column 1 4 and 4,
            // and column 2 8 and 0.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Rows after the first get the gap above them, and no row gets one below.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
