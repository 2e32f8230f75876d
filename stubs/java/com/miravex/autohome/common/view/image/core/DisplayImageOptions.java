// Stand-in for the host image loader's display options: holds the placeholders (drawables or resource ids).
package com.miravex.autohome.common.view.image.core;

import android.graphics.drawable.Drawable;

import com.miravex.autohome.common.view.image.core.assist.ImageScaleType;

public class DisplayImageOptions {
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public ImageScaleType imageScaleType;
    public Drawable imageOnFail;
    public Drawable imageOnLoading;
    public Drawable imageForEmptyUri;
    public int imageResOnFail;
    public int imageResOnLoading;
    public int imageResForEmptyUri;

    public static class Builder {
        private final DisplayImageOptions o = new DisplayImageOptions();

        public Builder cacheInMemory(boolean b) {
            o.cacheInMemory = b;
            return this;
        }

        public Builder cacheOnDisk(boolean b) {
            o.cacheOnDisk = b;
            return this;
        }

        public Builder imageScaleType(ImageScaleType t) {
            o.imageScaleType = t;
            return this;
        }

        public Builder showImageOnFail(Drawable d) {
            o.imageOnFail = d;
            return this;
        }

        public Builder showImageOnLoading(Drawable d) {
            o.imageOnLoading = d;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable d) {
            o.imageForEmptyUri = d;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            o.imageResOnFail = resId;
            return this;
        }

        public Builder showImageOnLoading(int resId) {
            o.imageResOnLoading = resId;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            o.imageResForEmptyUri = resId;
            return this;
        }

        public DisplayImageOptions build() {
            return o;
        }
    }
}
