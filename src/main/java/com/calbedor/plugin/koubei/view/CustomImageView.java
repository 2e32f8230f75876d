/*
 * Loads remote or local pictures into an AHPictureView and rebuilds its display options on every
 * load. Each setImageUrl and setLocalImagePath overload leads into setImageUrl(String, Drawable,
 * AHImageSize). That method reads the circle and corner-radius settings and the view's current
 * scale type at that moment, sets the placeholder, then passes the parsed URI with an optional
 * requested size. The class also holds fixed AHImageSize presets and a screen-width square size
 * built once on demand.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.util.ResUtil;

public class CustomImageView extends AHPictureView {

    public static final AHImageSize IMAGESIZE_50_50

            = new AHImageSize(50, 50);
    public static final AHImageSize IMAGESIZE_100_100
            = new AHImageSize(100, 100);
    public static final AHImageSize IMAGESIZE_200_200
            = new AHImageSize(300, 300);
    public static final AHImageSize IMAGESIZE_220_164
            = new AHImageSize(220, 164);

    public static final AHImageSize IMAGESIZE_162_121
            = new AHImageSize(324, 242);

    public static final AHImageSize IMAGESIZE_SMALL_VIDEO
            = new AHImageSize(300, 531);

    public static final AHImageSize NEW_SMALL_VIDEO
            = new AHImageSize(162, 243);

    private int horizontalMarginReduce = 0; // 宽度减少的尺寸

    /**
     * The rounding settings are read only when a load starts, so setAsCircle and setRadius must be
     * called before setImageUrl to affect that picture.
     */
    private boolean asCircle = false;
    private float radius;

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setHorizontalMarginReduce(int i) {
        this.horizontalMarginReduce = i;
    }

    private Drawable getDrawableByResId(int resId){
        return ContextCompat.getDrawable(getContext(),resId);
    }

    /**
     * Returns this so it can be chained with setRadius and a load call.
     */
    public CustomImageView setAsCircle() {
        this.asCircle = true;
        return this;
    }

    /**
     * Only changes the view's scale type; setImageUrl copies it into the display options on the
     * next load.
     */
    public void setActualImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public CustomImageView setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public void setLocalImagePath(String uri) {
        setImageUrl("file://" + uri,
                ResUtil.getDrawable(getContext(), "ahlib_logo_default_small"),
                null);
    }

    public void setImageUrl(String uri) {
        setImageUrl(uri, ResUtil.getDrawable(getContext(), "ahlib_logo_default_small"), null);
    }

    public void setImageUrl(String uri, int resId) {
        setImageUrl(uri, resId, null);
    }

    /**
     * resId is resolved through ContextCompat against this view's context before delegating.
     */
    public void setImageUrl(String uri, int resId, AHImageSize size) {
        Drawable drawable = getDrawableByResId(resId);
        setImageUrl(uri, drawable, size);
    }

    public void setImageUrl(String uri, Drawable drawable) {
        setImageUrl(uri, drawable, null);
    }

    public void setImageUrl(String uri, final Drawable drawable, AHImageSize size) {
        // A null uri returns at once, so no options are set and no picture request is made.
        if (uri != null) {

            AHDisplayOptions options = AHDisplayOptions.newInstance(getResources());

            // params is created only when a circle or a radius is requested, and both settings can
            // land on the same object.
            AHRoundingParams params = null;
            if (asCircle) {
                if (params == null)
                    params = new AHRoundingParams();
                params.setRoundAsCircle(true);
            }

            if (radius > 0f) {
                if (params == null)
                    params = new AHRoundingParams();
                params.setCornersRadius(radius);
            }

            if (params != null) {
                options.setRoundingParams(params);
            }

            options.setActualImageScaleType(getScaleType());
            // The placeholder is stretched to fill the view whatever scale type the actual picture
            // uses.
            options.setPlaceholderImage(drawable,ImageView.ScaleType.FIT_XY);
            setDisplayOptions(options);

            // Without a size, 0 by 0 is passed as the requested dimensions.
            if (size != null) {
                setPictureURI(Uri.parse(uri), size.width, size.height, true,null);
            } else
                setPictureURI(Uri.parse(uri), 0, 0, true,null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Immutable width and height pair, passed as the requested picture size when loading.
     */
    public static class AHImageSize {
        public final int width;
        public final int height;

        public AHImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }


    public static final PointF START_X_POINT = new PointF(0F,0.5F);  //x轴位置


    public static final PointF CENTER_POINT = new PointF(0.5F,0.5F);

    private static AHImageSize TOPIC_IMAGE;
    private static final Object lock = new Object();

    /**
     * Builds a square of the screen width once, guarded by lock with a second null check inside.
     * The same instance is returned to every later caller, whatever context they pass.
     */
    public static AHImageSize getTopicImage(Context context) {
        if (TOPIC_IMAGE != null) {
            return TOPIC_IMAGE;
        }
        if (TOPIC_IMAGE == null) {
            synchronized (lock) {
                if (TOPIC_IMAGE == null) {
                    TOPIC_IMAGE = new AHImageSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context));
                }
            }

        }
        return TOPIC_IMAGE;
    }
}
