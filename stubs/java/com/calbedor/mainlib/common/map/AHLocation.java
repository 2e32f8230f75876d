// Stand-in for the host's map SDK location result.
package com.calbedor.mainlib.common.map;

public class AHLocation {
	private final String city;
	private final String cityCode;
	private final String addrStr;
	private final double latitude;
	private final double longitude;

	public AHLocation(String city, String cityCode, String addrStr, double latitude, double longitude) {
		this.city = city;
		this.cityCode = cityCode;
		this.addrStr = addrStr;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
