/*
 * Logs a user in on a background thread, optionally behind a modal loading dialog, and reports the
 * parsed Login to a ResultCallback. onPreExecute shows the dialog when showLoading is set,
 * doInBackground runs loginRequest, and onPostExecute dismisses the dialog before calling the
 * callback. The result is the Gson-parsed Login only when the reply is HTTP 200 and its
 * MESSAGE_INFO CODE is "0000"; every other outcome yields null.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.myapp.bean.Login;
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

public class LoginTask2 extends AsyncTask {

    private Context context;
    private ResultCallback callback;
    /**
     * Set only by showLoadingDialog, so it stays null when showLoading is false; onPostExecute
     * checks for that.
     */
    private Dialog dialog;

    private boolean showLoading = false;
    private String username = "";
    private String password = "";

    public LoginTask2(Context context, String userName, String password, 
            boolean showLoading, ResultCallback callback) {
        this.context = context;
        this.showLoading = showLoading;
        this.callback = callback;
        this.username = userName;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            showLoadingDialog(context, R.layout.loading_process_dialog_anim);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loginRequest();
    }

    @SuppressWarnings({ "unchecked" })
    private Object loginRequest() {
        HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/Login");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("USER_NAME", username));
        params.add(new BasicNameValuePair("USER_PASSWORD", password));
        params.add(new BasicNameValuePair("SERVICE_NAME", "login"));
        params.add(new BasicNameValuePair("type", "0"));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String resultJson = EntityUtils.toString(entity);
                System.out.println("result:" + resultJson);
                Gson gson = new Gson();
                // LoginTypeToken supplies the Login type to Gson. Any exception from parsing or
                // from the chained getters below lands in the catch blocks, and the method then
                // returns null.
                Login login = gson.fromJson(resultJson, 
                        new LoginTypeToken(this).getType());
                // The code is compared as an exact string, so for example "0" or " 0000" does not
                // match and the method returns null.
                if (login.getMESSAGE_INFO().getCODE().equals("0000")) {
                    return login;
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The dialog is dismissed before the callback runs, so it closes even if the callback
        // throws. That exception is caught and only printed.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onResult(obj);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses any earlier dialog before building a new one, so the task holds at most one.
     * AlertDialog installs its own layout when first shown, which is why the custom layout is set
     * after show() to replace it.
     */
    private void showLoadingDialog(Context context, int alert_loading) {
        OnKeyListener keyListener = new LoginKeyListener(this);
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
