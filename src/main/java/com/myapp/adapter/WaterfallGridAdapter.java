/*
 * BaseAdapter that renders GoodItem cards with cover, price, poster and selection mark, reusing
 * rows through a holder stored in each row's tag. Each bind shows the cover from ImageCache when
 * possible. On a miss or a cleared reference it starts an ImageLoader load whose GridImageListener
 * caches the bitmap and sets it on that holder's cover. Taps on the container or cover open
 * GoodDetailActivity for the good bound at that moment. The user ID and screen width are read from
 * PreferenceStore once, in the constructor.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.ixvara.dao.GoodItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterfallGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * A position gets the selection mark when it is present as a key; the Boolean value is never
	 * read.
	 */
	private Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

	private List<GoodItem> items = new ArrayList<GoodItem>();

	private PreferenceStore preferences;
	private String userId = "";
	private int screenWidth = 480;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;

	public WaterfallGridAdapter(Context context) {
		this.context = context;
		preferences = new PreferenceStore(context);
		inflater = LayoutInflater.from(context);
		imageOptions = ImageOptions.getDefaultOptions();
		this.userId = preferences.get("ID", "");
		// 480 is used when no width is stored under swidth.
		this.screenWidth = preferences.get("swidth", 480);
	}

	public void addItems(List<GoodItem> items, boolean update) {
		// With update false, the caller must call refresh or notifyDataSetChanged before the view
		// sees the new count.
		this.items.addAll(items);
		if (update) {
			this.notifyDataSetChanged();
		}
	}

	public void clear() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * For callers that added items with update false or changed an item in place.
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a holder tag. Otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.waterfllow_item_layout,
					parent, false);
			holder = new GridViewHolder();
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.brand_grid_item_layout);
			holder.selectMark = (ImageView) convertView.findViewById(R.id.select);
			holder.cover = (ImageView) convertView.findViewById(R.id.brand_image);
			holder.posterText = (TextView) convertView.findViewById(R.id.tv_item_poster);
			holder.downloadIcon = (ImageView) convertView.findViewById(R.id.download);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.collect);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.share);
			holder.brandText = (TextView) convertView.findViewById(R.id.tv_item_brand_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_item_price);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Any failure while binding is printed and the row keeps what it showed before; the view
		// is still returned to the list.
		try {
			GoodItem item = items.get(position);
			Bitmap bitmap = null;
			String imageUrl = item.getCoverUrl();
			if (imageUrl != null || !"".equals(imageUrl)) {
				if (ImageCache.cache.containsKey(imageUrl)) {
					// The SoftReference may already be cleared and return null, which blanks the
					// cover; the loader path below then runs.
					bitmap = ImageCache.cache.get(imageUrl).get();
					holder.cover.setImageBitmap(bitmap);
					// A load still running for the row this holder showed before would cover it.
					ImageLoader.getInstance().cancelDisplayTask(holder.cover);
				}
				// True both on a cache miss and when the cached reference was cleared.
				if (bitmap == null) {
					// GridImageListener stores the bitmap in ImageCache and sets it on this
					// holder's cover, so the next bind of this URL takes the cache path.
					ImageLoader.getInstance().displayImage(item.getCoverUrl(), holder.cover,
							imageOptions, new GridImageListener(
									WaterfallGridAdapter.this, holder));
				}
			}
			// The mark is set in both branches because a recycled row keeps the visibility left by
			// its last item.
			if (this.selectedMap != null
					&& this.selectedMap.containsKey(Integer.valueOf(position))) {
				holder.selectMark.setVisibility(View.VISIBLE);
			} else {
				holder.selectMark.setVisibility(View.GONE);
			}
			// An empty price clears the recycled text.
			if (!"".equals(item.getPrice())) {
				// Example: a price of 99 shows the price_text string, two spaces, then 99.
				holder.priceText
						.setText(context.getResources().getString(
								R.string.price_text)
								+ "  "
								+ item.getPrice());
			} else {
				holder.priceText.setText("");
			}
			holder.posterText.setText(item.getPoster());
			// New listeners are made on every bind, so a recycled row opens the good it now shows.
			holder.container.setOnClickListener(new GridItemClickListener(position, holder));
			holder.cover.setOnClickListener(new GridItemClickListener(position, holder));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class GridViewHolder {
		ImageView cover; // 商品图
		ImageView selectMark; // 商品选中和取消标记
		RelativeLayout container;

		TextView posterText;
		ImageView downloadIcon; // 下载
		ImageView collectIcon; // 收藏
		ImageView shareIcon; // 分享

		TextView brandText; // 品牌名称
		TextView priceText; // 价格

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
		// The position doubles as the ID, so IDs shift when items are inserted or removed.
		return position;
	}

	class GridItemClickListener implements View.OnClickListener {

		GoodItem good = null;

		int position;
		GridViewHolder holder;

		public GridItemClickListener(final int position,
				GridViewHolder holder) {
			this.position = position;
			this.holder = holder;
			// The good is read when the listener is built, so later list changes do not change
			// which detail page a tap opens.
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

}
