/*
 * Drives the settings screen from messages: code 1 shows the cache size, 2 starts RemoveAliasTask,
 * 3 returns to IxvaRaActivity, and the Downloader codes update the download dialog and launch the
 * installer. The implicit Handler constructor binds it to the creating thread's looper.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.myapp.download.Downloader;
import com.myapp.download.LogHandler;
import com.myapp.tool.CacheCleaner;
import com.myapp.tool.ToastUtil;

import java.io.File;

class SettingsMessageHandler extends Handler {
    final SettingsActivity activity;

    SettingsMessageHandler(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtil.debug("setting===="+msg.what);
        switch (msg.what) {
            case 1:
                // The stats arrive in the Bundle under "PackageStats"; if they are absent,
                // cacheTotal is kept and the text becomes empty.
                PackageStats s = msg.getData().getParcelable("PackageStats");
                String str = "";
                if (s != null) {
                    activity.cacheTotal = s.cacheSize;
                    str += CacheCleaner.formatSize(s.cacheSize);
                }
                activity.cacheText.setText(str);
                break;
            case 2:
                activity.loginTypeName = "IXVARA";
                activity.new RemoveAliasTask(activity.userId).execute();
                break;
            case 3:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                Intent intent3 = new Intent();
                intent3.putExtra("finish", true);
                // CLEAR_TOP brings an existing IxvaRaActivity forward and closes the activities
                // above it; this screen then finishes.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.setClass(activity, IxvaRaActivity.class);
                activity.startActivity(intent3);
                activity.finish();
                break;
            case Downloader.STARTDOWNLOAD: // 已取得安装包大小
                // msg.obj must be a Long holding the package size, which is the denominator for
                // the percentage.
                activity.appSize = (Long) msg.obj;
                activity.dialogTitle.setText("连接成功,开始下载...");
                LogHandler.LogPrint("update", "downloadhandler：length:" + activity.appSize);
                break;
            case Downloader.CONNECTFAILED: // 连接失败
                activity.dialogTitle.setText("连接失败,请检查网络...");
                break;
            case Downloader.DOWNLOADING: // 下载进度
                int size = (Integer) msg.obj;
                // msg.obj is the chunk size as an Integer, added to the running byte count.
                activity.cacheSize += size;
                // Skipped while appSize is 0, so no percentage shows before the size arrives.
                if (activity.appSize != 0) {
                    // Multiplying by 1.0 forces floating-point division. For example, 1,234,567 of
                    // 2,000,000 bytes gives 61.72835 percent, which rounds to 62.
                    double x_double = activity.cacheSize * 1.0;
                    double tempresult = x_double / activity.appSize;
                    double td = tempresult * 100;
                    LogHandler.LogPrint("update", "下载进度:" + td);
                    long result = Math.round(td);
                    LogHandler.LogPrint("update", "下载百分比:" + result);
                    // Rounding or an overshooting count can reach 100 or more, so the display is
                    // capped at 100.
                    if (result < 100) {
                        activity.progressBar.setProgress((int) result);
                        activity.progressText.setText(result + "%");
                        activity.progressPercent.setText(result + "/100");
                    } else {
                        activity.progressBar.setProgress(100);
                        activity.progressText.setText("100%");
                        activity.progressPercent.setText("100/100");
                    }
                }
                break;
            case Downloader.DOWNLOADFINISHED: // 下载完成
                activity.progressBar.setProgress(100);
                activity.progressText.setText("100%");
                activity.progressPercent.setText("100/100");
                break;
            case Downloader.DOWNLOADFAILED: // 下载失败
                ToastUtil.showToast(activity, "下载失败，请稍后再试！", true);
                if (activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.dismiss();
                break;
            case Downloader.DOWNLOADSUCCESSED: // 安装下载好的安装包
                activity.downloadDialog.dismiss();
                // msg.obj is a file name under getFilesDir(); the ACTION_VIEW intent with the
                // package-archive MIME type hands it to the system installer.
                String path = (String) msg.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String uri = activity.getFilesDir() + "/" + path;
                intent.setDataAndType(Uri.fromFile(new File(uri)), "application/vnd.android.package-archive");
                activity.startActivity(intent);
                break;
        }

    }
}
