// Stand-in for the host ad SDK's bean: extra text of an ad.
package com.calbedor.advertsdk.common.bean;

public class AdvertAddInfoBean {
    public String headimg;
    public String brandname;
    public String seriesname;
    public String dspname;
    public String pubtime;
}
