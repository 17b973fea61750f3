/*
 * Uploads a user's avatar image as a multipart POST and reports a Boolean to a ResultCallback.
 * onPreExecute optionally shows a modal loading dialog, doInBackground runs uploadAvatar off the
 * UI thread, and onPostExecute delivers the result and closes the dialog. The dialog field is the
 * link between showLoading and onPostExecute.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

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
import org.json.JSONObject;

public class AvatarUploadTask extends AsyncTask {

	private Context context;

	private String userId = "";

	private String imagePath = null;

	private boolean showDialog = false;

	private ResultCallback callback;

	private Dialog dialog;

	public AvatarUploadTask(Context context, String userId, String imagePath,
			boolean showDialog, ResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.imagePath = imagePath;
		this.showDialog = showDialog;
		this.callback = callback;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (showDialog) {
			showLoading(context, R.layout.loading_process_dialog_anim);
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadAvatar();
	}

	/**
	 * Yields Boolean true only when the server answers 200 with a JSON code of "0000". An empty
	 * path returns false without any request. Any exception, including one from a null path, also
	 * ends as false.
	 */
	private Object uploadAvatar() {

		if ("".equals(imagePath)) {
			return false;
		} else {
			HttpPost post = new HttpPost(
					"http://server.example/app/upload-user-pic");
			try {
				// Builds a browser-compatible multipart body with a generated boundary and UTF-8
				// for text parts. The image goes in part "file.file" and the user id goes in as a
				// text part.
				MultipartEntity entity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset
								.forName("UTF-8"));

				File file = new File(imagePath);
				FileBody fileBody = new FileBody(file);
				entity.addPart("file.file", fileBody);

				StringBody ApiKey = new StringBody(userId, Charset
						.forName("UTF-8"));
				entity.addPart("userId", ApiKey);

				// Uploads use a 30 second connection timeout rather than the 5 seconds used for
				// the small form posts in this package.
				post.getParams().setParameter("http.connection.timeout", 30000);
				post.setEntity(entity);

				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(post);
				if (response.getStatusLine().getStatusCode() == 200) {

					HttpEntity resEntity = response.getEntity();
					String result = EntityUtils.toString(resEntity);
					ToastUtil.log("result:" + result);
					JSONObject jo = new JSONObject(result);
					String code = jo.optString("code");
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
	}

	@Override
	protected void onPostExecute(Object result) {

		// This check always passes here because uploadAvatar returns a Boolean. The callback runs
		// before the dialog is dismissed.
		if (result != null) {

			if (callback != null) {
				callback.onResult(result);
			}
			if (dialog != null)
				dialog.dismiss();
		}
	}

	/**
	 * Replaces any dialog still open with a new one that cannot be closed by touching outside it.
	 * setContentView follows show() because AlertDialog installs its own layout when first shown,
	 * which would overwrite a layout set earlier.
	 */
	private void showLoading(Context context, int layout) {

		// 处理按键事件
		DialogInterface.OnKeyListener keyListener = new AvatarUploadKeyListener(this);

		// 创建并显示对话框
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
	}

}
