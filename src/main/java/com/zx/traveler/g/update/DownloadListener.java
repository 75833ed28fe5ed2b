/*
 * Callbacks through which UpdateManager's download helpers report progress, completion and errors,
 * split into optional and forced variants chosen by cfgSystem.
 */
package com.zx.traveler.g.update;

public interface DownloadListener {

	/**
	 * 下载进度不强制更新
	 * 
	 * @param downloadSize
	 *            下载的文件大小
	 * @param fileSize
	 *            文件大小
	 */
	void onProgress(int downloadSize, int fileSize);

	/**
	 * 下载完成 不强制更新
	 */
	void onComplete();

	/**
	 * 强制更新
	 */
	void onCompleteForced();
	
	/**
	 * 下载进度 强制更新
	 * @param downloadSize 下载的文件大小
	 * @param fileSize 文件大小
	 */
	void onProgressForced(int downloadSize, int fileSize);

	/**
	 * 错误
	 */
	void onError(String errorTip);
}
