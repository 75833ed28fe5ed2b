/*
 * Sums the sizes of files under a folder recursively, and formats a byte count as B, K, M or G
 * with two decimals.
 */
package com.zx.traveler.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

	/**
	 * 获取指定文件夹内所有文件大小的和
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		if(file.exists()){
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					// Directories are recursed into, so files at every depth are counted.
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		}
		
		return size;
	}

	/**
	 * 转换文件大小
	 */
	public static String formatFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("0.00");
		String fileSizeString = "";
		// The thresholds use powers of 1024: 1536 gives "1.50K", and 1048576 gives "1.00M".
		if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "K";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "G";
		}
		return fileSizeString;
	}
}
