/*
 * Removes a package for a user on the server behind a loading dialog and reports Boolean true or
 * false to a ResultCallback. onPreExecute opens the dialog unconditionally, doInBackground runs
 * removePackage, and onPostExecute calls the callback and then dismisses the dialog if it is still
 * showing. removePackage returns only true or false, never null. Only HTTP 200 with CODE "0000"
 * gives true; a non-200 status, another code or any exception gives false.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;

import com.myapp.ixvara.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PackageRemoveTask extends CompatAsyncTask {

    private Context context;
    private ResultCallback callback;
    private Dialog dialog;

    private String userId = "";
    private String packageId = "";

    public PackageRemoveTask(Context context, String userId, String packageId, 
            ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.userId = userId;
        this.packageId = packageId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoadingDialog(context, R.layout.loading_process_dialog_anim);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return removePackage();
    }

    @SuppressWarnings("unchecked")
    private Object removePackage() {
        HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/Package");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "2009"));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("ID", packageId));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String resultJson = EntityUtils.toString(entity);
                System.out.println("result:" + resultJson);
                JSONObject root = new JSONObject(resultJson);
                // A missing MESSAGE_INFO makes msgObj null, so the next line throws and the method
                // ends with false.
                JSONObject msgObj = root.optJSONObject("MESSAGE_INFO");
                String code = msgObj.optString("CODE");
                if ("0000".equals(code)) {
                    return true;
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The callback runs before the dismiss, and nothing here catches its exceptions. If it
        // throws, the dismiss below is not reached.
        if (callback != null) {
            callback.onResult(obj);
        }
        // isShowing skips dismissing a dialog that has already closed, for example one cancelled
        // with BACK.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes any previous dialog before creating a new one. The layout is applied after show(),
     * because AlertDialog installs its own content when first shown.
     */
    private void showLoadingDialog(Context context, int alert_loading) {
        OnKeyListener keyListener = new PackageRemoveKeyListener(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(keyListener);
        dialog.show();
        dialog.setContentView(alert_loading);
    }
}
