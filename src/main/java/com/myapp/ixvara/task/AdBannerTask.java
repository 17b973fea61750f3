/*
 * Fetches banner advertisements on a background thread and hands them to a ResultCallback on the
 * UI thread. doInBackground delegates to fetchAds, which posts a form with type=2, parses the JSON
 * reply and builds one AdvertiseModel per entry of its contents array. onPostExecute passes the
 * resulting list on unchanged. When the request or the parsing fails, the result is still a List,
 * just an empty one.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.ixvara.dao.AdvertiseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerTask extends AsyncTask {

	private Context context;

	private final String url = "http://server.example/app/guanggaowei";

	private ResultCallback callback;

	public AdBannerTask(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchAds();
	}

	/**
	 * Returns the list of ads. It stays empty on a non-200 status, on a code other than "0", or on
	 * a caught protocol, I/O or JSON exception.
	 */
	private Object fetchAds() {

		List<AdvertiseModel> ads = new ArrayList<AdvertiseModel>();

		try {
			HttpPost post = new HttpPost(url);
			// This is the connection timeout in milliseconds, so a server that cannot be reached
			// within 5 seconds ends in the IOException branch with an empty list.
			post.getParams().setParameter("http.connection.timeout", 5000);
			List<NameValuePair> datas = new ArrayList<NameValuePair>();
			BasicNameValuePair key1 = new BasicNameValuePair("type", 2 + "");
			datas.add(key1);
			post.setEntity(new UrlEncodedFormEntity(datas, HTTP.UTF_8));
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);
				ToastUtil.debug("result=====" + result);

				JSONObject jo = new JSONObject(result);
				String code = jo.optString("code");
				if ("0".equals(code)) {

					JSONArray ja = jo.optJSONArray("contents");

					for (int i = 0; i < ja.length(); i++) {
						JSONObject adObj = ja.optJSONObject(i);
						AdvertiseModel ad = new AdvertiseModel();
						// Ids come from position in the array, not from the JSON. Indexes 0 to 8
						// each get a fixed value from the chain below, and any later index keeps
						// this initial value, the same as index 0.
						String id = "2219";

						if (i == 0) {
							id = "2219";
						} else if (i == 1) {
							id = "2218";
						} else if (i == 2) {
							id = "2217";
						} else if (i == 3) {
							id = "2215";
						} else if (i == 4) {
							id = "2216";
						} else if (i == 5) {
							id = "2213";
						} else if (i == 6) {
							id = "2212";
						} else if (i == 7) {
							id = "2211";
						} else if (i == 8) {
							id = "2214";
						}

						ad.setId(Long.parseLong(id));
						// Model fields are filled from keys whose names differ from the setters:
						// the title comes from advertisementPic, the link URL from productId and
						// the sort order from userId. Missing keys give "" or 0 through the opt
						// methods.
						ad.setTitle(adObj.optString("advertisementPic"));
						ad.setHeight(adObj.optInt("height"));
						ad.setWidth(adObj.optInt("width"));
						ad.setImageUrl(adObj.optString("url"));
						ad.setLinkUrl(adObj.optString("productId"));
						ad.setSortOrder(adObj.optLong("userId"));
						ads.add(ad);
					}
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ads;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The callback receives the List built by fetchAds as a plain Object, and a null callback
		// drops it.
		if (callback != null)
			callback.onResult(result);

	}
}
