// Stand-in for the host ad library's list ad model: there is no ad, so the list adapters stay as they are.
package com.calbedor.advertlib.common.sdk.model;

import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.adapter.AdvertVisFuncAdapter;

import java.util.HashMap;

public class AdvertInfoStreamModel {
    private BaseAdapter mSdkAdapter;
    private AdvertVisFuncAdapter mVisAdapter;

    public AdvertInfoStreamModel(BaseAdapter sdkAdapter, AdvertVisFuncAdapter visAdapter) {
        mSdkAdapter = sdkAdapter;
        mVisAdapter = visAdapter;
    }

    public void loadSDKAdvert(HashMap<String, String> params) {
    }

    public void cancelSDKAdvert() {
    }
}
