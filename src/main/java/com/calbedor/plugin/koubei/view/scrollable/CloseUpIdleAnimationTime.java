package com.calbedor.plugin.koubei.view.scrollable;

/**
 * Closing up动画时长接口
 */
public interface CloseUpIdleAnimationTime {
    /**
     * 计算Closing up动画时长
     *
     * @param self      当前ScrollableLayout
     * @param currentY  当前纵向距离
     * @param finalY    最终纵向距离
     * @param startTime 最初开始时间
     */
    long compute(ScrollableLayout self, int currentY, int finalY, int startTime);
}
