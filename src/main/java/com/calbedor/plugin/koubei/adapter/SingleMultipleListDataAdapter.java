package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.view.AHSingleORMultipleView;

import java.util.List;

/**
 * Single or multiple choice rows. Each entity's own checked flag is pushed to the ListView from
 * getView; isLeft puts the check mark on the left (multiple choice) or the right.
 */
public class SingleMultipleListDataAdapter extends BaseAdapter {
	private List<ChooseEntity> list;
	private Context mContext;
	private ListView mListView;
	private boolean mIsLeft;

	public SingleMultipleListDataAdapter(Context context, boolean isLeft) {
		mContext = context;
		mIsLeft = isLeft;
	}

	public void setmIsLeft(boolean isLeft) {
		mIsLeft = isLeft;
	}

	@Override
	public int getCount() {
		// SelectCategoryFragment may hand in a null list.
		return list == null ? 0 : list.size();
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
			convertView = new AHSingleORMultipleView(mContext, mIsLeft);
		} else {
			((AHSingleORMultipleView) convertView).setIsLeft(mIsLeft);
		}
		ChooseEntity entity = list.get(position);
		((AHSingleORMultipleView) convertView).setText(entity.getName());
		((AHSingleORMultipleView) convertView).setChangeModeForBg(mContext);
		// setListView must be called first.
		mListView.setItemChecked(position, entity.isChecked());
		return convertView;
	}

	public void setList(List<ChooseEntity> list) {
		this.list = list;
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}
}
