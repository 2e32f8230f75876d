// Helper of the host car-picker stand-ins: a navigation bar, an optional header row, an error text and a ListView of section titles and items.
package com.calbedor.mainlib.business.view.brandlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.net.error.AHError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CarPickerListView extends FrameLayout {
	protected final LinearLayout mNavBar;
	protected final ImageView mNavLeft;
	protected final TextView mNavTitle;
	protected final TextView mHeader;
	protected final TextView mError;
	protected final ListView mListView;
	protected final List<Object> mRows = new ArrayList<>();
	protected final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mRows.size();
		}

		@Override
		public Object getItem(int position) {
			return mRows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return !(mRows.get(position) instanceof String);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
			Object item = mRows.get(position);
			boolean section = item instanceof String;
			row.setText(section ? (String) item : label(item));
			row.setActivated(!section && isSelectedRow(item));
			return row;
		}
	};

	public CarPickerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		mNavBar = new LinearLayout(context);
		mNavLeft = new ImageView(context);
		mNavTitle = new TextView(context);
		mNavBar.addView(mNavLeft);
		mNavBar.addView(mNavTitle);
		root.addView(mNavBar);
		mHeader = new TextView(context);
		mHeader.setVisibility(GONE);
		root.addView(mHeader);
		mError = new TextView(context);
		mError.setVisibility(GONE);
		root.addView(mError);
		mListView = new ListView(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object row = mRows.get(position);
				if (!(row instanceof String)) {
					onRowClick(row);
				}
			}
		});
		root.addView(mListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(root);
	}

	protected abstract String label(Object item);

	protected abstract void onRowClick(Object item);

	protected boolean isSelectedRow(Object item) {
		return false;
	}

	/** Shows the sections of the map in order: a title row per non-blank key, then its items. */
	protected void showRows(Map<String, ? extends List<?>> data) {
		mRows.clear();
		for (Map.Entry<String, ? extends List<?>> entry : data.entrySet()) {
			if (entry.getKey().trim().length() > 0) {
				mRows.add(entry.getKey());
			}
			mRows.addAll(entry.getValue());
		}
		mError.setVisibility(GONE);
		mListView.setVisibility(VISIBLE);
		mAdapter.notifyDataSetChanged();
	}

	protected void showError(String text) {
		mError.setText(text);
		mError.setVisibility(VISIBLE);
		mListView.setVisibility(GONE);
	}

	protected void showError(AHError error) {
		showError(error == null || error.errorMsg == null ? "加载失败" : error.errorMsg);
	}

	public void clear() {
		mRows.clear();
		mAdapter.notifyDataSetChanged();
	}

	public void setNavTitle(String title) {
		mNavTitle.setText(title);
	}

	public void setNavLeftIcon(Drawable icon) {
		mNavLeft.setImageDrawable(icon);
	}

	public void setOnNavLeftClickListener(View.OnClickListener l) {
		mNavLeft.setOnClickListener(l);
	}

	public void showNavigationBar(boolean show) {
		mNavBar.setVisibility(show ? VISIBLE : GONE);
	}
}
