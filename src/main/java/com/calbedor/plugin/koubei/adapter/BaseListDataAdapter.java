package com.calbedor.plugin.koubei.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list-backed child adapter (see PinnedMainAdapter). Subclasses give the row views.
 */
public abstract class BaseListDataAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<T>();
    /**
     * The list position last passed to getSelection.
     */
    protected int mSelection = -1;

    public List<T> getList() {
        return mList;
    }

    /**
     * Called with the list position before each child row is built.
     */
    public void getSelection(int position) {
        mSelection = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
