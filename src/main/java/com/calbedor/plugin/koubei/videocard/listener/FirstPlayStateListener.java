/*
 * Tracks the play state of one video card from player callbacks. onPlay records the start time and
 * clears the completion or finish flag. onChangeProgressBarProgress keeps the latest progress in
 * memory. onStop saves that progress into the shared MutePlayManager so that scroll auto-play can
 * resume the video later. playComplete deletes the saved progress instead. Both onStop and
 * playComplete clear the play-count view's tag and hide the duration label.
 */
package com.calbedor.plugin.koubei.videocard.listener;

import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.VideoCardEntity;
import com.calbedor.plugin.koubei.videocard.view.KoubeiVideoCardView;

public class FirstPlayStateListener extends AbstractPlayStateListener{
	private boolean isIntelligent = false;
	/**
	 * Starts true, so the first onPlay in small screen at progress 0 clears it; onStop and
	 * playComplete set it back.
	 */
	private boolean isFinish = true;
	private boolean isPlaying = false;
	/**
	 * Set by playComplete and cleared by the next onPlay that arrives while not playing.
	 */
	private boolean isPlayComplete;
	private String sessionId = "sessionId";
	private String vId;
	/**
	 * Wall-clock time of the last onPlay; onPause and onStop subtract it from their own end time.
	 */
	private long currTime;
	private String pvPageName = "";
	/**
	 * Last value pushed through onChangeProgressBarProgress; onStop stores it under vId.
	 */
	private int progress;
	private VideoCardEntity entity;
	private VideoBizCardView_V2 cardView;
	
	public void setVideoTimePVPageName(String pvPageName){
		this.pvPageName = pvPageName;
	}
	
	// 滚动自动播放时返回"0"，否则返回"1"
	private String isAutoPlay(){
		boolean playType = KoubeiVideoCardView.isScrollPlay;
		return playType?"0":"1";
	}
	/**
	 * entity must not be null; vId and sessionId are copied once here, so later changes to the
	 * entity are not seen.
	 */
	public FirstPlayStateListener(VideoCardEntity entity, VideoBizCardView_V2 cardView) {
		this.entity = entity;
		this.cardView = cardView;
		vId = entity.getVideoId();
		sessionId = entity.getSessionId();
	}

    public void onPlay() {
    	LogUtil.d("zq", "----onPlay------");
    	currTime = System.currentTimeMillis();

    	// Order matters: a restart after completion is handled first. For example, after
    	// playComplete, isPlayComplete is true and isPlaying is false, so only isPlayComplete is
    	// cleared and isFinish stays true.
    	if(isPlayComplete&&!isPlaying){
    		isPlayComplete = false;
    	}else if(isFinish&&getScreenState()==0&&progress==0){
    		isFinish = false;
    	}else if(isFinish&&getScreenState() == 0){
    	}
    	isPlaying = true;
    }

    public void onPause() {
    	cardView.getViewHolder().getPlayNum().setTag(null);
    	isPlaying = false;
    	LogUtil.d("zq", "----onPause------");
    	long endTime = System.currentTimeMillis();
    	long playDuration = endTime - currTime;
    }
    
    @Override
    public void onStop() {
    	LogUtil.d("zq", "----onStop------");
    	// 保存停止时该视频的播放进度
    	MutePlayOnScrollListener.MutePlayManager.getInstance().addProgress(vId, progress);
    	cardView.getViewHolder().getPlayNum().setTag(null);
    	cardView.showVideoDuration(false);
		isFinish = true;
		long endTime = System.currentTimeMillis();
		long playDuration = endTime - currTime;
    	isPlaying = false;
        super.onStop();
    }

    public void onChangeProgressBarProgress(int progress) {
    	this.progress = progress;
     }

    public void playComplete() {
    	isPlayComplete = true;
    	LogUtil.d("zq", "----playComplete------");
    	// 播放完成，清除保存的进度
    	MutePlayOnScrollListener.MutePlayManager.getInstance().deleteProgress(vId);
    	cardView.getViewHolder().getPlayNum().setTag(null);
    	cardView.showVideoDuration(false);
		isFinish = true;
		isPlaying = false;
		cardView.getVideoView().trySwitchBigAndSmall(false);
    }
    
    @Override
    public void onChangeUiStateType(int stateType) {
    	cardView.showVideoDuration(stateType==0);
    	cardView.showVideoDuration(false);
    	super.onChangeUiStateType(stateType);
    }

    @Override
    public void onChangedScreenSizeBefore(boolean beforeIsFullScreen) {
    	super.onChangedScreenSizeBefore(beforeIsFullScreen);
    }
    @Override
    public void onChangedScreenSizeAfter(boolean afterIsFullScreen) {
    	super.onChangedScreenSizeAfter(afterIsFullScreen);
    }


	public void setIntelligent(boolean isIntelligent) {
		this.isIntelligent = isIntelligent;
	}

	// 当前视频的播放器状态
	private int getScreenState(){
		// A null cardView yields 0, the same as small screen.
		int screenState = 0;//0:默认小屏,1:全屏
		if(cardView!=null && cardView.getViewHolder().getVideoView().isFullScreen()){
			screenState = 1;
		}
		return screenState;
	}
	
}
