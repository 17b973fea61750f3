/*
 * Uploads one product as a multipart form: a local file plus text parts for user, description,
 * name, creation date, package id, price, a fixed tLong value and sale type. onPreExecute shows a
 * loading dialog whose keys pass through ProductDialogKeyListener, doInBackground runs
 * uploadProduct, and onPostExecute, when a callback is set, closes the dialog and passes the
 * result to it. The result is the response body as a String on HTTP 200 and null otherwise. Being
 * a CompatAsyncTask, it can be started with executeCompat to run on the shared thread pool.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.myapp.ixvara.R;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 提交一个商品到服务器
 */
public class ProductUploadTask extends CompatAsyncTask {
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 本地文件路径
	 */
	private String filePath="";
	/**
	 * 产品名称
	 */
	private String productName="";
	/**
	 * 产品价格
	 */
	private String price="";
	/**
	 * 产品描述
	 */
	private String description;
	/**
	 * 所属产品包ID
	 */
	private String pkgId;
	
	private String userId;
	
	private String createDate;
	
	/**
	 * Starts as "0", but the constructor assigns the caller's value unconditionally, so this
	 * default never survives construction.
	 */
	private String saleType="0";
	/**
	 * 上传进度对话框
	 */
	private Dialog dialog;
	/**
	 * 回调对象
	 */
	private ResultCallback callback;

	/**
	 * 构造
	 * 
	 * @param context
	 *            上下文对象
	 * @param userId
	 *            用户ID
	 * @param price
	 *            产品价格
	 * @param description
	 *            产品描述
	 * @param pkgId
	 *            所属产品包ID
	 * @param filePath
	 *            本地文件路径
	 * @param productName
	 *            产品名称
	 * @param createDate
	 *            创建日期
	 * @param saleType
	 *            销售类型
	 * @param callback
	 *            回调对象
	 */
	public ProductUploadTask(Context context, String userId,String price,
			String description, String pkgId, String filePath,
			String productName, String createDate, String saleType,
			ResultCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
		this.filePath = filePath;
		this.price = price;
		this.description = description;
		this.pkgId = pkgId;
		this.userId = userId;
		this.productName = productName;
		this.createDate = createDate;
		this.saleType = saleType;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoadingDialog(context,
				R.layout.loading_process_dialog_anim);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Dismissal sits inside this check, so the dialog is closed only when a callback was
		// supplied.
		if(callback != null) {
			if ((dialog != null) && dialog.isShowing()) {
				dialog.dismiss();
			}
			callback.onResult(result);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadProduct();
	}
	/**
	 * 执行文件上传
	 * @return 返回上传结果
	 */
	private Object uploadProduct() {
		// Stays null unless a 200 reply is read, so null covers non-200 statuses and every
		// exception.
		String result=null;
		String url = "http://server.example/app/upload-product-tone";

		// 文件上传
		HttpPost httpPost = new HttpPost(url);
		try {
			// The null boundary makes the entity generate its own; UTF-8 is used for part headers
			// such as the file name.
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,null,Charset.forName("UTF-8"));
			// upload file
			File file = new File(filePath);
			FileBody fileBody = new FileBody(file);
			multipartEntity.addPart("file.file", fileBody);
			//其他参数
			StringBody pkgBody = new StringBody(pkgId,Charset.forName("UTF-8"));
			StringBody userBody = new StringBody(userId,Charset.forName("UTF-8"));
			StringBody priceBody = new StringBody(price,Charset.forName("UTF-8"));
			StringBody desBody = new StringBody(description,Charset.forName("UTF-8"));
			StringBody createBody = new StringBody(createDate,Charset.forName("UTF-8"));
			StringBody nameBody = new StringBody(productName,Charset.forName("UTF-8"));
			multipartEntity.addPart("userId", userBody);
			multipartEntity.addPart("description", desBody);
			multipartEntity.addPart("productName", nameBody);
			multipartEntity.addPart("createDate", createBody);
			multipartEntity.addPart("pkgId", pkgBody);
			multipartEntity.addPart("price", priceBody);
			// tLong is always sent as "10", whatever file is uploaded.
			multipartEntity.addPart("tLong", new StringBody("10",Charset.forName("UTF-8")));
			multipartEntity.addPart("saleType", new StringBody(saleType,Charset.forName("UTF-8")));
			HttpParams params= httpPost.getParams();
			// A 30 second connect timeout, longer than the 5000 ms the list and version tasks use.
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30*1000);
			httpPost.setEntity(multipartEntity);
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
			// Blocks the worker thread until the whole file is sent and the reply arrives.
			HttpResponse httpResponse= httpClient.execute(httpPost);
			int responseCode= httpResponse.getStatusLine().getStatusCode();
			if(responseCode== 200){
				String res= EntityUtils.toString(httpResponse.getEntity());
				result=res;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 显示上传进度对话框
	 * 
	 * @param context
	 * @param id
	 */
	private void showLoadingDialog(Context context, int id) {
		// While the dialog is up this listener consumes HOME and SEARCH presses.
		ProductDialogKeyListener keyListener = new ProductDialogKeyListener(
				this);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog ddalog = builder.create();
		dialog = ddalog;
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		// show() must come first: AlertDialog installs its own content when first shown, which
		// would replace a layout set earlier.
		dialog.setContentView(id);
		dialog.setCanceledOnTouchOutside(false);
		// The loading layout must contain a TextView with id dialog_loading_message; otherwise
		// downloadTv is null and setText throws on the UI thread.
		final TextView downloadTv = (TextView) dialog
				.findViewById(R.id.dialog_loading_message);
		downloadTv.setText("上传图片成功，正为了上传音频...");
	}
}
