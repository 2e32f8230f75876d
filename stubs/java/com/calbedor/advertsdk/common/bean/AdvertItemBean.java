// Stand-in for the host ad SDK's bean: one ad and where it goes.
package com.calbedor.advertsdk.common.bean;

public class AdvertItemBean {
    public String areaid;
    public int posindex;
    public int viewstyle;
    public AddData addata;

    public static class AddData {
        public AdvertAddInfoBean info;
        public AdvertCommonPartBean title;
    }
}
