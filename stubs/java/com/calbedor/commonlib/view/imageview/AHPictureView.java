// Stand-in for the host app's network image view: keeps the URL it is given and shows the placeholder (nothing is fetched).
package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AHPictureView extends ImageView {

    public static final int PLACEHOLDER_COLOR = 0xFFE5E5E5;
    private String mUrl;
    private float mAspectRatio;
    private AHDisplayOptions mOptions;

    public AHPictureView(Context context) {
        this(context, null);
    }

    public AHPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(float ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAspectRatio > 0) setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / mAspectRatio));
    }

    public void setImageUrl(String url) {
        setPictureUrl(url);
    }

    public void setPictureUrl(String url) {
        mUrl = url;
        setImageDrawable(mOptions != null && mOptions.placeholder != null
                ? mOptions.placeholder : new ColorDrawable(PLACEHOLDER_COLOR));
    }

    public void setPictureUrl(String url, int width, int height) {
        setPictureUrl(url);
    }

    public void setDisplayOptions(AHDisplayOptions options) {
        mOptions = options;
    }

    public void setPictureURI(Uri uri, int width, int height, boolean autoRotate, BitmapLoadListener listener) {
        setPictureUrl(uri == null ? null : uri.toString());
    }
}
