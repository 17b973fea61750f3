/*
 * Counts finished image downloads for the goods detail screen in activity.pendingCount and reacts
 * once every image of the goods model has reported. Failures count the same as successes, so one
 * failed download cannot keep the batch open. When the count reaches the image total, it resets to
 * zero for the next batch and dismisses the loading dialog. It then either shares all saved files
 * or calls onImagesDownloaded, depending on downloadAll.
 */
package com.myapp.ixvara;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.myapp.tool.ToastUtil;
import com.ixvara.dao.BrandItem;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack<File> {
  final GoodDetailActivity activity;

  ImageDownloadCallback(GoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    activity.pendingCount++;
    if (activity.loadingMessageText != null) {
      activity.loadingMessageText.setVisibility(View.VISIBLE);
      activity.loadingMessageText
          .setText("正在为您下载第 " + activity.pendingCount + " 图片，请稍等...");
    }
    // Example: with 3 images, the third callback of either kind raises the count to 3, which
    // matches the size.
    if (activity.pendingCount == activity.goodModel.getImages().size()) {
      activity.pendingCount = 0;
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      if (activity.downloadAll) {
        try {
          File[] fileList = new File[activity.goodModel.getImages().size()];
          int index = 0;
          while (index < fileList.length) {
            // Each path is saveDirectory plus the image name plus ".png", in the same order as the
            // model's image list.
            fileList[index] = new File(
                activity.saveDirectory + ((BrandItem) activity.goodModel.getImages().get(index)).getName() + ".png");
            index++;
          }
          activity.shareToTimeline(fileList);
        } catch (Exception e) {
          ToastUtil.show(activity, "抱歉，请先安装微信客户端！", true);
        }
      } else {
        // When not sharing all images, the batch ends with the media scan of the saved files.
        activity.onImagesDownloaded();
      }
    }
  }

  @Override
  public void onSuccess(ResponseInfo<File> responseInfo) {
    // Same counting and batch handling as onFailure.
    activity.pendingCount++;
    if (activity.loadingMessageText != null) {
      activity.loadingMessageText.setVisibility(View.VISIBLE);
      activity.loadingMessageText
          .setText("正在为您下载第 " + activity.pendingCount + " 图片，请稍等...");
    }
    if (activity.pendingCount == activity.goodModel.getImages().size()) {
      activity.pendingCount = 0;
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      if (activity.downloadAll) {
        try {
          File[] fileList = new File[activity.goodModel.getImages().size()];
          int index = 0;
          while (index < fileList.length) {
            fileList[index] = new File(
                activity.saveDirectory + ((BrandItem) activity.goodModel.getImages().get(index)).getName() + ".png");
            index++;
          }
          activity.shareToTimeline(fileList);
        } catch (Exception e) {
          ToastUtil.show(activity, "抱歉，请先安装微信客户端！", true);
        }
      } else {
        activity.onImagesDownloaded();
      }
    }
  }
}
