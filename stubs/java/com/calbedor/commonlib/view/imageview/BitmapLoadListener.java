// Stand-in for the host app's bitmap load callback.
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;

public abstract class BitmapLoadListener {

    public abstract void onSuccess(String imageUri, Bitmap bitmap);

    public abstract void onFailure(String imageUri, Throwable failure);

    public void onCancel(String imageUri) {
    }
}
