package com.myapp.download;

import android.content.Context;

/**
 * Hands out the one download list of the app, so that every screen that downloads pictures and
 * the download list screen share it.
 */
public class DownloadService {

	private static DownloadManager downloadManager;

	/**
	 * Created on the first call and kept for the process. Every later call gets the same list.
	 */
	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager();
		}
		return downloadManager;
	}
}
