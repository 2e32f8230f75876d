// Stand-in for the host ad SDK's bean: the image of a combined ad.
package com.calbedor.advertsdk.common.bean;

public class AdvertUIBean {
    public AdvertCommonPartBean img;
}
