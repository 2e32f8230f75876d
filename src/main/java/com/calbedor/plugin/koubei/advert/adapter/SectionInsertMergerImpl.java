/*
 * Inserts extra items, keyed by position, into sectioned list data, and inserts them again
 * whenever the section adapter reports a change. setData converts the non-empty source items
 * through the data source and calls notifyDataSetChanged, whose observer runs valueMerge.
 * valueMerge removes earlier inserts from the sections, places each item into the section its
 * position falls in, and reports the list positions to the listener. The data source must be set
 * before setData receives any non-empty item, because the conversion calls it directly.
 */
package com.calbedor.plugin.koubei.advert.adapter;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.adapter.AdvertVisFuncPlugin;
import com.calbedor.advertsdk.common.util.L;

import java.util.Iterator;
import java.util.List;

public abstract class SectionInsertMergerImpl<INSERT,VALUE> {

    /**
     * Converted values by insert position. Only keys whose source item is non-empty and converts
     * to non-null are present.
     */
    protected SparseArray<VALUE> mInsertedValueData;
    protected SparseArray<INSERT> mSourceData;
    private BaseAdapter mSectionValueAdapter;
    protected OnSectionValueDataSource mOnSectionValueDataSource;
    private OnInsertedListener mOnInsertedListener;



    public SectionInsertMergerImpl(BaseAdapter sectionValueAdapter) {
        mSectionValueAdapter = sectionValueAdapter;
        // The observer ties merging to the adapter: every notifyDataSetChanged on it, including
        // the one in setData, reruns valueMerge.
        mSectionValueAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                valueMerge();
                super.onChanged();
            }
        });
    }
    public void setData(SparseArray<INSERT> insertedData) {
        mSourceData = insertedData;
        if (mInsertedValueData == null) {
            mInsertedValueData = new SparseArray<>();
        } else {
            mInsertedValueData.clear();
        }
        if(mSourceData != null && mSourceData.size() > 0){
            for (int i = 0; i < mSourceData.size(); i++){
                INSERT wrapData = mSourceData.valueAt(i);
                if(!isEmptyInsertedData(wrapData)){
                    VALUE insertData = changeInsertedDataTypeToValueType(wrapData);
                    if(insertData != null){
                        int key = mSourceData.keyAt(i);
                        mInsertedValueData.put(key, insertData);
                    }
                }
            }
        }
        mSectionValueAdapter.notifyDataSetChanged();
    }


    public abstract boolean isEmptyInsertedData(INSERT insertedData);



    public void valueMerge() {
        if (mOnSectionValueDataSource != null) {
            SparseArray<INSERT> allAdvertPosition = new SparseArray<>();
            List<List<VALUE>> values = mOnSectionValueDataSource.getSectionValueData();
            if (values != null && values.size() != 0 && mSourceData != null &&  mSourceData.size() != 0) {
                // 清除所有的广告数据
                values = clearInsertedData(values);
                for (int i = 0; i < mSourceData.size(); i++) {
                    // The offset restarts at 0 for each key and grows by the size of each section
                    // passed over. Null or empty sections are skipped without changing it, so
                    // positions count from the start of the first non-empty section.
                    int infoOffsetPosition = 0;
                    int insertPosKey = mSourceData.keyAt(i);
                    for (int j = 0; j < values.size(); j++) {
                        List<VALUE> sectionData = mOnSectionValueDataSource.getValueData(j);
                        if (sectionData != null && sectionData.size() > 0) {
                            // offset of filtered entries within this section
                            int filterOffset = mOnSectionValueDataSource.getFilterOffset(sectionData,insertPosKey);
                            // A filter offset f raises the index by f. Example with no filtered
                            // entries and sections of 3 and 4 items: key 5 gives 5 > 3 in section
                            // 0, so the offset becomes 3, and in section 1 it gives index 2. A key
                            // of 3 would append at the end of section 0.
                            infoOffsetPosition -= filterOffset;
                            int realInsertPos = insertPosKey - infoOffsetPosition;
                            if (realInsertPos > sectionData.size()) {
                                // position lies beyond this section, continue with the next one
                                infoOffsetPosition += sectionData.size();
                                continue;
                            }
                            VALUE insertData = mInsertedValueData.get(insertPosKey);
                            if(insertData != null){
                                // The section list from the data source is changed in place.
                                sectionData.add(realInsertPos, insertData);
                            }
                            // Adds j + 1 to the key, so key 5 placed in section 1 maps to list
                            // position 7.
                            int realPositionInListView = (insertPosKey + j + 1);
                            // The position is recorded even when no converted value exists for the
                            // key, so the map can hold empty source items.
                            allAdvertPosition.put(realPositionInListView,mSourceData == null ? null : mSourceData.valueAt(i));
                            L.d("ad_pv", "realPositionInListView=" + realPositionInListView);
                            break;
                        }
                    }
                }
                // The listener is only told when both the section data and the source data are
                // non-empty.
                if (mOnInsertedListener != null)
                    mOnInsertedListener.onInsertedData(allAdvertPosition);
            }
        }
    }

    /**
     * Casts the data source's wrapped value to VALUE without a check.
     */
    public VALUE changeInsertedDataTypeToValueType(INSERT insertedData) {
        return (VALUE) mOnSectionValueDataSource.wrapperAdvertBean(insertedData);
    }

    public List<List<VALUE>> clearInsertedData(List<List<VALUE>> values) {
        if (values != null) {
            for (List<VALUE> section : values) {
                if (section != null) {
                    Iterator<VALUE> it = section.iterator();
                    while (it.hasNext()) {
                        VALUE entity =  it.next();
                        // Whatever haveAdvertBean accepts is removed, so values inserted by an
                        // earlier merge don't pile up on the next one.
                        if (mOnSectionValueDataSource.haveAdvertBean(entity)) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return values;
    }

    public void setOnInsertedListener(OnInsertedListener onInsertedListener) {
        mOnInsertedListener = onInsertedListener;
    }

    public interface OnSectionValueDataSource<INSERT,VALUE>{

        List<List<VALUE>> getSectionValueData();

        List<VALUE> getValueData(int position);

        boolean haveAdvertBean(VALUE entity);

        int getFilterOffset(List<VALUE> data, int insertPosKey);

        VALUE wrapperAdvertBean(INSERT entity);

        AdvertVisFuncPlugin getAdvertVisFuncPlugin();
    }
    public interface OnInsertedListener <ADVERT>{

        void onInsertedData(SparseArray<ADVERT> allAdvertPosition);
    }


    public void setOnSectionValueDataSource(OnSectionValueDataSource onSectionValueDataSource) {
        mOnSectionValueDataSource = onSectionValueDataSource;
    }

}
