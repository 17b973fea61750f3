/*
 * Stand-in for the xUtils request handle (xUtils is not served): one file download over HTTP on a
 * background thread, with its state, and its callbacks on the main thread: onStart, onLoading as
 * bytes arrive, then onSuccess, onFailure (an error or an HTTP status from 300 on) or, after
 * cancel, onCancelled.
 */
package com.lidroid.xutils.http;

import android.os.AsyncTask;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> extends AsyncTask<Void, Long, Object> {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, STOPPED, SUCCESS
    }

    private final String url;
    private final File target;
    private final boolean autoResume;
    private final RequestCallBack<T> callback;
    private volatile State state = State.WAITING;

    public HttpHandler(String url, File target, boolean autoResume, RequestCallBack<T> callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callback = callback;
    }

    public State getState() {
        return state;
    }

    /** Starts the download (on the main thread). */
    public void start() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    /** Stops the download; the callback gets onCancelled. */
    public void cancel() {
        state = State.STOPPED;
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        state = State.STARTED;
        callback.onStart();
    }

    /** Gives the file, or the IOException that stopped it. */
    @Override
    protected Object doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long done = autoResume && target.exists() ? target.length() : 0;
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            if (status == 416 && done > 0) {
                return target; // nothing is left to fetch
            }
            if (status >= 300) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            if (status != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : done + length;
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(target, done > 0)) {
                int count;
                while ((count = in.read(buffer)) != -1 && !isCancelled()) {
                    out.write(buffer, 0, count);
                    done += count;
                    publishProgress(total, done);
                }
            } finally {
                connection.disconnect();
            }
            return target;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (state == State.STARTED || state == State.LOADING) {
            state = State.LOADING;
            callback.onLoading(values[0], values[1], false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (result instanceof IOException) {
            state = State.FAILURE;
            callback.onFailure(new HttpException(url, (IOException) result), ((IOException) result).getMessage());
        } else {
            state = State.SUCCESS;
            callback.onSuccess(new ResponseInfo<T>((T) result));
        }
    }

    @Override
    protected void onCancelled(Object result) {
        state = State.STOPPED;
        callback.onCancelled();
    }
}
