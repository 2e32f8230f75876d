// Stand-in for the host app's bitmap loader: decodes local files; a remote URL gets a solid placeholder bitmap (nothing is fetched).
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;

public class AHPictureHelper {

    private static final AHPictureHelper INSTANCE = new AHPictureHelper();

    public static AHPictureHelper getInstance() {
        return INSTANCE;
    }

    /** Calls back on the main thread. */
    public void loadBitmap(final String uri, final BitmapLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap;
            if (uri != null && uri.startsWith("file://")) {
                bitmap = BitmapFactory.decodeFile(uri.substring(7));
            } else {
                bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(AHPictureView.PLACEHOLDER_COLOR);
            }
            if (bitmap != null) listener.onSuccess(uri, bitmap);
            else listener.onFailure(uri, new FileNotFoundException(uri));
        });
    }
}
