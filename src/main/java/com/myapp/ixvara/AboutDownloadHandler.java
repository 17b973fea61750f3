/*
 * Turns download messages into UI updates on AboutActivity. A start message records the expected
 * length, chunk messages add to a running byte total and drive the progress bar and two percent
 * labels, and a success message closes the download dialog and opens the package installer for the
 * saved file. Progress appears only after STARTDOWNLOAD, because percentages are computed only
 * once the length is non-zero.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.myapp.download.Downloader;
import com.myapp.download.LogHandler;

import java.io.File;

class AboutDownloadHandler extends Handler {

	final AboutActivity activity;

	AboutDownloadHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Downloader.DOWNLOADING: // 下载
			// The chunk's byte count is added to totalBytes, while downloadedBytes holds the
			// length taken from STARTDOWNLOAD.
			int status = (int) msg.obj;
			activity.totalBytes += status;
			if (activity.downloadedBytes != 0) {
				// Example: a length of 2000 with 500 bytes received gives 25.0, which rounds to
				// 25; a result of 100 or more is pinned to 100 by the else branch.
				double p = (double) activity.totalBytes
						/ activity.downloadedBytes * 100.0;
				LogHandler.LogPrint("update", "下载进度:"
						+ p);
				long percent = Math.round(p);
				LogHandler.LogPrint("update", "下载百分比:"
						+ percent);
				if (percent < 100) {
					activity.progressBar.setProgress((int) percent);
					activity.text1View.setText(percent + "%");
					activity.text2View.setText(percent + "/100");
				} else {
					activity.progressBar.setProgress(100);
					activity.text1View.setText("100%");
					activity.text2View.setText("100/100");
				}
			}
			break;

		case Downloader.STARTDOWNLOAD: // 连接成功
			// The cast needs a Long payload, and this length is the divisor for every later
			// percentage.
			activity.downloadedBytes = (Long) msg.obj;
			activity.titleView.setText("连接成功,开始下载...");
			LogHandler.LogPrint("update",
					"downloadhandler：length:" + activity.downloadedBytes);
			break;
		case Downloader.DOWNLOADSUCCESSED: // 安装

			activity.downloadDialog.dismiss();
			// The file is looked up by name inside the app's private files directory.
			String filename = (String) msg.obj;
			// 跳转到安装界面
			Intent installAPKIntent = new Intent();
			installAPKIntent.setAction(Intent.ACTION_VIEW);
			installAPKIntent.setDataAndType(
					Uri.fromFile(new File(activity.getFilesDir() + "/" + filename)),
					"application/vnd.android.package-archive");
			activity.startActivity(installAPKIntent);
			break;
		case Downloader.CONNECTFAILED: // 连接失败
			activity.titleView.setText("连接失败,请检查网络...");
			break;
		case Downloader.DOWNLOADFINISHED:

			// This case falls through to default, which only breaks.
			activity.progressBar.setProgress(100);
			activity.text1View.setText("100%");
			activity.text2View.setText("100/100");
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
