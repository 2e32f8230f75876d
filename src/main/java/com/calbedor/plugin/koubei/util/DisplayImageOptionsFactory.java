package com.calbedor.plugin.koubei.util;

import com.miravex.autohome.common.view.image.core.DisplayImageOptions;
import com.miravex.autohome.common.view.image.core.assist.ImageScaleType;

/**
 * Image loader options, the same as ImagesAddFlowView's helpers but with a drawable resource id.
 */
public class DisplayImageOptionsFactory {

    /**
     * The same drawable is shown while loading, on failure and for an empty URI.
     */
    public static DisplayImageOptions getDisplayImageOptions(int defaultImageResId) {
        return getBaseDisplayImageOptionsBuilder()
                .showImageOnFail(defaultImageResId).showImageOnLoading(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId).build();
    }

    private static DisplayImageOptions.Builder getBaseDisplayImageOptionsBuilder() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
    }
}
