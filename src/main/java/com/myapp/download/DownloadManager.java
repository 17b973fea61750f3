/*
 * Keeps an in-memory list of DownloadInfo entries and drives each through an HttpUtils download.
 * addNewDownload appends and starts at once; resume, stop and remove find entries by index and act
 * according to the state their handler reports. Each start puts a new handler on the entry and
 * wraps the caller's callback in DownloadProgressCallback, which keeps the entry's byte counts
 * current.
 */
package com.myapp.download;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of picture downloads: each is fetched into its file at once, can be stopped, resumed
 * (the file is continued) and removed. Indexes are positions in getDownloadInfoList().
 */
public class DownloadManager {

	private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
	private final HttpUtils http = new HttpUtils();

	public void addNewDownload(String url, String fileName, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) throws DbException {
		DownloadInfo info = new DownloadInfo(url, fileName, target, autoResume, autoRename);
		downloadInfoList.add(info);
		// The entry is in the list before the request starts, so its index is valid as soon as
		// callbacks arrive.
		start(info, callback);
	}

	public void resumeDownload(int index, RequestCallBack<File> callback) throws DbException {
		DownloadInfo info = downloadInfoList.get(index);
		// A running download is left alone, so a second resume does not open a second request on
		// the same file.
		if (!isRunning(info)) {
			start(info, callback);
		}
	}

	public void stopDownload(int index) throws DbException {
		stop(downloadInfoList.get(index));
	}

	public void stopAllDownload() throws DbException {
		for (DownloadInfo info : downloadInfoList) {
			stop(info);
		}
	}

	/** Stops the download and drops it from the list; its file stays. */
	public void removeDownload(int index) throws DbException {
		// The entry leaves the list first, so every later entry's index drops by one; stop then
		// cancels it only if it was still running.
		stop(downloadInfoList.remove(index));
	}

	public DownloadInfo getDownloadInfo(int index) {
		return downloadInfoList.get(index);
	}

	public List<DownloadInfo> getDownloadInfoList() {
		return downloadInfoList;
	}

	private void start(DownloadInfo info, RequestCallBack<File> callback) {
		// Replaces any earlier handler, so from now on the entry's state is that of the new
		// request.
		info.handler = http.download(info.downloadUrl, info.fileSavePath, info.autoResume, info.autoRename,
				new DownloadProgressCallback(info, callback));
	}

	private static void stop(DownloadInfo info) {
		// Only STARTED or LOADING downloads are cancelled; a WAITING or finished one is left as it
		// is.
		if (isRunning(info)) {
			info.handler.cancel();
		}
	}

	private static boolean isRunning(DownloadInfo info) {
		HttpHandler.State state = info.getState();
		return state == HttpHandler.State.STARTED || state == HttpHandler.State.LOADING;
	}
}
