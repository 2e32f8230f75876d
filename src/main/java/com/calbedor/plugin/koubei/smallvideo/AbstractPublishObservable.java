/*
 * Keeps the list of publish-progress observers. notifyDataChanged does nothing here, so a subclass
 * must override it for observers to be called.
 */
package com.calbedor.plugin.koubei.smallvideo;

import com.calbedor.plugin.koubei.smallvideo.IF.IPublishProgressObservable;
import com.calbedor.plugin.koubei.smallvideo.IF.IPublishProgressObserver;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractPublishObservable implements IPublishProgressObservable {

	public ArrayList<IPublishProgressObserver> mList = new ArrayList<IPublishProgressObserver>();

	@Override
	public void register(IPublishProgressObserver observer) {
		// There is no duplicate check: registering the same observer twice adds two entries, and
		// one unregister removes both.
		mList.add(observer);
	}

	@Override
	public void unregister(IPublishProgressObserver observer) {
		// Removing through the iterator avoids a ConcurrentModificationException. Matching uses
		// reference identity (==), not equals.
		Iterator<IPublishProgressObserver> itertor = mList.iterator();
		while (itertor.hasNext()) {
			IPublishProgressObserver ioISkinUIObserver = itertor.next();
			if (ioISkinUIObserver == observer) {
				itertor.remove();
			}
		}
	}

	/**
	 * 通知页面信息，默认不做处理
	 * @param successCount
	 * @param totalCount
	 */
	@Override
	public void notifyDataChanged(int successCount,int totalCount) {
	}
}
