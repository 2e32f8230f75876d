/*
 * Wires an advert stream model to a list adapter so that fetched adverts are merged into the list.
 * The constructor creates the model, registers this object as its data callback, sets an offset of
 * -1, then wraps the given adapter in a section merger fed by the caller's data source. loadAdvert
 * asks the model for adverts of the stored area id, and the model answers through onAdvertData,
 * which passes the sparse array on to the merger. cancelLoadAdvert cancels the model and sets it
 * to null, so later loadAdvert calls do nothing because no new model is created.
 */
package com.calbedor.plugin.koubei.advert.wrapper;

import android.util.SparseArray;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.plugin.koubei.advert.adapter.AdvertSectionInsertMerger;
import com.calbedor.plugin.koubei.advert.adapter.SectionInsertMergerImpl;
import com.calbedor.plugin.koubei.advert.model.AdvertCommonStreamModel;

public class CommentInfoAdvertWrapper implements AdvertCommonStreamModel.ReceiveDataCall {

    private AdvertCommonStreamModel mAdvertCommonFixedModel;

    private AdvertSectionInsertMerger mAdvertSectionInsertMerger;

    private String areaIds;

    public CommentInfoAdvertWrapper(String areaId, BaseAdapter mBaseAdapter, SectionInsertMergerImpl.OnSectionValueDataSource mOnSectionValueDataSourceMore) {
        areaIds = areaId;
        mAdvertCommonFixedModel = new AdvertCommonStreamModel();
        mAdvertCommonFixedModel.setReceiveDataCall(this);
        mAdvertCommonFixedModel.setOffsetPos(-1);
        mAdvertSectionInsertMerger = new AdvertSectionInsertMerger(mBaseAdapter);
        mAdvertSectionInsertMerger.setOnSectionValueDataSource(mOnSectionValueDataSourceMore);
    }

    public void cancelLoadAdvert() {
        if (mAdvertCommonFixedModel != null) {
            mAdvertCommonFixedModel.cancelSDKAdvert();
            mAdvertCommonFixedModel = null;
        }
    }

    public void loadAdvert() {
        if (mAdvertCommonFixedModel != null) {
            mAdvertCommonFixedModel.loadSDKAdvert(areaIds);
        }
    }

    @Override
    public void onAdvertData(SparseArray<AdvertItemBean> advertMapAll) {
        if (mAdvertSectionInsertMerger != null) {
            mAdvertSectionInsertMerger.setData(advertMapAll);
        }
    }
}
