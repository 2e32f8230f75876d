/*
 * Contract for a subject that holds publish-progress observers and pushes success and total counts
 * to them.
 */
package com.calbedor.plugin.koubei.smallvideo.IF;

public interface IPublishProgressObservable {
	/**
	 * 注册观察者
	 * 
	 * @param formUI
	 */
	void register(IPublishProgressObserver formUI);

	/**
	 * 注销观察者
	 * 
	 * @param formUI
	 */
	void unregister(IPublishProgressObserver formUI);

	void notifyDataChanged(int successCount,int totalCount);
}
