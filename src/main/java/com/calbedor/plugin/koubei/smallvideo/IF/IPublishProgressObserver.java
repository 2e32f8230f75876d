package com.calbedor.plugin.koubei.smallvideo.IF;

/**
 * Receives publish progress as a count of finished items out of a total.
 */
public interface IPublishProgressObserver {

	/**更新回调
	 * 
	 * @param successCount
	 * @param totalCount
	 */
	public void update(int successCount,int totalCount);

}
