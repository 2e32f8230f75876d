// Stand-in for the host ad SDK's bean: the ads of one answer (none here).
package com.calbedor.advertsdk.common.bean;

import java.util.ArrayList;
import java.util.List;

public class AdvertResultBean {
    public List<AdvertItemBean> list = new ArrayList<>();
}
