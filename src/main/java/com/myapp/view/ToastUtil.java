/*
 * Shows a toast of the given text with the image placed at index 0 of the toast's default view,
 * ahead of the text. The cast requires that view to be a LinearLayout.
 */
package com.myapp.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastUtil
{
  public static void showToast(Context context, String text, int imageId)
  {
    Toast toast = Toast.makeText(context, text, 1);
    toast.setGravity(49, 0, 0);
    LinearLayout toastView = (LinearLayout)toast.getView();
    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageId);
    toastView.addView(imageView, 0);
    toast.show();
  }
}
