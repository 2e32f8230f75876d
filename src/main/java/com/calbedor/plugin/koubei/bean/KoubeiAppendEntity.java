/*
 * Deprecated holder for one appended review's id, title, usage figures, purchase price and
 * comment. It has only getters and setters; strings start null and counts start 0 until set.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * 口碑追加内容
 */

@Deprecated
public class KoubeiAppendEntity {

    private int id;
    /**
     * 点评标题
     */
    private String title;
    /**
     * 行驶里程
     */
    private String drivenkiloms;
    /**
     * 油耗
     */
    private String consumption;
    /**
     * 免费保养次数
     */
    private int freemaintaincount;
    /**
     * 保养次数
     */
    private int payedmaintaincount;

    /**
     * 购车全价
     */
    private String totalcost;
    /**
     * 一句话点评
     */
    private String content;

    /**
     * @return id 追加点评id
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Mileage, consumption and total cost are kept as strings while the two maintenance counts are
     * ints, so only the counts can be used in arithmetic without parsing.
     */
    public String getDrivenkiloms() {
        return drivenkiloms;
    }

    public void setDrivenkiloms(String drivenkiloms) {
        this.drivenkiloms = drivenkiloms;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public int getFreemaintaincount() {
        return freemaintaincount;
    }

    public void setFreemaintaincount(int freemaintaincount) {
        this.freemaintaincount = freemaintaincount;
    }

    public int getPayedmaintaincount() {
        return payedmaintaincount;
    }

    public void setPayedmaintaincount(int payedmaintaincount) {
        this.payedmaintaincount = payedmaintaincount;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
