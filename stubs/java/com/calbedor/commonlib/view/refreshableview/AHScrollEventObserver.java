// Stand-in for the host app's scroll-event bus: listeners keyed by an int, notified directly.
package com.calbedor.commonlib.view.refreshableview;

import android.util.SparseArray;

public class AHScrollEventObserver {

    private static final SparseArray<ScrollEventListener> LISTENERS = new SparseArray<>();

    public static void register(int key, ScrollEventListener l) {
        LISTENERS.put(key, l);
    }

    public static void unregister(int key) {
        LISTENERS.remove(key);
    }

    public static void notify(int key, AHEvent event) {
        ScrollEventListener l = LISTENERS.get(key);
        if (l != null) l.handleEvent(event);
    }

    public static class AHEvent {
        public int sendCode;
        public String message;
    }

    public interface ScrollEventListener {
        void handleEvent(AHEvent event);
    }
}
