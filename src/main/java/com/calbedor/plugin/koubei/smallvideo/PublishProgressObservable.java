/*
 * Calls every registered observer with the success and total counts. Each call is wrapped so that
 * one observer throwing does not stop the rest.
 */
package com.calbedor.plugin.koubei.smallvideo;

import com.calbedor.plugin.koubei.smallvideo.IF.IPublishProgressObserver;

import java.util.ArrayList;
import java.util.Iterator;

public class PublishProgressObservable extends AbstractPublishObservable {

	/**
	 * 通知页面信息
	 * @param successCount
	 * @param totalCount
	 */
	@Override
	public void notifyDataChanged(int successCount,int totalCount) {
		// Iterating over a copy lets an observer register or unregister during update without
		// breaking this loop.
		Iterator<IPublishProgressObserver> itertor = new ArrayList<IPublishProgressObserver>(mList).iterator();
		while (itertor.hasNext()) {
			try {
				IPublishProgressObserver ioISkinUIObserver = itertor.next();
				ioISkinUIObserver.update(successCount,totalCount);
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}
}
