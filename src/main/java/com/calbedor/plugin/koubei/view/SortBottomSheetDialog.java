/*
 * Bottom sheet dialog that lists ChooseEntity sort options in a list view, with its window widened
 * to the screen width. The constructor builds the adapter from the given list before init inflates
 * the content and binds that adapter, so mAdapter is set for the dialog's whole life. A row click
 * goes to an optional listener, then the dialog closes. setDataList swaps the shown list.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.view.AHBaseListView;
import com.calbedor.mainlib.common.view.BottomSheetDialog;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KSingleSortListAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;

import java.util.List;

public class SortBottomSheetDialog extends BottomSheetDialog {
    public AHBaseListView mListView = null;
    private KSingleSortListAdapter mAdapter;
    private Context mContext;
    private List<ChooseEntity> mList;
    private OnSortItemClickListener mSortItemClickListener;

    public SortBottomSheetDialog(Context context, List<ChooseEntity> list) {
        super(context);
        mContext = context;
        mList = list;
        // The adapter is created here, before init, because init attaches it to the list view.
        mAdapter = new KSingleSortListAdapter(context, mList);
        init();
    }

    @Override
    public void invalidateCustomWindowAttributes() {
        // The base settings are applied first, so the width assigned below overrides any width the
        // superclass set.
        super.invalidateCustomWindowAttributes();
        // 弹窗宽度铺满屏幕
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        window.setAttributes(params);
    }

    private void init() {
        View contentView = View.inflate(getContext(), R.layout.koubei_sort_bottom_dialog, null);
        setCustomeView(contentView);
        mListView = (AHBaseListView) contentView.findViewById(R.id.sort_bottom_list);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener is optional; with none set, a click still closes the dialog.
                if (mSortItemClickListener != null) {
                    mSortItemClickListener.onItemClick(parent, view, position, id);
                }

                // The listener runs before the dismiss, and the check skips dismissing a dialog
                // that is no longer showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both the field and the adapter take the new list before the refresh, so they keep pointing
     * at the same list.
     */
    public void setDataList(List<ChooseEntity> dataList) {
        mList = dataList;
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    public void setSortItemClickListener(OnSortItemClickListener sortItemClickListener) {
        this.mSortItemClickListener = sortItemClickListener;
    }

    public void setItemGravity(int gravity) {
        if (mAdapter != null) {
            mAdapter.setTextGravity(gravity);
        }
    }

    /**
     * Receives the same four arguments as the list view's own item click, before the dialog is
     * dismissed.
     */
    public interface OnSortItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
