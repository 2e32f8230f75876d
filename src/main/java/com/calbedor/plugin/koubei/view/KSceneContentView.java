/*
 * Displays one scene entry of a review: a title row, a star rating, a text body, and containers of
 * image and video cards built from entity lists. init inflates the layout into this view and hides
 * both media containers. Callers then set title, content and stars. setSceneType reads those
 * values to decide which parts stay visible, so it should run after them. All cards forward taps
 * to one shared media listener, read at click time, so the listener may be set before or after the
 * lists.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.listener.OnSceneMediaClickListener;

import java.util.List;

/**
 * 口碑场次布局
 */
public class KSceneContentView extends LinearLayout {

    /**
     * Kept from the constructor to create the image and video card views.
     */
    private Context mContext;

    private LinearLayout titleLayout;
    private TextView sceneTitle;
    private TextView sceneContent;

    private KoubeiStarsLayout starsLayout;
    private LinearLayout sceneImgContainer;
    private LinearLayout sceneVideoContainer;

    private OnSceneMediaClickListener mediaClickListener;

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.k_scene_content, this);
        titleLayout = (LinearLayout) findViewById(R.id.layout_scene_title);
        sceneTitle = (TextView) findViewById(R.id.scene_title);
        sceneContent = (TextView) findViewById(R.id.scene_content);
        starsLayout = (KoubeiStarsLayout) findViewById(R.id.scene_stars);
        sceneImgContainer = (LinearLayout) findViewById(R.id.scene_img_container);
        sceneVideoContainer = (LinearLayout) findViewById(R.id.scene_video_container);

        // The rating here is display only, so its taps are disabled.
        starsLayout.setClickable(false);

        // Both containers stay hidden until a non-empty list is given.
        sceneImgContainer.setVisibility(GONE);
        sceneVideoContainer.setVisibility(GONE);
    }

    public KSceneContentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public KSceneContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public KSceneContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 场次类型1标题和评星
     */
    public static final int SCENE_TYPE1 = 1;
    /**
     * 场次类型2只有标题
     */
    public static final int SCENE_TYPE2 = 2;

    /**
     * 设置场次子项类型，子项有可能是 {@link KSceneContentView#SCENE_TYPE1} or {@link KSceneContentView#SCENE_TYPE2}
     *
     * @param type 取值 ：{@link KSceneContentView#SCENE_TYPE1} or {@link KSceneContentView#SCENE_TYPE2}
     */
    public void setSceneType(int type) {

        // TYPE1 shows stars only when at least one is checked. TYPE2 always hides them. Any other
        // value leaves their visibility unchanged.
        if (type == SCENE_TYPE1) {
            if (starsLayout.getCheckedCount() > 0) {
                starsLayout.setVisibility(VISIBLE);
            } else {
                starsLayout.setVisibility(GONE);
            }
        } else if (type == SCENE_TYPE2) {
            starsLayout.setVisibility(GONE);

        }

        // Independent of type, the body is hidden when its current text is empty.
        if (TextUtils.isEmpty(sceneContent.getText().toString())) {
            sceneContent.setVisibility(GONE);
        } else {
            sceneContent.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置场次子项标题
     *
     * @param title 标题
     */
    public void setSceneTitle(String title) {
        sceneTitle.setText(title);
    }

    /**
     * 设置场次子项内容
     *
     * @param content 内容
     */
    public void setSceneContent(String content) {
        sceneContent.setText(content);
    }

    /**
     * 设置场次评星
     *
     * @param sharedScores 评星
     */
    public void setSceneStars(int sharedScores) {
        // Sets the rating shown by the stars layout. setSceneType later reads its checked count to
        // decide visibility.
        starsLayout.setCounts(sharedScores);
    }

    /**
     * 设置场次子项的图片
     */
    public void setSceneImgs(final List<KSceneImgDesEntity> imgList) {

        // imgList must not be null. An empty list hides the container.
        if (imgList.size() > 0) {
            sceneImgContainer.setVisibility(VISIBLE);
        } else {
            sceneImgContainer.setVisibility(GONE);
        }

        // Existing cards are removed first, so repeated calls replace the images rather than
        // append them.
        sceneImgContainer.removeAllViews();

        // One params object is shared by every card. Each card is full width and wraps its height.
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < imgList.size(); i++) {

            final KSceneImgDesEntity imgEntity = imgList.get(i);

            KSceneImgDesView imgDesView = new KSceneImgDesView(mContext);
            // imgEntity is a fresh final variable each iteration, so each card reports its own
            // entity when tapped.
            imgDesView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaClickListener != null) {
                        mediaClickListener.onImgClick(imgEntity);
                    }
                }
            });

            // The size, URL and description are all set before adjustViewHeight is called, and the
            // params are applied last.
            imgDesView.setImageWidthHeight(imgEntity.getWidth(), imgEntity.getHeight());
            imgDesView.setImgUrl(imgEntity.getSmallImgUrl());
            imgDesView.setImgDesc(imgEntity.getDesc());
            imgDesView.adjustViewHeight();
            imgDesView.setLayoutParams(llp);
            sceneImgContainer.addView(imgDesView);
        }

    }


    /**
     * 设置场次中图片和视频点击的回调事件
     *
     * @param mediaClickListener 回调接口
     */
    public void setOnImgClickListener(OnSceneMediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * 设置场次子项的视频内容
     *
     * @param videoList
     */
    public void setSceneVideos(final List<KSceneVideoDesEntity> videoList) {
        // videoList must not be null. An empty list hides the container, and old cards are cleared
        // on each call.
        if (videoList.size() > 0) {
            sceneVideoContainer.setVisibility(VISIBLE);
        } else {
            sceneVideoContainer.setVisibility(GONE);
        }

        sceneVideoContainer.removeAllViews();

        // Shared by every video card: full width, wrapping its height.
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < videoList.size(); i++) {
            final KSceneVideoDesEntity videoEntity = videoList.get(i);

            KSceneVideoDesView videoDesView = new KSceneVideoDesView(mContext);
            // Each card captures its own entity, and the listener is read only when the card is
            // tapped.
            videoDesView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaClickListener != null) {
                        mediaClickListener.onVideoClick(videoEntity);
                    }
                }
            });

            // Cover URL, description and duration text are all set before adjustViewHeight is
            // called.
            videoDesView.setImgUrl(videoEntity.getCoverurl());
            videoDesView.setImgDesc(videoEntity.getDescription());
            videoDesView.setVideoDuration(videoEntity.getDurationStr());
            videoDesView.adjustViewHeight();
            videoDesView.setLayoutParams(llp);
            sceneVideoContainer.addView(videoDesView);
        }

    }

}
