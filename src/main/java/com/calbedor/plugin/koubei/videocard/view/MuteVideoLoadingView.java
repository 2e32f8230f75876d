/*
 * Provides the muted player's loading overlay. It holds a single thumbnail whose visibility the
 * player switches between the two loading styles.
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
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.plugin.koubei.R;

public class MuteVideoLoadingView extends FrameLayout implements IVideoLoadingView {

    private ImageView vThumb;

    public MuteVideoLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates a layout that must contain a thumb ImageView, which initView looks up.
        View.inflate(getContext(), R.layout.club_video_player_view_mute_loading, this);
        initView();
    }

    public void initView() {
        vThumb = (ImageView) findViewById(R.id.thumb);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void initialLoadingStyle() {
        // Called for the initial-loading style; shows the cover while loading.
        vThumb.setVisibility(View.VISIBLE);
    }

    public void bufferLoadingStyle() {
        // Called for the buffering style; hides the cover so only the rest of the layout shows.
        vThumb.setVisibility(View.GONE);
    }

    public void setThumbImage(String url) {
        // Clears the previous cover before the new URL is requested, so a reused overlay shows no
        // stale image.
        vThumb.setImageDrawable(null);
        IImageCallBack imageCallBack = new ImageCallBackImpl();
        imageCallBack.setImageUrl(url, vThumb);
    }

}
