/*
 * Gives each content type a fixed integer code read through value(); the codes skip 12, 13 and 15,
 * so ordinal() does not match them.
 */
package com.calbedor.plugin.koubei.bean;

public enum DBTypeEnum {
	NULL(0),
	CarSeries(1),
	CarSpec(2),
	News(3),
	Club(4),
	Topic(5),
	UsedCar(6),
	Video(7),
	KouBei(8),
	ShuoKe(9),//说客
	LastedBulletin(10),//最新公告
	Quotation(11),//车系行情
	YouChuang(14),	// 有创
	Other(16);
    private int value;

    private DBTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
