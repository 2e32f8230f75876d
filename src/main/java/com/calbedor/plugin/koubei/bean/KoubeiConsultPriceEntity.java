/*
 * Models a price-inquiry response in three nested levels: the outer object carries a return code,
 * a message and one ResultBean. The ResultBean describes a car series and holds a list of Bean
 * entries, each with business names, prices, texts and links, and each Bean holds a list of
 * Competeserie entries for competing series. The nested classes are static, so each can be created
 * without an outer instance. No object or list is created here, so result, list and competeseries
 * stay null until set.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.List;

public class KoubeiConsultPriceEntity {

    /**
     * Unlike the -1 default in KRankingListEntity, this code starts at 0 when never set.
     */
    private int returncode;
    private String message;
    private ResultBean result;

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setResult is called.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Series-level data; its getters return the stored values without copying or defaulting.
     */
    public static class ResultBean {

        private int seriesid;
        private String seriesname;
        private String seriesimgurl;
        private String seriesprice;
        private String seriesinurl;
        /**
         * Null until setList is called, which is a different state from an empty list.
         */
        private List<Bean> list;
        private int specid;
        private int seriesweight;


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

        public String getSeriesimgurl() {
            return seriesimgurl;
        }

        public void setSeriesimgurl(String seriesimgurl) {
            this.seriesimgurl = seriesimgurl;
        }

        public String getSeriesprice() {
            return seriesprice;
        }

        public void setSeriesprice(String seriesprice) {
            this.seriesprice = seriesprice;
        }

        public String getSeriesinurl() {
            return seriesinurl;
        }

        public void setSeriesinurl(String seriesinurl) {
            this.seriesinurl = seriesinurl;
        }

        public List<Bean> getList() {
            return list;
        }

        public void setList(List<Bean> list) {
            this.list = list;
        }

        public int getSpecid() {
            return specid;
        }

        public void setSpecid(int specid) {
            this.specid = specid;
        }

        public int getSeriesweight() {
            return seriesweight;
        }

        public void setSeriesweight(int seriesweight) {
            this.seriesweight = seriesweight;
        }
    }

    /**
     * One entry of the result list: business id and name, links, price strings, display texts, a
     * price trend value and the competing series list.
     */
    public static class Bean {
        /**
         * A long here, while the video entity keeps an int businessid; the two are separate fields
         * of different width.
         */
        private long businessid;
        private String businessname;
        private String seriescityinurl;
        private String rosettaneturl;
        /**
         * The trend is a long number while the prices themselves are strings, so comparing or
         * sorting prices needs them parsed first.
         */
        private long pricetendency;
        private String seriesprice;
        private String saleprice;
        private String cutprice;
        private String enquirytext;
        private String cstitle;
        private String pricetag;
        private int weight;
        private List<Competeserie> competeseries;

        public long getBusinessid() {
            return businessid;
        }

        public void setBusinessid(long businessid) {
            this.businessid = businessid;
        }

        public String getBusinessname() {
            return businessname;
        }

        public void setBusinessname(String businessname) {
            this.businessname = businessname;
        }

        public String getSeriescityinurl() {
            return seriescityinurl;
        }

        public void setSeriescityinurl(String seriescityinurl) {
            this.seriescityinurl = seriescityinurl;
        }

        public String getRosettaneturl() {
            return rosettaneturl;
        }

        public void setRosettaneturl(String rosettaneturl) {
            this.rosettaneturl = rosettaneturl;
        }

        public long getPricetendency() {
            return pricetendency;
        }

        public void setPricetendency(long pricetendency) {
            this.pricetendency = pricetendency;
        }

        public String getSeriesprice() {
            return seriesprice;
        }

        public void setSeriesprice(String seriesprice) {
            this.seriesprice = seriesprice;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public String getCutprice() {
            return cutprice;
        }

        public void setCutprice(String cutprice) {
            this.cutprice = cutprice;
        }

        public String getEnquirytext() {
            return enquirytext;
        }

        public void setEnquirytext(String enquirytext) {
            this.enquirytext = enquirytext;
        }

        public String getCstitle() {
            return cstitle;
        }

        public void setCstitle(String cstitle) {
            this.cstitle = cstitle;
        }

        /**
         * Returns the stored list itself, so changes made to it show up in this Bean.
         */
        public List<Competeserie> getCompeteseries() {
            return competeseries;
        }

        public void setCompeteseries(List<Competeserie> competeseries) {
            this.competeseries = competeseries;
        }

    }

    /**
     * One competing series: id, name, image and jump links, sale and cut price strings, a price
     * trend and a spec id; it repeats the price fields of Bean without a business id.
     */
    public static class Competeserie {

        private int id;
        private String name;
        private String imgurl;
        private String jumpurl;
        private String saleprice;
        private String cutprice;
        /**
         * Same long type as Bean's pricetendency, so values from the two levels can be compared
         * directly.
         */
        private long pricetendency;
        private int specid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getJumpurl() {
            return jumpurl;
        }

        public void setJumpurl(String jumpurl) {
            this.jumpurl = jumpurl;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public String getCutprice() {
            return cutprice;
        }

        public void setCutprice(String cutprice) {
            this.cutprice = cutprice;
        }

        public long getPricetendency() {
            return pricetendency;
        }

        public void setPricetendency(long pricetendency) {
            this.pricetendency = pricetendency;
        }

        public int getSpecid() {
            return specid;
        }

        public void setSpecid(int specid) {
            this.specid = specid;
        }
    }
}
