/*
 * RecyclerView adapter for a list of Fans rows. setItems, addItems and clearItems change the
 * backing list without notifying, so callers must call a notify method afterwards. Each bind fills
 * a name, an avatar served from ImageCache.headBitmaps or the image loader, and a contact-button
 * listener; whole-row taps go to the optional OnItemClickListener.
 */
package com.myapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageCache;
import com.myapp.tool.ImageOptions;
import com.myapp.ui.RoundImageView;
import com.myapp.ixvara.R;
import com.ixvara.dao.Fans;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {
	
	private List<Fans> items = new ArrayList<Fans>();
	
	private boolean showPlaceholder = false;
	
	private DisplayImageOptions  defaultHeadOptions;
	
	private Context context;
	
	public FansAdapter(Context context) {
		this.context = context;
	
		defaultHeadOptions = ImageOptions.withDefaultImage(
				R.drawable.default_round_head);
	}
	
	public FansAdapter(Context context, String userId) {
		this.context = context;
	
		defaultHeadOptions = ImageOptions.withDefaultImage(
				R.drawable.default_round_head);
	}

	public void clearItems() {
		items.clear();
	}
	
	/**
	 * Replaces the rows with a copy of the list and does not notify.
	 */
	public void setItems(List<Fans> list) {
		items = new ArrayList<Fans>(list);
	}

	public Fans getItem(int position) {
		return items.get(position);
	}

	public void addItems(List<Fans> list) {
		items.addAll(list);
	}
	
	public FansViewHolder createFansHolder(
			ViewGroup parent, int viewType) {
		
		LayoutInflater inflater = 
				LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(
				R.layout.list_item_fans, parent, false);
		
		return new FansViewHolder(itemView);
	}
	
	public void bindFans(FansViewHolder holder, int position) {
		try {
			Fans item = items.get(position);
			// The name label shows getAvatarUrl() as it stands, or "未填写" when that value is empty.
			String userId = item.getAvatarUrl();
			if("".equals(userId)){
				holder.nameView.setText("未填写");
			}else {
				holder.nameView.setText(userId);
			}
			String headUrl = item.getCity();

			Bitmap headBitmap = null;
			if (!"".equals(headUrl) && (headUrl != null || !"".equals(headUrl))) {
				// The avatar URL comes from getCity(). A cache hit can hold a SoftReference the
				// garbage collector has cleared; get() then returns null, headBitmap stays null
				// and the loader below fetches the image again.
				if (ImageCache.headBitmaps
						.containsKey(headUrl)) {
					headBitmap = ImageCache.headBitmaps
							.get(headUrl).get();
					holder.headView.setImageBitmap(headBitmap);
				}
				if (headBitmap == null) {
					// AvatarLoadListener writes the loaded bitmap back into headBitmaps, so later
					// binds of the same URL are served from that cache.
					ImageLoader.getInstance().displayImage(
							headUrl,
							holder.headView,
							defaultHeadOptions,
							new AvatarLoadListener(this));
				}
			}
			// Set on every bind so a recycled holder acts on the row it now shows.
			holder.contactButton.setOnClickListener(new ContactClickListener(this,item));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void onContactClick(Fans item) {
		// 联系按钮暂无处理
	}

	class FansViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		
		RoundImageView headView;
		TextView nameView;
		Button contactButton;
		
		public FansViewHolder(View itemView) {
			super(itemView);
			
			headView = (RoundImageView) itemView.findViewById(
					R.id.listitem_fans_headview);
			nameView = (TextView) itemView.findViewById(
					R.id.listitem_fans_name);
			contactButton = (Button) itemView.findViewById(
					R.id.listitem_fans_contact_btn);
			itemView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			// getAdapterPosition() is read at tap time and can be RecyclerView.NO_POSITION (-1)
			// while the row is being removed, so a listener should check it before indexing.
			if (listener != null) {
				listener.onItemClick(view, getAdapterPosition());
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createFansHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		// The cast holds because onCreateViewHolder creates only FansViewHolder instances.
		bindFans((FansViewHolder) holder, position);
	}
	
	/** item click listener */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}
	
	private OnItemClickListener listener;
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}
