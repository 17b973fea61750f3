/*
 * RecyclerView adapter for GoodItem cards that show a cover, price, poster and selection mark.
 * Covers come from the shared ImageCache soft-reference map when possible, otherwise from
 * ImageLoader. Its CacheImageListener then fills that map for later binds. The holder forwards row
 * taps to an optional OnItemClickListener. Each bind also gives the container and cover their own
 * handlers, which open GoodDetailActivity for the bound item.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.ixvara.dao.GoodItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterfallAdapter extends RecyclerView.Adapter {

	private Context context;
	private OnItemClickListener listener;
	/**
	 * A position gets the selection mark when it is present as a key; the Boolean value is never
	 * read.
	 */
	private Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
	private String keyword = "";

	/**
	 * addItems copies the caller's elements into this list, so later changes to the caller's list
	 * do not show here.
	 */
	private List<GoodItem> items = new ArrayList<GoodItem>();

	private final LayoutInflater inflater;
	private DisplayImageOptions imageOptions;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	class WaterfallViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private ImageView coverImage;
		private ImageView downloadIcon;
		private ImageView shareIcon;
		private ImageView selectMark;
		private ImageView collectIcon;
		private TextView priceText;
		private TextView brandText;
		private TextView posterText;

		private RelativeLayout container;

		public WaterfallViewHolder(View itemView) {
			super(itemView);

			container = (RelativeLayout) itemView
					.findViewById(R.id.brand_grid_item_layout);
			selectMark = (ImageView) itemView.findViewById(R.id.select);
			posterText = (TextView) itemView.findViewById(R.id.tv_item_poster);
			downloadIcon = (ImageView) itemView.findViewById(R.id.download);
			collectIcon = (ImageView) itemView.findViewById(R.id.collect);
			shareIcon = (ImageView) itemView.findViewById(R.id.share);
			brandText = (TextView) itemView.findViewById(R.id.tv_item_brand_name);
			priceText = (TextView) itemView.findViewById(R.id.tv_item_price);
			coverImage = (ImageView) itemView.findViewById(R.id.classify_good_cover);

			// Row taps reach this handler only where no child with its own click handler takes
			// them first; bindItem gives the container and cover their own handlers.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				// getAdapterPosition can be NO_POSITION (-1) while an update is pending, and the
				// listener receives that value unchanged.
				listener.onItemClick(view, this.getAdapterPosition());
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates WaterfallViewHolder instances.
		bindItem((WaterfallViewHolder) holder, position);
	}

	public WaterfallAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageOptions = ImageOptions.getDefaultOptions();
	}

	/**
	 * With update false, the caller must notify the RecyclerView before it reads the new count.
	 */
	public void addItems(List<GoodItem> items, boolean update) {
		this.items.addAll(items);
		if (update) {
			this.notifyDataSetChanged();
		}
	}

	public void clearItems() {
		this.items.clear();
		// Notifies right away, unlike addItems called with update false.
		this.notifyDataSetChanged();
	}

	public WaterfallViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot false keeps the RecyclerView's layout params without adding the view; the
		// RecyclerView attaches it itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.waterfllow_item_layout, parent, false);
		WaterfallViewHolder viewHolder = new WaterfallViewHolder(itemView);
		return viewHolder;
	}

	public void bindItem(WaterfallViewHolder viewHolder, int position) {
		try {
			// Any exception, such as a stale position, is printed, and the row keeps what it
			// showed before.
			GoodItem good = items.get(position);
			// 加载商品简图
			String imageUri = good.getCoverUrl();
			// The mark is set in both branches because a recycled holder keeps the visibility left
			// by its last item.
			if (this.selectedMap != null
					&& this.selectedMap.containsKey(Integer.valueOf(position))) {
				viewHolder.selectMark.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectMark.setVisibility(View.GONE);
			}
			// An empty price clears the recycled text.
			if (!"".equals(good.getPrice())) {
				// Example: a price of 99 shows the price_text string, two spaces, then 99.
				viewHolder.priceText
						.setText(context.getResources().getString(
								R.string.price_text)
								+ "  "
								+ good.getPrice());
			} else {
				viewHolder.priceText.setText("");
			}
			viewHolder.posterText.setText(good.getPoster());

			// New listeners are made on every bind, so a recycled holder opens the good it now
			// shows, not the one it showed before.
			viewHolder.container.setOnClickListener(new WaterfallItemClickListener(position, viewHolder));
			viewHolder.coverImage.setOnClickListener(new WaterfallItemClickListener(position, viewHolder));

			loadImage(imageUri, viewHolder.coverImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class WaterfallItemClickListener implements View.OnClickListener {

		GoodItem good = null;

		int position;
		WaterfallViewHolder holder;

		public WaterfallItemClickListener(final int position,
				WaterfallViewHolder holder) {
			this.position = position;
			this.holder = holder;
			// The good is read when the listener is built, so later changes to the list do not
			// change which detail page a tap opens.
			this.good = items.get(position);

		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, GoodDetailActivity.class);
			// The detail screen receives only the good's ID, under the key ID.
			intent.putExtra("ID", good.getId());
			context.startActivity(intent);

		}
	}

	/**
	 * 加载商品简图
	 */
	private void loadImage(String uri, ImageView imageView) {
		// 先从缓存加载图片
		Bitmap bitmap = null;
		try {
			// A null or empty URI loads nothing, so the view keeps whatever image it had.
			if (uri != null && !"".equals(uri)) {
				if (ImageCache.cache.containsKey(uri)) {
					// The SoftReference may already be cleared and return null. Then
					// setImageBitmap(null) blanks the view and the loader path below runs.
					bitmap = ImageCache.cache.get(uri).get();
					imageView.setImageBitmap(bitmap);
					// A load still running for the row this view showed before would cover it.
					ImageLoader.getInstance().cancelDisplayTask(imageView);
				}
				// True both on a cache miss and when the cached reference was cleared.
				if (bitmap == null) {
					// The listener stores the finished bitmap in ImageCache, so the next bind of
					// this URI takes the cache path.
					ImageLoader.getInstance().displayImage(uri, imageView, imageOptions,
							new CacheImageListener(WaterfallAdapter.this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
