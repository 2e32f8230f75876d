// Stand-in for the host app's single-choice drop-down: a PopupWindow listing the entries' names under an anchor.
package com.calbedor.mainlib.common.view.dropdownselector;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calbedor.mainlib.common.bean.ChooseEntity;

import java.util.ArrayList;
import java.util.List;

public class AHSingleDropDownSelectorWindow extends PopupWindow {

    private final View mAnchor;
    private final ListView mList;
    private List<ChooseEntity> mData = new ArrayList<>();
    private int mIndex;
    private OnItemClickListener mListener;

    public AHSingleDropDownSelectorWindow(Activity activity, View anchor) {
        super(new ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAnchor = anchor;
        mList = (ListView) getContentView();
        mList.setBackgroundColor(Color.WHITE);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) mListener.onItemClick(parent, view, mIndex, position, id);
        });
    }

    public void setHostFrameHeight(int height) {
    }

    public void setDataList(List<ChooseEntity> list) {
        mData = list;
    }

    /** index: which menu the list belongs to (reported back on a click). */
    public void show(int index, int selectedPosition, int mode) {
        mIndex = index;
        List<String> names = new ArrayList<>();
        for (ChooseEntity e : mData) names.add(e.getName());
        mList.setAdapter(new ArrayAdapter<>(mList.getContext(), android.R.layout.simple_list_item_1, names));
        showAsDropDown(mAnchor);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int index, int position, long id);
    }
}
