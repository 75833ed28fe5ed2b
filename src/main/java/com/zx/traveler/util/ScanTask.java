/*
 * Rebuilds FileCache state from disk by recording each file's modification time, then overwriting
 * the byte and file counters with the sums found.
 */
package com.zx.traveler.util;

import java.io.File;

class ScanTask implements Runnable {
	final FileCache cache;

	ScanTask(FileCache fileCache) {
		cache = fileCache;
	}

	public void run() {
		int bytes = 0;
		int files = 0;
		File[] expiredFiles = cache.cacheDir.listFiles();
		// listFiles gives null when the directory is missing or unreadable, and the counters then
		// keep their current values.
		if (expiredFiles == null)
			return;
		for (File f : expiredFiles) {
			bytes = (int) (bytes + cache.fileSize(f));
			files++;
			cache.fileTimes.put(f, f.lastModified());
		}
		cache.totalSize.set(bytes);
		cache.fileCount.set(files);
	}
}
