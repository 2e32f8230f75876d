/*
 * Adapts the section insert merger to advert items: an item with null addata counts as empty and
 * is skipped by setData, and each merge's map of list positions to items goes to the data source's
 * visibility plugin when both exist.
 */
package com.calbedor.plugin.koubei.advert.adapter;

import android.util.SparseArray;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;

public class AdvertSectionInsertMerger extends SectionInsertMergerImpl<AdvertItemBean,Object> implements SectionInsertMergerImpl.OnInsertedListener {


    public AdvertSectionInsertMerger(BaseAdapter sectionValueAdapter) {
        super(sectionValueAdapter);
        // Listens to itself, so each merge's position map arrives at onInsertedData below.
        setOnInsertedListener(this);
    }
    @Override
    public boolean isEmptyInsertedData(AdvertItemBean insertedData) {
        return insertedData.addata == null;
    }
    @Override
    public void onInsertedData(SparseArray allAdvertPosition) {
        if (mOnSectionValueDataSource != null && mOnSectionValueDataSource.getAdvertVisFuncPlugin() != null) {
            mOnSectionValueDataSource.getAdvertVisFuncPlugin().setData(allAdvertPosition);
        }
    }

}
