/*
 * Posts a comment to the server on a background thread and passes the outcome to a ResultCallback
 * on the UI thread. doInBackground delegates to postComment, which sends the four stored strings
 * and a fixed type code as a UTF-8 form. onPostExecute hands back whatever postComment returned.
 * The result is true or false when an HTTP 200 reply carries a readable MESSAGE_INFO, and null for
 * any other status or any exception.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 发布评论
 */
public class CommentPostTask extends AsyncTask {

    private Context context;
    private ResultCallback callback;

    private String productId = "";
    private String content = "";
    private String commentId = "";
    private String userId = "";

    public CommentPostTask(Context context, String userId, String productId, 
            String content, String commentId, ResultCallback callback) {
        this.context = context;
        this.userId = userId;
        this.productId = productId;
        this.content = content;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return postComment();
    }

    /**
     * The result is decided only by the CODE inside MESSAGE_INFO: "0000" gives true and any other
     * string gives false. A non-200 status skips parsing and falls through to the final null.
     */
    @SuppressWarnings({ "unchecked" })
    private Object postComment() {
        HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/Comment");
        // Limits connection setup to 5000 ms, set on this request's own parameters.
        httpPost.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "10003"));
        params.add(new BasicNameValuePair("commentId", commentId));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("userId", userId));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String result = EntityUtils.toString(entity);
                ToastUtil.show("result===" + result);

                JSONObject root = new JSONObject(result);
                // optJSONObject returns null when MESSAGE_INFO is absent, so the next line then
                // throws NullPointerException. The catch turns that into a null result.
                JSONObject msgObj = root.optJSONObject("MESSAGE_INFO");
                String code = msgObj.optString("CODE");
                if ("0000".equals(code)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a non-200 status or any caught exception, so callers must tell null apart
        // from false.
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // The callback is optional; without one the result is dropped.
        if (callback != null) {
            callback.onResult(obj);
        }
    }
}
