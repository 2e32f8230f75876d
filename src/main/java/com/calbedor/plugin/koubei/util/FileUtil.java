/*
 * Static helpers for creating, copying, reading and writing files, and for finding a local copy of
 * a cached image. Most methods catch their own exceptions, print the stack trace and return null,
 * false, 0 or partial data, so callers must check results. copyFile, getFileContent and
 * inputStream2String instead let IOException reach the caller. SDPATH is fixed once at class load,
 * and urlTimestamp is shared static state written only by checkOutDate.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.utils.DiskUtil;
import com.miravex.autohome.common.view.image.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * External storage root plus a trailing slash, computed once when the class loads and exposed
	 * through getSDPATH.
	 */
	private static String SDPATH = Environment.getExternalStorageDirectory() + "/";
	/**
	 * Buffer size in bytes for each read in writeFileFromInput.
	 */
	private static final int FILESIZE = 2048;

	/**
	 * checkOutDate sets this to the newer remote timestamp, or back to 0 when the local copy is
	 * current.
	 */
	private static long urlTimestamp = 0L; // 线上文件时间戳

	public String getSDPATH() {
		return SDPATH;
	}

	public static File createSDFile(String myfile) throws IOException {
		// An existing file is left untouched; if creation fails, for example because the parent
		// directory is missing, the error is only logged and the File is still returned.
		File file = new File(myfile);
		if (!file.exists()) {
			try {
				file.createNewFile();
			}
			catch (Exception e) {
				LogUtil.d("error", "error");
				e.printStackTrace();
			}
		}
		return file;
	}

	public static File createSDDir(String dirName) {
		File dir = new File(dirName);
		if (!dir.exists()) {
			try {
				// mkdirs also creates missing parent directories; failures are ignored and the
				// File is returned either way.
				dir.mkdirs();
			}
			catch (Exception e) {
			}
		}
		return dir;
	}

	/**
	 * 文件复制
	 * 
	 * @param oldPath
	 * @param newPath
	 * @throws Exception
	 */
	public static void copyFile(String oldPath, String newPath) throws Exception {
		int bytesum = 0;
		int byteread = 0;
		File oldfile = new File(oldPath);
		// A missing source makes the call do nothing, with no exception.
		if (oldfile.exists()) { // 文件存在时
			InputStream inStream = new FileInputStream(oldPath); // 读入原文件
			try {
				// Opening the destination truncates any existing file, so the copy replaces it
				// rather than appending.
				FileOutputStream fs = new FileOutputStream(newPath);
				try {
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
				finally {
					fs.close();
				}
			}
			finally {
				inStream.close();
			}
		}
	}

	/**
	 * 判断指定文件是否存在,没有记录SDCard路径
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean isFileExistNOSDCardPath(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * 删除文件,没有记录SDCard路径
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean removeFileNoSDCardPath(String fileName) {
		File file = new File(fileName);
		return file.delete();
	}

	/**
	 * 创建文件（文件全路径）
	 * 
	 * @param myfile
	 * @return
	 * @throws IOException
	 */
	public static File createFile(String myfile) throws IOException {
		// Behaves the same as createSDFile.
		File file = new File(myfile);
		if (!file.exists()) {
			try {
				file.createNewFile();
			}
			catch (Exception e) {
				LogUtil.d("error", "error");
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * @param fileName
	 * @param input
	 * @return
	 */
	public static File writeFileFromInput(String fileName, InputStream input) {
		File file = null;
		OutputStream out = null;
		try {
			// The caller owns the input stream; it is read to the end but never closed here.
			file = createFile(fileName);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[FILESIZE];
			int len = 0;
			while ((len = input.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.flush();
		}
		catch (Exception e) {
			// On any failure the partial file is deleted, yet the File object is still returned,
			// so a non-null result does not prove the write succeeded.
			if ((file != null) && file.exists())
				file.delete();
			e.printStackTrace();
		}
		finally {
			if (out != null) {
				try {
					out.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * 获取指定路径文件流
	 * 
	 * @param mContext
	 * @param fileName
	 * @return
	 */
	public static InputStream getFileInputStream(Context mContext, String fileName) {
		// Returns null when the file is missing, and the caller must close a stream it gets back.
		InputStream inputStream = null;
		try {
			File file = new File(fileName);
			inputStream = new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 获取应用私有目录内指定文件流
	 * 
	 * @param mContext
	 * @param fileName
	 * @return
	 */
	public static InputStream getFileInputStreamFromSD(Context mContext, String fileName) {
		InputStream inputStream = null;
		try {
			// openFileInput reads from the app's private files directory, so fileName is a bare
			// name; a name containing a path separator throws IllegalArgumentException, which is
			// not caught here.
			inputStream = mContext.openFileInput(fileName);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 将一个字符串写入到SD卡
	 * 
	 * @param path
	 * @param fileName
	 * @param content
	 */
	public static void write2SDFromString(String path, String fileName, String content) {
		FileOutputStream outStream = null;
		try {
			createSDDir(path);
			// path and fileName are joined with no separator, so path must end with one, e.g.
			// "/sdcard/a/" plus "b.txt".
			File file = createSDFile(path + fileName);
			// Append mode means repeated calls add to the file instead of replacing it.
			outStream = new FileOutputStream(file, true);
			outStream.write(content.getBytes());
			outStream.flush();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (outStream != null) {
				try {
					outStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 根据文件URL转换成本地文件
	 * 
	 * @param url
	 * @return
	 */
	public static File getBitmapFile(String url) {
		// Three locations are tried in order: the image loader's disk cache, the image save
		// directory joined with the whole url, then that directory joined with the url's last
		// segment renamed to a temp suffix. null comes back for an empty url or when none exists.
		File oldFile = null;
		if (TextUtils.isEmpty(url)) {
			return oldFile;
		}
		File localFile = ImageLoader.getInstance().getDiskCache().get(url);
		if (localFile != null && localFile.exists()) {
			return localFile;
		} else {
			String localPath = DiskUtil.SaveDir.getSDCARDVcloudImg().getPath() + "/" + url;
			File file_oldpic = new File(localPath);
			if (file_oldpic != null && file_oldpic.exists()) {
				return file_oldpic;
			} else {
				String tmp_urlpath = url.substring(url.lastIndexOf('/') + 1);
				tmp_urlpath = tmp_urlpath.replace(".jpg", ".tmp");
				tmp_urlpath = tmp_urlpath.replace(".png", ".pngtmp");
				tmp_urlpath = tmp_urlpath.replace(".gif", ".giftmp");
				File file_defaultpic = new File(DiskUtil.SaveDir.getSDCARDVcloudImg().getPath() + "/" + tmp_urlpath);
				if (file_defaultpic != null && file_defaultpic.exists()) {
					return file_defaultpic;
				}
			}
				
		}

		return oldFile;
	}

	public static byte[] readFileFromAssets(Context mContext, String fileName) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		InputStream input = null;
		try {
			input = mContext.getAssets().open(fileName);
			int tempchar;
			// Reads one byte at a time; on failure the bytes read so far are returned, or an empty
			// array if the asset could not be opened.
			while ((tempchar = input.read()) != -1) {
				os.write(tempchar);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (input != null) {
				try {
					os.close();
					input.close();
				}
				catch (IOException e) {
				}
			}
		}
		return os.toByteArray();
	}

	/**
	 * 判断css或js是否存在
	 */
	public static boolean isCssOrJsFileExist(Context context, String fileName) {
		// Looks in the app cache directory, not on external storage.
		return isFileExistNOSDCardPath(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
	}

	/**
	 * 删除css或js文件
	 */
	public static boolean removeCssOrJs(Context context, String fileName) {
		return removeFileNoSDCardPath(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
	}

	/**
	 * The argument order is content first and path second, the opposite way round from
	 * createFile(String); the text is encoded with the platform default charset and written
	 * through writeFileFromInput.
	 */
	public static File createFile(String content, String filePath) {
		InputStream input;
		input = new ByteArrayInputStream(content.getBytes());
		return writeFileFromInput(filePath, input);
	}

	public static boolean isFileExist(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return file.delete();
	}

	/**
	 * 获取指定文件内容
	 * 
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static String getFileContent(String filePath) throws IOException {
		// Opened here rather than through getFileInputStream, so a missing file throws
		// FileNotFoundException instead of giving null.
		InputStream is = new FileInputStream(filePath);
		// The stream is closed in finally even if the conversion throws.
		try {
			String fileContent = inputStream2String(is);
			return fileContent;
		}
		finally {
			is.close();
		}
	}

	/**
	 * 将一个输入流转换成字符串
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String inputStream2String(InputStream is) throws IOException {
		// Reads byte by byte into memory, does not close the stream, and decodes with the platform
		// default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = -1;
		while ((i = is.read()) != -1) {
			baos.write(i);
		}
		return baos.toString();
	}

	/**
	 * The timestamp is the text after the first '?'; with url "a.css?500", a local value of 0 or
	 * 300 sets urlTimestamp to 500 and returns true, while 600 resets it to 0 and returns false. A
	 * non-numeric tag throws NumberFormatException.
	 */
	private static boolean checkOutDate(String url, String fileName, long cssTagLocal) {
		boolean isCheckOutDate = false;
		String[] urlarr = url.split("\\?");
		if (urlarr.length > 1) {
			// 线上时间戳
			String changeTag = urlarr[1];
			if (!TextUtils.isEmpty(changeTag)) {
				// 线上时间戳和本地时间戳,若大于则更新css.
				long cssChangeTag = Long.parseLong(changeTag);
				if ((cssTagLocal == 0) || (cssTagLocal < cssChangeTag)) {
					urlTimestamp = cssChangeTag;
					isCheckOutDate = true;
				} else {
					urlTimestamp = 0L;
				}
			}
		}
		return isCheckOutDate;
	}

	public static long getFileSizes(File file) {
		FileInputStream fis = null;
		long fileSize = 0;
		if (file.exists()) {
			try {
				fis = new FileInputStream(file);
				// For a freshly opened file stream, available gives the bytes left to read, which
				// is the whole file; a missing or unreadable file gives 0.
				fileSize = fis.available();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (fis != null) {
					try {
						fis.close();
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return fileSize;
	}
}
