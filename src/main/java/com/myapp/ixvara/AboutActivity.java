/*
 * Shows the about screen: the installed version label, two rows that open web pages in
 * WebViewActivity, and an update check. Tapping the update row starts VersionCheckTask, which
 * posts a form off the UI thread, parses the JSON reply with Gson and keeps it only when its code
 * is "0000". Back on the UI thread, the task compares that version with the installed versionName
 * and sets up either an update prompt or an "already latest" prompt. The download dialog's cancel
 * button uses the same onClick switch as the rows. Analytics page start and end calls are paired
 * in onResume and onPause.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Version;
import com.myapp.download.Downloader;
import com.myapp.tool.ToastUtil;
import com.myapp.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AboutActivity extends Activity implements View.OnClickListener {
    
    private ImageView backImage;
    private RelativeLayout feedbackLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout spareLayout;
    private RelativeLayout updateLayout;
    private TextView versionText;
    private final String logTag = "SplashActivity";
    /**
     * Refilled by handleVersion just before the comparison; it stays "" when reading the package
     * version fails.
     */
    private String currentVersion = "";
    private Button cancelButton;
    private DownloadTask downloadTask;
    /**
     * Created by showDownloadDialog and dismissed by the cancel branch of onClick, so it is null
     * until the first download dialog is built.
     */
    Dialog downloadDialog;
    TextView titleView;
    TextView text1View;
    TextView text2View;
    ProgressBar progressBar;
    /**
     * Both counters are zeroed when the download is cancelled.
     */
    long totalBytes;
    long downloadedBytes;
    /**
     * The same key goes to page start and page end, so the two calls pair up.
     */
    private String pageName = "AboutActivity";//页面名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        this.versionText = (TextView) findViewById(R.id.version);
        try {
            // getVersionName throws when the package lookup fails; catching it lets the screen
            // open with the layout's default text.
            this.versionText.setText("版本号:" + this.getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.backImage = (ImageView) findViewById(R.id.back);
        // Back is handled by its own listener class, while the three rows below route into this
        // activity's onClick.
        this.backImage.setOnClickListener(new AboutCloseListener(this));

        this.feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
        this.feedbackLayout.setOnClickListener(this);
        this.updateLayout = (RelativeLayout) findViewById(R.id.update_ly);
        this.updateLayout.setOnClickListener(this);
        this.introduceLayout = (RelativeLayout) findViewById(R.id.introduce_ly);
        this.introduceLayout.setOnClickListener(this);

    }
    /**
     * Held in a field so showLatestVersionDialog can dismiss the previous dialog before building a
     * new one when the row is tapped again.
     */
    CustomDialog alertDialog = null;

    @Override
    public void onClick(View v) {
        Intent in1;
        switch (v.getId()) {
        case R.id.update_ly:

            // The lone "" argument reaches fetchVersion but is never read there; the HTTP call
            // runs in doInBackground because Android forbids network access on the main thread.
            new VersionCheckTask().execute(new String[] { "" });
            break;
        case R.id.introduce_ly:
            in1 = new Intent();
            in1.putExtra("url", "http://www.app.example/help.html");
            in1.setClass(AboutActivity.this, WebViewActivity.class);
            startActivity(in1);
            break;
        case R.id.feedback:
            in1 = new Intent();
            in1.putExtra("url", "http://www.app.example/gy.html");
            in1.setClass(AboutActivity.this, WebViewActivity.class);
            startActivity(in1);
            break;
        // This id belongs to the button in the download dialog, which showDownloadDialog registers
        // with this listener.
        case R.id.cancel:
            Downloader.Cancel();
            totalBytes = 0;
            downloadedBytes = 0;
            downloadDialog.dismiss();
            break;
        default:
            break;
        }
    }

    /**
     * Looks up this app's own package with flags 0, so only basic package info is read; the
     * checked exception is passed to the caller.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        String version = packInfo.versionName;
        return version;
    }

    private void showUpdateDialog() {
        // Each button gets a listener built with the activity and this dialog, so either handler
        // can act on both.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("发现新版本，是否更新");
        dialog.setLeftButton("确定", new AboutShareClickListener(this, dialog));
        dialog.setRightButton("取消", new AboutPopupClickListener(this, dialog));
    }

    public void showDownloadDialog() {

        // Drops any earlier download dialog so only one is attached at a time.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }

        LayoutInflater inflater = LayoutInflater.from(AboutActivity.this);
        View view = inflater.inflate(R.layout.view_download, null);

        titleView = (TextView) view.findViewById(R.id.MyAlertDialogTitle);
        text1View = (TextView) view.findViewById(R.id.text01);
        text2View = (TextView) view.findViewById(R.id.text02);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        downloadDialog = new Dialog(AboutActivity.this,
                R.style.FullScreenDialog);
        // The dialog cannot be closed by touching outside it, so it ends only through the cancel
        // button or code.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setContentView(view);
        downloadDialog.show();

    }

    private void showLatestVersionDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new CustomDialog(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("您当前版本为最新版本");
        alertDialog.setLeftButton("确定", new AboutPrimaryClickListener(this));
        alertDialog.setRightButton("取消", new AboutSecondaryClickListener(this));
    }

    /**
     * Raw AsyncTask: params and result are Object and are cast in each step; the value from
     * doInBackground is handed to onPostExecute on the UI thread.
     */
    class VersionCheckTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            return this.fetchVersion((String[]) params);
        }

        protected void onPostExecute(Object result) {
            this.handleVersion((Version) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void handleVersion(Version result) {
            // 请求失败时没有版本信息可比较
            if (result == null) {
                return;
            }
            try {
                // Re-read on every check rather than cached.
                currentVersion = getVersionName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The installed version is the first argument and the server version the second; a
            // true result leads to the update prompt, anything else to the latest-version prompt.
            if (ToastUtil.isNewerVersion(currentVersion, result.getVersion())) {
                showUpdateDialog();
            } else {
                showLatestVersionDialog();
            }
            super.onPostExecute(result);
        }

        protected Version fetchVersion(String... params) {
            HttpPost httpRequest = new HttpPost("http://ping.app.example/app/getVersionInfo");
            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
            // The only form field, type=0, is URL-encoded as UTF-8.
            nvps.add(new BasicNameValuePair("type", "0"));

            try {
                httpRequest
                        .setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                // Any status other than 200 skips parsing and ends at return null, so
                // handleVersion returns without building a dialog.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String resuString = EntityUtils.toString(httpResponse
                            .getEntity());
                    System.out.println("result:" + resuString);
                    Gson gson = new Gson();
                    Version version = gson.fromJson(resuString,
                            new TypeToken<Version>() {
                            }.getType());
                    // A parsed reply is returned only when its code equals "0000"; any other code
                    // falls through to null.
                    if (version.getCode().equals("0000")) {
                        return version;
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Also reached after a protocol or I/O exception, so every failure looks the same to
            // handleVersion.
            return null;
        }

    }

    /**
     * Each Downloader that DownloadTask creates receives this handler.
     */
    public Handler handler = new AboutDownloadHandler(this);

    /**
     * Keeps the context and URL passed to the constructor; doInBackground ignores its params and
     * downloads from the stored url.
     */
    class DownloadTask extends AsyncTask {
        Context context = null;

        protected Object doInBackground(Object... params) {

            return this.download((String[]) params);
        }

        protected void onPostExecute(Object result) {
            this.handleResult((String) result);
        }

        DownloadTask(Context _context, String url) {
            context = _context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        String url = "";

        protected String download(String... params) {
            Downloader downloader = new Downloader(context, url, handler);
            // startdownload runs on the worker thread, and the empty string is returned only after
            // it returns.
            downloader.startdownload();

            return "";

        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onPause() {
        // Page end is recorded before the agent pause, the reverse of the order in onResume.
        super.onPause();
        /* 移动数据统计分析 */
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        /* 结束：移动数据统计分析 */
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 移动数据统计分析 */
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        /* 结束：移动数据统计分析 */
    }
}
