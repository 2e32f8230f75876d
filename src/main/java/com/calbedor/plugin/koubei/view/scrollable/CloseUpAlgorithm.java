package com.calbedor.plugin.koubei.view.scrollable;

/**
 * 该接口用于计算{@link ScrollableLayout}回弹到的目标位置。
 */
public interface CloseUpAlgorithm {

	/**
	 * @param self 当前动作的{@link ScrollableLayout}
	 * @param currentY {@link ScrollableLayout}当前的滑动距离
	 * @param maxScrollY {@link ScrollableLayout}最大的最大下滑距离
	 * @return 当前滑动时释放时对应回弹后的滑动距离
	 */
	int getIdleFinalY(ScrollableLayout self, int currentY, int maxScrollY);
	
	/**
	 * @param self 当前动作的{@link ScrollableLayout}
	 * @param isSlideUp 当前动作是否是手指上滑
	 * @param velocityY 滑动速度
	 * @param currentY {@link ScrollableLayout}当前的滑动距离
	 * @param maxScrollY {@link ScrollableLayout}最大的最大下滑距离
	 * @return 当前滑动抛出时最终的滑动距离
	 */
	int getFlingFinalY(ScrollableLayout self, boolean isSlideUp, int velocityY, int currentY, int maxScrollY);
}
