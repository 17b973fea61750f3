package com.myapp.tool;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders on external storage: pictures and downloaded images (cacheDir), voice
 * recordings (recordDir, also named voiceDir) and downloaded voice clips (toneDir, also named
 * tonePath). Each ends with "/".
 */
public class AppConfig {
    public static String cacheDir;
    public static String recordDir;
    public static String voiceDir;
    public static String toneDir;
    public static String tonePath;

    static {
        // These defaults apply when the class loads; init may move the folders under another root.
        setRoot(Environment.getExternalStorageDirectory() + "/myapp/");
    }

    private static void setRoot(String root) {
        cacheDir = root + "cache/";
        recordDir = root + "record/";
        // voiceDir and tonePath are aliases and are set together with their twins.
        voiceDir = recordDir;
        toneDir = root + "tone/";
        tonePath = toneDir;
        ImageCache.cacheDir = cacheDir;
    }

    /**
     * Creates the app's folders, under root when it is not empty.
     *
     * @throws IOException when a folder cannot be made (no external storage)
     */
    public static void init(String root) throws IOException {
        if (root.length() > 0) {
            // Example: "x" becomes "x/", so cacheDir is "x/cache/".
            setRoot(root.endsWith("/") ? root : root + "/");
        }
        for (String dir : new String[] {cacheDir, recordDir, toneDir}) {
            File folder = new File(dir);
            // A folder that already exists passes; a folder that cannot be made throws.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
        }
    }

    /** Writes the bitmap as cacheDir + name + ".png". */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(cacheDir, name + ".png");
        // The folder is made here too, so saving also works before init.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("AppConfig", "cannot save " + file, e);
        }
    }

    /** Deletes a file, or a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File file) {
        // File.delete only removes an empty folder, so children go first. listFiles is null for a
        // plain file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Also returns true when the file was already gone. A child left behind makes the parent's
        // deletion fail.
        return file.delete() || !file.exists();
    }
}
