/*
 * Bitmap helpers for screenshots. They draw a View into a new ARGB_8888 bitmap and stack two
 * bitmaps vertically. They also save a bitmap as a JPEG on the SD card under a name no existing
 * file uses, report a bitmap's size in KB, and register a saved file with the system image
 * gallery. The path that saveBitmap2SDCard returns is the same form of path that
 * insertImageToContentProvider takes.
 */
package com.calbedor.plugin.koubei.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.utils.DiskUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHandler {
    /**
     * The caller picks width and height while the view draws at its own size, so content outside
     * the given bounds is clipped.
     */
    public static Bitmap createViewToBitmap(View v,int width,int height){
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = AHBitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    public static Bitmap convertViewToBitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The measured size is used, so the view must have gone through a measure pass first.
        screenshot = AHBitmap.createBitmap(v.getMeasuredWidth(),v.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    public static String saveBitmap2SDCard(Bitmap bitmap,String pictureName){
        File desFile = null;
        int index = 0;
        // On a name clash each pass prefixes the current name with the index, so the prefixes pile
        // up: if "a.jpg" exists it tries "0_a.jpg", and if that exists too it tries "1_0_a.jpg".
        while (index < Integer.MAX_VALUE) {
            desFile = new File(DiskUtil.SaveDir.getSDCARD(), pictureName);
            if (desFile.exists()) {
                pictureName = index + "_" + pictureName;
            } else {
                break;
            }
            index++;
        }
        // Without free space nothing is written, but the path is still returned and the bitmap is
        // still recycled.
        if (DiskUtil.sdCardHaveSpace()) {
            try {
                FileOutputStream out = new FileOutputStream(desFile);
                try {
                    // This writes a quality-100 JPEG and flushes only if compress reports success.
                    // The finally block closes the stream in every case.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                    }
                } finally {
                    out.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            AHCustomToast.makeTextShow(
                    PluginContext.getInstance().getContext(),
                    2, "SD卡空间不足，可能会影响使用，请清理SD卡！");
        }
        // The bitmap is recycled on every path, so callers must not use it after this call.
        bitmap.recycle();
        return desFile.getPath();
    }




    /**
     * 截图拼接
     * @param header
     * @param footer
     * @return
     */
    public static Bitmap spliceBitmap(Bitmap header,Bitmap footer){
        // The width comes from the header alone. For example, a 1080x400 header and a 1080x200
        // footer give a 1080x600 bitmap with the footer drawn at y=400.
        int width=header.getWidth();
        int height=header.getHeight()+footer.getHeight();
        Bitmap screenshot;
        screenshot = AHBitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        canvas.drawBitmap(header, 0, 0, null);
        canvas.drawBitmap(footer,0,header.getHeight(),null);
        canvas.save(Canvas.ALL_SAVE_FLAG);//保存 
        canvas.restore();//恢复  
        return screenshot;
    }


    public static int getBitmapsize(Bitmap bitmap) {

        // On API 12 and up this uses getByteCount, and below that rowBytes times height. Both are
        // divided by 1024 with integer truncation, so 1080x1920 ARGB_8888 gives 8294400 bytes,
        // which is 8100 KB.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) {

            return bitmap.getByteCount()/1024;

        }

        return bitmap.getRowBytes()*bitmap.getHeight()/1024;

    }

        /**
         * 插入到系统相册
         *
         * @param context
         * @param filepah
         */
        public static void insertImageToContentProvider(Context context, String filepah) {
            try {
                File file = new File(filepah);
                // Only an existing regular file is inserted. A missing path is skipped without
                // notice, and any exception is printed and swallowed.
                if (file.exists() && file.isFile()) {
                    Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    int size = 7;
                    ContentValues values = new ContentValues(size);
                    values.put(MediaStore.Images.Media.TITLE, "示例应用");
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "示例应用");
                    values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.ORIENTATION, "");
                    values.put(MediaStore.Images.Media.DATA, filepah);
                    values.put(MediaStore.Images.Media.SIZE, "");

                    ContentResolver cr = context.getContentResolver();
                    if (cr != null) {
                        cr.insert(STORAGE_URI, values);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
}
