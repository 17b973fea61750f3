/*
 * Shows progress toasts for ImageUploadTask on the handler's thread. Message 0 announces the start
 * of an upload and message 1 its success, each naming the task's current 1-based image index.
 * Other codes are ignored.
 */
package com.myapp.ixvara.task;

import android.os.Handler;
import android.os.Message;

import com.myapp.tool.ToastUtil;

class UploadProgressHandler extends Handler {
    final ImageUploadTask outer;

    UploadProgressHandler(ImageUploadTask outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {

        final int UPLOAD = 0;
        final int UPLOA_SUCCESS = 1;

        switch (msg.what) {
        case UPLOAD:
            ToastUtil.showToast(outer.context, "正在上传第 " + outer.index + " 图片", true);
            break;
        case UPLOA_SUCCESS:
            ToastUtil.showToast(outer.context, "成功上传第 " + outer.index + " 图片", true);
            break;
        default:
            break;
        }
    }
}
