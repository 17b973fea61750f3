package com.myapp.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture chosen for upload: a file from the album (imagePath) or a photo just taken (bitmap).
 * isSelected is its check mark in the picker.
 */
public class ImageItem {

    public String imagePath;
    public boolean isSelected = false;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The taken photo, or the album file decoded at a quarter of its size. */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
}
