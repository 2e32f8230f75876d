/*
 * Keeps in-flight servants in a map keyed by an int so they can be removed when done or cancelled
 * together.
 */
package com.calbedor.plugin.koubei.search.util;

import android.util.SparseArray;

import com.calbedor.mainlib.common.net.BaseServant;

public class RequestManager {

    protected SparseArray<BaseServant> allRequest = new SparseArray<>();

    /**
     * Keys by hashCode, so removeOneRequest(BaseServant) must receive the same object to find the
     * entry.
     */
    public void holdOneRequest(BaseServant request) {
        holdOneRequest(request.hashCode(), request);
    }

    public void holdOneRequest(int index, BaseServant request) {
        allRequest.put(index, request);
    }

    public void removeOneRequest(BaseServant request) {
        removeOneRequest(request.hashCode());
    }

    public void removeOneRequest(int index) {
        allRequest.remove(index);
    }

    public void cancelAll() {
        BaseServant request;
        int key;
        for (int i = 0; i < allRequest.size(); i++) {
            key = allRequest.keyAt(i);
            request = allRequest.get(key);
            if (null != request) {
                request.cancel();
            }
        }

        // Cleared after the loop rather than removing inside it, which would shift the indexes.
        allRequest.clear();
    }

    public void onDestroy(){
        cancelAll();
    }
}
