// Stand-in for the host image loader: fetches nothing; a view keeps the URL as its tag and shows the placeholder.
package com.miravex.autohome.common.view.image.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.miravex.autohome.common.view.image.core.listener.ImageLoadingListener;

import java.io.File;

public class ImageLoader {
    private static final ImageLoader sInstance = new ImageLoader();
    private final DiskCache mDiskCache = new DiskCache() {
        @Override
        public File get(String uri) {
            return null;
        }
    };

    public static ImageLoader getInstance() {
        return sInstance;
    }

    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        view.setTag(uri);
        boolean empty = TextUtils.isEmpty(uri);
        Drawable d = empty ? options.imageForEmptyUri : options.imageOnLoading;
        int res = empty ? options.imageResForEmptyUri : options.imageResOnLoading;
        if (d == null && res != 0) view.setImageResource(res);
        else view.setImageDrawable(d);
    }

    /** A load that completes at once without a bitmap (null), so the caller goes on as after a load. */
    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        listener.onLoadingStarted(uri, null);
        listener.onLoadingComplete(uri, null, null);
    }

    /** Nothing is ever on disk. */
    public DiskCache getDiskCache() {
        return mDiskCache;
    }

    public interface DiskCache {
        File get(String uri);
    }
}
