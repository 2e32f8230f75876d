/*
 * Holds one video entry's cover URL, video id, play id and play count through plain accessors.
 */
package com.calbedor.plugin.koubei.bean;

public class VipReputationVideoEntity {

    private String bigvcoverurl;
    /**
     * The play count is kept both as this String and as the int bigvplaycount. Neither setter
     * touches the other, so a caller that sets one must also set the other for them to match.
     */
    private String bigvplaycountStr;
    private String bigvvideoid;
    private int bigvplayid;
    private int bigvplaycount;

    public String getBigvcoverurl() {
        return bigvcoverurl;
    }

    public void setBigvcoverurl(String bigvcoverurl) {
        this.bigvcoverurl = bigvcoverurl;
    }

    public int getBigvplaycount() {
        return bigvplaycount;
    }

    public void setBigvplaycount(int bigvplaycount) {
        this.bigvplaycount = bigvplaycount;
    }

    public String getBigvplaycountStr() {
        return bigvplaycountStr;
    }

    public void setBigvplaycountStr(String bigvplaycountStr) {
        this.bigvplaycountStr = bigvplaycountStr;
    }

    public String getBigvvideoid() {
        return bigvvideoid;
    }

    public void setBigvvideoid(String bigvvideoid) {
        this.bigvvideoid = bigvvideoid;
    }

    public int getBigvplayid() {
        return bigvplayid;
    }

    public void setBigvplayid(int bigvplayid) {
        this.bigvplayid = bigvplayid;
    }
}
