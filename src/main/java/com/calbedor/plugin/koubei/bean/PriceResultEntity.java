/*
 * Holds the result of a price-inquiry lookup: a list of PriceEntity records, each giving the
 * inquiry id, the time it was posted, and the series and spec it concerns by id and name. The list
 * is stored through setmKoubeiEntities and read through getPriceEntities. Both methods use one
 * field and make no copy, so the caller's list is the one kept.
 */
package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;
import java.util.List;

public class PriceResultEntity extends CommonEntity{

    /**
     * Kept fixed so that serialized instances stay readable after compatible field changes;
     * changing it stops earlier serialized data from being read back.
     */
    private static final long serialVersionUID = -4831112490737884290L;

    private List<PriceEntity> mPriceEntities;

    /**
     * Returns null until setmKoubeiEntities has been called.
     */
    public List<PriceEntity> getPriceEntities() {
        return mPriceEntities;
    }

    /**
     * Stores the given list itself, which getPriceEntities then returns.
     */
    public void setmKoubeiEntities(List<PriceEntity> priceEntities) {
        this.mPriceEntities = priceEntities;
    }

    public static class PriceEntity implements Serializable {
        private static final long serialVersionUID = 1722259990070027237L;

        private int carpriceid;// 询价id
        /**
         * Kept as raw text; nothing in this class parses it as a time.
         */
        private String posttime;// 问价时间
        private int seriesid;// 车系id
        private String seriesname;// 车系名称
        private int specId;// 车型id
        private String specname;// 车型名称

        public int getCarpriceid() {
            return carpriceid;
        }

        public void setCarpriceid(int carpriceid) {
            this.carpriceid = carpriceid;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getSeriesid() {
            return seriesid;
        }

        public void setSeriesid(int seriesid) {
            this.seriesid = seriesid;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecname() {
            return specname;
        }

        public void setSpecname(String specname) {
            this.specname = specname;
        }
    }
}
