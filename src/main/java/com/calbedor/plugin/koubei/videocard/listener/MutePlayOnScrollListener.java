/*
 * Starts a video automatically when a list stops scrolling, and releases videos that scroll out of
 * view. When the list goes idle and the stored play-type setting allows it on the current network,
 * it collects the visible video items and plays the first one whose player is visible enough. It
 * resumes from progress kept in the nested MutePlayManager. MutePlayManager is a singleton that
 * FirstPlayStateListener writes to on stop and clears on completion. The static helpers locate a
 * card's player through view-holder tags or direct child views.
 */
package com.calbedor.plugin.koubei.videocard.listener;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calbedor.commontools.android.NetUtils;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.adapter.KoubeiSeriesSpecAdapter;
import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.util.NumberFormatUtil;
import com.calbedor.plugin.koubei.videocard.util.ContinuedPlayUtils;
import com.calbedor.plugin.koubei.videocard.util.VideoUtils;
import com.calbedor.plugin.koubei.videocard.view.KoubeiVideoCardView;
import com.calbedor.videoplayer.utils.VideoDefinitionSPreferences;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MutePlayOnScrollListener implements AbsListView.OnScrollListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * 记录滚动的时候，显示的Item
     */
    private SparseArray<Object> playList = new SparseArray<Object>();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Nothing happens unless the list has children, has settled into the idle state, and
        // auto-play is allowed.
        if (view.getChildCount() == 0 || scrollState != SCROLL_STATE_IDLE || !isAutoPlay(view.getContext())) {
            return;
        }
        // 拖动停止的时候回调
        int start = view.getFirstVisiblePosition();
        int end = view.getLastVisiblePosition();
        playList.clear();
        tryObtainVideoViewInHeader(view);
        Adapter adapter = view.getAdapter();
        try {
            // Covers start through end inclusive. The getCount check keeps getItem in range. An
            // exception ends the scan, but items already collected still take part.
            for (int i = start; i <= end; i++) {
                Object obj = null;
                if (adapter != null && adapter.getCount() > i) {
                    obj = adapter.getItem(i);
                }
                // Only items of datatype 68, or series entries that carry a reputation video,
                // qualify.
                if (obj instanceof HomeRecommendEntity && ((HomeRecommendEntity) obj).getDatatype() == 68) {
                    playList.put(i, obj);
                } else if (obj instanceof KoubeiSeriesSpecListEntity && ((KoubeiSeriesSpecListEntity) obj).getVipReputationVideoEntity() != null) {
                    playList.put(i, obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playList.size() == 0) {
            return;
        }
        // At most one video starts. A middle candidate always plays. A first or last candidate
        // plays only if it passes its visibility check; otherwise the loop moves on. Example:
        // start=3, end=7, candidates 3 and 5; if item 3 is under half visible, item 5 plays.
        for (int i = 0, size = playList.size(); i < size; i++) {
            int index = playList.keyAt(i);
            if (index == start) { // 第一个可见项需满足可见条件才播放
                boolean isGood = isFirstItemValid(view);
                if (isGood) {
                    mutePlay(view, index);
                    break;
                }
            } else if (index != end) {
                mutePlay(view, index);
                break;
            } else {   // 最后一个可见项需满足可见条件才播放
                boolean isGood = isLastItemValid(view);
                if (isGood) {
                    mutePlay(view, index);
                    break;
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 可见部分不足的首尾项不计入可见范围
        if (view.getAdapter().getCount() > firstVisibleItem) {
            boolean isFirstItemValid = isFirstItemValid(view);
            boolean isLastItemValid = isLastItemValid(view);
            if (!isFirstItemValid) {
                firstVisibleItem += 1;
            }
            if (firstVisibleItem >= totalItemCount) {
                firstVisibleItem -= 1;
            }
            if (!isLastItemValid) {
                visibleItemCount -= 1;
            }
            if (visibleItemCount < 1) {
                visibleItemCount = 1;
            }
            VideoUtils.relaseVideoWhenScrollOut((ListView) view, firstVisibleItem, visibleItemCount);
        }
    }

    /**
     * A child without a video card counts as valid. An empty list returns false.
     */
    private boolean isFirstItemValid(AbsListView view) {
        View firstItem = null;
        if (view != null) {
            firstItem = view.getChildAt(0);
        }
        if (firstItem != null) {
            VideoBizCardView_V2 videoCardView = tryObtainVideoCard(firstItem);
            if (videoCardView == null || isValidItem(videoCardView.getVideoView())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same rule as isFirstItemValid, applied to the last attached child.
     */
    private boolean isLastItemValid(AbsListView view) {
        int lastIndex = 0;
        if (view != null) {
            lastIndex = view.getChildCount();
        }
        if (lastIndex != 0) {
            View lastItem = view.getChildAt(lastIndex - 1);
            if (lastItem != null) {
                VideoBizCardView_V2 videoCardView = tryObtainVideoCard(lastItem);
                if (videoCardView == null || isValidItem(videoCardView.getVideoView())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A player is valid when at least half its height is visible, judged by the local visible
     * rectangle. Example: height 400 with a visible rect of height 250 passes (250 ≥ 200); with a
     * height of 150 it fails. A null player counts as valid.
     */
    public static boolean isValidItem(AHVideoBizView videoBizView) {
        if (videoBizView != null) {
            int videoHeight = 0;
            videoHeight = videoBizView.getHeight();
            Rect visibleRect = new Rect();
            videoBizView.getLocalVisibleRect(visibleRect);
            if (((visibleRect.top == 0) || (visibleRect.top > 0 && (visibleRect.height() < videoHeight)))
                    && visibleRect.height() >= videoHeight / 2) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 获取播放器视图对象
     */
    public static VideoBizCardView_V2 tryObtainVideoCard(View child) {
        VideoBizCardView_V2 videoCardView = null;
        if (child != null && child.getTag() instanceof KoubeiVideoCardView.KoubeiVideoCardViewHolder) {
            KoubeiVideoCardView.KoubeiVideoCardViewHolder holder = (KoubeiVideoCardView.KoubeiVideoCardViewHolder) child.getTag();
            videoCardView = holder.getVideoCardView();
        } else if (child != null && child.getTag() instanceof KoubeiSeriesSpecAdapter.ViewHolder) {
            KoubeiSeriesSpecAdapter.ViewHolder holder = (KoubeiSeriesSpecAdapter.ViewHolder) child.getTag();
            videoCardView = holder.getLayoutVideo().getViewHolder().getVideoCardView();
        } else if (child instanceof VideoBizCardView_V2){
            videoCardView = (VideoBizCardView_V2)child;
        }else {
            videoCardView = tryObtainVideoCardInView(child);
        }
        return videoCardView;
    }

    /**
     * Only an ExpandableListView's header children are searched. Their card views are stored under
     * child index i.
     */
    private void tryObtainVideoViewInHeader(AbsListView view) {
        if (view instanceof ExpandableListView) {
            int count = ((ExpandableListView) view).getHeaderViewsCount();
            for (int i = 0; i < count; i++) {
                View childView = view.getChildAt(i);
                VideoBizCardView_V2 videoView = tryObtainVideoCardInView(childView);
                if (videoView != null) {
                    playList.put(i, videoView);
                }
            }
        }
    }

    /**
     * Searches one level deep only. The first KoubeiVideoCardView child wins. A view that is not a
     * ViewGroup gives null.
     */
    public static VideoBizCardView_V2 tryObtainVideoCardInView(View child) {
        VideoBizCardView_V2 videoCardView = null;
        if (child instanceof ViewGroup) {
            for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                View childView = ((ViewGroup) child).getChildAt(j);
                if (childView instanceof KoubeiVideoCardView) {
                    KoubeiVideoCardView videoView = (KoubeiVideoCardView) childView;
                    videoCardView = videoView.getViewHolder().getVideoCardView();
                    break;
                }
            }
            return videoCardView;
        }
        return null;
    }

    /**
     * 静音播放视频
     */
    private void mutePlay(AbsListView view, int index) {
        // Sets the shared static flag that FirstPlayStateListener reads through
        // KoubeiVideoCardView.isScrollPlay.
        KoubeiVideoCardView.isScrollPlay = true;
        LogUtil.i(TAG, "mutePlay method is called");
        // Converts the adapter position into an index among the currently attached children.
        View child = view.getChildAt(index - view.getFirstVisiblePosition());
        VideoBizCardView_V2 videoCardView = tryObtainVideoCard(child);
        // A card that is already playing is left alone.
        if (videoCardView != null && !videoCardView.getVideoView().isPlay()) {
            AHVideoBizView videoView = videoCardView.getViewHolder().getVideoView();
            // Falls back to -1 when the player's tag is missing or is not an Integer.
            Integer position = -1;
            Object positionObj = videoView.getTag();
            if (positionObj != null && positionObj instanceof Integer) {
                position = (Integer) videoView.getTag();
            }
            ContinuedPlayUtils.singlePlay(videoView, position);

            // 从本地获取进度，如果有进度则接着播放，没有则从头开始
            String vid = "";
            MediaInfo media = videoView.getContentMediaInfo();
            if (media != null) {
                vid = media.mVId;
            }
            // With no video id from the media info, singlePlay has run but no playback is started.
            if (!TextUtils.isEmpty(vid)) {
                int progress = MutePlayManager.getInstance().getProgress(vid);
                // Saved progress of 0, or no entry at all, starts from the beginning.
                if (progress > 0) {
                    videoView.startPlay(progress);
                } else {
                    videoView.startPlay();
                }
            }
        }
    }

    private boolean isAutoPlay(Context context) {
        boolean isAuto = false;
        if (context != null) {
            int playType = VideoDefinitionSPreferences.getVideoPlayType(context.getApplicationContext());
            // 2:总是自动播放, 1:仅WiFi下自动播放, 0:有网络时自动播放
            if(playType == 2
                    || NetUtils.isWifiNet(PluginContext.getInstance().getContext()) && playType == 1
                    || NetUtils.isNetAvailable(PluginContext.getInstance().getContext()) && playType == 0){
                isAuto = true;
            }
        }
        return isAuto;
    }

    /**
     * 保存视频播放进度
     */
    public static class MutePlayManager {
        /**
         * Created lazily under the class lock; every caller shares this one in-memory store.
         */
        private static MutePlayManager mInstance;
        /**
         * Entries have the form vId + connector + progress, in insertion order with the oldest at
         * index 0.
         */
        private List<String> vIdList = new LinkedList<String>();
        private String connector = "-";

        public static MutePlayManager getInstance() {
            if (mInstance == null) {
                synchronized (MutePlayManager.class) {
                    if (mInstance == null) {
                        mInstance = new MutePlayManager();
                    }
                }
            }
            return mInstance;
        }

        private MutePlayManager() {

        }

        /**
         * 添加进度
         */
        public void addProgress(String vId, int progress) {
            // Example: addProgress("a", 30) then addProgress("a", 50) leaves a single "a-50" at
            // the end. Adding a 21st distinct id evicts the oldest entry.
            if (TextUtils.isEmpty(vId)) {
                return;
            }
            deleteProgress(vId); // 先删除之前的数据
            vIdList.add(vId + connector + progress); // 再添加最新的数据
            if (vIdList.size() > 20) { // 保存20次播放的进度，超出20次则删除
                vIdList.remove(0);
            }
        }

        /**
         * 删除指定的进度
         */
        public void deleteProgress(String vId) {
            if (TextUtils.isEmpty(vId)) {
                return;
            }
            for (int i = 0; i < vIdList.size(); i++) {
                String data = vIdList.get(i);
                // An entry matches when its text starts with vId followed by the connector.
                if (!TextUtils.isEmpty(data) && data.startsWith(vId + connector)) {
                    vIdList.remove(i);
                    // Steps back after a removal so the element that shifted into slot i is not
                    // skipped.
                    i--;
                }
            }
        }

        /**
         * 获取指定视频的播放进度
         */
        public int getProgress(String vId) {
            int progress = 0;
            if (TextUtils.isEmpty(vId)) {
                return 0;
            }
            Iterator<String> iterator = vIdList.iterator();
            while (iterator.hasNext()) {
                String data = iterator.next();
                if (!TextUtils.isEmpty(data) && data.startsWith(vId + connector)) {
                    // The first matching entry wins. Example: "v12-3500" splits into "v12" and
                    // "3500", giving 3500. A missing second part parses as "0".
                    String[] temp = data.split(connector);
                    progress = NumberFormatUtil.parseInt(temp.length > 1 ? temp[1] : "0");
                    break;
                }
            }
            return progress;
        }
    }

}
