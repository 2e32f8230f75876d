package com.calbedor.plugin.koubei.view;

/**
 * Maps a vertical drag distance onto a position between a start and an end point; used to
 * stretch the picture header of AHPinnedHeaderListView.
 */
public class TouchTool {
    private int startY;
    private int endY;

    public TouchTool(int startX, int startY, int endX, int endY) {
        this.startY = startY;
        this.endY = endY;
    }

    /**
     * Half the drag distance added to the start, clamped to start..end; for example start 300,
     * end 500 and a drag of 100 give 350.
     */
    public int getScrollY(float dy) {
        return (int) Math.max(startY, Math.min(endY, startY + dy / 2));
    }
}
