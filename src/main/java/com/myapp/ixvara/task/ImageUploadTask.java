/*
 * Uploads a list of product images one after another, each as a multipart POST carrying the same
 * product fields, and reports a Boolean to a ResultCallback. onPreExecute optionally shows a
 * loading dialog whose message view turns on progress updates. doInBackground sets the shared
 * index before each upload and posts messages to an UploadProgressHandler, which shows toasts. The
 * first failed upload stops the loop, and onPostExecute closes the dialog and passes the result
 * on.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.myapp.bean.ImageItem;
import com.myapp.bean.MessgeInfo;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ImageUploadTask extends AsyncTask {

	Context context;

	private PreferenceStore loader;

	private boolean showDialog = false;

	private String price = "";

	private String description = "";

	private String pkgId = "";

	private String userId = "";

	private List<ImageItem> items = new ArrayList<ImageItem>();

	private String createDate = "";

	private String productName = "";

	private String saleType = "0";

	private ResultCallback callback;

	private Dialog dialog;

	private TextView messageView;

	/**
	 * The Handler is created with the task, so it binds to the Looper of the constructing thread.
	 * The task must therefore be built on a thread that has one, normally the UI thread, for the
	 * toasts to run there.
	 */
	private Handler handler = new UploadProgressHandler(this);

	/**
	 * Holds the 1-based number of the image being uploaded. The background loop writes it and
	 * UploadProgressHandler reads it when it shows a toast.
	 */
	int index = 0;

	public ImageUploadTask(Context context,String userId, List<ImageItem> items,
			String price, String description, String pkgId,
			String productName, String createDate, String saleType,
			boolean showDialog, ResultCallback callback) {
		this.context = context;
		this.showDialog = showDialog;
		this.callback = callback;
		this.price = price;
		this.description = description;
		this.pkgId = pkgId;
		this.userId=userId;
		this.productName = productName;
		this.createDate = createDate;
		this.saleType = saleType;
		if(this.items.size()>0){
			this.items.clear();
		}
		// The items are copied into the task's own list, so later changes to the caller's list do
		// not alter which images are uploaded.
		this.items.addAll(items);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (showDialog) {
			showLoading(context, R.layout.loading_process_dialog_anim);
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onCancelled(Object result) {
		super.onCancelled(result);
	}

	@Override
	protected Object doInBackground(Object... params) {

		// Example with three items: each upload sets index to 1, 2, 3 in turn. If the second
		// upload returns null, the task returns false without trying the third. Success on the
		// third returns true. An empty list skips the loop and returns false.
		for (int i = 0; i < items.size(); i++) {
			index = i + 1;

			// Only showLoading sets messageView, so start-of-upload messages are sent only when
			// the dialog was shown.
			if (messageView != null) {
				handler.sendEmptyMessage(0);
			}

			MessgeInfo msg = (MessgeInfo) uploadImage(items.get(i));
			if (msg == null) {
				return false;
			}
			if (i == items.size() - 1) {
				if (msg != null) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the parsed MessgeInfo when the server answers 200 with code "0000", after posting
	 * success message 1 to the handler. Any other status or code, and any caught exception,
	 * including one from a null or empty body, yields null.
	 */
	private Object uploadImage(ImageItem item) {

		HttpPost post = new HttpPost(
				"http://server.example/app/client-upload-pic?userId=");

		try {
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset
							.forName("UTF-8"));

			File file = new File(item.getImagePath());
			FileBody fileBody = new FileBody(file);
			entity.addPart("file.file", fileBody);

			StringBody StringBodyForUserId = new StringBody(pkgId, Charset
					.forName("UTF-8"));
			StringBody StringBodyForUserName = new StringBody(this.userId,
					Charset.forName("UTF-8"));
			StringBody StringBodyForPrice = new StringBody(this.price, Charset
					.forName("UTF-8"));
			StringBody StringBodyForDesc = new StringBody(this.description,
					Charset.forName("UTF-8"));
			StringBody StringBodyForTime = new StringBody(this.createDate,
					Charset.forName("UTF-8"));
			StringBody StringBodyForProduct = new StringBody(this.productName,
					Charset.forName("UTF-8"));
			entity.addPart("pkgId", StringBodyForUserId);
			entity.addPart("userId", StringBodyForUserName);

			entity.addPart("productName", StringBodyForProduct);
			entity.addPart("price", StringBodyForPrice);
			entity.addPart("description", StringBodyForDesc);
			entity.addPart("createDate", StringBodyForTime);
			StringBody saleTypeSring = new StringBody(saleType, Charset
					.forName("UTF-8"));
			entity.addPart("saleType", saleTypeSring);

			post.getParams().setParameter("http.connection.timeout", 30000);
			post.setEntity(entity);

			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			
			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity resEntity = response.getEntity();
				String result = EntityUtils.toString(resEntity);
				System.out.println("result:" + result);
				MessgeInfo msgInfo = new Gson().fromJson(result,
						new MessageInfoTypeToken(this).getType());
				if (msgInfo.getCode().equals("0000")) {
					handler.sendEmptyMessage(1);
					return msgInfo;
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
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before the callback runs. Any exception the callback throws is
		// caught and printed instead of reaching the UI thread.
		try {
			if (dialog != null)
				dialog.dismiss();

			if (callback != null)
				callback.onResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets up the dialog the same way as the other upload task, then looks up the loading message
	 * view and makes it visible. That lookup must follow setContentView. A non-null messageView is
	 * what turns on progress messages in doInBackground.
	 */
	private void showLoading(Context context, int layout) {

		// 处理按键事件
		DialogInterface.OnKeyListener keyListener = new ImageUploadKeyListener(this);

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);

		// 图片上传进度
		messageView = (TextView) dialog
				.findViewById(R.id.dialog_loading_message);
		messageView.setVisibility(View.VISIBLE);
	}

}
