package com.myapp.tool;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps the lists and screens have loaded, by image address, held softly so the system may free
 * them; and the folder of saved pictures.
 */
public class ImageCache {
    /** Heads of the signed-in user and of the users a screen shows. */
    public static final Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
    /** The same map as bitmapCache: the personal page writes its head here and reads bitmapCache. */
    public static final Map<String, SoftReference<Bitmap>> softBitmaps = bitmapCache;
    /** Product pictures of the grids and lists. */
    public static final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    /** Heads in the follower, like and reply lists. */
    public static final Map<String, SoftReference<Bitmap>> headBitmaps = new HashMap<String, SoftReference<Bitmap>>();
    /** Heads in the comment lists. */
    public static final Map<String, SoftReference<Bitmap>> avatarCache = new HashMap<String, SoftReference<Bitmap>>();
    /** Pictures of the goods list. */
    public static final Map<String, SoftReference<Bitmap>> goodsImageCache = new HashMap<String, SoftReference<Bitmap>>();
    /** Covers of the discover lists. */
    public static final Map<String, SoftReference<Bitmap>> coverBitmaps = new HashMap<String, SoftReference<Bitmap>>();
    /**
     * Kept apart from the other maps; nothing here clears it.
     */
    public static final Map<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    /** Where pictures are saved (AppConfig.cacheDir), ending with "/". */
    public static String cacheDir = AppConfig.cacheDir;

    /** Twelve head pictures; a new user is given one of them. */
    public static final String[] avatarUrls = new String[12];
    /**
     * The same array as avatarUrls, not a copy.
     */
    public static final String[] avatars = avatarUrls;

    static {
        for (int i = 0; i < avatarUrls.length; i++) {
            // Fills slots 0 to 11 with pictures numbered 1 to 12.
            avatarUrls[i] = "http://pic.media-host.example/avatar/" + (i + 1) + ".png";
        }
    }
}
