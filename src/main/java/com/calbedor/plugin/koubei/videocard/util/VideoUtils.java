package com.calbedor.plugin.koubei.videocard.util;

import android.widget.ListView;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;

/**
 * 视频工具类，简化实例获取、视频生命周期处理流程
 */

public class VideoUtils {
    //记录暂停前是否在播放
    private static boolean isPlaying = false;
    //Monitor video resume playback
    public static void restartVideo() {
        //Get the currently playing instance
        AHVideoBizView ahVideoBizView = ContinuedPlayUtils.getSingleAHVideoBizView();
        //No video currently playing
        if (ahVideoBizView == null) {
            // With no current view there is nothing to resume, and isPlaying stays as it was.
            return;
        }
        //Resume the player lifecycle
        ahVideoBizView.onResume();
        //The original play
        if(isPlaying){
            //video player
            ahVideoBizView.startPlay();
        }
    }

    //Monitor video pause playback
    public static void pauseVideo() {
        //Get the currently playing instance
        AHVideoBizView ahVideoBizView = ContinuedPlayUtils.getSingleAHVideoBizView();
        //No video currently playing
        if (ahVideoBizView == null) {
            return;
        }
        // The state is recorded before onPause and stopPlay, so it reflects playback before the
        // pause; restartVideo restarts only when it was true.
        isPlaying = ahVideoBizView.isGuessTheStatePlay();
        //Pause the player lifecycle
        ahVideoBizView.onPause();
        //stop video
        ahVideoBizView.stopPlay();
    }



    /**
     * Monitor video destroy/Release video
     */
    public static void releaseVideo() {
        releaseVideo(false);
    }

    /**
     * Monitor video destroy/Release video
     */
    public static void releaseVideo(boolean isOnlyAd) {
        // The ad-only release applies only if the last singlePlay was marked as an ad; otherwise
        // nothing is released.
        if (isOnlyAd) {
            if (ContinuedPlayUtils.isAdPlay) {
                // The reset flag keeps a later restartVideo from starting a released player.
                isPlaying=false;
                ContinuedPlayUtils.clearSinglePlayManage();
            }
        } else {
            // A full release always clears the player, whatever isAdPlay holds.
            isPlaying = false;
            ContinuedPlayUtils.clearSinglePlayManage();
        }
    }

    /**
     * Video flip card release play
     */
    public static void relaseVideoWhenScrollOut(ListView mPtrListview, int firstVisibleItem, int visibleItemCount) {
        //Get the currently playing instance
        AHVideoBizView ahVideoBizView = ContinuedPlayUtils.getSingleAHVideoBizView();
        //No video currently playing
        if (ahVideoBizView == null) {
            return;
        }
        //Position of the playing video, -1 when unknown
        int singlePosition = ContinuedPlayUtils.getSinglePosition();
        // -1 is the default when the view carries no position, so nothing is released.
        if (singlePosition == -1) {
            return;
        }
        //Position in the list including headers
        int videoPosition = singlePosition + mPtrListview.getHeaderViewsCount();
        // Header rows shift list positions. For example, with 2 headers and singlePosition 4,
        // videoPosition is 6; with firstVisibleItem 5 and visibleItemCount 4, lastVisibleItem is
        // 8, so the video is still visible.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;// 界面最后一个条目
        LogUtil.d("zq","videoPosition===="+videoPosition+";;firstVisibleItem==="+firstVisibleItem+";;lastVisibleItem==="+lastVisibleItem +";;visibleItemCount==="+visibleItemCount);
        //目前播放视频不在可见状态，且不是全屏状态，释放资源
        if ((videoPosition < firstVisibleItem || videoPosition > lastVisibleItem) && !ahVideoBizView.isFullScreen()) {
            //Clear the resources
            isPlaying =false;
            //reset player
            ContinuedPlayUtils.clearSinglePlayManage();
        }
    }

    /**
     * Whether the video needs reset after an ad jump
     * @return
     */
    public static boolean isNeedResetVideo() {
        // This is false when there is no current view or no ad jump marker.
        boolean isReset = false;
        //Get the currently playing instance
        AHVideoBizView ahVideoBizView = ContinuedPlayUtils.getSingleAHVideoBizView();
        if(ahVideoBizView != null) {
            //ad jump marker
            Object tempValue = ahVideoBizView.getTag(R.id.koubei_video_ad_jump_key);
            // The marker is consumed here, so a second call returns false until the marker is set
            // again.
            if (tempValue != null) {
                //consumption then clear
                ahVideoBizView.setTag(R.id.koubei_video_ad_jump_key, null);
                //Status
                isReset = true;
            }
        }
        //return
        return isReset;
    }

}
