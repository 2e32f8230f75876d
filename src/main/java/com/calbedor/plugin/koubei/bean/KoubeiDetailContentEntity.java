/*
 * Mutable holder for the detail content of one review. On top of what BaseContentEntity carries,
 * it adds an id, driving and consumption figures, maintenance counts, cost and price strings, a
 * float score, cruising ranges, a purchase date string, a content type and a public list of
 * feelings. Counts are kept as int or float, while several amounts are kept as String, so code
 * that reads them formats or parses them itself.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiDetailContentEntity extends BaseContentEntity {
	private int id;
	private int drivenkiloms;
	/**
	 * This and batteryconsumption are Strings, not numbers; nothing here parses or checks them.
	 */
	private String oilconsumption;
	private String batteryconsumption;
	private int appendEnduranceMileage;
	private int powerTypeFeelingid;
	private int freemaintaincount;
	private int payedmaintaincount;
	private String totalcost;
	/**
	 * A float, so a score such as 4.5 keeps its fraction; no range is enforced.
	 */
	private float score;
	private String boughtPrice;
	/**
	 * This and winterCruising are plain ints; the holder does not relate them or check one against
	 * the other.
	 */
	private int routineCruising;
	private int winterCruising;
	private String datapurchase;
	/**
	 * Any int is accepted and returned unchanged; no set of allowed values is enforced here.
	 */
	private int contentType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDrivenkiloms() {
		return drivenkiloms;
	}

	public void setDrivenkiloms(int drivenkiloms) {
		this.drivenkiloms = drivenkiloms;
	}

	public String getOilconsumption() {
		return oilconsumption;
	}

	public void setOilconsumption(String oilconsumption) {
		this.oilconsumption = oilconsumption;
	}

	public String getBatteryconsumption() {
		return batteryconsumption;
	}

	public void setBatteryconsumption(String batteryconsumption) {
		this.batteryconsumption = batteryconsumption;
	}

	public int getAppendEnduranceMileage() {
		return appendEnduranceMileage;
	}

	public void setAppendEnduranceMileage(int appendEnduranceMileage) {
		this.appendEnduranceMileage = appendEnduranceMileage;
	}

	public int getPowerTypeFeelingid() {
		return powerTypeFeelingid;
	}

	public void setPowerTypeFeelingid(int powerTypeFeelingid) {
		this.powerTypeFeelingid = powerTypeFeelingid;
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

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getBoughtPrice() {
		return boughtPrice;
	}

	public void setBoughtPrice(String boughtPrice) {
		this.boughtPrice = boughtPrice;
	}

	public int getRoutineCruising() {
		return routineCruising;
	}

	public void setRoutineCruising(int routineCruising) {
		this.routineCruising = routineCruising;
	}

	public int getWinterCruising() {
		return winterCruising;
	}

	public void setWinterCruising(int winterCruising) {
		this.winterCruising = winterCruising;
	}

	public String getDatapurchase() {
		return datapurchase;
	}

	public void setDatapurchase(String datapurchase) {
		this.datapurchase = datapurchase;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * Public and mutable, and it starts as an empty list rather than null, so callers can iterate
	 * or add to it at once. It has no getter or setter, and any code that holds this entity can
	 * change the list in place.
	 */
	public ArrayList<KoubeiFeelingEntity> feelings = new ArrayList<KoubeiFeelingEntity>();
}
