// Stand-in for the host app's publish image helper: decodes and writes JPEGs in the publish folder.
package com.calbedor.mainlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calbedor.mainlib.business.ui.selectimg.bean.PublishEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	/** Writes a copy at most 800 px wide. */
	public static String saveCacheForSmall(Bitmap bitmap, String url) {
		Bitmap small = bitmap.getWidth() <= 800 ? bitmap
				: Bitmap.createScaledBitmap(bitmap, 800, Math.max(1, bitmap.getHeight() * 800 / bitmap.getWidth()), true);
		return save(small, "small_" + Integer.toHexString(url.hashCode()) + ".jpg");
	}

	/** sampleFlag is the sample size; 0 or 1 decode the full picture. */
	public static Bitmap getBitmap(String path, int sampleFlag) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, sampleFlag);
		return BitmapFactory.decodeFile(path, options);
	}

	public static void publishSaveCache(PublishEntity entity, Bitmap bitmap) {
		entity.setImage(save(bitmap, "big_" + System.currentTimeMillis() + ".jpg"));
	}

	private static String save(Bitmap bitmap, String name) {
		File file = new File(DiskUtil.SaveDir.getSDCARDPublishPhoto(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (IOException e) {
			return null;
		}
		return file.getAbsolutePath();
	}
}
