/*
 * Fills a grid with one cell per ImageFolder, treating a null list as empty. getView reuses or
 * inflates a cell, writes the folder's name and count, and asks the single BitmapCache for the
 * folder's first picture. Before the request, the cover view's tag is set to that picture's path.
 * coverListener then sets a bitmap only when its first extra parameter equals the view's current
 * tag, so a recycled cell does not show a cover meant for its earlier folder.
 */
package com.myapp.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.ixvara.R;

import java.util.List;

/**
 * The album's folders in a grid: each cell shows the folder's first picture, its name and how many
 * pictures it holds.
 */
public class ImageGridAdapter extends BaseAdapter {
    final Activity activity;
    final List<ImageFolder> folders;
    private final BitmapCache bitmapCache = new BitmapCache();
    /** Sets a loaded cover only if the cell still shows that folder. */
    private final BitmapCache.ImageLoadListener coverListener = new BitmapCache.ImageLoadListener() {
        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
            if (bitmap != null && params[0].equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    public ImageGridAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index the list directly,
        // are not reached.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
        ImageFolder folder = folders.get(position);
        ImageView cover = (ImageView) cell.findViewById(R.id.bucket_cover);
        ((TextView) cell.findViewById(R.id.bucket_name)).setText(folder.bucketName);
        ((TextView) cell.findViewById(R.id.bucket_count)).setText(String.valueOf(folder.count));
        // Clears a recycled cell's old picture at once; without this, the previous folder's cover
        // stays until the new one arrives, and an empty folder keeps it for good.
        cover.setImageBitmap(null);
        if (!folder.imageList.isEmpty()) {
            String path = folder.imageList.get(0).imagePath;
            // The tag must be set before display so that coverListener compares against this
            // folder's path.
            cover.setTag(path);
            bitmapCache.display(cover, path, coverListener);
        }
        return cell;
    }
}
