// Stand-in for the host image loader's scale types.
package com.miravex.autohome.common.view.image.core.assist;

public enum ImageScaleType {
    IN_SAMPLE_POWER_OF_2
}
