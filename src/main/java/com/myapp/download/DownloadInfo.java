package com.myapp.download;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * One download of the shared list: the picture's address, its name and file, how many bytes of
 * how many have arrived, and its state.
 */
public class DownloadInfo {

	final String downloadUrl;
	final String fileName;
	final String fileSavePath;
	final boolean autoResume;
	final boolean autoRename;
	/**
	 * Written by DownloadProgressCallback. Both are 0 until the first onLoading.
	 */
	long progress;
	long fileLength;
	/** The running (or last) download; null while queued. */
	HttpHandler<File> handler;

	DownloadInfo(String downloadUrl, String fileName, String fileSavePath, boolean autoResume, boolean autoRename) {
		this.downloadUrl = downloadUrl;
		this.fileName = fileName;
		this.fileSavePath = fileSavePath;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
	}

	public long getFileLength() {
		return fileLength;
	}

	public long getProgress() {
		return progress;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public HttpHandler.State getState() {
		// No handler means the download was never started, so it counts as WAITING.
		return handler == null ? HttpHandler.State.WAITING : handler.getState();
	}
}
