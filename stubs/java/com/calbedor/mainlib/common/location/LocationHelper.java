// Stand-in for the host's city/location store: a setting (SharedPreferences "host_location"), Beijing by default.
package com.calbedor.mainlib.common.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class LocationHelper {
	private static final LocationHelper INSTANCE = new LocationHelper();

	public static LocationHelper getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return AHBaseApplication.getContext().getSharedPreferences("host_location", Context.MODE_PRIVATE);
	}

	private String get(String key, String def) {
		return prefs().getString(key, def);
	}

	private void set(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public String getChoseCityId() {
		return get("chose_city_id", getCurrentCityId());
	}

	public String getChoseCityName() {
		return get("chose_city_name", getCurrentCityName(false));
	}

	public String getChoseProvinceId() {
		return get("chose_province_id", getCurrentProvinceId());
	}

	public void setChoseCityId(String id) {
		set("chose_city_id", id);
	}

	public void setChoseCityName(String name) {
		set("chose_city_name", name);
	}

	public void setChoseProvinceId(String id) {
		set("chose_province_id", id);
	}

	public void setChoseProvinceName(String name) {
		set("chose_province_name", name);
	}

	public String getCurrentCityId() {
		return get("city_id", "110100");
	}

	public String getCurrentCityId(boolean flag) {
		return getCurrentCityId();
	}

	public String getCurrentCityName(boolean flag) {
		return get("city_name", "北京");
	}

	public String getCurrentProvinceId() {
		return get("province_id", "110000");
	}

	public String getCurrentProvinceId(boolean flag) {
		return getCurrentProvinceId();
	}

	public String getCurrentProvinceName(boolean flag) {
		return get("province_name", "北京");
	}

	public String getCurrentLatitude() {
		return get("latitude", "39.9042");
	}

	public String getCurrentLongitude() {
		return get("longitude", "116.4074");
	}
}
