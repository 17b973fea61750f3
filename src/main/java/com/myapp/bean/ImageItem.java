package com.myapp.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * A picture chosen for upload: a file from the album (imagePath) or a photo just taken (bitmap).
 * isSelected is its check mark in the picker. Serializable, as a folder's pictures are passed to the
 * picker as an extra (the bitmap stays behind).
 */
public class ImageItem implements Serializable {

    public String imagePath;
    public boolean isSelected = false;
    /**
     * Transient, so serialization leaves the bitmap out. A received item decodes again from
     * imagePath.
     */
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The taken photo, or the album file decoded at a quarter of its size. */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is cut to a quarter: 4000×3000 decodes as 1000×750, a sixteenth of the
            // pixels.
            options.inSampleSize = 4;
            // The result is cached. If decodeFile gives null, the next call tries again.
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
}
