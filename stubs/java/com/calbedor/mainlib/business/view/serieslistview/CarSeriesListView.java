// Stand-in for the host app's series picker: the series of a brand that SeriesServant fetches, by maker; a click goes to the listener.
package com.calbedor.mainlib.business.view.serieslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.business.view.brandlistview.CarPickerListView;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.servant.SeriesServant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesListView extends CarPickerListView {
	private OnSeriesClickListener mSeriesListener;
	private OnSeriesHeaderClickListener mHeaderListener;
	private boolean mSingleSelected;

	public CarSeriesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader.setText("全部车系");
		mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHeaderListener != null) {
					mHeaderListener.onSeriesHeaderClick(v);
				}
			}
		});
	}

	/** All series of the brand (on sale and not). */
	public void loadCarSeriesData(final String brandId) {
		new SeriesServant().getRequestParams(brandId, false, new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
			@Override
			public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom from, Object tag) {
				if (data == null) {
					showError("暂无数据");
					return;
				}
				Map<String, List<CarSeriesEntity>> rows = new LinkedHashMap<>();
				for (Map.Entry<String, List<QuickIndexBaseEntity>> section : data.entrySet()) {
					List<CarSeriesEntity> list = new ArrayList<>();
					for (QuickIndexBaseEntity item : section.getValue()) {
						SeriesEntity series = (SeriesEntity) item;
						CarSeriesEntity entity = new CarSeriesEntity();
						entity.setId(series.getSeriesId());
						entity.setName(series.getName());
						entity.setBrandId(brandId);
						entity.setLevelName(series.getLevel());
						entity.setPrice(series.getPricebetween());
						entity.setImageUrl(series.getImgUrl());
						list.add(entity);
					}
					rows.put(section.getKey(), list);
				}
				setData(rows);
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				showError(error);
			}
		});
	}

	public void setData(Map<String, List<CarSeriesEntity>> data) {
		showRows(data);
	}

	public void setErrorLayout(String text, int type, View.OnClickListener l) {
		showError(text);
		mError.setOnClickListener(l);
	}

	public void setSingleSelectedMode(boolean single) {
		mSingleSelected = single;
	}

	public void showAllSeriesHeader(boolean show) {
		mHeader.setVisibility(show ? VISIBLE : GONE);
	}

	public void setOnSeriesClickListener(OnSeriesClickListener l) {
		mSeriesListener = l;
	}

	public void setOnSeriesHeaderClickListener(OnSeriesHeaderClickListener l) {
		mHeaderListener = l;
	}

	@Override
	protected String label(Object item) {
		return ((CarSeriesEntity) item).getName();
	}

	@Override
	protected void onRowClick(Object item) {
		if (mSeriesListener != null) {
			mSeriesListener.onSeriesClick((CarSeriesEntity) item);
		}
	}

	public interface OnSeriesClickListener {
		void onSeriesClick(CarSeriesEntity entity);
	}

	public interface OnSeriesHeaderClickListener {
		void onSeriesHeaderClick(View view);
	}
}
