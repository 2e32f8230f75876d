// Stand-in for the host app's Bitmap factory wrapper.
package com.calbedor.commontools.android.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class AHBitmap {

    public static Bitmap createBitmap(Bitmap src) {
        return Bitmap.createBitmap(src);
    }

    public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height) {
        return Bitmap.createBitmap(src, x, y, width, height);
    }

    public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix m, boolean filter) {
        return Bitmap.createBitmap(src, x, y, width, height, m, filter);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, boolean filter) {
        return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, filter);
    }
}
