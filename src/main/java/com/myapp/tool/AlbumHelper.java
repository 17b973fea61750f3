/*
 * Keeps one shared instance, and init must give it a Context before the first getImageFolders
 * call. That call queries MediaStore once and caches the folder list. Folders appear in the order
 * of their newest picture.
 */
package com.myapp.tool;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.myapp.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the album's pictures through MediaStore and groups them by folder, newest first.
 */
public class AlbumHelper {
    private static final AlbumHelper instance = new AlbumHelper();
    private Context context;
    /**
     * Handed to callers as is and cleared on refresh, so a list a caller holds changes on the next
     * refresh.
     */
    private final List<ImageFolder> folders = new ArrayList<ImageFolder>();
    private boolean loaded = false;

    public static AlbumHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The album's folders, read again when refresh is set or on the first call. */
    public List<ImageFolder> getImageFolders(boolean refresh) {
        // Passing refresh is the only way to see pictures added after the first load.
        if (refresh || !loaded) {
            folders.clear();
            Map<String, ImageFolder> byBucket = new LinkedHashMap<String, ImageFolder>();
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // A null cursor leaves the list empty but still marks it loaded, so later calls
            // without refresh return it empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Folders are keyed by BUCKET_ID, not by display name. For example, rows in
                    // buckets A, B, A give folder A with two pictures, then folder B.
                    ImageFolder folder = byBucket.get(cursor.getString(1));
                    if (folder == null) {
                        folder = new ImageFolder();
                        folder.bucketName = cursor.getString(2);
                        byBucket.put(cursor.getString(1), folder);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = cursor.getString(0);
                    folder.imageList.add(item);
                    folder.count++;
                }
                cursor.close();
            }
            folders.addAll(byBucket.values());
            loaded = true;
        }
        return folders;
    }
}
