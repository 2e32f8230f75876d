// Stand-in for the host ad library's feed ad model: there is no ad, so a load delivers nothing.
package com.calbedor.advertlib.common.sdk.model;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;

import java.util.HashMap;

public abstract class AdvertCommonModel {

    public void loadSDKAdvert(HashMap<String, String> params) {
    }

    public void cancelSDKAdvert() {
    }

    public abstract void onReceiveData(AdvertResultBean result, Object tag);
}
