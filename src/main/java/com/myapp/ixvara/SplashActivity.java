/*
 * Startup screen that records the screen size, initializes AppConfig and starts AdBannerTask with
 * a callback built on this activity. jumpNext chooses where to go by posting message 0, 1 or 2 to
 * SplashHandler after 500 ms, based on a stored user ID and a firstOpen flag. The class also
 * builds an update prompt, a download progress dialog and a DownloadTask that runs Downloader on a
 * background thread with the same handler. prefs must be assigned first in initViews because later
 * steps read it.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.download.Downloader;
import com.myapp.tool.AppConfig;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.AdBannerTask;
import com.myapp.ixvara.task.VersionCheckTask2;
import com.ixvara.dao.AdvertiseModelDao;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class SplashActivity extends BaseIxvaRaActivity {

    private AppApplication app;
    AdvertiseModelDao advertiseDao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load;
    }

    @Override
    public void initViews() {

        // Must come before initScreenSize and jumpNext, which both read prefs.
        prefs = helper;
        app = (AppApplication) getApplication();
        advertiseDao = app.getAdvertiseDao();
        try {
            // An IOException is only printed; startup continues either way.
            AppConfig.init("");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 获取屏幕宽高
        initScreenSize();

        // Despite its name this starts AdBannerTask, not a version check.
        checkUpdate();

    }

    /**
     * Created at construction and shared with every Downloader that DownloadTask creates.
     */
    private Handler handler = new SplashHandler(this);

    private PreferenceStore prefs = null;

    // 获取屏幕宽度和高度
    private float screenWidth = 0;
    private float screenHeight = 0;

    private void initScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // DisplayMetrics reports whole pixels, so the int casts below lose nothing, e.g. a width
        // of 1080 is stored as 1080.
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        prefs.putInt("swidth", (int) screenWidth);
        prefs.putInt("sheight", (int) screenHeight);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private String TAG = "SplashActivity";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    final void checkUpdate() {
        new AdBannerTask(this, new SplashDataCallback(this)).execute();
    }

    final void jumpNext() {
        // 如果已经登陆
        if (!"".equals(prefs.getString("ID", ""))) {
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            // 如果是第一次登录，则进入引导页
            if (!prefs.getBoolean("firstOpen", false)) {
                handler.sendEmptyMessageDelayed(1, 500);
            } else {
                // 如果未登录，且不是第一次，则进入登陆页
                handler.sendEmptyMessageDelayed(2, 500);
            }
        }
    }

    private void fetchVersionInfo() {
        new VersionCheckTask2(this, false,
                new SplashCheckCallback(this)).execute();
    }

    Dialog updateDialog = null;

    final void showUpdateDialog() {
        // Only a dialog still showing is dismissed; one already closed is simply replaced.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.show();
        // The buttons are looked up below only after this layout is set, so findViewById can find
        // them.
        updateDialog.setContentView(R.layout.umeng_update_dialog);
        updateDialog.setCanceledOnTouchOutside(false);

        Button ping = (Button) updateDialog
                .findViewById(R.id.umeng_update_id_ok);
        ping.setOnClickListener(new SplashPingClickListener(this));

        Button skip = (Button) updateDialog
                .findViewById(R.id.umeng_update_id_cancel);
        skip.setOnClickListener(new SplashSkipClickListener(this));
    }

    Dialog downloadDialog;

    /**
     * Inner class, so it reaches the activity's handler; doInBackground runs download on a worker
     * thread and onPostExecute forwards to onDownloadFinished on the main thread.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        Context context = null;
        String url = "";

        DownloadTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String download(String... params) {

            // startdownload runs on the worker thread; the activity's handler is passed to
            // Downloader.
            Downloader downloader = new Downloader(this.context, this.url,
                    handler);
            // 开始下载
            downloader.startdownload();
            // The result carries no information: the same value is returned after startdownload
            // whatever happened.
            return "";
        }

        protected void onDownloadFinished(String result) {
            // Calls the base onPostExecute directly, since this class's own onPostExecute
            // delegates here.
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... params) {
            return download(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }
    }

    /**
     * 下载更新文件弹出框
     */
    TextView dialogTitle, progressText, progressPercent;
    ProgressBar progressBar;
    private Button cancelButton;
    long fileSize, downloadedSize;

    /**
     * Each call inflates a fresh layout and replaces the widget fields and downloadDialog with the
     * new ones.
     */
    public void showDownloadDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_download, null);

        dialogTitle = (TextView) view.findViewById(R.id.MyAlertDialogTitle);
        progressText = (TextView) view.findViewById(R.id.text01);
        progressPercent = (TextView) view.findViewById(R.id.text02);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new SplashCancelClickListener(this));
        // Uses the FullScreenDialog style; touches outside the dialog do not close it, leaving the
        // cancel button as the way out in this code.
        downloadDialog = new Dialog(this, R.style.FullScreenDialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setContentView(view);
        downloadDialog.show();
    }

}
