// Stand-in for the share SDK's image: holds its source (URL, file or drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public String url;
    public File file;
    public int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
