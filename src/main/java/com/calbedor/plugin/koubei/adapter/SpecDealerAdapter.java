/*
 * Lists a spec's dealers as single-choice rows and marks the row whose dealer id matches. setList
 * and setListView must both be called before the list draws: getCount reads the list directly, and
 * getView pushes each row's checked state into the ListView.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calbedor.plugin.koubei.bean.KoubeiSpecDealerEntity;
import com.calbedor.plugin.koubei.view.AHSingleORMultipleView;

import java.util.List;

/**
 * Dealer rows of a spec. The row whose dealer id equals the selected id is checked.
 */
public class SpecDealerAdapter extends BaseAdapter {
	private List<KoubeiSpecDealerEntity> list;
	/**
	 * Defaults to 0, so no row is checked unless a dealer's id is 0.
	 */
	private int selectedId;
	private Context mContext;
	private ListView mListView;

	public SpecDealerAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Matched against each entity's getId(), not the row position.
	 */
	public void setSelected(int dealerId) {
		// No refresh is triggered here; the checked row only changes on the next getView.
		selectedId = dealerId;
	}

	@Override
	public int getCount() {
		// A null list is not handled, so setList must come first.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// false places the check mark on the right, the single-choice style.
			convertView = new AHSingleORMultipleView(mContext, false);
		}
		((AHSingleORMultipleView) convertView).setText(list.get(position).getName());
		((AHSingleORMultipleView) convertView).setChangeModeForBg(mContext);
		// setListView must be called first.
		mListView.setItemChecked(position, list.get(position).getId() == selectedId);
		// If two dealers share the selected id, both rows are set checked in turn.
		return convertView;
	}

	public void setList(List<KoubeiSpecDealerEntity> list) {
		this.list = list;
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}
}
