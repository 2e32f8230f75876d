// Stand-in for the host ad library's ad request: there is no ad server, so no request is sent and nothing is delivered.
package com.calbedor.advertlib.common.sdk.request;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.ResponseListener;

import java.util.HashMap;

public class MainAppAdvertRequest extends BaseServant<AdvertResultBean> {

    public void getAdvertData(HashMap<String, String> params, ResponseListener<AdvertResultBean> listener) {
    }

    @Override
    public AdvertResultBean parseData(String json) throws Exception {
        return new AdvertResultBean();
    }
}
