/*
 * Downloads a URL over HTTP into memory and writes it to a file in the app's files directory,
 * reporting each stage to a Handler as Message codes 257 to 262. startdownload runs dodownload,
 * which calls ApacheCMWAPNEWWAYBYTE to fetch the body through readStream and then writefile to
 * save it. Each step sends its own failure message, and DOWNLOADSUCCESSED with the file name is
 * sent only after both fetch and write succeed. All network and file work runs synchronously on
 * the calling thread. The static Canceled flag is shared by every instance: Cancel stops any read
 * in progress, and a constructor call clears it.
 */
package com.myapp.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class Downloader {

	private String url;
	private Context mcontext;
	// 表示下载失败
	public final static int CONNECTFAILED = 258;
	public final static int STARTDOWNLOAD = 257;
	public final static int DOWNLOADING = 259;
	public final static int DOWNLOADFINISHED = 260;
	public final static int DOWNLOADFAILED = 261;
	public final static int DOWNLOADSUCCESSED = 262;
	private Handler handler;
	protected static final String tag = "Downloader";
	/**
	 * Static, so one Cancel call stops every running instance, and constructing any Downloader
	 * resets it to false for all of them.
	 */
	public static boolean Canceled = false;

	/**
	 * Name of the file that startdownload writes under the app's files directory.
	 */
	public static final String FILENAME = "newversion";

	public Downloader(Context mcontext, String url, Handler handler) {
		this.mcontext = mcontext;
		this.url = url;
		this.handler = handler;
		// Clearing the shared flag lets a new download run after an earlier Cancel, but it also
		// undoes a Cancel aimed at a download still running.
		Canceled = false;
		
	}
	/**
	 * Blocks until fetch and write finish; the result reaches callers only through the handler,
	 * since the boolean from dodownload is dropped.
	 */
	public void startdownload(){
		dodownload(url, FILENAME);
	}
	public static void Cancel() {
		Canceled = true;
	}

	/**
	 * Returns true only when bytes were fetched and written. Null bytes return false with no
	 * message from here: the fetch has already sent CONNECTFAILED or DOWNLOADFAILED, except for an
	 * empty body (DOWNLOADFINISHED only) or a cancel (nothing).
	 */
	public boolean dodownload(String url, String filename) {
		LogHandler.LogPrint(tag, "dodownload:filename====="+"========"
				+ filename);
		boolean ret = false;

		try {
			byte[] bytes = ApacheCMWAPNEWWAYBYTE(url);
			if (bytes == null) {
				ret = false;
			} else if (!writefile(filename, bytes)) {
				ret = false;
				bytes = null;
			} else {
				Sendmessage(DOWNLOADSUCCESSED, filename);
				ret = true;
			}

		} catch (Exception E) {
			// Only exceptions that escape the inner steps land here; this failure message carries
			// the file name, while the inner steps send 0.
			Sendmessage(DOWNLOADFAILED, filename);
			LogHandler.LogPrint(tag, E.toString());
		}
		LogHandler.LogPrint(tag, "dodownload:result===============" + ret);
		return ret;
	}

	public boolean writefile(String filename, byte[] bytes) {
		boolean ret = true;
		LogHandler.LogPrint(tag, "writeapk:filename:" + filename);
		Process process = null;

		try {
			// Sets mode 711 on the files directory before writing; a failure here is only logged,
			// and the write still goes ahead.
			process = Runtime.getRuntime().exec("chmod 711 "+mcontext.getFilesDir());
			process.waitFor();
			
		} catch (Exception e) {
		    LogHandler.LogPrint(tag, "Unexpected error - Here is what I know: "+e.getMessage());
		  }finally{
		    process.destroy();
		  }
		try {
			// openFileOutput without append mode truncates any earlier file of this name, so old
			// bytes never mix with the new download.
			FileOutputStream fos = mcontext.openFileOutput(filename, Context.MODE_WORLD_READABLE);
			fos.write(bytes);
			fos.close();

		} catch (Exception E) {
			ret = false;
			// The message object here is 0, not the file name.
			Sendmessage(DOWNLOADFAILED, 0);

			LogHandler.LogPrint(tag, E.toString());
		}
		LogHandler.LogPrint(tag, "writefile:ret:" + ret);
		return ret;
	}

	/**
	 * Reads in 1024-byte chunks; each DOWNLOADING message carries that chunk's length, not the
	 * running total, so a receiver must add them up against the STARTDOWNLOAD length.
	 */
	public byte[] readStream(InputStream inStream) throws Exception {

		byte[] buffer = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer2 = new byte[1024];
		int len = -1;
		LogHandler.LogPrint(tag, "readStream:");
		// The read happens before the Canceled check, so after a cancel one more chunk may be read
		// and then dropped.
		while (((len = inStream.read(buffer2)) != -1) && !Canceled) {
			LogHandler.LogPrint(tag, "readStream:while " + "in:len:" + len);
			Sendmessage(DOWNLOADING, len);
			outStream.write(buffer2, 0, len);

		}
		LogHandler.LogPrint(tag, "readStream:while out");
		outStream.close();
		inStream.close();

		// DOWNLOADFINISHED is sent whenever the loop ends without a cancel, even for an empty
		// body; the caller then gets null for both an empty body and a cancel.
		if (!Canceled) {
			Sendmessage(DOWNLOADFINISHED, 0);
			if (outStream.size() == 0) {
				buffer = null;
			} else {
				buffer = outStream.toByteArray();
			}
		} else {
			buffer = null;
		}
		return buffer;
	}

	public byte[] ApacheCMWAPNEWWAYBYTE(String url) {
		LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:" + url);
		HttpResponse response = null;
		BasicHttpParams httpParameters;
		byte[] ret = null;
		try {
			int splashIndex = url.indexOf("/", 7);
			LogHandler.LogPrint(tag,
					"ApacheCMWAPNEWWAYBYTE:splashIndex:" + splashIndex);
			String hosturl;
			String hostfile;

			if (splashIndex == -1) {
				hosturl = url.substring(7);
				hostfile = "/";
			} else {
				hosturl = url.substring(7, splashIndex);
				hostfile = url.substring(splashIndex);
			}

			LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:hosturl:"
					+ hosturl);
			LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:hostfile:"
					+ hostfile);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpParameters = new BasicHttpParams();
			// 60 000 ms, applied both to connecting and to waiting for data between reads.
			int timeoutConnection = 1000 * 60;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);
			httpClient.setParams(httpParameters);
			HttpGet request = new HttpGet(url);
			
			response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:status:" + status
					+ ":url:" + url);

			if (status != HttpStatus.SC_OK) {
				ret = null;
				Sendmessage(CONNECTFAILED, 0);
				LogHandler.LogPrint(tag,
						"ApacheCMWAPNEWWAYBYTE:status is not ok");
			} else {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// The length comes from the response headers and is negative when the server
					// does not send one.
					Sendmessage(STARTDOWNLOAD, entity.getContentLength());
					LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:status is ok:"
									+ "length:" + entity.getContentLength());
					ret = readStream(entity.getContent());
				} else {
					Sendmessage(DOWNLOADFAILED, 0);
					LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:entity is null");
					ret = null;
				}
			}
			httpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			Sendmessage(DOWNLOADFAILED, 0);
			LogHandler.LogPrint(tag, "ApacheCMWAPNEWWAYBYTE:Exception 1:"
					+ e.getMessage());
		}
		return ret;
	}

	/**
	 * Builds a fresh Message per call and queues it on the handler, so the receiver runs on the
	 * handler's thread, not the download thread.
	 */
	public void Sendmessage(int id, Object obj) {
		Message msg = new Message();
		msg.what = id;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
}
