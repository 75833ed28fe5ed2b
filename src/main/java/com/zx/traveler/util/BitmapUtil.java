package com.zx.traveler.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.zx.traveler.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/**
	 * bitmap转字节数组
	 * 
	 * @param bitmap
	 * @param needRecycle
	 * @return
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/** 上传前压缩的图片最长边 */
	private static final int UPLOAD_SIZE = 1024;
	/** 显示用的图片最长边 */
	private static final int DISPLAY_SIZE = 800;

	/**
	 * 按目标宽高读取本地图片（按2的幂缩小采样，避免内存溢出）
	 */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取本地图片用于显示
	 */
	public static Bitmap loadBitmap(String path) {
		return decodeBitmap(path, DISPLAY_SIZE, DISPLAY_SIZE);
	}

	public static Bitmap decodeStream(InputStream input) {
		// as BitmapFactory on a device: no stream (nothing cached yet) gives no bitmap
		return input == null ? null : BitmapFactory.decodeStream(input);
	}

	/**
	 * 裁成圆形的头像
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * 把图片以JPEG存入临时目录，文件名为name.jpg
	 */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) throws IOException {
		File dir = new File(AppConfig.tempDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
		return file;
	}

	/**
	 * 上传前压缩图片：缩小到最长边约1024像素，以JPEG质量80存入临时目录，返回压缩后的文件
	 */
	public static File compressImage(String path) throws IOException {
		Bitmap bitmap = decodeBitmap(path, UPLOAD_SIZE, UPLOAD_SIZE);
		if (bitmap == null) {
			return new File(path);
		}
		File file = saveBitmap(bitmap, "upload_" + System.currentTimeMillis(), 80);
		bitmap.recycle();
		return file;
	}
}
