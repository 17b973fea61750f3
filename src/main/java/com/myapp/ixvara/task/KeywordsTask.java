/*
 * Posts the form params to the package interface on a worker thread and hands the reply body to
 * the callback on the UI thread. Subclasses add fields to params in their constructors.
 * doInBackground encodes whatever the list holds when the task runs.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 获取热门关键字（type=1020商品关键字，1024标签）; the callback gets the server's answer as a String,
 * or null when the request failed.
 */
public class KeywordsTask extends AsyncTask {
	private Context context;
	private ResultCallback callback;
	/**
	 * Protected so that subclasses such as SearchSuggestTask can append their own fields after the
	 * type set here.
	 */
	protected List<NameValuePair> params = new ArrayList<NameValuePair>();

	public KeywordsTask(Context context, String type, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
		params.add(new BasicNameValuePair("type", type));
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		HttpPost post = new HttpPost("http://server.example/app/Interface/Package");
		// Only the connection timeout is set, at 5000 ms. A status other than 200 falls through to
		// the same null as an exception.
		post.getParams().setParameter("http.connection.timeout", 5000);
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// With a null callback the result is simply dropped.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
