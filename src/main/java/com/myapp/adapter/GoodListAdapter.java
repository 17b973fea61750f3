/*
 * Shows PACKAGE items in an AbsListView. Each row is a square poster sized to half the screen
 * width, with its description laid over the bottom. The item at index 0 of items is never shown:
 * count, getItem, getItemId, binding and clicks all shift the row position by one. Posters load
 * through the shared ImageLoader with memory and disk caching in RGB_565. The static
 * FadeInImageListener fades a poster in only the first time its URL completes. Tapping a poster
 * opens GoodDetailActivity with that package's ID and NAME.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.bean.PACKAGE;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodListAdapter extends BaseListAdapter{
	private LayoutInflater inflater = null;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private FadeInImageListener imageListener;
	
	/**
	 * The context must be an Activity, because getView casts it to read the display width.
	 */
	public GoodListAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
		// The loading, empty-URI and failure states all show the same placeholder.
		// resetViewBeforeLoading clears a recycled view before the new load starts, so the
		// previous row's poster does not linger.
		displayOptions = new DisplayImageOptions.Builder()  
        .showImageOnLoading(R.drawable.default_imageloader_empty)  
        .showImageForEmptyUri(R.drawable.default_imageloader_empty)  
        .showImageOnFail(R.drawable.default_imageloader_empty)  
        .cacheInMemory(true)  
        .bitmapConfig(Bitmap.Config.RGB_565)  
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)  
        .cacheOnDisk(true)  
        .resetViewBeforeLoading(true)
        .build();
		imageListener = new FadeInImageListener();
	}
	
	@Override
	public void setListView(AbsListView listView){
		this.listView = listView;
	}
	
	/**
	 * Unlike the base version, this one has no guard: a null list throws NullPointerException from
	 * addAll, and an empty list still triggers a redraw when mNotifyOnChange is true.
	 */
	@Override
	public void appendItems(List<Object> items, boolean mNotifyOnChange){
		this.items.addAll(items);
		if (mNotifyOnChange){
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Clears through the base field and always redraws.
	 */
	public void clearItems(){
		super.items.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Layout sizing runs only when a new row view is inflated; recycled rows take their holder
		// from the view tag and keep the sizes set then.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.item_index, parent, false);
			holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_poster);
            holder.posterView = (ImageView) convertView.findViewById(R.id.iv_item_poster);

            Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
            // For example, a display width of 1080 gives a 540 by 540 poster and a 540-wide title.
            int screenWidth = display.getWidth();
            LayoutParams posterLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
            posterLp.height = screenWidth/2;
            posterLp.width = screenWidth/2;
            holder.posterView.setLayoutParams(posterLp);
            
            LayoutParams titleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
            titleLP.width = screenWidth/2;
            titleLP.bottomMargin = 1;
            // Pins the title to the bottom of the row with a one-pixel margin so it overlays the
            // poster's lower edge.
            titleLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.titleView.setLayoutParams(titleLP);
            
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();  
		}
		
		// the first item is not shown, so rows map to items starting at index 1
		PACKAGE package_item = (PACKAGE)(items.get(position+1));
		holder.titleView.setText(package_item.getDESCRIPTION());
		
		// A new listener is made on each bind and captures the item at the shifted index, so a
		// recycled view opens the good it currently shows.
		holder.posterView.setOnClickListener(new ItemClickListener(position+1, holder));
		
		if (holder.posterView != null){
			try {
				imageLoader.displayImage(package_item.getTHUMBNAIL_URL(), holder.posterView, displayOptions, imageListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
	
	@Override
	public int getCount() {
		// An empty list gives 0 here, the same as a list holding only the hidden first item.
		return Math.max(0, items.size()-1);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position+1);
	}

	@Override
	public long getItemId(int position) {
		// The id is the index into items, so row 0 has id 1.
		return position+1;
	}

	static class ViewHolder{
		ImageView posterView;
		TextView titleView;
	}
	
    class ItemClickListener implements View.OnClickListener{
    	PACKAGE item = null;
    	int position;
    	ViewHolder holder = null;
    	
    	public ItemClickListener(int pos, ViewHolder holder){
    		this.position = pos;
    		this.holder = holder;
    		// The item is fetched when the listener is built at bind time, not when the click
    		// happens.
    		this.item = (PACKAGE)items.get(pos);
    	}
    	
    	@Override
    	public void onClick(View view) {
    		Intent intent = new Intent();  
    		// Long.parseLong throws NumberFormatException if the package ID is not a decimal long.
    		intent.putExtra("ID", Long.parseLong(item.getID()));
    		intent.putExtra("name", item.getNAME());
    		intent.setClass(context, GoodDetailActivity.class);
    		context.startActivity(intent);
    	}
    }
	
	// fades an image in only the first time its url is loaded
	public static class FadeInImageListener extends SimpleImageLoadingListener{
		/**
		 * Shared by every instance and thread through a synchronized wrapper; entries are only
		 * added, and each contains call scans the whole list.
		 */
		public static final List<String> urlsLoaded = Collections.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingComplete(String uri, View imageView, Bitmap loadedBitmap) {
			// A null bitmap skips both the fade and the record, so a later successful load of the
			// same URL still fades in.
			if(loadedBitmap != null){
				ImageView imageView2 = (ImageView)imageView;
				boolean firstload = urlsLoaded.contains(uri)?false:true;
				if(firstload){
					// Fades the view in over 500 ms and then marks the URL as seen, so later binds
					// show it without animation.
					FadeInBitmapDisplayer.animate(imageView2, 500);
					urlsLoaded.add(uri);
					System.out.println("===> loading " +uri);
				}
			}
		}
	}
}
