// Stand-in for the host app's province/city picker: lists the provinces of a small built-in list ("全国" first when the activity has is_china), then the cities of the one chosen.
package com.calbedor.mainlib.business.view.locationlistview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;

public class LocationProvinceCityFragment extends Fragment {
	/** Per province: id, name, then city id and name pairs. */
	private static final String[][] PROVINCES = {
			{"110000", "北京", "110100", "北京"},
			{"310000", "上海", "310100", "上海"},
			{"440000", "广东", "440100", "广州", "440300", "深圳"},
			{"320000", "江苏", "320100", "南京", "320500", "苏州"}};
	private ProvinceCityOnItemClickListener mListener;
	private ArrayAdapter<String> mAdapter;
	private boolean mChina;
	private int mProvince = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mChina = getActivity().getIntent().getBooleanExtra("is_china", false);
		ListView list = new ListView(getActivity());
		mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItem(position);
			}
		});
		showProvinces();
		return list;
	}

	private void showProvinces() {
		mProvince = -1;
		mAdapter.clear();
		if (mChina) {
			mAdapter.add("全国");
		}
		for (String[] p : PROVINCES) {
			mAdapter.add(p[1]);
		}
	}

	private void onItem(int position) {
		if (mProvince < 0) {
			if (mChina && position == 0) {
				mListener.onProvinceCityOnItem(new LocationEntity("china", "0", "全国"), null);
				return;
			}
			mProvince = position - (mChina ? 1 : 0);
			mAdapter.clear();
			String[] p = PROVINCES[mProvince];
			for (int i = 3; i < p.length; i += 2) {
				mAdapter.add(p[i]);
			}
			return;
		}
		String[] p = PROVINCES[mProvince];
		CityEntity city = new CityEntity();
		city.setId(p[2 + position * 2]);
		city.setName(p[3 + position * 2]);
		city.setProvinceId(p[0]);
		mListener.onProvinceCityOnItem(new LocationEntity("normal", p[0], p[1]), city);
	}

	public void setProvinceCityOnItemClickListener(ProvinceCityOnItemClickListener l) {
		mListener = l;
	}

	/** Back from the cities goes back to the provinces. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mProvince >= 0) {
			showProvinces();
			return true;
		}
		return false;
	}

	public interface ProvinceCityOnItemClickListener {
		void onProvinceCityOnItem(LocationEntity province, CityEntity city);
	}
}
