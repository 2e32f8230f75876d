// Stand-in for the host app's bitmap helper: no real blur (a renderer); quality compression is real.
package com.calbedor.commontools.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap stackBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        return canReuseInBitmap ? src : src.copy(src.getConfig(), true);
    }

    public static Bitmap compressByQuality(Bitmap src, Bitmap.CompressFormat format, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(format, quality, out);
        byte[] bytes = out.toByteArray();
        if (recycle) src.recycle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
