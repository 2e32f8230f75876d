// Stand-in for the host ad SDK's third-party report: reports nothing.
package com.calbedor.advertsdk.common.request;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;

public class AdvertRequestUtil {

    public static void thirdReport(AdvertResultBean result) {
    }
}
