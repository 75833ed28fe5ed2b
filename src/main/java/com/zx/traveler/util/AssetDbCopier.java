/*
 * Copies a named asset into the app's private files directory once, returning true only when this
 * call did the copy; an existing non-empty target counts as done and returns false.
 */
package com.zx.traveler.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将数据库文件复制到磁盘
 */
public class AssetDbCopier {
	public static boolean copyIfMissing(String fileName) {

		boolean isSuccess = false;
		/**
		 * 找到该程序私有目录的文件，如果没找到就直接copy数据库文件，如果找到了，就不需要重复copy
		 */
		File mflag = new File(AppUtil2.getContext().getFilesDir(), fileName);
		if (mflag.exists() && mflag.length() > 0) {
			AppLog.error("AssertsUtil",	"数据库文件已经释放到了手机系统，无需重复拷贝");
		} else {

			AppLog.error("AssertsUtil","copyDB");
			try {
				InputStream stream = AppUtil2.getContext().getAssets().open(fileName);// 拿到assets文件夹下的数据库文件流
				FileOutputStream fos = new FileOutputStream(mflag);// 拿到输出流（输出到手机文件系统中）
				int len = -1;
				byte[] b = new byte[1024];
				while ((len = stream.read(b)) != -1) {
					fos.write(b, 0, len); // 从asset中读，写到db文件中
				}
				fos.close();
				stream.close();
				isSuccess = true;

			} catch (IOException e) {
				// Deleting the partial file matters because any non-empty leftover would pass the
				// check above and never be copied again.
				mflag.delete();
				e.printStackTrace();
			}
		}

		return isSuccess;

	}
    }
