/*
 * Shows each BrandItem's image in a BaseAdapter grid. Each cell's ImageView is sized as a square
 * as wide as the display. getView inflates a cell only when no recycled view is passed, keeps the
 * ImageView in a GridViewHolder tag, and asks ImageLoader to display the item's image URL. All
 * loads share one options object and one GridImageListener, which fades an image in only the first
 * time its URI finishes loading.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.ixvara.R;
import com.ixvara.dao.BrandItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * The process-wide ImageLoader instance, shared with the other adapters.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private List<BrandItem> items = new ArrayList<>();

    public void clearItems(){
        items.clear();
    }

    public void addItems(List<BrandItem> newItems) {
        items.addAll(newItems);
    }

    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private Context context;

    public ImageGridAdapter(Context context, List<BrandItem> items) {
        // Keeps the caller's list itself, not a copy, so addItems and clearItems change that list;
        // neither notifies the grid.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // display options shared by all grid images
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_imageloader_empty)
                .showImageForEmptyUri(R.drawable.default_imageloader_empty)
                .showImageOnFail(R.drawable.default_imageloader_empty)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();


        // One listener serves every cell; its only state is the static loadedUrls list.
        listener = new GridImageListener();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private GridImageListener listener ;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GridViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.detail_grid__item, viewGroup, false);
            holder = new GridViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.brand_image);

            // context must be an Activity or this cast throws ClassCastException; the display
            // width is read once for each new cell.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            int gridWidth = display.getWidth();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: on a 1080 px wide display each image gets 1080 by 1080 layout params.
            params.height = gridWidth;
            params.width = gridWidth;
            holder.image.setLayoutParams(params);

            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }

        try {
            if(null != holder.image ) {
                // Runs for recycled cells too; resetViewBeforeLoading in the options clears the
                // old image before the new one loads.
                imageLoader.displayImage(items.get(position).getImageUrl(), holder.image, this.options, listener);
            }
        }catch (Exception e){e.printStackTrace();}

        return view;
    }

    static class GridViewHolder {
        ImageView image;
        TextView titleText;
    }

    public static class GridImageListener extends SimpleImageLoadingListener {
        /**
         * Static, so every listener shares it; synchronized so adds and lookups from loader
         * callbacks on different threads don't corrupt it.
         */
        public static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap does nothing; a URI already in the list is shown without the 500 ms
            // fade.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }

    }
}
