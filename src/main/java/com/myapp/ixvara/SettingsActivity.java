/*
 * Handles the settings screen: initViews binds each row to onClick, and onClick opens a page,
 * toggles a stored flag, clears the cache or starts logout. Cache size is requested through
 * reflection, and StatsObserver posts the result to the shared handler as message 1.
 * logOutOfPlatform reads the stored login type, sets loginTypeName, and either sends message 2 or
 * goes through the social service. RemoveAliasTask uses pushAgent and loginTypeName, so it depends
 * on initViews and logOutOfPlatform having run first. The update, download and loading dialogs are
 * kept in fields, and each is replaced when it is shown again.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.download.Downloader;
import com.myapp.tool.CacheCleaner;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.weimilan.feedback.FeedBackActivity;
import com.myapp.ixvara.task.VersionCheckTask2;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Method;

/**
 * Settings screen covering help pages, push and privacy options, cache size and clearing, version
 * updates and logout.
 */
public class SettingsActivity extends BaseIxvaRaActivity implements
        View.OnClickListener {
    /**
     * Bundle key under which StatsObserver stores the PackageStats; whatever reads message 1 must
     * use this same key.
     */
    private static final String STATS_KEY = "PackageStats";
    /**
     * Set in initViews and later used by RemoveAliasTask, so that task must not run before
     * initViews.
     */
    private PushAgent pushAgent;
    private TextView titleText;
    private ImageView logoImage;
    private Button deleteImgButton;
    private TextView versionText;
    /**
     * Package-private, like several fields below, so classes in the same package can reach it
     * through the activity.
     */
    TextView cacheText;
    PreferenceStore prefs;
    private RelativeLayout onlineHelpLayout, aboutUsLayout, pushSettingLayout,
            blacklistLayout, privacyLayout, feedBackLayout, clearCacheLayout,
            currentVersionLayout, loginOutLayout;

    String userId = "";
    /**
     * Read only by the clear-cache case and starting at zero, so clearing is skipped until some
     * other code stores a non-zero size here.
     */
    long cacheTotal = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_setting_layout;
    }

    @Override
    public void initViews() {
        pushAgent = PushAgent.getInstance(this);
        // Uses the base class preference store, so ID and login type are read from the same store
        // that was written at login.
        prefs = helper;
        // With no stored ID this is the empty string, not null.
        userId = prefs.getString("ID", "");
        titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText("设置");
        logoImage = (ImageView) findViewById(R.id.top_logo_img);
        logoImage.setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.setting_current_version_txt);
        // Failing to read the version name only leaves the text empty; the screen still opens.
        try {
            versionText.setText(ToastUtil
                    .getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        cacheText = (TextView) findViewById(R.id.setting_current_cache_txt);
        // Only starts the request; the size arrives later as a handler message, after the rows
        // below are already wired.
        computeCacheSize();

        onlineHelpLayout = (RelativeLayout) findViewById(R.id.setting_online_help_layout);
        onlineHelpLayout.setOnClickListener(this);

        aboutUsLayout = (RelativeLayout) findViewById(R.id.setting_aboutus_layout);
        aboutUsLayout.setOnClickListener(this);

        pushSettingLayout = (RelativeLayout) findViewById(R.id.setting_pushsetting_layout);
        pushSettingLayout.setOnClickListener(this);

        blacklistLayout = (RelativeLayout) findViewById(R.id.setting_blacklist_layout);
        blacklistLayout.setOnClickListener(this);

        privacyLayout = (RelativeLayout) findViewById(R.id.setting_private_layout);
        privacyLayout.setOnClickListener(this);

        feedBackLayout = (RelativeLayout) findViewById(R.id.setting_feed_back_layout);
        feedBackLayout.setOnClickListener(this);

        clearCacheLayout = (RelativeLayout) findViewById(R.id.setting_clearcache_layout);
        clearCacheLayout.setOnClickListener(this);

        currentVersionLayout = (RelativeLayout) findViewById(R.id.setting_current_version_layout);
        currentVersionLayout.setOnClickListener(this);

        loginOutLayout = (RelativeLayout) findViewById(R.id.setting_login_out_layout);
        loginOutLayout.setOnClickListener(this);
        deleteImgButton = (Button) findViewById(R.id.setting_delete_imgfile_open);
        deleteImgButton.setOnClickListener(this);
    }

    /**
     * getPackageSizeInfo is reached through reflection. The result comes back on a binder thread
     * in StatsObserver and is passed to the handler as message 1. Any failure is only logged, and
     * cacheTotal stays as it was.
     */
    private void computeCacheSize() {
        PackageManager pm = getPackageManager();
        try {
            // getPackageSizeInfo is not part of the public SDK, so it is looked up on the
            // manager's runtime class; if it is absent, NoSuchMethodException lands in the catch.
            Method getPackageSizeInfoMethod = pm.getClass().getMethod(
                    "getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            getPackageSizeInfoMethod.invoke(pm, "com.myapp.weimilan",
                    new StatsObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A single Intent serves every case; only the branches that start an activity fill it in.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.top_logo_img:
                finish();
                break;
            case R.id.setting_online_help_layout:
                // The help, about and privacy rows all open WebViewActivity and differ only in
                // their url and title extras.
                intent.putExtra("url", "http://www.fashion-shop.example/help.html");
                intent.putExtra("title", "在线帮助");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_aboutus_layout:
                intent.putExtra("url", "http://www.fashion-shop.example/gy.html");
                intent.putExtra("title", "关于我们");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_pushsetting_layout:
                intent.setClass(this, PushSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_blacklist_layout:
                intent.setClass(this, BlacklistActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_private_layout:
                intent.putExtra("url", "http://www.fashion-shop.example/privacy.html ");
                intent.putExtra("title", "隐私政策");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_feed_back_layout:
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_clearcache_layout:
                // A zero total skips clearing. It stays zero until the stats message updates it.
                if (cacheTotal == 0) {
                    ToastUtil.showToast(this, "已经是最佳状态，无须清除。", true);
                } else {
                    // Both branches show the same toast and recompute, so the user sees success
                    // either way.
                    if (CacheCleaner.clearCache(this)) {
                        ToastUtil.showToast(this, "您的缓存已经清空...", true);
                        computeCacheSize();
                    } else {
                        ToastUtil.showToast(this, "您的缓存已经清空...", true);
                        computeCacheSize();
                    }
                }
                break;
            // Each tap flips the stored "wDir" flag and sets the icon for the new value; for
            // example, a stored true becomes false and shows the close icon.
            case R.id.setting_delete_imgfile_open:
                //照片设置开关
                if (prefs.getBoolean("wDir", false)) {
                    //打开状态
                    deleteImgButton.setBackgroundResource(R.drawable.close_icon);//图片切换为关闭状态
                    prefs.putBoolean("wDir", false);
                } else {
                    deleteImgButton.setBackgroundResource(R.drawable.open_icon);//图片切换为打开状态
                    prefs.putBoolean("wDir", true);
                }

                break;
            case R.id.setting_current_version_layout:
                com.umeng.update.c.c(this);
                break;
            case R.id.setting_login_out_layout:
                // 登出
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        SettingsActivity.this);
                // The positive slot holds the cancel label with a null listener, so it only closes
                // the dialog; the confirm label sits on the negative button, which starts logout.
                builder.setTitle("提示：")
                        .setMessage("确定登出？")
                        .setPositiveButton("取消", null)
                        .setNegativeButton("确定",
                                new SettingsLogoutClickListener(this))
                        .create().show();
                break;
            default:
                break;
        }
    }


    /**
     * Runs a version check and passes the result to SettingsUpdateCallback.
     */
    private void loadUserInfo() {
        new VersionCheckTask2(this, false,
                new SettingsUpdateCallback(this)).execute();
    }

    /**
     * Null until showUpdateDialog runs for the first time.
     */
    Dialog updateDialog = null;

    /**
     * Any open update dialog is replaced, and setContentView must follow show().
     */
    final void showUpdateDialog() {
        // A dialog that is no longer showing is left alone and is simply replaced by the new one.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new AlertDialog.Builder(this).create();
        updateDialog.show();
        updateDialog.setContentView(R.layout.umeng_update_dialog);
        updateDialog.setCanceledOnTouchOutside(false);

        Button ping = (Button) updateDialog
                .findViewById(R.id.umeng_update_id_ok);
        // The OK button goes to SettingsUpdateClickListener and the cancel button to
        // SettingsDismissClickListener.
        ping.setOnClickListener(new SettingsUpdateClickListener(this));

        Button skip = (Button) updateDialog
                .findViewById(R.id.umeng_update_id_cancel);
        skip.setOnClickListener(new SettingsDismissClickListener(this));
    }

    /**
     * Rewritten by logOutOfPlatform and passed by RemoveAliasTask as the alias type, so its value
     * depends on the last logout attempt.
     */
    String loginTypeName = "IXVARA";
    /**
     * One handler receives the stats message, logout messages 2 and 3, and the Downloader's
     * progress messages.
     */
    Handler handler = new SettingsMessageHandler(this);
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * Keeps the default 4 until logOutOfPlatform reads the stored value.
     */
    int loginType = 4;

    Dialog loadingDialog = null;

    /**
     * Login types 0, 1 and 3 map to third-party platforms and log out through the social service.
     * Type 4, the default, is the app's own account; it skips the service and sends handler
     * message 2 directly. Any other value falls back to SINA.
     */
    protected void logOutOfPlatform() {
        // If no login type was stored, the default 4 sends logout down the app's own account path.
        loginType = prefs.getInt("loginType", 4);
        // A stored value of 2, for example, matches no branch, so SINA is used and loginTypeName
        // keeps whatever value it already had.
        SHARE_MEDIA type = SHARE_MEDIA.SINA;
        if (loginType == 0) {
            loginTypeName = "WEIXIN";
            type = SHARE_MEDIA.WEIXIN;
        } else if (loginType == 1) {
            loginTypeName = "SINA_WEIBO";
            type = SHARE_MEDIA.SINA;
        } else if (loginType == 3) {
            loginTypeName = "QQ";
            type = SHARE_MEDIA.QQ;
        } else if (loginType == 4) {
            loginTypeName = "IXVARA";
            handler.sendEmptyMessage(2);
            // Returning here keeps the own-account logout away from the social service.
            return;
        }
        // The outcome reaches SettingsLogoutResultListener, which receives this activity.
        socialService.a(this, type,
                new SettingsLogoutResultListener(this));
    }

    /**
     * 下载弹出对话框中的控件
     */
    TextView dialogTitle, progressText, progressPercent;
    /**
     * These widget fields are set only by showDownloadDialog and stay null until it runs.
     */
    ProgressBar progressBar;
    private Button cancelButton;
    Dialog downloadDialog;
    long appSize;

    /**
     * Each call inflates a new view, so the widget fields always point at the dialog shown most
     * recently.
     */
    public void showDownloadDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_download, null);

        dialogTitle = (TextView) view.findViewById(R.id.MyAlertDialogTitle);
        progressText = (TextView) view.findViewById(R.id.text01);
        progressPercent = (TextView) view.findViewById(R.id.text02);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton
                .setOnClickListener(new SettingsCancelDownloadClickListener(
                        this));

        // The full-screen style, together with turning off the touch-outside cancel, leaves the
        // cancel button as the only way to close it.
        downloadDialog = new Dialog(this, R.style.FullScreenDialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setContentView(view);
        downloadDialog.show();
    }

    /**
     * Keeps at most one loading dialog; setContentView follows show() because the dialog window
     * exists only once it is shown.
     */
    final void showDialog(Context context, int layoutId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new AlertDialog.Builder(context).create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setContentView(layoutId);
    }

    long cacheSize;

    /**
     * Only forwards the stats to the handler with key STATS_KEY; the succeeded flag is not passed
     * on.
     */
    class StatsObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            // obtainMessage(1) takes a pooled message with what set to 1 that is already addressed
            // to the handler.
            Message msg = handler.obtainMessage(1);
            Bundle data = new Bundle();
            data.putParcelable(STATS_KEY, pStats);
            msg.setData(data);
            // Posting hands the stats from the binder thread to the handler's thread, so any view
            // update happens there.
            handler.sendMessage(msg);
        }

    }

    /**
     * Runs the Downloader in the background and hands it the activity handler, which receives its
     * progress messages.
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

        /**
         * Runs on the worker thread and always returns an empty string, so the result says nothing
         * about whether the download worked.
         */
        protected String download(String... params) {

            Downloader downloader = new Downloader(this.context, this.url,
                    handler);
            // 开始下载
            downloader.startdownload();
            return "";
        }

        /**
         * Only calls the default onPostExecute, which does nothing, so finishing adds no behaviour
         * of its own.
         */
        protected void onDownloadFinished(String result) {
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
     * The alias is removed on a background thread. Message 3 always follows, whether the removal
     * worked or not, so logout continues even if the push service fails.
     */
    class RemoveAliasTask extends AsyncTask<Void, Void, Boolean> {
        String alias;

        public RemoveAliasTask(String alias) {
            this.alias = alias;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return removeAlias(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onAliasRemoved(result);
        }

        /**
         * Runs on the worker thread; it reads loginTypeName at the moment it runs, not when the
         * task was created.
         */
        protected Boolean removeAlias(Void... params) {
            boolean res = false;
            try {
                // Exceptions count as failure, so the result is false.
                res = pushAgent.removeAlias(alias, loginTypeName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        protected void onAliasRemoved(Boolean result) {
            // Boolean.TRUE.equals also handles a null result, treating it as failure.
            if (Boolean.TRUE.equals(result)) {
                ToastUtil.log(
                        "alias was remove successfully");
            }
            // Sent from onPostExecute on the main thread, after the log line when removal worked.
            handler.sendEmptyMessage(3);

        }
    }
}
