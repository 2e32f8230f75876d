/*
 * Lists the ways an image may be scaled or cropped for display.
 */
package com.calbedor.plugin.koubei.view;

/**
 * 图片的显示裁剪类型
 */
public enum ImageScaleType {
	NONE,
	NONE_SAFE,
	IN_SAMPLE_POWER_OF_2,
	IN_SAMPLE_INT,
	EXACTLY,
	EXACTLY_STRETCHED
}
