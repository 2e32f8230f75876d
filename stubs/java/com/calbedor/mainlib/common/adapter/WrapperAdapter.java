// Stand-in for the host's ad-interleaving adapter: no ad rows are ever added, so it shows the wrapped adapter's rows.
package com.calbedor.mainlib.common.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class WrapperAdapter<T> extends BaseAdapter {

	/** Row tag (under the app's id "koubei_whrap_adapter_set_real_position_tag") told the row's list position. */
	public interface WrappedView {
		void setRealPosition(int position);
	}

	private final BaseAdapter wrapped;
	private final int realPositionTag;

	public WrapperAdapter(BaseAdapter wrapped, Context context) {
		this.wrapped = wrapped;
		realPositionTag = context.getResources().getIdentifier("koubei_whrap_adapter_set_real_position_tag", "id", context.getPackageName());
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/** View of an ad row. */
	public abstract View getViewEx(T entity, View convertView, ViewGroup parent);

	public int getItemViewTypeEx(T entity) {
		return 0;
	}

	public int getViewTypeCountEx() {
		return 1;
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount() + getViewTypeCountEx();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = wrapped.getView(position, convertView, parent);
		Object tag = realPositionTag == 0 ? null : row.getTag(realPositionTag);
		if (tag instanceof WrappedView) {
			((WrappedView) tag).setRealPosition(position);
		}
		return row;
	}
}
