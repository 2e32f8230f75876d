/*
 * A dialog fragment that shows guide images in a horizontal RecyclerView. An item decoration gives
 * the outer items wider margins than the gaps between them. onCreateDialog inflates the layout,
 * wires up the list and adapter, feeds them two fixed image URLs and builds a dialog that stays
 * open on an outside tap. onDestroy dismisses the dialog, drops the held references and calls the
 * adapter's onDestroy.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.PublishGuideAdapter;
import com.calbedor.plugin.koubei.util.ScreenUtils;

import java.util.ArrayList;

public class PublishGuideDialog extends DialogFragment {
    private RecyclerView mRecyclerview;
    private LinearLayoutManager mLayoutManager;
    private PublishGuideAdapter mGuideAdapter;
    private ArrayList<String> mListData = new ArrayList<>();
    private Activity activity;
    private Dialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.publish_guide_dialog, null);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.guide_recyclerview);

        mLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // In pixels: 30 dp before the first item, 30 dp after the last, and 20 dp before each
        // later item.
        mRecyclerview.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPxInt(activity,30.0F),ScreenUtils.dpToPxInt(activity,30.0F), ScreenUtils.dpToPxInt(activity,20.0F)));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mGuideAdapter = new PublishGuideAdapter(activity.getApplicationContext(), this);
        mRecyclerview.setAdapter(mGuideAdapter);
        // Clearing first keeps the list at two entries if the dialog is created again on the same
        // fragment instance.
        mListData.clear();
        mListData.add("https://cdn.example/k/app/android/publish_guide_one.png");
        mListData.add("https://cdn.example/k/app/android/publish_guide_two.png");
        mGuideAdapter.setGuideList(mListData);

        mDialog = new Dialog(activity, R.style.publish_guide_dialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
        Window window = mDialog.getWindow();
        if (window != null) {
            // On a pad, the window takes the full screen size in pixels; elsewhere, it spans the
            // width and wraps the height of its content.
            if (AHPadAdaptUtil.isPad(activity)) {
                window.setLayout(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return mDialog;
    }
    @Override
    public void onDestroy() {
        if (activity != null) {
            activity = null;
        }
        if (mDialog != null) {
            // The dialog is dismissed only if it is showing, then cleared so the fragment no
            // longer holds it.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        if (mRecyclerview != null) {
            mRecyclerview = null;
        }
        if (mLayoutManager != null) {
            mLayoutManager = null;
        }
        if(mGuideAdapter != null){
            // The adapter reference itself is kept; only its onDestroy is called.
            mGuideAdapter.onDestroy();
        }
        // super.onDestroy runs last, after the fragment's own references have been released.
        super.onDestroy();
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int firstSpace;
        private int lastSpace;
        private int middleSpace;
        public SpaceItemDecoration(int first,int last,int middle){
            firstSpace = first;
            lastSpace = last;
            middleSpace = middle;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            LogUtil.d("zq", "index==" + parent.getChildAdapterPosition(view) + ";;parent.getChildCount()==" + parent.getAdapter().getItemCount());
            // Position 0 is checked before the last-item test, so a single-item list gets only the
            // left 30 dp and no right margin.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = firstSpace;
                outRect.right = 0;
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = middleSpace;
                outRect.right = lastSpace;
            } else {
                outRect.left = middleSpace;
                outRect.right = 0;
            }
        }
    }
}
