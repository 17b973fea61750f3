/*
 * Wraps a caller's RequestCallBack for one DownloadInfo: the byte counts on the entry are written
 * first, then each event is passed on unchanged when a callback was given. Failure and cancel
 * leave the counts at their last reported values.
 */
package com.myapp.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Keeps a download's byte counts up to date, then hands each call on to the caller's callback
 * (if one was given).
 */
class DownloadProgressCallback extends RequestCallBack<File> {
	final DownloadInfo info;
	private final RequestCallBack<File> callback;

	DownloadProgressCallback(DownloadInfo info, RequestCallBack<File> callback) {
		this.info = info;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// For example, onLoading(2048, 512, false) leaves the entry at 512 of 2048 bytes.
		info.fileLength = total;
		info.progress = current;
		if (callback != null) {
			callback.onLoading(total, current, isUploading);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// The final counts come from the saved file's length, so a finished 2048-byte file reads
		// 2048 of 2048 even if no last progress event came.
		info.progress = responseInfo.result.length();
		info.fileLength = info.progress;
		if (callback != null) {
			callback.onSuccess(responseInfo);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (callback != null) {
			callback.onFailure(error, msg);
		}
	}

	@Override
	public void onCancelled() {
		if (callback != null) {
			callback.onCancelled();
		}
	}
}
