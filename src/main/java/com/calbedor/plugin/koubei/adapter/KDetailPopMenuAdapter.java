/*
 * Lists detail menu entries as AHSingleORMultipleView rows in a ListView and marks as checked the
 * row whose entry id equals selectedId. setList, setListView and setSelected must all be called
 * before the list is drawn, because getView reads the list and calls setItemChecked on the stored
 * ListView for each row it builds.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KDetailMenuEntity;
import com.calbedor.plugin.koubei.view.AHSingleORMultipleView;

import java.util.List;

public class KDetailPopMenuAdapter extends BaseAdapter {
	private List<KDetailMenuEntity> list;
	private int selectedId;
	private Context mContext;
	private ListView mListView;
	public KDetailPopMenuAdapter(Context context) {
		mContext = context;
	}
	
	public void setSelected(int filterId) {
		selectedId = filterId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = new AHSingleORMultipleView(mContext, false);
			viewHolder.singleMultipleView = (RelativeLayout) convertView;
		} else {
			((AHSingleORMultipleView) convertView).setIsLeft(false);
		}
		((AHSingleORMultipleView) convertView).setText(list.get(position).getName());
		((AHSingleORMultipleView) convertView).setChangeModeForBg(mContext);
		LogUtil.d("zq","position="+position+";checked="+(list.get(position).getId() == selectedId));
		// Check state is pushed to the ListView each time a row is built, so changing selectedId
		// shows only after rows are drawn again.
		getListView().setItemChecked(position, list.get(position).getId() == selectedId);
		return convertView;
	}

	public void setList(List<KDetailMenuEntity> list) {
		this.list = list;
	}

	public class ViewHolder {
		public RelativeLayout singleMultipleView;

	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}
}
