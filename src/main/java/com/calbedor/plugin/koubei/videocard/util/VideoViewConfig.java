/*
 * A plain holder of player settings, state layouts, a 3G/4G alert callback and three flags.
 * ContinuedPlayUtils.setPlayerViewConfig copies it onto an AHVideoBizView field by field. Every
 * field is public and mutable, so callers fill it in directly before passing it on.
 */
package com.calbedor.plugin.koubei.videocard.util;

import com.calbedor.mainlib.business.view.videoplayer.callback.IShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.model.AHVideoViewSetting;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;

/**
 * View 配置
 */
public class VideoViewConfig {
    /**
     * Both settings are handed to initVideoViewSetting together in one call.
     */
    public AHVideoViewSetting normalSetting;
    public AHVideoViewSetting fullScreenSetting;
    /**
     * Each state layout is passed to its matching setter on the player, including when it is left
     * null.
     */
    public IVideoCompleteView completeView;//Complete
    public IVideoErrorView errorView; //Error
    public IVideoInitialView initialView; //Start
    public IVideoLoadingView loadingView; // 加载
    public IVideoPlayView playView; //Play
    /**
     * Passed to setShowVideo234GAlertCallback on the player.
     */
    public IShowVideo234GAlertCallback video234GAlertCallback;//3G/4G

    //Configuration - auto gain focus
    public boolean isAutoGainFocusEnabled = true;
    //Configuration - quiet play mode
    public boolean isQuietPlayMode = false;
    //Configuration - intercept touch events
    public boolean isInterceptTouchEvent = false;
}
