/*
 * Shows a scene picture with an optional caption that starts with an inline icon, and sets the
 * picture's height from the picture's own aspect ratio. Callers pass the picture's pixel size to
 * setImageWidthHeight and then call adjustViewHeight, which reads the stored ratio. setImgUrl and
 * setImgDesc fill the picture and the caption independently of that sizing step.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;

/**
 * Description : 口碑场景图和文字控件
 */
public class KSceneImgDesView extends RelativeLayout {
    private TextView sceneDesc;
    private Context mContext;
    private RelativeLayout sceneImgRoot;
    private CustomImageView sceneImg;
    private int screenWidth;
    private int mWidth ;
    private int mHeight ;
    /**
     * Width divided by height. It stays 0 until setImageWidthHeight runs, and 0 sends
     * adjustViewHeight into the tall-picture branch.
     */
    private float mRatio;

    public KSceneImgDesView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public KSceneImgDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public KSceneImgDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.k_scene_img_desc, this);
        sceneImgRoot = (RelativeLayout) findViewById(R.id.scene_img_root);
        sceneImg = (CustomImageView) findViewById(R.id.scene_img);
        sceneDesc = (TextView) findViewById(R.id.scene_img_desc);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        mWidth = screenWidth;
    }

    public void setImgUrl(String url) {
        sceneImg.setRadius(ScreenUtils.dpToPxInt(mContext,4.0F));
        sceneImg.setImageUrl(url, ResUtil.getDrawable(mContext, "ahlib_logo_default_big"));
    }

    public void setImgDesc(String text) {
        // Null or empty text hides the caption entirely rather than leaving an icon with no words.
        if (TextUtils.isEmpty(text)) {
            sceneDesc.setVisibility(GONE);
        } else {
            sceneDesc.setVisibility(VISIBLE);
            SpannableString spannableString = addDescicon(text);
            sceneDesc.setText(spannableString);
        }
    }

    private SpannableString addDescicon(String str) {
        ImageSpan imgSpan = new ImageSpan(mContext, R.drawable.icon_desc);
        str = "  " + str;//开头的空格用来放置图标
        final SpannableString spanStr = new SpannableString(str);
        // The image span replaces only index 0, the first space, so the second space keeps a gap
        // between the icon and the caption text.
        spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }


    /**
     * 记录图片宽、高及宽高比，用于确定场景图的展示形式
     */
    public void setImageWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Float division keeps the fraction, so 1200 by 400 gives 3.0. A zero height with a
        // positive width gives Infinity, which takes the long-picture branch.
        mRatio = (float) mWidth / mHeight;
    }

    public void adjustViewHeight() {
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.topMargin= ScreenUtils.dpToPxInt(mContext,0.0F);
        // For example, a 1080 px screen at density 3 leaves 1080 - 144 = 936 px for the picture.
        screenWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext,48);//需要减去左右边各24dp的边距
        if (mRatio > 2f) {//长图：【>2的】屏幕宽度 * 0.5	’全宽“ 高度1/2
            // A 2.5 ratio at 936 px gives a 468 px band, and the crop scale fills that band by
            // trimming the sides.
            llp.height = screenWidth / 2;
            sceneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (mRatio < 0.5) {
            // Ratios below 0.5 are capped at twice the width, which is 1872 px in the 936 px
            // example, and are cropped at the top and bottom.
            llp.height = screenWidth * 2;
            sceneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Ratios from 0.5 to 2 inclusive follow the picture's true shape: 1.5 gives 936 / 1.5
            // = 624 px. At the bounds 2 and 0.5, the result matches the capped heights exactly.
            if (AHPadAdaptUtil.isPad(mContext) || AHPadAdaptUtil.isFoldable(mContext)) {
                llp.height = (int) (screenWidth/ mRatio);
                sceneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else  {
                llp.height = (int) (screenWidth/ mRatio);
                sceneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        // Only the picture's height changes here; its width stays match-parent within the layout.
        sceneImg.setLayoutParams(llp);
    }
}
