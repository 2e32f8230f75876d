// Stand-in for the host's event bus: greenrobot EventBus 2.4 (subscribers' onEventMainThread runs on the main thread).
package com.calbedor.aheventbus;

import de.greenrobot.event.EventBus;

public class AHEventBus {
	private static final AHEventBus INSTANCE = new AHEventBus();
	private final EventBus bus = new EventBus();

	public static AHEventBus getDefault() {
		return INSTANCE;
	}

	public void register(Object subscriber) {
		bus.register(subscriber);
	}

	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public boolean isRegistered(Object subscriber) {
		return bus.isRegistered(subscriber);
	}

	public void post(Object event) {
		bus.post(event);
	}
}
