package com.calbedor.plugin.koubei.view;

import android.graphics.Bitmap;

/**
 * Bitmap处理器
 */
public interface BitmapProcessor {
	/**
	 * 处理原始的Bitmap并返回一个新的Bitmap
	 * 
	 * @param bitmap 原始Bitmap
	 * @return 返回一个新处理的Bitmap
	 */
	Bitmap process(Bitmap bitmap);
}
