/*
 * Watches a list's scrolling and broadcasts a local intent that tells a bar to show or hide. The
 * behaviour depends on an A/B test variant that the constructor reads once. Each onScroll compares
 * the first visible item and the top child's offset with the values saved from earlier events. If
 * the first item changed, its index decides the direction. Otherwise the pixel offset must move
 * more than a 5 dp threshold. Scrolling down always sends hide (state 0). Scrolling up sends show
 * (state 1) only under variant C or B, and only near the top.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;

import com.calbedor.abtest.AHABTesting;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.util.LogUtil;

public class AnimOnScrollListener implements AbsListView.OnScrollListener{
    private final String TAG = getClass().getSimpleName();

    /**
     * This holds the top child's getTop() from the last handled event. Within one row it is
     * updated only once a threshold is crossed, so small moves add up until they exceed 5 dp.
     */
    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;

    /**
     * All three thresholds are converted from 5 dp once, at construction, using the plugin
     * context's density.
     */
    private int upScrollThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(),5);
    private int downScrollThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(),5);
    private int topAnimThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(),5);
    private String mNavABTestVersion = "";


    public AnimOnScrollListener(){
        // The variant is read only here, so a variant change later in the listener's life is not
        // seen.
        mNavABTestVersion = AHABTesting.get().getTestVersionWithVariable("android_article_navigation_test");
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0 ) return;

        // A null variant, or variants A and X, turn off everything, including the tracking of row
        // and offset.
        if(!performAnimation()) return;

        if (isSameRow(firstVisibleItem)) {
            int newScrollY = getTopItemScrollY(view);
            // A top child's getTop() is 0 or negative as it scrolls off. For example, moving from
            // -10 to -30 makes mLastScrollY greater than newScrollY, and that 20 px change counts
            // as scrolling down once it exceeds the threshold.
            int scrollY = Math.abs(mLastScrollY - newScrollY);
            LogUtil.i(TAG,"----onScroll----mLastScrollY："+mLastScrollY +" -newScrollY："+newScrollY
                                 +" -scrollY："+scrollY +" -downScrollThreshold："+downScrollThreshold
                                 +" -upScrollThreshold："+upScrollThreshold
            );
            if (mLastScrollY > newScrollY) {

                // 向下滚动
                if (scrollY > downScrollThreshold) {

                    LogUtil.i(TAG," --onScroll --向下 ----滚动超过限定距离："+downScrollThreshold);
                    scrollDown(view,firstVisibleItem, visibleItemCount, totalItemCount);
                    mLastScrollY = newScrollY;
                }
            } else {

                // 向上滚动
                if (scrollY > upScrollThreshold) {
                    LogUtil.i(TAG," --onScroll --向上 ----滚动超过限定距离："+upScrollThreshold);
                    scrollUp(view,firstVisibleItem, visibleItemCount, totalItemCount);
                    mLastScrollY = newScrollY;
                }
            }
        } else {
            // When the top row changes, the direction comes from the index alone with no
            // threshold, and both saved values are reset to the new row.
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                LogUtil.i(TAG," --onScroll --向下---firstVisibleItem changed--");
                scrollDown(view,firstVisibleItem, visibleItemCount, totalItemCount);
            } else {
                LogUtil.i(TAG," --onScroll --向上---firstVisibleItem changed--");
                scrollUp(view,firstVisibleItem, visibleItemCount, totalItemCount);
            }
            mLastScrollY = getTopItemScrollY(view);
            mPreviousFirstVisibleItem = firstVisibleItem;

        }
    }

    private void scrollUp(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // Variant C shows the bar whenever the current top child sits within topAnimThreshold of
        // the list's top edge, whatever row it is.
        if(mNavABTestVersion!=null&&mNavABTestVersion.equals("C")){
            if(Math.abs(getTopItemScrollY(view)) <= topAnimThreshold){
                notifyPerformAnim(true);
            }
        }

        /** listview第一项完全出现且未超过滚动阈值时播放动画 **/
        if(mNavABTestVersion!=null&&mNavABTestVersion.equals("B")){
            if(firstVisibleItem == 0 && Math.abs(getTopItemScrollY(view)) <= topAnimThreshold){
                notifyPerformAnim(true);
            }
        }


    }

    private void scrollDown(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount){
        notifyPerformAnim(false);
    }


    public void notifyPerformAnim(boolean show){
        int state = show ? 1:0;
        // The state extra is 1 for show and 0 for hide, and isfirstscreen is always 1. The intent
        // goes through LocalBroadcastManager, so only receivers registered with that manager in
        // this process get it.
        Intent intent = new Intent("dynamic_extention_bar_state");
        intent.setPackage("com.miravex.autohome");
        intent.putExtra("state",state);
        intent.putExtra("isfirstscreen",1);
        LocalBroadcastManager.getInstance(PluginContext.getInstance().getContext()).sendBroadcast(intent);
    }

    private boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    private int getTopItemScrollY(AbsListView view) {
        // With no child at index 0 this returns 0, which the checks in scrollUp treat as being at
        // the top.
        if (view == null || view.getChildAt(0) == null) return 0;
        View topChild = view.getChildAt(0);
        return topChild.getTop();
    }

    private boolean performAnimation(){
        return mNavABTestVersion!=null&&!mNavABTestVersion.equals("A")&&!mNavABTestVersion.equals("X");
    }
}
