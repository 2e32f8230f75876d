/*
 * Describes one car series with its brand and a list of KoubeiSummaryEntity items; the two price
 * getters return text built by getStringPrice instead of the stored long values.
 */
package com.calbedor.plugin.koubei.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class KoubeiSeriesEntity {

    private int SeriesId;
    private String SeriesName;
    private String SeriesImg;
    private long MinPrice;
    private long MaxPrice;
    private ArrayList<KoubeiSummaryEntity> SummaryList = new ArrayList<>();
    private int BrandId;
    private String BrandName;

    public KoubeiSeriesEntity() {
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getSeriesImg() {
        return SeriesImg;
    }

    public void setSeriesImg(String seriesImg) {
        SeriesImg = seriesImg;
    }

    /**
     * Returns text, not the long passed to setMinPrice, so a value set and then read back changes
     * type.
     */
    public String getMinPrice() {
        return getStringPrice(MinPrice);
    }

    public void setMinPrice(long minPrice) {
        this.MinPrice = minPrice;
    }

    public String getMaxPrice() {
        return getStringPrice(MaxPrice);
    }

    public void setMaxPrice(long maxPrice) {
        MaxPrice = maxPrice;
    }

    public ArrayList<KoubeiSummaryEntity> getSummaryList() {
        return SummaryList;
    }

    public void setSummaryList(ArrayList<KoubeiSummaryEntity> summaryList) {
        SummaryList = summaryList;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    /**
     * Positive prices are divided by 10000 exactly, stripped of trailing zeros and printed without
     * exponent before the suffix is added: 125000 gives "12.5万起", and 100000 gives "10万起" because
     * toPlainString expands the 1E+1 left by stripTrailingZeros. Zero or negative prices return
     * the fixed no-price text. Dividing by 10000 always ends in a finite decimal, so divide
     * without a scale does not throw.
     */
    private String getStringPrice(long price) {
        if (price > 0) {
            BigDecimal priceValue = new BigDecimal(price);
            BigDecimal tenThousand = new BigDecimal(10000);
            return priceValue.divide(tenThousand).stripTrailingZeros().toPlainString() + "万起";
        } else {
            return "暂无报价";
        }
    }
}
