/*
 * Runnable that deletes the directory named by AppConfig.cacheDir by passing it to
 * AppConfig.deleteDir.
 */
package com.myapp.ixvara;

import com.myapp.tool.AppConfig;

import java.io.File;

class IxvaRaClearCacheTask implements Runnable{
    final IxvaRaActivity activity;

    IxvaRaClearCacheTask(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void run()
    {
        File file = new File(AppConfig.cacheDir);
        AppConfig.deleteDir(file);
    }
}
