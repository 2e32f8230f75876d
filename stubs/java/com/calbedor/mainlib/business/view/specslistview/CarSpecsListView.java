// Stand-in for the host app's spec picker: the specs of a series that AllSaleSpecServant fetches, by group; a click goes to the listener.
package com.calbedor.mainlib.business.view.specslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.business.view.brandlistview.CarPickerListView;
import com.calbedor.mainlib.common.bean.MultiMapEntity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.servant.AllSaleSpecServant;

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

	/** All specs of the series (type 0x001c): the on-sale groups, then the others. */
	public void loadCarSpecsData(String brandId, String seriesId) {
		new AllSaleSpecServant().getRequestParams(brandId, "0x001c", seriesId, false, new ResponseListener<MultiMapEntity<CarSpecsEntity>>() {
			@Override
			public void onReceiveData(MultiMapEntity<CarSpecsEntity> data, EDataFrom from, Object tag) {
				Map<String, List<CarSpecsEntity>> rows = new LinkedHashMap<>(data.getOnSaleMap());
				for (Map.Entry<String, List<CarSpecsEntity>> group : data.getNotOnSaleMap().entrySet()) {
					rows.computeIfAbsent(group.getKey(), k -> new ArrayList<>()).addAll(group.getValue());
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
