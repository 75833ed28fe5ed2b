/*
 * File helpers for the app's storage: picking a per-type directory on external storage or in the
 * cache, writing and appending files, deleting files while keeping one name, and checking whether
 * a URL answers HTTP 200. getAppFileDir builds the base path used by writeAddressFile and
 * getIconPath. clearIconCache uses deleteFilesExcept to prune the icon directory down to the
 * current user's file.
 */
package com.zx.traveler.util;

import android.os.Environment;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.zx.traveler.config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件操作
 */
public class FileUtil {


	/**
	 * Deletes every file in the tree except those named fileName, which survive at any depth. An
	 * empty fileName deletes all files. Directories themselves are kept, and a null listing does
	 * nothing.
	 */
	public static void deleteFilesExcept(File file,String fileName) {
		File[] files = file.listFiles();
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// 子目录
					deleteFilesExcept(files[i],fileName);
				} else {
					if(!"".equals(fileName)){
						AppLog.error("FileUtil", "fileName:"+fileName);
						AppLog.error("FileUtil", "files[i].getName():"+files[i].getName());
						if(!files[i].getName().equals(fileName)){
							files[i].delete();
						}
					}else{
						files[i].delete();
					}
											
				}
			}
		}
	}

	/**
	 * 追加内容到文件末尾
	 */
	public static void appendToFile(String content, String filePath) {
		FileWriter fileWriter = null;
		try {
			File file = new File(filePath);
			// The true flag opens the writer in append mode, which also creates the file if it is
			// absent.
			fileWriter = new FileWriter(file, true);
			fileWriter.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 保证指定目录存在
	 */
	public static boolean ensureDirExists(String dirPath) {

		AppLog.error("FileUtil", "dirPath:" + dirPath);

		File file = new File(dirPath);

		// True if the directory already exists or mkdirs creates it; false if the path is a
		// regular file or creation fails.
		return (file.exists() && file.isDirectory()) || file.mkdirs();
	}

	/**
	 * 保存地址记录至文件
	 */
	public static boolean writeAddressFile(String addressStr, boolean needClearFirst) {

		AppLog.error("FileUtil", "writeAddressRecordeFile content:" + addressStr);

		if (!ValidateUtil.isBlank(addressStr)) {
			return writeBytes(addressStr.getBytes(), FileUtil.getAppFileDir("file")
					+ "Address.txt", needClearFirst);
		}

		return false;
	}

	/**
	 * 写入文件
	 */
	public static boolean writeBytes(byte[] buf, String filePath, boolean needClearFirst) {
		boolean result = false;

		File file = new File(filePath);

		RandomAccessFile raf = null;
		try {
			// An existing file is deleted and recreated only when needClearFirst is false; when it
			// is true, the write below appends to the old content.
			if (file.exists()) {
				if (!needClearFirst) {
					file.delete();
					file.createNewFile();
				}
			}
			else {
				file.createNewFile();
			}
			// If the file cannot be written, nothing is written and false is returned.
			if (file.canWrite()) {
				raf = new RandomAccessFile(file, "rw");
				// Seeking to the end makes the write append; on a freshly created file the length
				// is 0.
				raf.seek(raf.length());
				raf.write(buf);

				result = true;
			}
		}
		catch (Exception e) {
			AppLog.logThrowable("FileUtil", e);
		}
		finally {
			IoUtils.closeSilently(raf);
		}

		return result;
	}

	/**
	 * 获取与应用程序同名的根目录
	 */
	public static String getLogisticDir() {

		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Logistic"
				+ File.separator;
	}

	public static String getAppFileDir(String typeDir) {
		StringBuilder dirName = new StringBuilder();
		// Uses external storage when it is mounted, otherwise the cache directory. For example,
		// typeDir "icon" gives .../Logistic/icon/ on external storage.
		if (isExternalStorageMounted())
			dirName.append(getLogisticDir());
		else
			dirName.append(getCacheDirPath());

		dirName.append(typeDir).append(File.separator);

		// Returns null when the directory can neither be found nor created.
		if (!ensureDirExists(dirName.toString()))
			return null;
		return dirName.toString();
	}

	/**
	 * 获取应用缓存目录
	 */
	public static String getCacheDirPath() {
		File file = AppUtil2.getContext().getCacheDir();
		if (file == null)
			return null;

		return new StringBuilder(file.getAbsolutePath()).append("/").toString();
	}

	public static boolean isUrlReachable(String imageUrl) {
		AppLog.error("FileUtil", "url:" + imageUrl);
		boolean isUrlReachable = false;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Any status other than 200 counts as unreachable; a malformed URL or an I/O error
			// also gives false.
			isUrlReachable = (conn.getResponseCode() == HttpURLConnection.HTTP_OK);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isUrlReachable;
	}

	public static String getIconPath() {
		String iconDir = FileUtil.getAppFileDir("icon");

		return iconDir;
	}

	public static boolean fileExists(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	public static void clearIconCache() {
		File iconDir = new File(FileUtil.getIconPath());
		// Keeps only the icon whose file name matches the last segment of userFilePath. An empty
		// userFilePath clears every icon.
		if(!"".equals(AppConfig.userFilePath)){
			String fileName = new File(AppConfig.userFilePath).getName();
			AppLog.error("FileUtil", "fileName:"+fileName);
			FileUtil.deleteFilesExcept(iconDir,fileName);
		}else{
			FileUtil.deleteFilesExcept(iconDir,"");
		}
		
	}
}
