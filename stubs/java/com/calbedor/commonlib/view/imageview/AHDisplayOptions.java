// Stand-in for the host app's image display options: holds placeholder, scale type and rounding.
package com.calbedor.commonlib.view.imageview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AHDisplayOptions {

    Drawable placeholder;
    ImageView.ScaleType placeholderScaleType, actualScaleType;
    AHRoundingParams roundingParams;

    public static AHDisplayOptions newInstance(Resources res) {
        return new AHDisplayOptions();
    }

    public static AHDisplayOptions newInstance(Resources res, ImageView.ScaleType actualScaleType) {
        return new AHDisplayOptions().setActualImageScaleType(actualScaleType);
    }

    public AHDisplayOptions setRoundingParams(AHRoundingParams params) {
        roundingParams = params;
        return this;
    }

    public AHDisplayOptions setPlaceholderImage(Drawable drawable, ImageView.ScaleType scaleType) {
        placeholder = drawable;
        placeholderScaleType = scaleType;
        return this;
    }

    public AHDisplayOptions setActualImageScaleType(ImageView.ScaleType scaleType) {
        actualScaleType = scaleType;
        return this;
    }
}
