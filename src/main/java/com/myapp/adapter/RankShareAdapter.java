/*
 * Shows PACKAGE entries from the inherited items list as ranking rows with a thumbnail, brand,
 * name and count, and opens GoodDetailActivity with the entry's ID and name when a row is tapped.
 * Thumbnails load through the shared ImageLoader, with one placeholder for loading, empty and
 * failed URIs, and with memory and disk caching. A single ThrottledImageListener serves all rows;
 * its static list of shown URLs means the fade-in runs only the first time each URL finishes
 * loading in the process, so an image seen before appears without animation.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.bean.PACKAGE;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RankShareAdapter extends BaseListAdapter {
	
	private LayoutInflater inflater = null;
	private DisplayImageOptions displayOptions;
	/**
	 * The process-wide loader singleton, shared with any other code that uses ImageLoader.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ThrottledImageListener loadListener;
	
	public RankShareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// resetViewBeforeLoading clears a recycled ImageView before its new load, so a row does
		// not briefly show the previous entry's thumbnail.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_imageloader_empty) // resource or
																// drawable
				.showImageForEmptyUri(R.drawable.default_imageloader_empty) // resource or drawable
				.showImageOnFail(R.drawable.default_imageloader_empty) // resource or
																// drawable
				.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		loadListener = new ThrottledImageListener();
	}
	
	/**
	 * Stores the list in the field inherited from the base adapter.
	 */
	@Override
	public void setListView(AbsListView listView) {
		this.listView = listView;
	}
	
	/**
	 * Empties the list and redraws, leaving the list blank.
	 */
	public void clear() {
		items.clear();
		this.notifyDataSetChanged();
	}

	static class RankShareViewHolder {
		TextView titleText;
		TextView introText;
		TextView countText;
		ImageView imageView;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankShareViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rank_share, parent, false);
			holder = new RankShareViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.goodtype);
			holder.introText = (TextView) convertView.findViewById(R.id.tvNewsIntro);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivindexloadimg);
			holder.countText = (TextView) convertView.findViewById(R.id.tvCommentCount);
			convertView.setTag(holder);
		} else {
			holder = (RankShareViewHolder) convertView.getTag();
		}
		
		// Each entry is cast to PACKAGE; an entry of another type throws ClassCastException here.
		PACKAGE Good = (PACKAGE) items.get(position);
		if (holder.imageView != null) {
			try {
				String imgUrl = Good.getTHUMBNAIL_URL();
				// An exception from starting the load is printed, and the texts below are still
				// set.
				imageLoader.displayImage(imgUrl, holder.imageView, displayOptions, loadListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		holder.titleText.setText(Good.getBRAND_NAME());
		holder.introText.setText(Good.getNAME());
		holder.countText.setText(Good.getCOUNT());
		
		// A fresh listener per bind captures this position and the entry at it.
		convertView.setOnClickListener(new RankShareClickListener(position, holder));
		return convertView;
	}
	
	public static class ThrottledImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every adapter instance and by loader
		 * callback threads; nothing shown here removes entries, and contains scans the list.
		 */
		public static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// On the first completion of URL A the view fades in over 500 ms and A is
				// recorded; a later completion of A leaves the bitmap as the loader displayed it.
				boolean firstLoad = !shownUrls.contains(imageUri);
				if (firstLoad) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}

	}
	
	class RankShareClickListener implements View.OnClickListener {
		
		PACKAGE item = null;
		int position;
		RankShareViewHolder holder;
		
		public RankShareClickListener(int position, RankShareViewHolder holder) {
			this.position = position;
			this.holder = holder;
			// The entry is captured when the listener is built, so a tap opens the entry that was
			// bound even if items changes afterwards.
			item = (PACKAGE) items.get(position);
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// The ID is parsed as a long; an ID that is not numeric throws NumberFormatException
			// on the tap.
			intent.putExtra("ID", Long.parseLong(item.getID()));
			intent.putExtra("name", item.getNAME());
			intent.setClass(context, GoodDetailActivity.class);
			context.startActivity(intent);
		}
	}
}
