/*
 * Public-field holder with no methods; eid starts as "0" rather than null, and the two string
 * constants are fixed type ids.
 */
package com.calbedor.plugin.koubei.bean;

public class DealerCluesAskEntity {
    public static final String SYYYZX_TYPE_ID = "syyyzx";
    public static final String DLR_TYPE_ID = "dlr";
    public int specId;
    public int seriesId;
    public int matchRes;
    public String posCode;
    public String eid="0";//经纪人ID
    public String title;
    public String url;
}
