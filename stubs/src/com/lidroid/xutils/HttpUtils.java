/*
 * Stand-in for the xUtils HTTP client (xUtils is not served): file downloads, see HttpHandler.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    /**
     * Starts fetching url into the file target (call it on the main thread). With autoResume a
     * partly fetched file is continued when the server sends the rest; autoRename (naming the
     * file as the server does) is not done: the file keeps its given name. The callback is not null.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), autoResume, callback);
        handler.start();
        return handler;
    }
}
