/*
 * Stand-in for the Umeng update agent under its obfuscated name (the service cannot be had): the
 * check asks the app's backend for its newest version (getVersionInfo, as the app's own check
 * does) in the background. When it is newer than the installed one, a dialog names it: update
 * fetches the backend's APK (/app/client) into the app's files and opens the installer with it,
 * later closes the dialog. Otherwise, or when the backend cannot be reached, only a log line.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.myapp.tool.ToastUtil;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class c {

    private static final String TAG = "UmengUpdate", SERVER = "http://server.example", FILE = "update.apk";

    /** Checks for a new version (update). */
    public static void c(final Context context) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    HttpPost post = new HttpPost(SERVER + "/app/getVersionInfo");
                    post.setEntity(new UrlEncodedFormEntity(Collections.singletonList(new BasicNameValuePair("type", "0"))));
                    String version = new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()))
                            .getString("version");
                    String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (ToastUtil.isNewerVersion(installed, version)) {
                        return version;
                    }
                    Log.i(TAG, "no new version: " + installed + " installed, " + version + " offered");
                } catch (Exception e) {
                    Log.i(TAG, "no update check: " + e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String version) {
                if (version != null) {
                    new AlertDialog.Builder(context).setTitle("发现新版本")
                            .setMessage("新版本 " + version + " 可以更新。")
                            .setPositiveButton("立即更新", (dialog, which) -> download(context))
                            .setNegativeButton("以后再说", null)
                            .show();
                }
            }
        }.execute();
    }

    /** Fetches the APK into the app's files, then opens the installer with it. */
    private static void download(final Context context) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                try (OutputStream out = context.openFileOutput(FILE, Context.MODE_WORLD_READABLE)) {
                    HttpResponse response = new DefaultHttpClient().execute(new HttpGet(SERVER + "/app/client"));
                    if (response.getStatusLine().getStatusCode() != 200) {
                        throw new IllegalStateException(response.getStatusLine().toString());
                    }
                    response.getEntity().writeTo(out);
                    return context.getFileStreamPath(FILE);
                } catch (Exception e) {
                    Log.i(TAG, "update not fetched: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File apk) {
                if (apk != null) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
                }
            }
        }.execute();
    }
}
