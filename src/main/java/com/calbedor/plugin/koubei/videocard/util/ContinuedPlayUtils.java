/*
 * Keeps one shared video player view working as it moves between screens, by wrapping the
 * SinglePlayManage singleton and adding helpers around it. singlePlay records whether the current
 * play is an ad in the static isAdPlay flag. getSinglePosition reads the list position from the
 * player's tag. setPlayerViewConfig applies a VideoViewConfig to a player. replacePlayerView
 * copies the settings, state layouts, tag and click listener from one player to another and swaps
 * it into the same parent and card. All state lives in static fields, so every caller shares it.
 */
package com.calbedor.plugin.koubei.videocard.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.calbedor.mainlib.business.cardbox.nonoperate.video.IVideoCardView;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.utils.AHVideoBizViewUtils;
import com.calbedor.mainlib.business.view.videoplayer.utils.SinglePlayManage;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.NumberFormatUtil;

/**
 * 连续播放工具类，简化连续播放视频 view 转移、播放、定制 View 流程步骤
 */

public class ContinuedPlayUtils {

    /**
     * View tag key under which a player's external click listener is stored, so replacePlayerView
     * can carry the listener over to the new view.
     */
    public final static int KEY_VIDEO_LISTENER = R.id.koubei_video_listener_key;
    //判断广告的播放
    public static boolean isAdPlay = false;


    /**
     * Static flag, set and read only through the accessors at the bottom of the class; nothing in
     * this class acts on it.
     */
    private static boolean isContinuedToList = false;

    /**
     * 保存截图
     * @param outWdith
     * @param outHeight
     */
    public static void saveScreenshot(AHVideoBizView luckyView, int outWdith , int outHeight){
        // A null player makes this a no-op.
        if(luckyView!=null){
            luckyView.saveScreenshot(outWdith,outHeight);
        }
    }

    public static void singlePlay(AHVideoBizView ahVideoBizView, int position) {
        // Logs whether the passed player is null before delegating.
        LogUtil.e("cts","------singlePlay  --------="+(ahVideoBizView==null));
        // Passes false, so a plain singlePlay call also resets the shared ad flag left by an
        // earlier ad play.
        singlePlay(ahVideoBizView, position,false);
    }


    public static void singlePlay(AHVideoBizView ahVideoBizView, int position,boolean isAdPlay) {
        // The flag is set before the manager is told to play, so code that reads isAdPlay
        // afterwards sees the kind of the current play.
        ContinuedPlayUtils.isAdPlay = isAdPlay;
        SinglePlayManage.getInstance().singlePlay(ahVideoBizView, position);
    }

    public static AHVideoBizView getSingleAHVideoBizView() {
        return SinglePlayManage.getInstance().getSingleAHVideoBizView();
    }

    /**
     * Get the current playing video location, defaults to -1
     *
     * @return
     */
    public static int getSinglePosition() {
        // Uses -1 as the fallback, so callers can treat -1 as "no playing position known".
        return getSinglePosition(SinglePlayManage.getInstance().getSingleAHVideoBizView(), -1);
    }

    /**
     * Get the current playing video location
     *
     * @return
     */
    public static int getSinglePosition(AHVideoBizView videoBizView, int defaultValue) {
        // The position is whatever the view's tag holds, turned to text and parsed: a tag of 3
        // becomes "3". A null view gives the string "null", which is parsed with the same default.
        return NumberFormatUtil.parseInt(String.valueOf(videoBizView == null ? null : videoBizView.getTag()), defaultValue);
    }

    /**
     * Clear the current playing video resources
     */
    public static void clearSinglePlayManage(boolean isResetVideoView) {
        // The flag is passed through to the manager unchanged; the overload below always passes
        // true.
        SinglePlayManage.getInstance().clearSinglePlayManage(isResetVideoView);
    }

    /**
     * Clear the current playing video resources
     */
    public static void clearSinglePlayManage() {
        clearSinglePlayManage(true);
    }


    /**
     * Set single play view configuration
     *
     * @param view
     * @param config
     */
    public static void setPlayerViewConfig(AHVideoBizView view, VideoViewConfig config) {
        // A null view or config makes this a no-op, with no partial configuration.
        if (view != null && config != null) {
            view.initVideoViewSetting(config.normalSetting, config.fullScreenSetting);
            view.setCompleteLayout(config.completeView);
            view.setLoadFailLayout(config.errorView);
            view.setInitialLayout(config.initialView);
            view.setPlayLayout(config.playView);
            view.setLoadingLayout(config.loadingView);
            //Tip whether network alert callback
            view.setShowVideo234GAlertCallback(config.video234GAlertCallback);
            //Focus
            view.setAutoGainFocusEnabled(config.isAutoGainFocusEnabled);
            //Quiet play mode
            view.setQuietPlayMode(config.isQuietPlayMode);
            //Customize trigger conditions
            view.setInterceptTouchEvent(config.isInterceptTouchEvent);
            //reset listener
            view.setOnClickListener(null);
            // The click listener and the listener tag are both cleared, so a later
            // replacePlayerView copies no stale listener from this view.
            view.setTag(KEY_VIDEO_LISTENER, null);
        }
    }

    /**
     * Replacement for the Player view view
     *
     * @param oldView Player view
     * @param newView
     */
    public static void replacePlayerView(AHVideoBizView oldView, AHVideoBizView newView) {
        // The old view must be attached to a parent, because the swap happens in that parent; a
        // detached view is left untouched.
        if (oldView == null || oldView.getParent() == null) {
            return;
        }
        //parent view
        ViewGroup parent = (ViewGroup) oldView.getParent();
        //Build current video instance(only new one)
        if(newView == null){
            // Only when no target is given, a new player is built on the old view's context with
            // the same media info and the shared default setup.
            newView = new AHVideoBizView(oldView.getContext());
            newView.setContentMediaInfo(oldView.getContentMediaInfo());
            //Public Settings
            AHVideoBizViewUtils.commonInit(newView);
        }
        //Settings
        newView.initVideoViewSetting(oldView.getAHVideoViewNormalSetting(), oldView.getAHVideoViewFullScreenSetting());
        //Complete
        IVideoCompleteView completeView = oldView.getCompleteLayout();
        // Each state layout is detached from its current parent before being handed to the new
        // view. An Android view can have only one parent, and adding one that is still attached
        // throws IllegalStateException.
        clearIVideoStateView(completeView);
        newView.setCompleteLayout(completeView);
        //Error
        IVideoErrorView errorView = oldView.getLoadFailLayout();
        clearIVideoStateView(errorView);
        newView.setLoadFailLayout(errorView);
        //Start
        IVideoInitialView initialView = oldView.getInitialLayout();
        clearIVideoStateView(initialView);
        newView.setInitialLayout(initialView);
        //Loading
        IVideoLoadingView loadingView = oldView.getLoadingLayout();
        clearIVideoStateView(loadingView);
        newView.setLoadingLayout(loadingView);
        //Play
        IVideoPlayView playView = oldView.getPlayLayout();
        clearIVideoStateView(playView);
        newView.setPlayLayout(playView);
        //Whether to replard the network alert
        newView.setShowVideo234GAlertCallback(oldView.getShowVideo234GAlertCallback());
        //Focus
        newView.setAutoGainFocusEnabled(oldView.isAutoGainFocusEnabled());
        //Quiet play mode
        newView.setQuietPlayMode(oldView.isQuietPlayMode());
        //Customize trigger conditions
        newView.setInterceptTouchEvent(oldView.isInterceptTouchEvent());
        //Tag
        newView.setTag(oldView.getTag());
        //Listener
        Object tempListener = oldView.getTag(KEY_VIDEO_LISTENER);
        // A tag value that is not a click listener is reduced to null, so both the listener and
        // the tag on the new view are either a real listener or null.
        tempListener = (tempListener instanceof View.OnClickListener) ? (View.OnClickListener)tempListener : null;
        //normal in listener
        newView.setOnClickListener((View.OnClickListener)tempListener);
        //external listener
        newView.setTag(KEY_VIDEO_LISTENER,tempListener);
        //Clickable status
        newView.setClickable(oldView.isClickable());
        //Replace to the card zone
        IVideoCardView cardView = tryObtainIVideoCardView(oldView);
        // If an IVideoCardView is found among the ancestors, it is told about the new player
        // before the view tree is changed.
        if(cardView != null){
            cardView.replaceVideoView(newView);
        }
        //Keep the original layout params
        ViewGroup.LayoutParams layoutParams = oldView.getLayoutParams();
        //Remove instance
        parent.removeView(oldView);
        //Add instance
        parent.addView(newView,layoutParams);
    }

    /**
     * Walks up the parent chain, recursing through each parent that is a View, and returns the
     * nearest ancestor that implements IVideoCardView. It returns null when it reaches a parent
     * that is not a View, or a view with no parent.
     */
    private static IVideoCardView tryObtainIVideoCardView(View view){
        //Parent View
        if(view == null || view.getParent() == null)
            return null;
        //parent view instance
        ViewParent parent = view.getParent();
        //A parent view instance obtained
        IVideoCardView cardView = null;
        if(parent instanceof IVideoCardView) {
            cardView = (IVideoCardView) parent;
        }else if(parent instanceof View){
            cardView = tryObtainIVideoCardView((View)parent);
        }
        //return
        return cardView;
    }

    /**
     * Points the player at a new host context; a null player or context makes this a no-op.
     */
    public static void updateContext(AHVideoBizView videoBizView, Context context) {
        if (videoBizView == null || context == null) {
            return;
        }
        videoBizView.setHostContext(context);
        //Keep the screen on for UI states 2 and 1
        if (context instanceof Activity && (videoBizView.getCurrentUIState() == 2 || videoBizView.getCurrentUIState() == 1)) {
            // Keeping the screen on needs an Activity, so a non-Activity context only updates the
            // host context.
            videoBizView.keepScreenOn((Activity)context, true);
        }
    }

    /**
     * Clean
     * @param stateView
     */
    private static void clearIVideoStateView(IVideoStateView stateView){
        // The view is removed only if it is still attached; a null state view or a detached view
        // is skipped.
        if(stateView != null && stateView.getView().getParent() != null){
            //Parent view
            ViewGroup parent = (ViewGroup)stateView.getView().getParent();
            //remove instance
            parent.removeView(stateView.getView());
        }
    }

    /**
     * Whether the data consistency
     * @param vid
     * @param mediaInfo
     * @return
     */
    private static boolean isEqualData(String vid,MediaInfo mediaInfo){
        //result
        boolean isEqual = false;
        //Must be non -empty
        if(!TextUtils.isEmpty(vid) && mediaInfo != null){
            //video card vid
            String cardVid = mediaInfo.mVId;
            //Compare it again
            isEqual =  vid.equals(cardVid);
        }
        //Return results
        return isEqual;
    }


    /**
     * Reads the shared flag that setContinuedToList sets.
     */
    public static boolean isContinuedToList() {
        return isContinuedToList;
    }

    public static void setContinuedToList(boolean isContinuedToList) {
        ContinuedPlayUtils.isContinuedToList = isContinuedToList;
    }
}
