/*
 * Downloads the body of an HTTP URL into the file at filePath and hands the path, or null on
 * failure, to the callback. downloadFile opens the connection first, then replaces any existing
 * file and copies the stream into it. Each failure branch calls deleteFile, so no file is left at
 * filePath. onPostExecute dismisses progressDialog if one is set and passes the result on.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @Description 文件下载
 * @FileName com.myapp.ixvara.task.FileDownloadTask.java
 */

public class FileDownloadTask extends CompatAsyncTask {
	
	private String url="";
	private String filePath = "";
	private Dialog progressDialog;
	private Context context;
	private ResultCallback callback;
	
	public FileDownloadTask(Context context, String url,String filePath,ResultCallback callback) {
		this.context = context;
		this.url=url;
		this.callback = callback;	
		this.filePath = filePath;
	}
	
	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
		return downloadFile();
	}
	
	
	/**
	 * Returns filePath only after every byte has been written and flushed; every exception path
	 * falls through to the final null.
	 */
	private Object downloadFile() {
		OutputStream out = null;
		try {
			URL Url=new URL(url);
			HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
			// 50000 ms is a 50-second limit on establishing the connection; it does not bound how
			// long reads may take.
			connection.setConnectTimeout(50000);// 设置超时时间
			// HttpURLConnection throws here for error statuses such as 404, so those cases also
			// end in a catch and a null result.
			InputStream input = connection.getInputStream(); 
			File file = new File(filePath);
			if(file.exists()){
				file.delete();
			}
			out = new FileOutputStream(file);
			byte[] buffer=new byte[4096];
			int length;
			// read returns -1 at end of stream, and only length bytes are written each time
			// because the last chunk is usually short. For example, a 10000-byte body arrives as
			// 4096, 4096 and 1808.
			while((length = input.read(buffer))!=-1){
				out.write(buffer, 0, length);
			}  
			out.flush();
			// The finally block still runs after this return and closes the stream.
			return filePath;
		}catch (MalformedURLException e) {
			// The partial or stale file is removed so a failure does not leave incomplete data at
			// filePath.
			e.printStackTrace();
			deleteFile();
		}catch (IOException e) {
			e.printStackTrace();
			deleteFile();
		} catch (Exception e) {
			e.printStackTrace();
			deleteFile();
		} finally {
			try {
				if(out!=null){
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				deleteFile();
			}
		}
		return null;
	}

	private void deleteFile() {
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}
	
	@Override  
    protected void onPreExecute() {  
        super.onPreExecute();
    }
	
	 @Override  
    protected void onPostExecute(Object result) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if(callback!=null){
			callback.onResult(result);
		}
    }
	 
	private void showDialog(Context context, int layoutResID) {  
		if (progressDialog != null) {  
			progressDialog.dismiss();  
			progressDialog = null;  
		}  
		progressDialog = new AlertDialog.Builder(context).create();  
		progressDialog.show();  
		progressDialog.setContentView(layoutResID);  
		progressDialog.setCanceledOnTouchOutside(false);
	}
}
