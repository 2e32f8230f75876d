/*
 * Debounces search-suggestion lookups and delivers only the latest results to one listener.
 * requestSuggestion posts a delayed handler message and replaces any pending one. When the message
 * fires, sendSuggestionRequest starts a SearchSuggestWordsServant tagged with an increasing
 * sequence number and stores it in the inherited allRequest map. When a response arrives, every
 * older request still held is cancelled. The isCanceled flag, set by cancelAll and cleared by the
 * next requestSuggestion, decides whether results reach the listener.
 */
package com.calbedor.plugin.koubei.search.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.search.bean.SuggestWordsEntity;
import com.calbedor.plugin.koubei.search.servant.SearchSuggestWordsServant;

import java.util.List;

public class RelatedWordManager extends RequestManager {

    private final int MESSAGE_WHAT_START_SUGGEST_TASK = 100;

    /**
     * Next tag to hand out, also used as the allRequest key, so a larger value always means a
     * later request.
     */
    private int requestSequence;

    private SuggestHandler mSuggestChangeHandler = new SuggestHandler();

    private ResponseListener<List<SuggestWordsEntity.DataBean>> mResponseListener;

    private boolean isCanceled;

    private class SuggestHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MESSAGE_WHAT_START_SUGGEST_TASK:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        sendSuggestionRequest(bundle.getString("key"), bundle.getString("channel"));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public void requestSuggestion(String key, String channel) {
        isCanceled = false;
        // An empty key or channel, or a handler already cleared by onDestroy, makes this call do
        // nothing.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(channel) && mSuggestChangeHandler != null) {
            // Dropping the pending message first means only the last text typed within 100 ms is
            // sent: requestSuggestion("a") followed by requestSuggestion("ab") 50 ms later yields
            // one request, for "ab".
            mSuggestChangeHandler.removeMessages(MESSAGE_WHAT_START_SUGGEST_TASK);
            Message msg = mSuggestChangeHandler.obtainMessage();
            msg.what = MESSAGE_WHAT_START_SUGGEST_TASK;
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("channel", channel);
            msg.setData(bundle);
            mSuggestChangeHandler.sendMessageDelayed(msg, 100);
        }
    }

    private void sendSuggestionRequest(String key, String channel){
        SearchSuggestWordsServant servant = new SearchSuggestWordsServant();
        // The tag comes back in the callbacks, where it is cast to int to find this servant's key.
        servant.setTag(requestSequence);
        holdOneRequest(requestSequence, servant);
        requestSequence++;

        servant.getSearchSuggrestWordsList(key, channel, new ResponseListener<List<SuggestWordsEntity.DataBean>>() {

            @Override
            public void onReceiveData(List<SuggestWordsEntity.DataBean> links, EDataFrom mFromType, Object tag) {
                int mIndex = (int)tag;
                removeOneRequest(mIndex);
                // With requests 0, 1 and 2 held, a response for 2 removes 2 and cancels 0 and 1,
                // so a slower, older answer cannot overwrite newer suggestions.
                cancelRequestSmallThan(mIndex);
                if(mResponseListener != null && !isCanceled) {
                    mResponseListener.onReceiveData(links, mFromType, tag);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                removeOneRequest((int)tag);
                if(mResponseListener != null && !isCanceled) {
                    mResponseListener.onFailure(error, tag);
                }
            }
        });
    }

    /**
     * 删除所有请求Id小于当前的请求
     *
     * @param sep (exclusive)
     */
    private void cancelRequestSmallThan(int sep) {
        // iterate backwards so removing an entry does not skip the next one
        for (int i = allRequest.size() - 1; i >= 0; i --) {
            int key = allRequest.keyAt(i);
            if (key < sep) {
                BaseServant servant = allRequest.get(key);
                if (servant != null) {
                    servant.cancel();
                }
                allRequest.remove(key);
            }
        }
    }

    public void setResponseListener(ResponseListener<List<SuggestWordsEntity.DataBean>> mResponseListener) {
        this.mResponseListener = mResponseListener;
    }

    @Override
    public void cancelAll() {
        // Set before the servants are cancelled so that any response still delivered afterwards is
        // not forwarded; onDestroy reaches here through super.onDestroy.
        isCanceled = true;
        super.cancelAll();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Once the handler is null, later requestSuggestion calls do nothing.
        mResponseListener = null;
        if (mSuggestChangeHandler != null) {
            mSuggestChangeHandler.removeMessages(MESSAGE_WHAT_START_SUGGEST_TASK);
        }
        mSuggestChangeHandler = null;
    }
}
