// Stand-in for the host app's brand picker: the extra rows, then the brands that BrandsServant fetches, by letter; a click goes to the listeners.
package com.calbedor.mainlib.business.view.brandlistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.servant.BrandsServant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarBrandListView extends CarPickerListView {
	private final List<OnBrandClickListener> mListeners = new ArrayList<>();
	private final Map<String, BrandEntity> mExtras = new LinkedHashMap<>();
	private boolean mMultiSelect;

	public CarBrandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addBrandClickListener(OnBrandClickListener l) {
		mListeners.add(l);
	}

	/** The extra rows come first; a server section under the same letter is left out. */
	public void loadFindCarBrandsRequest() {
		new BrandsServant(AHBaseServant.ReadCachePolicy.ReadNetOnly, false).getRequestParams(
				new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
					@Override
					public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom from, Object tag) {
						Map<String, List<BrandEntity>> rows = new LinkedHashMap<>();
						for (Map.Entry<String, BrandEntity> extra : mExtras.entrySet()) {
							rows.put(extra.getKey(), Collections.singletonList(extra.getValue()));
						}
						for (Map.Entry<String, List<QuickIndexBaseEntity>> section : data.entrySet()) {
							if (mExtras.containsKey(section.getKey())) {
								continue;
							}
							List<BrandEntity> brands = new ArrayList<>();
							for (QuickIndexBaseEntity item : section.getValue()) {
								BrandEntity brand = new BrandEntity();
								brand.setId(item.getBaseId());
								brand.setName(item.getBaseName());
								brand.setIcon(item.getBaseIcon());
								brands.add(brand);
							}
							rows.put(section.getKey(), brands);
						}
						showRows(rows);
					}

					@Override
					public void onFailure(AHError error, Object tag) {
						showError(error);
					}
				});
	}

	public void setExtraData(String letter, BrandEntity entity) {
		mExtras.put(letter, entity);
	}

	public void setLeftIcon(int resId, View.OnClickListener l) {
		mNavLeft.setImageResource(resId);
		mNavLeft.setOnClickListener(l);
	}

	public void setMultiSelect(boolean multi) {
		mMultiSelect = multi;
	}

	public void setTitle(String title) {
		setNavTitle(title);
	}

	public void setTitleLayoutVisibility(int visibility) {
		mNavBar.setVisibility(visibility);
	}

	public void showLetterOverlay(Activity activity) {
	}

	@Override
	protected String label(Object item) {
		return ((BrandEntity) item).getName();
	}

	@Override
	protected void onRowClick(Object item) {
		for (OnBrandClickListener l : mListeners) {
			l.onBrand((BrandEntity) item);
		}
	}

	public interface OnBrandClickListener {
		<T extends BrandEntity> void onBrand(T brandEntity);
	}
}
