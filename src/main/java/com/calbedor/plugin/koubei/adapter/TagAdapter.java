/*
 * Holds the tag data for a flow layout, together with the set of positions that should start out
 * checked. Subclasses build one view per tag in getView. setSelectedList and notifyDataChanged
 * report changes through the single OnDataChangedListener, which the layout is expected to
 * register.
 */
package com.calbedor.plugin.koubei.adapter;

import android.view.View;

import com.calbedor.plugin.koubei.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Data of a TagFlowLayout: the tags, a view per tag and the positions checked before display.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas = new ArrayList<T>();
    /**
     * A set, so duplicate positions passed to setSelectedList count once.
     */
    private HashSet<Integer> mCheckedPosList = new HashSet<Integer>();
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private OnDataChangedListener mOnDataChangedListener;

    public interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter() {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setTags(List<T> datas) {
        // Unlike setSelectedList, this does not notify; call notifyDataChanged afterwards.
        mTagDatas = datas;
    }

    public List<T> getTagDatas() {
        return mTagDatas;
    }

    public int getCount() {
        // A null tag list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Replaces the pre-checked positions and redraws the layout.
     */
    public void setSelectedList(List<Integer> poses) {
        // Cleared first, so the call replaces the previous selection rather than adding to it.
        mCheckedPosList.clear();
        // A null list just clears every pre-checked position.
        if (poses != null) {
            mCheckedPosList.addAll(poses);
        }
        notifyDataChanged();
    }

    public HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void notifyDataChanged() {
        // Without a registered listener, the change is silently dropped.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * Called per position with that tag's data, which getView receives already read from the list.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
