package com.myapp.ixvara;

/**
 * Redraws the download list with the manager's current progress and states, once a second while
 * the screen is shown.
 */
class DownDetailRefreshTask implements Runnable {
	final DownDetailActivity activity;

	DownDetailRefreshTask(DownDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.setDownloads(activity.downloadManager.getDownloadInfoList());
		// Reposts itself, so it repeats every 1000 ms until removed from the handler.
		activity.handler.postDelayed(this, 1000);
	}
}
