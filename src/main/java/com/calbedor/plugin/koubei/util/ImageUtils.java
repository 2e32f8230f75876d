/*
 * Loads, downsamples, rotates, scales and JPEG-compresses bitmaps for a publishing flow, and opens
 * the image picker once storage permissions are granted. decodeBitmapFromPath first reads only the
 * bounds, then decodes with a power-of-two sample size from calculateInSampleSize. getBitmap
 * decodes at full size and passes the result to rotate. publishSaveCache sends a bitmap through
 * resizeImageForPublish, calculateCompressQualityForPublish and saveImageWithQuality into a
 * timestamp-named file, while rotateSaveCache writes at quality 100 without resizing. Several
 * helpers recycle the bitmap they are given, so callers must not touch it afterwards.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.commontools.android.graphics.AHBitmapFactory;
import com.calbedor.mainlib.business.ui.selectimg.activity.SelectDirectoryActivity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.utils.DiskUtil;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.permission.PermissionHelper;
import com.miravex.autohome.common.view.image.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageUtils {

	/**
	 * Extra keys that choosePhoto puts on the picker intent, carrying the feeling type value and
	 * the scene id.
	 */
	public static final String INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE = "feelingtype_enum_value";
	public static final String INTENT_PARAMS_FEELING_SCENEID = "scene_id";
	private static final String TAG = "ImageUtils";

	private static ImageUtils instance = null;

	/**
	 * Creates the instance lazily on first call; every member shown is static, so the instance
	 * holds no state.
	 */
	public static ImageUtils getInstance() {
		if (instance == null)
			instance = new ImageUtils();

		return instance;
	}

	/**
	 * count is a number of quarter turns: count 1 rotates by 90 degrees and count 0 keeps the
	 * decoded orientation. If the file cannot be opened or decoded, bm stays null and rotate hands
	 * back null.
	 */
	public static Bitmap getBitmap(String imagePath, int count) {
		Bitmap bm = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		File file = new File(imagePath);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fs != null) {
			try {
				// Decodes from the open descriptor; the finally block closes the stream only after
				// decoding has finished.
				bm = AHBitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// 让图片按正确的方向显示
		return rotate(bm, count * 90);
	}

	// 通过路径加载一张合适尺寸的图片
	public static Bitmap decodeBitmapFromPath(String imagePath, int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
		// return value of the next line is ignored.
		options.inJustDecodeBounds = true;
		AHBitmapFactory.decodeFile(imagePath, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		return AHBitmapFactory.decodeFile(imagePath, options);
	}

	//计算Bitmap的inSampleSize
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// 在保证解析出的bitmap宽高分别大于目标尺寸宽高的前提下，取可能的inSampleSize的最大值
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Rotates about the bitmap centre with filtering. Degrees of 0 or a null bitmap return the
	 * input unchanged, and on OutOfMemoryError the unrotated original is returned.
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
			try {
				Bitmap b2 = AHBitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
				// The result can be the same object as the input; recycling only when they differ
				// keeps the returned bitmap usable.
				if (b != b2) {
					b.recycle();
					b = b2;
				}
			} catch (OutOfMemoryError ex) {
				// We have no memory to rotate. Return the original bitmap.
			}
		}
		return b;
	}

	/**
	 * 压缩图片质量和尺寸 用于上传之前缓存
	 * 
	 * @param bitmap
	 *            要保存的图片
	 * @return 图片的完整路径
	 */
	public static String publishSaveCache(Bitmap bitmap) {
		// The caller's bitmap always ends up recycled. A resize recycles the original, and when no
		// resize is needed that same object is recycled after saving. The path is returned even if
		// the file could not be opened, because saveImageWithQuality fails silently.
		final String savePath = DiskUtil.SaveDir.getSDCARDPublishPhoto() + File.separator + getPhotoFileName();
		transferImageForPublish(bitmap, savePath);
		return savePath;
	}

	/**
	 * 保存图片不需要压缩
	 */
	public static String rotateSaveCache(Bitmap bitmap) {
		// Does not recycle the bitmap, and like publishSaveCache it returns the path whether or
		// not the write succeeded.
		final String savePath = DiskUtil.SaveDir.getSDCARDPublishPhoto() + File.separator + getPhotoFileName();
		saveImageWithQuality(bitmap, savePath, 100);
		return savePath;
	}

	/**
	 * 网络图片返回图片加载器磁盘缓存中的本地文件（file://），其他地址原样返回
	 */
	public static String checkDownLoadUrl(String url, Context ctx) {
		// Any string starting with "http", including https, is looked up in the loader's disk
		// cache; a cache miss, a non-http string or null comes back unchanged.
		if (url != null && url.startsWith("http")) {
			File file = ImageLoader.getInstance().getDiskCache().get(url);
			if (file != null && file.exists()) {
				return "file://" + file.getAbsolutePath();
			}
		}
		return url;
	}

	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The pattern is a literal IMG prefix, the date and the time down to milliseconds, so
		// saves within the same second still get distinct names; the ".jpgTemp" suffix is appended
		// after formatting.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss_SSS");
		return dateFormat.format(date) + ".jpgTemp";
	}

	/**
	 * Order matters: quality is measured on the resized bitmap, and that bitmap is recycled only
	 * after it has been written.
	 */
	private static void transferImageForPublish(Bitmap bitmap, String savePath) {
		Bitmap bitmap1 = resizeImageForPublish(bitmap);
		int compressQuality = calculateCompressQualityForPublish(bitmap1);
		saveImageWithQuality(bitmap1, savePath, compressQuality);
		// 尝试回收内存
		if (bitmap1 != null && !bitmap1.isRecycled()) {
			bitmap1.recycle();
			System.gc();
		}
	}

	private static Bitmap resizeImageForPublish(Bitmap bitmap) {
		int originalWidth = bitmap.getWidth();
		// Caps the width at 1920. For example, 4000x3000 becomes 1920x1440. Narrower images keep
		// their own width, so resizeImage switches to NONE and returns the same object.
		if (originalWidth >= 1920) {
			originalWidth = 1920;
		}
		return resizeImage(bitmap, originalWidth, ImgResizeMode.SCALED);
	}

	public static Bitmap resizeImage(Bitmap bitmap, int requireWidth,
			ImgResizeMode mode) {
		int originalWidth = bitmap.getWidth();

		// An equal width forces NONE, so no rescale or recycle happens and the caller gets its own
		// bitmap back.
		if (requireWidth == originalWidth) {
			mode = ImgResizeMode.NONE;
		}
		switch (mode) {
		case SCALED:
			bitmap = resizeImageWithScaled(bitmap, originalWidth, requireWidth);
			break;
		}
		return bitmap;
	}

	private static Bitmap resizeImageWithScaled(Bitmap bitmap,
			int originalWidth, int requireWidth) {
		int originalHeight = bitmap.getHeight();

		// The same ratio is used for both axes to keep the aspect ratio; 4000x3000 to 1920 gives
		// 0.48 and a height of round(1440.0) = 1440.
		float ratioX = (float) requireWidth / originalWidth;
		float ratioY = ratioX;

		Bitmap tempBitmap = bitmap;
		int targetHeight = Math.round(originalHeight * ratioY);
		bitmap = AHBitmap.createScaledBitmap(tempBitmap, requireWidth,
				targetHeight, true);
		// The source is recycled here, so after a resize the caller's original bitmap is no longer
		// usable.
		tempBitmap.recycle();
		return bitmap;
	}

	/**
	 * Starts at quality 100 and measures whole kilobytes. While the size is over 2500 KB and
	 * quality is above 85, it drops by 5, or by 10 when the size is over 3750 KB (scale above
	 * 1.5). Example: 4000 KB at 100 goes to 90; if it is still over 3750 KB it goes to 80, the
	 * loop stops, and the floor raises it to 85. The final size is not guaranteed to be at most
	 * 2500 KB.
	 */
	private static int calculateCompressQualityForPublish(Bitmap bitmap) {
		long compressStepByStepStartTime = System.currentTimeMillis();
		int compressQuality = 100;
		ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
		while (true) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bOutputStream);
			int streamLength = bOutputStream.size() / 1024;
			LogUtil.i(TAG, "streamLength:" + streamLength + " Kb"
					+ " compressQuality:" + compressQuality);
			if (streamLength > 2500 && compressQuality > 85) {
				// Resetting makes the next compress measure only the new attempt; without it the
				// sizes would pile up.
				bOutputStream.reset();
				float scale = streamLength / (float) 2500;
				int compressQualitySubUnit = 5;
				if (scale > 1.5) {
					compressQualitySubUnit = 10;
				}
				compressQuality = compressQuality - compressQualitySubUnit;
			} else {
				break;
			}
		}
		if (compressQuality < 85) {
			// 这里是保底策略,即使超过限制，也不应该低于85%
			compressQuality = 85;
		}
		closeStream(bOutputStream);
		long compressConsumeTime = System.currentTimeMillis()
				- compressStepByStepStartTime;
		LogUtil.i(TAG, "compressConsumeTime:" + compressConsumeTime);
		return compressQuality;
	}

	private static void saveImageWithQuality(Bitmap bitmap, String savePath,
			int quality) {
		FileOutputStream fOutputStream;
		// If the path cannot be opened, nothing is written and no error reaches the caller.
		fOutputStream = newFileOutputStream(savePath);
		if (fOutputStream != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOutputStream);
			flushStream(fOutputStream);
			closeStream(fOutputStream);
		}
	}

	/**
	 * Returns null instead of throwing when the file cannot be created, so callers must check for
	 * null.
	 */
	public static FileOutputStream newFileOutputStream(String path) {
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			fileOutputStream = null;
		}
		return fileOutputStream;
	}

	/**
	 * IOException is swallowed; a null argument still throws NullPointerException.
	 */
	public static void flushStream(Flushable f) {
		try {
			f.flush();
		} catch (IOException e) {
		}
	}

	public static void closeStream(Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Writes the file through saveBitmap2, then inserts a MediaStore row pointing at it. Returns
	 * "" if the file is missing or any step throws.
	 */
	private static String saveBitmap(Bitmap bitmap, String filename, Context context) {
		String filepath = saveBitmap2(bitmap, filename, context);
		try {
			File file = new File(filepath);

			if (!file.exists() || !file.isFile()) {
				filepath = "";
			} else {
				Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentValues values = new ContentValues(7);
				String title = "示例应用";
				values.put(MediaStore.Images.ImageColumns.TITLE, title);
				values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
						"示例应用");
				values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
						file.lastModified());
				values.put(MediaStore.Images.ImageColumns.MIME_TYPE,
						"image/png");
				values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
				values.put(MediaStore.Images.ImageColumns.DATA, filepath);
				values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
				ContentResolver cr = context.getContentResolver();
				if (cr != null)
					cr.insert(STORAGE_URI, values);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			filepath = "";
		}
		return filepath;
	}

	/**
	 * Writes at quality 100 only when the SD card reports space, otherwise it shows a toast. In
	 * every case the bitmap is recycled and the path is returned, which is why saveBitmap checks
	 * that the file exists.
	 */
	private static String saveBitmap2(Bitmap bitmap, String filename, Context context) {
		File file = new File(DiskUtil.SaveDir.getSDCARDPublishPhoto(), filename);
		if (DiskUtil.sdCardHaveSpace()) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					out.flush();
					out.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing again after the close in the try block has no further effect on a
				// FileOutputStream, and it covers the paths where compress failed or threw.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Toast.makeText(context, "SD卡空间不足，可能会影响使用，请清理SD卡！", Toast.LENGTH_SHORT).show();
		}
		bitmap.recycle();
		return file.getPath();
	}

	/**
	 * A null context yields null rather than throwing.
	 */
	public static Drawable getDrawable(Context ctx, int id) {
		if (ctx != null) {
			return ctx.getResources().getDrawable(id);
		} else {
			return null;
		}
	}

	/**
	 * 获取图片尺寸
	 * 
	 * @return outHeight, outWidth
	 */
	public static int[] getImgSize(String path) {
		// The result is in the order [height, width]; both come from a bounds-only decode.
		int size[] = new int[2];
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		AHBitmapFactory.decodeFile(path, opts);
		int h = opts.outHeight;
		int w = opts.outWidth;
		size[0] = h;
		size[1] = w;
		return size;
	}

	/**
	 * Asks for both storage permissions through the fragment. If a permission is permanently
	 * denied, the helper dialog is shown. Once granted, SelectDirectoryActivity is started from
	 * the activity with a single-selection limit, so the result arrives in the activity's
	 * onActivityResult with requestCode. typeEnum must be non-null.
	 */
	public static void choosePhoto(final Activity activity, final Fragment fragment, final int requestCode, final int sceneid, final KoubeiFeelingTypeEnum typeEnum){

		AHPermission.with(fragment).runtime().permission(new String[]{
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}).onDenied(new Action<List<String>>() {
			@Override
			public void onAction(List<String> permissions) {
				LogUtil.d("zq","--AHPermission---onDenied------");
				if(AHPermission.hasAlwaysDeniedPermission(fragment, permissions)){
					PermissionHelper.showDeniedDialog(activity);
				}
			}
		}).onGranted(new Action<List<String>>() {
			@Override
			public void onAction(List<String> strings) {
				LogUtil.d("zq","--AHPermission---onGranted------");
				Intent intent = new Intent();
				intent.setClass(activity, SelectDirectoryActivity.class);
				intent.putExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, typeEnum.value());
				intent.putExtra(INTENT_PARAMS_FEELING_SCENEID, sceneid);
				intent.putExtra("maxSelectNum", 1);
				intent.putExtra("crop_single_image", 2);
				activity.startActivityForResult(intent, requestCode);
			}
		}).start();

	}

	/**
	 * Only SCALED changes the bitmap in resizeImage; NONE returns it untouched.
	 */
	public enum ImgResizeMode {
		SCALED, NONE
	}

}
