// Stand-in for the host app's BitmapDrawable.
package com.calbedor.commontools.android.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class AHBitmapDrawable extends BitmapDrawable {

    public AHBitmapDrawable() {
        super();
    }

    public AHBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
