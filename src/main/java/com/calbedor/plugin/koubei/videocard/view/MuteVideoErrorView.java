/*
 * Provides the muted player's load-failure overlay. It inflates the same layout as the initial
 * overlay, so a failed load shows a cover, a start button and a duration label rather than an
 * error message.
 */
package com.calbedor.plugin.koubei.videocard.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbedor.mainlib.business.view.videoplayer.callback.IImageCallBack;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBackImpl;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.common.view.AHLabelView;
import com.calbedor.plugin.koubei.R;

public class MuteVideoErrorView extends FrameLayout implements IVideoErrorView {

    private ImageView vThumb;
    private ImageView vStart;
    private AHLabelView vDuration;

    public MuteVideoErrorView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the initial-state layout, so this layout must also contain a duration view, or the
        // cast and setStyle call in initView fail.
        View.inflate(getContext(), R.layout.club_video_player_view_mute_init, this);
        initView();
    }

    public void initView() {
        this.vThumb = (ImageView) findViewById(R.id.thumb);
        this.vStart = (ImageView) findViewById(R.id.start);
        this.vDuration = (AHLabelView) findViewById(R.id.duration);
        this.vDuration.setStyle(16);
        // The duration label is made visible at creation and never hidden by this class.
        vDuration.setVisibility(View.VISIBLE);
    }

    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    public View getReplayView() {
        // The start button serves as the replay control for a failed load.
        return vStart;
    }

    public void setThumbImage(String url, String time) {
        // Clears the old cover first, then requests the new URL and shows the time text passed in.
        vThumb.setImageDrawable(null);
        IImageCallBack imageCallBack = new ImageCallBackImpl();
        imageCallBack.setImageUrl(url, vThumb);

        vDuration.setText(time);

    }

    public void setPlayIcon(int resId) {
        // Lets the player replace the start icon with any drawable resource id.
        vStart.setImageResource(resId);
    }

}
