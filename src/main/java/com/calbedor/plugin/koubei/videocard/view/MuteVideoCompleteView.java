/*
 * Provides the muted player's "playback complete" overlay. It inflates a layout with a thumbnail
 * and a repeat label and exposes them through IVideoCompleteView, so the player can show the cover
 * image and use the label as its play button.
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
import android.widget.TextView;

import com.calbedor.mainlib.business.view.videoplayer.callback.IImageCallBack;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBackImpl;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.plugin.koubei.R;

public class MuteVideoCompleteView extends FrameLayout implements IVideoCompleteView {

    private ImageView vThumb;
    private TextView vRepeat;

    public MuteVideoCompleteView(@NonNull Context context) {
        // The one- and two-argument constructors both chain here, so the layout is inflated and
        // the views are looked up on every construction path.
        this(context, null);
    }

    public MuteVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.club_video_player_view_mute_complete, this);
        initView();
    }

    private void initView() {
        this.vThumb = (ImageView) findViewById(R.id.thumb);
        this.vRepeat = (TextView) findViewById(R.id.repeat);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public ImageView getThumbImageView() {
        return vThumb;
    }

    public View getPlayButtonView() {
        // The repeat text view doubles as the play button, so a tap on it is what restarts the
        // video.
        return vRepeat;
    }

    public void setThumbImage(String url) {
        // Clears the old drawable before the image callback is given the new URL, so a recycled
        // overlay doesn't keep showing the previous cover.
        vThumb.setImageDrawable(null);
        IImageCallBack imageCallBack = new ImageCallBackImpl();
        imageCallBack.setImageUrl(url, vThumb);
    }

}
