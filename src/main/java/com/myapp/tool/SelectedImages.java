package com.myapp.tool;

import android.graphics.Bitmap;

import com.myapp.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for upload (at most 9), shared by the upload tab, the publish and profile
 * screens, the preview and the picker. The screens name the one selection items, images,
 * imageList, selectedPaths and previousItems; currentItems holds what the picker adds until done.
 */
public class SelectedImages {
    public static final List<ImageItem> items = new ArrayList<ImageItem>();
    /**
     * Every name here is the same list, so clearing one clears the selection for all screens.
     */
    public static final List<ImageItem> images = items;
    public static final List<ImageItem> imageList = items;
    public static final List<ImageItem> selectedPaths = items;
    public static final List<ImageItem> previousItems = items;
    /**
     * A separate list, so what the picker adds stays out of items until it is moved over.
     */
    public static final List<ImageItem> currentItems = new ArrayList<ImageItem>();
    /**
     * Plain counters kept apart from items.size().
     */
    public static int selectedCount = 0;
    /** How many of the selection's bitmaps the publish screen has loaded. */
    public static int loadedCount = 0;

    /** Writes the bitmap as ImageCache.cacheDir + name + ".png"; an empty picture address loads none. */
    public static void saveBitmap(Bitmap bitmap, String name) {
        // A null bitmap is skipped silently and no file is written.
        if (bitmap != null) {
            AppConfig.saveBitmap(bitmap, name);
        }
    }
}
