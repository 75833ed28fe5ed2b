/*
 * Disk cache that caps both total bytes and file count, evicting the file with the oldest recorded
 * time first. The constructor starts ScanTask on another thread to load existing files and
 * counters, and admitFile, touchFile and removeFile then keep the counters and the map in step.
 */
package com.zx.traveler.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {

	private final long maxSize;

	final AtomicLong totalSize;

	final AtomicInteger fileCount;

	final CacheManager owner;

	/**
	 * Maps each tracked file to its last use time in milliseconds; eviction picks the smallest
	 * value.
	 */
	final Map<File, Long> fileTimes;

	protected File cacheDir;

	private final int maxCount;

	FileCache(CacheManager owner, File directory, long maxSize, int maxCount) {
		this.owner = owner;
		this.fileTimes = Collections
				.synchronizedMap(new HashMap<File, Long>());
		cacheDir = directory;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startScan();
	}

	File touchFile(final String key) {
		File file = fileFor(key);
		long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
		return file;
	}

	private void startScan() {
		new Thread(new ScanTask(this)).start();
	}

	void admitFile(File file) {
		// Each pass evicts one file and lowers the count: maxCount 3 with count 3 evicts once,
		// leaving 2 before the new file makes 3. An empty map still lowers the count while freeing
		// 0 bytes.
		for (int i = 1 + fileCount.get(); i > maxCount; i = 1 + fileCount
				.addAndGet(-1)) {
			long recovered = evictOldest();
			totalSize.addAndGet(-recovered);
		}
		fileCount.addAndGet(1);
		long fileSize = fileSize(file);
		long size = totalSize.get();
		while (size + fileSize > maxSize && !fileTimes.isEmpty()) {
			long recovered = evictOldest();
			size = totalSize.addAndGet(-recovered);
		}
		totalSize.addAndGet(fileSize);
		long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
	}

	long fileSize(File f) {
		return f.length();
	}

	File fileFor(String key) {
		// Files are named by the key's hashCode, so two keys with equal hash codes share one file.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	final void clear() {
		fileTimes.clear();
		totalSize.set(0);
		fileCount.set(0);
		File[] dirFiles = cacheDir.listFiles();
		if (dirFiles == null)
			return;
		for (File f : dirFiles)
			f.delete();
	}

	private long evictOldest() {
		long firstTime = 0;
		if (fileTimes.isEmpty())
			firstTime = 0;
		else {
			Set<Map.Entry<File, Long>> pairs = fileTimes.entrySet();
			File leastRecent = null;
			// Iterating a synchronized map needs a lock on the map itself, which this block holds
			// during the scan.
			synchronized (fileTimes) {
				for (Map.Entry<File, Long> pair : pairs) {
					if (leastRecent == null) {
						leastRecent = pair.getKey();
						firstTime = pair.getValue();
					} else {
						Long thisTime = pair.getValue();
						if (thisTime < firstTime) {
							leastRecent = pair.getKey();
							firstTime = thisTime;
						}
					}
				}
			}
			// The variable now holds the chosen file's size, measured before deletion, which
			// callers subtract from totalSize.
			firstTime = fileSize(leastRecent);
			if (leastRecent.delete())
				fileTimes.remove(leastRecent);
		}
		return firstTime;
	}

	final boolean removeFile(String key) {
		File file = fileFor(key);
		long fileSize = fileSize(file);
		boolean deleted = file.delete();
		// Counters change only when the file was deleted and was tracked, so removing an unknown
		// key leaves the totals alone.
		if (deleted && fileTimes.remove(file) != null) {
			totalSize.addAndGet(-fileSize);
			fileCount.addAndGet(-1);
		}
		return deleted;
	}
}
