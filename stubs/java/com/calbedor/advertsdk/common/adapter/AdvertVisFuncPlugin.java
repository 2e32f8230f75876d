// Stand-in for the host ad SDK's visibility statistics: holds the data, reports nothing.
package com.calbedor.advertsdk.common.adapter;

import android.util.SparseArray;
import android.view.View;

public class AdvertVisFuncPlugin {
    private String mTag;
    private SparseArray mData;

    public void setVisibleStatisticsTag(String tag) {
        mTag = tag;
    }

    public void setData(SparseArray data) {
        mData = data;
    }

    public void packVisibilityFunction(int position, View convertView) {
    }
}
