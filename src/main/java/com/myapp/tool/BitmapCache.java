package com.myapp.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thumbnails of album pictures: decoded scaled down off the UI thread and kept softly by path.
 */
public class BitmapCache {
    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 256;
    private final Map<String, SoftReference<Bitmap>> thumbnails = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Called on the UI thread with the loaded bitmap; params[0] is the picture's path. */
    public interface ImageLoadListener {
        void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /** Loads the thumbnail of the picture at path and hands it to the listener for imageView. */
    public void display(final ImageView imageView, final String path, final ImageLoadListener listener) {
        // A cache hit calls the listener at once on the caller's thread. A miss calls it later on
        // the main thread, even when decoding gave null, so listeners must accept a null bitmap.
        SoftReference<Bitmap> cached = thumbnails.get(path);
        if (cached != null && cached.get() != null) {
            listener.onImageLoaded(imageView, cached.get(), path);
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                if (bitmap != null) {
                    // Only successful decodes are kept, so a failed path is tried again on the
                    // next display.
                    thumbnails.put(path, new SoftReference<Bitmap>(bitmap));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoaded(imageView, bitmap, path);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels, so the sample size is
        // known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves the picture until one more halving would put its longer side under
        // THUMBNAIL_SIZE. For example, 4000x3000 stops at 8 and decodes at 500x375. An unreadable
        // file leaves outWidth negative, so the loop is skipped and the second decode returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
