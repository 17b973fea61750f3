/*
 * A RecyclerView adapter for RankingItem rows that shows a description, type name, count, type
 * icon and avatar. addAll appends rows and clear empties them; neither notifies the RecyclerView,
 * so the caller does that. Each holder listens to its own row and reports taps, with the item at
 * its adapter position, to an optional OnItemClickListener. Avatars are taken from ImageCache's
 * soft-reference map while their bitmap is still held, and are otherwise loaded by ImageLoader,
 * where SoftCacheImageListener puts the result back into that map.
 */
package com.myapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.model.RankingItem;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Ranking list. type selects one icon for every row; it is set by the latest addAll call.
 */
public class RankingAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * 0, 1 and 2 each pick an icon in bind; other values set no icon background.
	 */
	private int type = 0;
	private List<RankingItem> items = new ArrayList<>();
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRankingViewHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((RankingViewHolder) holder, position);
	}

	public RankingAdapter(Context context) {
		this.context = context;
	}
	
	public void clear() {
		items.clear();
	}

	public void addAll(List<RankingItem> list, int type) {
		items.addAll(list);
		this.type  = type;
	}

	public Object getItemAt(int position) {
		return items.get(position);
	}

	class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		TextView descText;
		TextView typeText;
		TextView countText;
		ImageView avatarImage;
		ImageView typeImage;

		public RankingViewHolder(View itemView) {
			super(itemView);
			descText = (TextView) itemView.findViewById(R.id.list_item_ranking_good_des);
			typeText = (TextView) itemView.findViewById(R.id.list_item_ranking_goodtype);
			countText = (TextView) itemView.findViewById(R.id.list_item_ranking_goodtype_count);
			avatarImage = (ImageView) itemView.findViewById(R.id.list_item_ranking_good_img);
			typeImage = (ImageView) itemView.findViewById(R.id.list_item_ranking_goodtype_img);
			// The holder listens to its own row, so clicks need no listener set per bind.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
	            // The listener gets the item and the position from getAdapterPosition().
	            listener.onItemClick(v, getItemAt(getAdapterPosition()), getAdapterPosition());
	        }
			
		}
	}

	public RankingViewHolder createRankingViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ranking, parent, false);
		return new RankingViewHolder(view);
	}

	public void bindViewHolder(RankingViewHolder holder, int position) {
		try {
			RankingItem item = items.get(position);
			holder.descText.setText(item.getDesc());
			holder.typeText.setText(item.getTypeName());
			// Joining with an empty string hands setText a String whatever type getCount returns.
			holder.countText.setText(item.getCount() + "");
			if (type == 0) {
				holder.typeImage.setBackgroundResource(R.drawable.c_p);
			} else if (type == 1){
				holder.typeImage.setBackgroundResource(R.drawable.share);
			} else if (type == 2){
				holder.typeImage.setBackgroundResource(R.drawable.d_p);
			}
			
			// 头像
			loadAvatar(item.getAvatarUrl(), holder.avatarImage);
		} catch (Exception e) {
			// Any exception in the bind is printed, leaving the row partly updated.
			e.printStackTrace();
		}
		
	}
	
	private void loadAvatar(String url, ImageView avatarImage){
		Bitmap bitmap = null;
		if (url != null || !"".equals(url)) {
			// A cache hit can still yield null once the soft reference has been cleared; bitmap
			// then stays null and the loader below fetches the image again.
			if (ImageCache.cache.containsKey(url)) {
				SoftReference<Bitmap> softReference = ImageCache.cache.get(url);
				bitmap = softReference.get();
				avatarImage.setImageBitmap(bitmap);
				// A load still running for the row this view showed before would cover it.
				ImageLoader.getInstance().cancelDisplayTask(avatarImage);
			} 
			if (bitmap == null) {
				// Loads with the round head drawable as its placeholder; the listener stores the
				// result under the URL for the next bind.
				ImageLoader.getInstance().displayImage(url, avatarImage, ImageOptions.forResource(R.drawable.default_round_head), new SoftCacheImageListener(this));
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Optional; while null, taps on rows do nothing.
	 */
	private OnItemClickListener listener;  

	public interface OnItemClickListener {  
	    public void onItemClick(View view, Object data, int position);  
	}  

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;  
	}
}
