/*
 * Callback contract for a ScrollableLayout: it checks the first scroll for over-scroll, reports
 * cancellation and over-scroll amounts, and has a clear method.
 */
package com.calbedor.plugin.koubei.view.scrollable;

public interface OverScrollListener {

    /**
     * 一个周期内，首次滑动时的纵向距离判断是否存在过度滑动
     */
    boolean hasOverScroll(ScrollableLayout self, int scrollY);

    /**
     * 首次滑动外取消滑动的回调
     */
    void onCancelled(ScrollableLayout self);

    /**
     * 过度滑动时的回调
     */
    void onOverScrolled(ScrollableLayout self, int overScrollY);

    void clear();
}
