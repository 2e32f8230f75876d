// Stand-in for the host app's video player view: holds the media info, settings and state layouts; plays nothing, only keeps the play state (UI state 2 while playing, 0 otherwise) and tells the state listeners.
package com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calbedor.mainlib.business.view.videoplayer.callback.IShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractOperateListener;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;
import com.calbedor.mainlib.business.view.videoplayer.model.AHVideoViewSetting;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;

import java.util.ArrayList;
import java.util.List;

public class AHVideoBizView extends FrameLayout {
	private MediaInfo mMediaInfo;
	private AHVideoViewSetting mNormalSetting;
	private AHVideoViewSetting mFullScreenSetting;
	private IVideoCompleteView mCompleteLayout;
	private IVideoErrorView mLoadFailLayout;
	private IVideoInitialView mInitialLayout;
	private IVideoLoadingView mLoadingLayout;
	private IVideoPlayView mPlayLayout;
	private IShowVideo234GAlertCallback mAlertCallback;
	private boolean mAutoGainFocus;
	private boolean mQuietPlay;
	private boolean mInterceptTouch;
	private boolean mPlaying;
	private boolean mFullScreen;
	private Context mHostContext;
	private String mThumbUrl;
	private AbstractOperateListener mOperateListener;
	private final List<AbstractPlayStateListener> mStateListeners = new ArrayList<>();

	public AHVideoBizView(Context context) {
		super(context);
	}

	public AHVideoBizView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContentMediaInfo(MediaInfo info) {
		mMediaInfo = info;
	}

	public MediaInfo getContentMediaInfo() {
		return mMediaInfo;
	}

	public void initVideoViewSetting(AHVideoViewSetting normal, AHVideoViewSetting fullScreen) {
		mNormalSetting = normal;
		mFullScreenSetting = fullScreen;
	}

	public AHVideoViewSetting getAHVideoViewNormalSetting() {
		return mNormalSetting;
	}

	public AHVideoViewSetting getAHVideoViewFullScreenSetting() {
		return mFullScreenSetting;
	}

	public void setCompleteLayout(IVideoCompleteView v) {
		mCompleteLayout = v;
	}

	public IVideoCompleteView getCompleteLayout() {
		return mCompleteLayout;
	}

	public void setLoadFailLayout(IVideoErrorView v) {
		mLoadFailLayout = v;
	}

	public IVideoErrorView getLoadFailLayout() {
		return mLoadFailLayout;
	}

	public void setInitialLayout(IVideoInitialView v) {
		mInitialLayout = v;
	}

	public IVideoInitialView getInitialLayout() {
		return mInitialLayout;
	}

	public void setLoadingLayout(IVideoLoadingView v) {
		mLoadingLayout = v;
	}

	public IVideoLoadingView getLoadingLayout() {
		return mLoadingLayout;
	}

	public void setPlayLayout(IVideoPlayView v) {
		mPlayLayout = v;
	}

	public IVideoPlayView getPlayLayout() {
		return mPlayLayout;
	}

	public void setShowVideo234GAlertCallback(IShowVideo234GAlertCallback cb) {
		mAlertCallback = cb;
	}

	public IShowVideo234GAlertCallback getShowVideo234GAlertCallback() {
		return mAlertCallback;
	}

	public void setAutoGainFocusEnabled(boolean enabled) {
		mAutoGainFocus = enabled;
	}

	public boolean isAutoGainFocusEnabled() {
		return mAutoGainFocus;
	}

	public void setQuietPlayMode(boolean quiet) {
		mQuietPlay = quiet;
	}

	public boolean isQuietPlayMode() {
		return mQuietPlay;
	}

	public void setInterceptTouchEvent(boolean intercept) {
		mInterceptTouch = intercept;
	}

	public boolean isInterceptTouchEvent() {
		return mInterceptTouch;
	}

	public void setHostContext(Context context) {
		mHostContext = context;
	}

	public int getCurrentUIState() {
		return mPlaying ? 2 : 0;
	}

	public void keepScreenOn(Activity activity, boolean on) {
		setKeepScreenOn(on);
	}

	public void saveScreenshot(int outWidth, int outHeight) {
	}

	public void startPlay() {
		mPlaying = true;
		for (AbstractPlayStateListener l : new ArrayList<>(mStateListeners)) {
			l.onChangeUiStateType(2);
		}
	}

	public void startPlay(int progress) {
		startPlay();
	}

	public void stopPlay() {
		if (!mPlaying) {
			return;
		}
		mPlaying = false;
		for (AbstractPlayStateListener l : new ArrayList<>(mStateListeners)) {
			l.onStop();
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public boolean isPlay() {
		return mPlaying;
	}

	public boolean isFullScreen() {
		return mFullScreen;
	}

	public boolean isGuessTheStatePlay() {
		return mPlaying;
	}

	public void setThumbImageUrl(String url) {
		mThumbUrl = url;
	}

	public void trySwitchBigAndSmall(boolean big) {
		mFullScreen = big;
	}

	public void unregisterProgressChangeListenerAll() {
	}

	public void registerPlayBizStateListener(AbstractPlayStateListener l) {
		mStateListeners.add(l);
	}

	public void setVideoPlayOperateListener(AbstractOperateListener l) {
		mOperateListener = l;
	}
}
