/*
 * Provides the muted player's initial overlay, showing a cover image and a start button before
 * playback. It inflates the same layout as the error overlay but uses only its thumbnail and start
 * views.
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
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.plugin.koubei.R;

public class MuteVideoInitialView extends FrameLayout implements IVideoInitialView {

    private ImageView vThumb;
    private ImageView vStart;

    public MuteVideoInitialView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoInitialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoInitialView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The duration view in this shared layout is never looked up here, so its visibility is
        // whatever the layout sets.
        View.inflate(getContext(), R.layout.club_video_player_view_mute_init, this);
        initView();
    }

    public void initView() {
        this.vThumb = (ImageView) findViewById(R.id.thumb);
        this.vStart = (ImageView) findViewById(R.id.start);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public ImageView getThumbImageView() {
        return vThumb;
    }

    public View getPlayButtonView() {
        // The start button is given to the player as its play trigger.
        return vStart;
    }

    public void setThumbImage(String url) {
        // Clears the previous cover before the new URL is requested.
        vThumb.setImageDrawable(null);
        IImageCallBack imageCallBack = new ImageCallBackImpl();
        imageCallBack.setImageUrl(url, vThumb);
    }

    public void setPlayIcon(int resId) {
        vStart.setImageResource(resId);
    }

}
