// Stand-in for the host app's spec picker: the specs of a series that InSaleSpecServant fetches, by group; a click goes to the listener.
package com.calbedor.mainlib.business.view.specslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.business.view.brandlistview.CarPickerListView;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.bean.SpecEntity;
import com.calbedor.plugin.koubei.servant.InSaleSpecServant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarSpecsListView extends CarPickerListView {
	private OnSpecsClickListener mSpecsListener;
	private OnSpecsHeaderClickListener mHeaderListener;
	private boolean mSingleSelected;
	private int mSelectedSpecId;

	public CarSpecsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader.setText("全部车型");
		mHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHeaderListener != null) {
					mHeaderListener.onSpecsHeaderClick(v);
				}
			}
		});
	}

	/** All specs of the series (type 0x001c: on sale, coming and stopped). */
	public void loadCarSpecsData(final String brandId, final String seriesId) {
		new InSaleSpecServant().getRequestParams(brandId, "0x001c", seriesId, false, new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
			@Override
			public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom from, Object tag) {
				Map<String, List<CarSpecsEntity>> rows = new LinkedHashMap<>();
				for (Map.Entry<String, List<QuickIndexBaseEntity>> section : data.entrySet()) {
					List<CarSpecsEntity> list = new ArrayList<>();
					for (QuickIndexBaseEntity item : section.getValue()) {
						SpecEntity spec = (SpecEntity) item;
						CarSpecsEntity entity = new CarSpecsEntity();
						entity.setId(spec.getId());
						entity.setName(spec.getName());
						entity.setBrandId(brandId);
						entity.setSeriesId(seriesId);
						entity.setIsElectric(spec.isElectric() ? 1 : 0);
						list.add(entity);
					}
					rows.put(section.getKey(), list);
				}
				showRows(rows);
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				showError(error);
			}
		});
	}

	public void setSingleSelectedMode(boolean single) {
		mSingleSelected = single;
	}

	public void setSelectedSpecId(int specId) {
		mSelectedSpecId = specId;
	}

	public void showAllSpecsHeader(boolean show) {
		mHeader.setVisibility(show ? VISIBLE : GONE);
	}

	public void setOnSpecsClickListener(OnSpecsClickListener l) {
		mSpecsListener = l;
	}

	public void setOnSpecsHeaderClickListener(OnSpecsHeaderClickListener l) {
		mHeaderListener = l;
	}

	@Override
	protected String label(Object item) {
		return ((CarSpecsEntity) item).getName();
	}

	@Override
	protected boolean isSelectedRow(Object item) {
		return ((CarSpecsEntity) item).getId() == mSelectedSpecId;
	}

	@Override
	protected void onRowClick(Object item) {
		if (mSpecsListener != null) {
			mSpecsListener.onSpecsClick((CarSpecsEntity) item);
		}
	}

	public interface OnSpecsClickListener {
		void onSpecsClick(CarSpecsEntity entity);
	}

	public interface OnSpecsHeaderClickListener {
		void onSpecsHeaderClick(View view);
	}
}
