/*
 * Runs on the splash screen's thread. It receives both the routing messages and Downloader's
 * progress messages. Download state goes into the activity's fileSize and downloadedSize fields
 * and its dialog views. A failed download falls back to the activity's normal routing, and a
 * finished one starts the package installer.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.myapp.download.Downloader;
import com.myapp.tool.ToastUtil;

import java.io.File;

/**
 * Routes the start screen (0 main, 1 guide, 2 login; the splash then finishes) and shows the
 * progress of the update download (Downloader messages 257-262).
 */
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
            case 2:
                // msg.what indexes this array directly, so its order must match the route codes 0,
                // 1 and 2. Finishing afterwards takes the splash off the back stack.
                Class<?>[] screens = { IxvaRaActivity.class, GuideActivity.class, LoginActivity.class };
                activity.startActivity(new Intent(activity, screens[msg.what]));
                activity.finish();
                break;
            case Downloader.STARTDOWNLOAD: // 已取得安装包大小
                // The total arrives boxed as a Long and must be set for progress to show below;
                // while it stays 0, bytes are counted but not displayed.
                activity.fileSize = (Long) msg.obj;
                activity.dialogTitle.setText("连接成功,开始下载...");
                break;
            case Downloader.CONNECTFAILED: // 连接失败
                activity.dialogTitle.setText("连接失败,请检查网络...");
                break;
            case Downloader.DOWNLOADING: // 下载进度
                // Each message carries only one chunk's byte count as an Integer, so the total is
                // summed here. For example, fileSize 2000 with chunks of 500 and 700 gives 1200,
                // which is 60 percent.
                activity.downloadedSize += (Integer) msg.obj;
                if (activity.fileSize != 0) {
                    // Capped at 100 in case more bytes arrive than were announced. Math.round of a
                    // double yields a long, hence the long parameter of showProgress.
                    showProgress(Math.min(100, Math.round(activity.downloadedSize * 100.0 / activity.fileSize)));
                }
                break;
            case Downloader.DOWNLOADFINISHED: // 下载完成
                showProgress(100);
                break;
            case Downloader.DOWNLOADFAILED: // 下载失败
                ToastUtil.showToast(activity, "下载失败，请稍后再试！", true);
                activity.downloadDialog.dismiss();
                // Giving up on the update lets the user go on to whichever screen jumpNext picks.
                activity.jumpNext();
                break;
            case Downloader.DOWNLOADSUCCESSED: // 安装下载好的安装包
                activity.downloadDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // msg.obj is a file name under the app's internal files folder; the MIME type
                // makes the system open it with the package installer.
                intent.setDataAndType(Uri.fromFile(new File(activity.getFilesDir(), (String) msg.obj)),
                        "application/vnd.android.package-archive");
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Writes one percent value, at most 100 from both callers, to the bar and both labels.
     */
    private void showProgress(long percent) {
        activity.progressBar.setProgress((int) percent);
        activity.progressText.setText(percent + "%");
        activity.progressPercent.setText(percent + "/100");
    }
}
