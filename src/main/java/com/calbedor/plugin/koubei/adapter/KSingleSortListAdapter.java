/*
 * Shows ChooseEntity sort options as single text rows and reuses inflated rows through a
 * ViewHolder tag. Each option's name is drawn with a gravity the caller can set. An option whose
 * isChecked is true uses the highlight color k_color_a1, and the others use color02.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.ChooseEntity;

import java.util.ArrayList;
import java.util.List;

public class KSingleSortListAdapter extends BaseAdapter {
	List<ChooseEntity> mList;

	private final Context mContext;

	private LayoutInflater mInflater;

	private ListView mListView;

	private int mGravity=Gravity.CENTER;

	class ViewHolder {
		TextView mTxSortRule;
	}

	public KSingleSortListAdapter(Context context, List<ChooseEntity> list) {
		this.mList = new ArrayList<ChooseEntity>();
		this.mList = list;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any position.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater
					.inflate(
							R.layout.koubei_sort_bottom_list_item,
							parent, false);
			holder = new ViewHolder();
			holder.mTxSortRule = (TextView) convertView
					.findViewById(R.id.tv_sort_rule);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setBackgroundDrawable(ResUtil.getDrawable(mContext,
				"ahlib_bg_list_item"));
		holder.mTxSortRule.setText(mList.get(position).getName());
		// Gravity is set on every bind because a recycled row would otherwise keep its earlier
		// value; a setTextGravity call reaches all rows as they are bound again.
		holder.mTxSortRule.setGravity(mGravity);
		// 如果已经被筛选，就突出显示
		if (mList.get(position).isChecked()) {
			holder.mTxSortRule.setTextColor(mContext.getResources().getColor(
					R.color.k_color_a1));
		} else {
			holder.mTxSortRule.setTextColor(mContext.getResources().getColor(
					R.color.color02));
		}
		return convertView;
	}

	public void setList(List<ChooseEntity> list) {
		// Only swaps the reference, so rows already on screen keep their old text until the
		// adapter is notified of the change.
		this.mList = list;
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView mListView) {
		this.mListView = mListView;
	}

	public void setTextGravity(int gravity) {
		mGravity=gravity;
	}
}
