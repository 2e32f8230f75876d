/*
 * Shows one video as a list card: the body holds a title and an embedded player, and the footer
 * holds two optional tags and a divider. The holder is created once per card and kept in the view
 * tag. setVideo then binds a VideoCardEntity to the player: media id, title, duration text and
 * thumbnail. It also installs listeners and the four Mute* state layouts. The card's isFullScreen
 * field is written by the screen-size callback and read on the next bind to pick quiet mode.
 * OperateListener clears the static isScrollPlay flag on any play press and may ask for
 * confirmation before playing on mobile data.
 */
package com.calbedor.plugin.koubei.videocard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.NetUtils;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ICardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.callback.AbsShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractOperateListener;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.VideoPlayDialog;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.VideoCardEntity;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.videocard.listener.FirstPlayStateListener;
import com.calbedor.plugin.koubei.videocard.listener.IFullScreenBackListener;
import com.calbedor.plugin.koubei.videocard.util.ContinuedPlayUtils;
import com.calbedor.videoplayer.utils.VideoDefinitionSPreferences;

/**
 * Acts as its own holder provider: getViewHolder builds the inner holder from this view's body and
 * footer layouts, which must already be inflated.
 */
public class KoubeiVideoCardView extends BaseCardView implements ICardViewHolder_V2<KoubeiVideoCardView.KoubeiVideoCardViewHolder> {
    private final static String TAG = KoubeiVideoCardView.class.getSimpleName();
    /**
     * 是否开启自动滚动播放
     * 点播放键播放时关闭
     */
    public static boolean isScrollPlay = false;
    /**
     * Static, so shared by every card; both are rewritten on each getViewHolder call and stay 0
     * until the first one.
     */
    private static int PICTURE_HEIGHT;
    private static int PICTURE_WIDTH;
    /**
     * 当前是不是全屏
     */
    private boolean isFullScreen = false;
    /**
     * Rewritten by each onClickPlay that shows a prompt; the button listeners read this field, so
     * they dismiss whichever dialog was created last.
     */
    private VideoPlayDialog videoPlayDialog;

    public KoubeiVideoCardView(Context context) {
        super(context);
    }

    public KoubeiVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoubeiVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initHeaderView(ViewGroup headerView) {
        // do nothing
    }

    public void initBodyView(ViewGroup bodyView) {
        // The holder looks up its title and player ids in this layout, so those ids must exist
        // here.
        inflate(getContext(), R.layout.koubei_cardbox_video, bodyView);
    }

    public void initFooterView(ViewGroup footerView) {
        // Supplies the footer container, tags and bottom line that the holder looks up; any of the
        // last three may be absent, hence the null checks there.
        inflate(getContext(), R.layout.koubei_cardbox_common_video_footer, footerView);
    }

    @Override
    public KoubeiVideoCardViewHolder getViewHolder() {
        // Reuses the holder cached in the tag; if anything else is stored as this view's tag, the
        // cast throws ClassCastException.
        KoubeiVideoCardViewHolder holder = (KoubeiVideoCardViewHolder) this.getTag();

        if (holder == null) {
            holder = new KoubeiVideoCardViewHolder(this);
            this.setTag(holder);
        }

        // Width is the screen width less 30dp; e.g. a 1080px screen at density 3 gives 1080 - 90 =
        // 990px.
        PICTURE_WIDTH = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 30.0F);//左右在卡片里源码是15+15
        // Height keeps a 16:9 ratio; 990 * 9 / 16 = 556.875, truncated to 556 by the int cast.
        PICTURE_HEIGHT = (int) (PICTURE_WIDTH * 9f / 16);//宽度和高的比为16：9

        return holder;
    }

    public class KoubeiVideoCardViewHolder extends BaseCardViewHolder_V2 {
        private TextView title;
        private VideoBizCardView_V2 videoCardView;
        /**
         * Copied into each new FirstPlayStateListener inside setVideo, so it must be set before
         * setVideo to apply to that binding.
         */
        private String pvPageName = "";
        private RelativeLayout footLayout;
        private TextView left_tv;
        private TextView right_tv;
        private View bottom_line;
        public IFullScreenBackListener iFullScreenBackListener;

        public KoubeiVideoCardViewHolder(final View holderView) {
            super(holderView);

            this.title = (TextView) holderView.findViewById(R.id.tv_koubei_cardbox_video_title);
            this.videoCardView = (VideoBizCardView_V2) holderView.findViewById(R.id.cardview_video);
            // Gives the player this card's context as its host.
            this.videoCardView.getVideoView().setHostContext(mContext);
            footLayout = (RelativeLayout) holderView.findViewById(R.id.koubei_cardbox_common_footer);
            left_tv = (TextView) holderView.findViewById(R.id.koubei_cardbox_common_footer_left_tag);
            right_tv = (TextView) holderView.findViewById(R.id.koubei_cardbox_common_footer_right_tag);
            bottom_line = holderView.findViewById(R.id.koubei_cardbox_common_footer_bottom_line);
        }

        public void setVideoTimePVPageName(String pvPageName) {
            this.pvPageName = pvPageName;
        }

        public VideoBizCardView_V2 getVideoCardView() {
            return videoCardView;
        }

        public TextView getTitle() {
            // Reading the title also makes it visible as a side effect.
            showView(title);
            return title;
        }

        public RelativeLayout getFootLayout() {
            showView(footLayout);
            return footLayout;
        }


        public void setLeftText(String text) {
            if (left_tv != null) {
                // Shows the tag only once text is set; resetAllViewState clears and hides it
                // again, so reset before these setters on each bind.
                left_tv.setText(text);
                left_tv.setVisibility(View.VISIBLE);
            }
        }

        public void setRightText(String text) {
            if (right_tv != null) {
                right_tv.setText(text);
                right_tv.setVisibility(View.VISIBLE);
            }
        }

        public void setBottomLineVisible() {
            if (bottom_line != null)
                bottom_line.setVisibility(View.VISIBLE);
        }

        public void setBottomLineGone() {
            if (bottom_line != null)
                bottom_line.setVisibility(View.GONE);
        }

        /**
         * 要小心处理啊
         */
        @Override
        public void resetAllViewState() {
            // Clears the divider and both tag texts after the base reset, so a recycled card never
            // keeps the previous item's footer.
            super.resetAllViewState();
            if (bottom_line != null)
                bottom_line.setVisibility(View.GONE);

            if (left_tv != null) {
                left_tv.setText("");
                left_tv.setVisibility(View.GONE);
            }
            if (right_tv != null) {
                right_tv.setText("");
                right_tv.setVisibility(View.GONE);
            }

        }

        public int getVideoViewWidth() {
            // Returns the static size from the most recent getViewHolder call on any card, not one
            // tied to this holder.
            return PICTURE_WIDTH;
        }

        public int getVideoViewHeight() {
            return PICTURE_HEIGHT;
        }

        public void setVideo(VideoCardEntity item) {
            // Resets the nested player holder first, so state from the item this card showed
            // before is gone before new data is applied.
            final VideoBizCardView_V2.VideoCardViewHolder_V2 videoCardHolder = videoCardView.getViewHolder();
            //player的一些状态
            videoCardHolder.resetAllViewState();
            videoCardHolder.showFooter(false);

            //播放数据
            videoCardView.setVideoData(new MediaInfo("", item.getVideoId(), true, 1, false, null));

            //标题
            title.setText(item.getVideoTitle());

            //时间
            videoCardHolder.getDurationLabelView().setText(StringUtil.formatTime(item.getVideoDurtion()));
            videoCardView.showVideoDuration(false);

            // When the image field holds a comma list, only the first entry is used, e.g.
            // "a.jpg,b.jpg" gives "a.jpg". When it is null or empty, no thumbnail URL is set.
            String imgs = item.getVideoImgUrl();
            if (!TextUtils.isEmpty(imgs)) {
                if (imgs.contains(",")) {
                    videoCardView.getVideoView().setThumbImageUrl(imgs.split(",")[0]);
                } else {
                    videoCardView.getVideoView().setThumbImageUrl(imgs);
                }
            }

            // Drops progress listeners left by earlier binds of this recycled player before new
            // listeners are attached.
            videoCardView.getVideoView().unregisterProgressChangeListenerAll();

            // On each screen-size change this records the state on the card and tells the
            // full-screen listener. It turns quiet mode off in full screen and back on otherwise.
            FirstPlayStateListener firstPlayStateListener = new FirstPlayStateListener(item, videoCardView) {
                @Override
                public void onChangedScreenSizeAfter(boolean isFullScreen) {
                    super.onChangedScreenSizeAfter(isFullScreen);
                    LogUtil.d("zq", "------屏幕是全屏吗？------" + isFullScreen);
                    KoubeiVideoCardView.this.isFullScreen = isFullScreen;
                    if (KoubeiVideoCardViewHolder.this.iFullScreenBackListener != null) {
                        KoubeiVideoCardViewHolder.this.iFullScreenBackListener.isFullScreen(KoubeiVideoCardView.this.isFullScreen);
                    }
                    if (KoubeiVideoCardView.this.isFullScreen) {
                        KoubeiVideoCardViewHolder.this.videoCardView.getVideoView().setQuietPlayMode(false);
                    } else {
                        KoubeiVideoCardViewHolder.this.videoCardView.getVideoView().setQuietPlayMode(true);
                    }
                }
            };
            firstPlayStateListener.setVideoTimePVPageName(pvPageName);

            // The operate listener copies iFullScreenBackListener now, so
            // setFullScreenBackListener must come before setVideo for back presses to reach it.
            // The state listener instead reads the holder field at callback time.
            setPlayListener(item, videoCardView, firstPlayStateListener);
            videoCardView.getViewHolder().showBottomDivider(false);

            // Stops the player's child views from taking focus.
            videoCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            addPlayStateLayout(videoCardView);

            // Installs the alert callback only if the player has none, so it persists across
            // rebinds instead of being replaced.
            set234GAlertCallback(videoCardView);

            videoCardView.getVideoView().setAutoGainFocusEnabled(true);

            LogUtil.d("zq", "------item----isFullScreen--" + isFullScreen);
            // Quiet mode follows the card's last known full-screen state, so rebinding while in
            // full screen keeps quiet mode off.
            if (isFullScreen) {
                videoCardView.getVideoView().setQuietPlayMode(false);
            } else {
                videoCardView.getVideoView().setQuietPlayMode(true);
            }
        }

        public void setFullScreenBackListener(IFullScreenBackListener fullScreenCallBack) {
            this.iFullScreenBackListener = fullScreenCallBack;
        }

        public void setListPosition(int position) {
            // 记录位置
            if (videoCardView != null) {
                // Stores the list position on the player view; onFirstClickStartButton reads it
                // back and falls back to -1.
                videoCardView.getVideoView().setTag(position);
            }
        }

        private void set234GAlertCallback(VideoBizCardView_V2 videoCardView) {
            // Checks that the card exists and that no 2G/3G/4G alert callback is set yet.
            if (videoCardView != null && videoCardView.getVideoView().getShowVideo234GAlertCallback() == null) {
                videoCardView.getVideoView().setShowVideo234GAlertCallback(new AbsShowVideo234GAlertCallback() {
                    public boolean onInterceptAlert() {
                        return true;
                    }
                });
            }
        }


        private void setPlayListener(final VideoCardEntity item, final VideoBizCardView_V2 videoCardView, final FirstPlayStateListener firstPlayStateListener) {
            videoCardView.getVideoView().registerPlayBizStateListener(firstPlayStateListener);
            videoCardView.getVideoView().setVideoPlayOperateListener(new OperateListener(item, videoCardView, iFullScreenBackListener));
        }


        private void addPlayStateLayout(VideoBizCardView_V2 videoCardView) {
            if (videoCardView != null) {
                AHVideoBizView videoView = videoCardView.getVideoView();
                Context context = videoView.getContext();
                videoView.setCompleteLayout(new MuteVideoCompleteView(context));
                videoView.setLoadFailLayout(new MuteVideoErrorView(context));
                videoView.setLoadingLayout(new MuteVideoLoadingView(context));
                // Swaps in the muted layouts for the complete, load-fail, loading and initial
                // states, created from the player's own context.
                videoView.setInitialLayout(new MuteVideoInitialView(context));
            }
        }

    }

    /**
     * Handles the player's button events for one bound item. It holds the card, the entity and the
     * full-screen listener captured at bind time.
     */
    public class OperateListener extends AbstractOperateListener {
        private VideoBizCardView_V2 cardView;
        private VideoCardEntity entity;
        private IFullScreenBackListener iFullScreenBackListener;

        public OperateListener(VideoCardEntity entity, VideoBizCardView_V2 cardView, IFullScreenBackListener iFullScreenBackListener) {
            this.cardView = cardView;
            this.entity = entity;
            this.iFullScreenBackListener = iFullScreenBackListener;
        }

        public boolean onClickPlay() {
            // Any manual play press turns off scroll-driven autoplay for every card, because the
            // flag is static.
            KoubeiVideoCardView.isScrollPlay = false;
            LogUtil.d("zq", "----onClickPlay------");
            boolean isClick234GTips = false;
            int mDefType = VideoDefinitionSPreferences.getVideoPlayType(mContext.getApplicationContext());
            // Asks for confirmation only when the saved definition preference is non-zero and the
            // device is on a mobile network. Then it returns true, and the Confirm button starts
            // playback itself. In every other case it returns false without showing a dialog.
            if (mDefType != 0 && NetUtils.isMobileNet(mContext)) {
                isClick234GTips = true;
                videoPlayDialog = new VideoPlayDialog(mContext);
                videoPlayDialog.setMessage("您正在使用非wifi网络，播放将会产生流量费用");
                videoPlayDialog.setOkBtnClickListener("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayDialog.dismiss();
                        cardView.getVideoView().startPlay();
                    }
                });
                videoPlayDialog.setCancelBtnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayDialog.dismiss();
                    }
                });
                videoPlayDialog.show();
            }
            return isClick234GTips;
        }

        @Override
        public boolean onFirstClickStartButton() {
            isScrollPlay = false;
            LogUtil.d("zq", "----onFirstClickStartButton------");
            // Falls back to -1 when no Integer position was stored on the player view.
            Integer position = -1;
            Object tag = cardView.getViewHolder().getVideoView().getTag();
            if (tag != null && tag instanceof Integer) {
                position = (Integer) tag;
            }
            // Hands the player and its position to singlePlay before the base class decides the
            // return value.
            ContinuedPlayUtils.singlePlay(cardView.getViewHolder().getVideoView(), position);
            boolean isNeedAd = super.onFirstClickStartButton();

            return isNeedAd;
        }

        public void onClickClaritySwitch(VideoInfo videoInfo) {
            // Only logs; clarity switching adds no behaviour here.
            LogUtil.d("zq", "----onClickClaritySwitch------");
        }

        @Override
        public boolean onClickBack() {
            // The full-screen listener is told about the back press first; the base class result
            // is then returned unchanged.
            if (iFullScreenBackListener != null) {
                iFullScreenBackListener.clickBack();
            }
            LogUtil.d("zq", "----onClickBack------");
            return super.onClickBack();
        }

        @Override
        public boolean onKeyDownBack() {
            // Same as onClickBack, but for the hardware back key.
            if (iFullScreenBackListener != null) {
                iFullScreenBackListener.clickBack();
            }
            LogUtil.d("zq", "----onKeyDownBack------");
            return super.onKeyDownBack();
        }
    }

}
