/*
 * Binds each CityEntity in mList to a row showing the city name in an AHSingleORMultipleView. A
 * row view is built only when no convertView is given. Otherwise the recycled view is cast back to
 * AHSingleORMultipleView, so any view recycled in must be of that type. Every returned row goes
 * through NightModeHelper.getNightView.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.bean.CityEntity;
import com.calbedor.plugin.koubei.util.NightModeHelper;
import com.calbedor.plugin.koubei.view.AHSingleORMultipleView;

public class CityAdapter extends ArrayListAdapter<CityEntity> {

	public CityAdapter(Activity context) {
		super(context);
	}

	static class ViewHolder {
		public RelativeLayout singleMultipleView;
	}

	@Override
	public View getView(int poisition, View convertView, ViewGroup parent) {

		CityEntity cityEntity = mList.get(poisition);

		RelativeLayout v = null;

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			v = new AHSingleORMultipleView(mContext, false);
			holder.singleMultipleView = (AHSingleORMultipleView) v;
		} else {
			v = (AHSingleORMultipleView) convertView;
		}

		((AHSingleORMultipleView) v).setText(cityEntity.getName());
		((AHSingleORMultipleView) v).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor06"));
		return NightModeHelper.getNightView(v, mContext);
	}

}
