// Stand-in for the host ad SDK's bean: one text or image part of an ad.
package com.calbedor.advertsdk.common.bean;

public class AdvertCommonPartBean {
    public String src;
}
