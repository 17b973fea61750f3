package com.myapp.ixvara;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.myapp.tool.ToastUtil;

import java.io.File;

/**
 * Tells the user how each picture of a products-by-date download ended; the download list keeps
 * the state.
 */
class TimeDownloadCallback extends RequestCallBack<File> {
    final TimeActivity activity;

    TimeDownloadCallback(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Each file gets its own toast; nothing is stored by this callback.
        ToastUtil.showToast(activity, "下载成功", true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The error and msg are dropped; the user only learns that the file failed.
        ToastUtil.showToast(activity, "下载失败", true);
    }
}
