/*
 * Decodes local image files into bitmaps, rotates them by their EXIF orientation, and prepares
 * compressed copies for publishing. setImagePathForPublish queues one ImageHandleRunnable per path
 * on a shared thread pool, and the static TASK set keeps the same path from being queued again
 * while it is pending. The runnable calls getRawBitmapForPublishTopic, which writes a small copy
 * and a compressed full copy and records their paths on the PublishEntity. The runnable then sets
 * the entity's compressedStatus from whether both files exist. Decode and rotate failures are
 * printed and swallowed, so callers get null or the unrotated bitmap instead of an exception.
 */
package com.calbedor.plugin.koubei.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.calbedor.commontools.android.concurrent.AHThreadPoolExecutor;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.commontools.android.graphics.AHBitmapFactory;
import com.calbedor.mainlib.business.ui.selectimg.bean.PublishEntity;
import com.calbedor.mainlib.utils.DiskUtil;
import com.calbedor.mainlib.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class ImageHandleUtil {

	/**
	 * Paths that are queued or being processed; shared by all instances and emptied only when a
	 * runnable finishes or fails.
	 */
	public static final Set<String> TASK = Collections
			.synchronizedSet(new HashSet<String>());

	private ExecutorService threadPool = AHThreadPoolExecutor.getInstance();
	
	/**
	 * 获取bitmap
	 * 
	 * @param imgurl
	 * @return
	 */
	public static Bitmap getRawBitmap(String imgurl) {
		// Returns null if the file is missing, cannot be read, or decoding runs out of memory; the
		// stream is closed in every case.
		Bitmap bm = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		File file = new File(imgurl);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
			if (fs != null) {
				bm = AHBitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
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
		return bm;
	}

	/**
	 * 旋转
	 * 
	 * @param rotate
	 * @param bm
	 * @return
	 */
	public static Bitmap rotate(int rotate, Bitmap bm) {
		Bitmap tem = bm;
		// A zero angle or a null bitmap returns the input unchanged, as does an OutOfMemoryError
		// while building the rotated copy.
		if (rotate != 0 && bm != null) {
			Matrix m = new Matrix();
			// Rotates about the centre, e.g. a 400x300 bitmap turns about (200, 150).
			m.setRotate(rotate, bm.getWidth() / 2.0F, bm.getHeight() / 2.0F);
			try {
				Bitmap b2 = AHBitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), m, true);
				if (tem != null) {
					tem.recycle();
				}
				if (bm != b2) {
					bm.recycle();
					System.gc();
				}
				tem = b2;
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
			}
		}
		return tem;
	}
	
	/**
	 * 用于发布导购 压缩
	 * 
	 * @param imagePath
	 * @param rotateCount
	 */
	public void setImagePathForPublish(final String imagePath, final int rotateCount, final int degrees, final PublishEntity entity){
	    // A path already in TASK is not submitted again until its runnable removes it.
	    if (!TASK.contains(imagePath)) {
	        TASK.add(imagePath);
	        threadPool.submit(new ImageHandleRunnable(imagePath, rotateCount, degrees, entity));
	        
        }
		
	}
	/**
	 * 用于发布导购
	 *
	 */
	private static class ImageHandleRunnable implements Runnable{
		private final String imagePath;
		private final int rotateCount;
		private final int degrees;
		private final PublishEntity entity;
		
		public ImageHandleRunnable(final String imagePath, int rotateCount, final int degrees, final PublishEntity entity) {
            this.imagePath = imagePath;
            this.rotateCount = rotateCount;
            this.degrees = degrees;
            this.entity = entity;
        }

        @Override
        public void run() {
            try {
                // Status 1 while working, 2 when both the small and full image files exist
                // afterwards, 0 otherwise or on any exception.
                entity.compressedStatus = 1;
                boolean smallImageExist, imageExist;
                Bitmap bm = getRawBitmapForPublishTopic(imagePath, entity);
                // If decoding returned null, this throws, and the catch below sets status 0 and
                // frees the path.
                if (!bm.isRecycled()) {
                    bm.recycle();
                    
                }
                smallImageExist = isFileExistByPath(entity.getSmallImg());
                imageExist = isFileExistByPath(entity.getImage());
                if (smallImageExist && imageExist) {
                    entity.compressedStatus = 2;
                   
                } else {
                    entity.compressedStatus = 0;
                }
                TASK.remove(imagePath);
            } catch (Exception e) {
                TASK.remove(imagePath) ;
                entity.compressedStatus = 0;
            }
        }
    
	}
	/**
	 * 用于发布导购 压缩 获取bitmap
	 * 
	 * @param imgurl
	 * @return
	 */
	public synchronized static Bitmap getRawBitmapForPublishTopic(String imgurl, PublishEntity entity) {
		Bitmap bm = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		File file = new File(imgurl);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
			if (fs != null) {
				bm = AHBitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
				// An IOException while reading EXIF skips the rest of the try and returns the
				// decoded bitmap unrotated.
				int orientation = checkBitmapOrientation(imgurl);
				if (orientation != 0) {
					bm = rotate(orientation, bm);
				}
				// 走到这一步 说明传入的 imgurl已经是小图
				if (imgurl.startsWith(DiskUtil.SaveDir
						.getSDCARDPublishPhoto() + "")) {
					entity.setSmallImg(imgurl);
					return bm;
				}
				String smallPath = ImageUtils.saveCacheForSmall(bm, imgurl);
				// 储存缓存
				entity.setSmallImg(smallPath);
				// The rotated full-size bitmap is released once the small copy is on disk; the
				// small file is decoded afresh and becomes the return value.
				if(!bm.isRecycled()){
					bm.recycle();
				}
				File smallFile = new File(smallPath);
				FileInputStream sfs = null;
				try {
					sfs = new FileInputStream(smallFile);
					if (sfs != null) {
						bm = AHBitmapFactory.decodeFileDescriptor(
								sfs.getFD(), null, opt);
					}
					Bitmap bitmap = ImageUtils.getBitmap(imgurl,0);//压缩后的原图
					ImageUtils.publishSaveCache(entity, bitmap);
					if(!bitmap.isRecycled()){
					    bitmap.recycle();
					}
					// The source file is deleted only when it lies under the raw-photo directory.
					if (file != null && file.exists()
							&& file.toString().startsWith(DiskUtil.SaveDir.getSDCARDPublishRawPhoto().toString())) {
						file.delete();
					}
				}catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e){
					e.printStackTrace();
				}finally {
					if (sfs != null) {
						try {
							sfs.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e){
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
		return bm;
	}
	
	
	
	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExistByPath(String filePath){
	    File file = new File(filePath);
	    // Directories give false.
	    return file.exists() && file.isFile();
    }

	public static Bitmap getRotateBitmap(int rotate,Bitmap bm) {
		if (rotate != 0) {
			if (bm != null) {
				Matrix m = new Matrix();
				// postRotate uses no pivot; createBitmap with a matrix positions the result, so a
				// 400x300 bitmap rotated 90 comes back 300x400.
				m.postRotate(rotate);

				try {
					Bitmap b2 = AHBitmap.createBitmap(bm, 0, 0, bm.getWidth(),
							bm.getHeight(), m, true);

					// The source is recycled only when createBitmap produced a different object,
					// so the returned bitmap stays usable.
					if (bm != b2) {
						bm.recycle();
						System.gc();
					}
					bm = b2;
				} catch (OutOfMemoryError ex) {
					ex.printStackTrace();
				}
			}
		}
		return bm;
	}

	
	/**
	 * Recycles the bitmap and requests garbage collection; null or already recycled bitmaps are
	 * ignored.
	 */
	public static void cacheBitmap(Bitmap bitmap){
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
	}
	
	
	/**
	 * 检查方向
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static int checkBitmapOrientation(String url) throws IOException {
		int angle = 0;
		ExifInterface exif = new ExifInterface(url);
		int state = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		// Maps EXIF orientation to degrees, e.g. ORIENTATION_ROTATE_90 gives 90; flipped,
		// transposed or unknown values fall through and give 0.
		switch (state) {
		case ExifInterface.ORIENTATION_NORMAL:
			angle = 0;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			angle = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			angle = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			angle = 270;
			break;
		}
		return angle;
	}
}
