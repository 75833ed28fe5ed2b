package com.zx.traveler.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheManager {

	// 默认大小
	public static final long SIZE_DEF = 50 * 1000 * 1000;

	/**
	 * The key is the absolute directory path plus "_" and the process id, so each directory gets
	 * one instance per process.
	 */
	private static Map<String, CacheManager> cacheInstances = new HashMap<String, CacheManager>();

	private FileCache store;

	private CacheManager(File file, long maxSize, int maxCount) {
		// The directory is created on first use. If it cannot be created, the RuntimeException
		// reaches the caller of get.
		if (!file.exists() && !file.mkdirs()) {
			throw new RuntimeException("can't make dirs in "
					+ file.getAbsolutePath());
		}
		store = new FileCache(this, file, maxSize, maxCount);
	}

	/**
	 * Returns the instance using the cache directory "ACache"
	 * 
	 * @param context context whose cache dir is used
	 * @return CacheManager
	 */
	public static CacheManager get(Context context) {
		return get(context, "ACache");
	}

	/**
	 * Returns the instance for a named directory under the cache dir
	 *
	 * @param context context whose cache dir is used
	 * @param cacheName directory name
	 * @return CacheManager
	 */
	public static CacheManager get(Context context, String cacheName) {
		File file = new File(context.getCacheDir(), cacheName);
		return get(file, SIZE_DEF, Integer.MAX_VALUE);
	}

	/**
	 * Returns the instance for a directory, one per directory and process
	 * 
	 * @param cacheDir cache directory
	 * @param max_size maximum total size
	 * @param max_count maximum file count
	 * @return CacheManager
	 */
	public static CacheManager get(File cacheDir, long max_size, int max_count) {
		// Adding a File to a string uses its toString, which for an absolute file is its path, so
		// this lookup key matches the key used by put below.
		CacheManager manager = cacheInstances.get(cacheDir.getAbsoluteFile()
				+ getProcessKey());
		if (manager == null) {
			manager = new CacheManager(cacheDir, max_size, max_count);
			cacheInstances.put(cacheDir.getAbsolutePath() + getProcessKey(),
					manager);
		}
		return manager;
	}

	private static String getProcessKey() {
		return "_" + android.os.Process.myPid();
	}

	public String getAsString(String key) {
		File file = store.fileFor(key);
		if (!file.exists()) {
			return null;
		}
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder("");
		String r = null;
		boolean expired = false;
		try {
			reader = new BufferedReader(new FileReader(file));
			String line;
			// readLine drops line breaks, so a multi-line value comes back joined into one line.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			String content = sb.toString();
			if (CacheCodec.isExpiredText(content)) {
				// 缓存过期，关闭后删除
				expired = true;
			} else {
				r = CacheCodec.stripHeader(content);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The expired file is removed only after the reader is closed in finally. A read error
		// returns null and deletes nothing.
		if (expired) {
			remove(key);
		}
		return r;
	}

	/**
	 * 清空缓存
	 */
	public void clear() {
		store.clear();
	}

	/**
	 * 保存图片缓存
	 * 
	 * @param key 键
	 * @param bitmap 图片
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		putBytes(key, CacheCodec.toPngBytes(bitmap));
	}

	/**
	 * 保存String缓存
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public void putString(String key, String value) {
		File file = store.touchFile(key);
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The file is admitted even when writing failed, so the store counts it whatever it
			// holds.
			store.admitFile(file);
		}
	}

	/**
	 * 缓存JSONArray对象
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public void putJSONArray(String key, JSONArray value) {
		putString(key, value.toString());
	}

	/**
	 * 缓存JSONObject对象
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public void putJSONObject(String key, JSONObject value) {
		putString(key, value.toString());
	}

	/**
	 * 缓存byte[]
	 * 
	 * @param key 键
	 * @param value 值
	 */
	public void putBytes(String key, byte[] value) {
		File file = store.touchFile(key);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			store.admitFile(file);
		}
	}

	/**
	 * 获取JSONObject缓存对象
	 * 
	 * @param key 键
	 * @return JSONObject，失败时为null
	 */
	public JSONObject getJSONObject(String key) {
		String JSONString = getAsString(key);
		JSONObject obj = null;
		try {
			// A missing entry gives null text, which makes the constructor throw. That exception
			// is caught like a parse error, so the result is null.
			obj = new JSONObject(JSONString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 获取JSONArray缓存对象
	 * 
	 * @param key 键
	 * @return JSONArray，为空或失败时为null
	 */
	public JSONArray getJSONArray(String key) {
		String JSONString = getAsString(key);
		JSONArray obj = null;
		try {
			// Empty text is treated as absent and returns null without parsing.
			if (JSONString != null && !"".equals(JSONString)) {
				obj = new JSONArray(JSONString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 获取输入流
	 * 
	 * @param key 键
	 * @return 输入流，文件不存在时为null
	 * @throws FileNotFoundException
	 */
	public InputStream getInputStream(String key) throws FileNotFoundException {
		File file = store.fileFor(key);
		if (!file.exists()) {
			return null;
		}
		// The caller owns this stream and must close it.
		return new FileInputStream(file);
	}

	/**
	 * 清除缓存
	 * 
	 * @param key 键
	 * @return 是否删除成功
	 */
	public boolean remove(String key) {
		return store.removeFile(key);
	}

	// The screens read and write the cache under these names too.
	public String getString(String key) {
		return getAsString(key);
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void saveValue(String key, String value) {
		putString(key, value);
	}

	public JSONObject getAsJSONObject(String key) {
		return getJSONObject(key);
	}

	public JSONArray getAsJSONArray(String key) {
		return getJSONArray(key);
	}

	public void clearCache() {
		clear();
	}

	public String get(String key) {
		return getAsString(key);
	}

	public String getValue(String key) {
		return getAsString(key);
	}

	public void putValue(String key, String value) {
		putString(key, value);
	}
}
