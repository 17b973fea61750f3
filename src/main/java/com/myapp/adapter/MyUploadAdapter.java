/*
 * RecyclerView adapter listing GoodItem rows with cover, title, poster and status; tapping a row
 * opens GoodDetailActivity with that item's ID. addItems and clearItems change the list without
 * notifying the RecyclerView, so callers must call a notify method afterwards. onCreateViewHolder
 * and onBindViewHolder delegate to the public createItemViewHolder and bindItem.
 */
package com.myapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.ixvara.dao.GoodItem;

import java.util.ArrayList;
import java.util.List;

public class MyUploadAdapter extends RecyclerView.Adapter {

	private Context context;
	private OnItemClickListener listener;

	/**
	 * addItems copies the caller's elements into this list, so later changes to the caller's list
	 * do not show here.
	 */
	private List<GoodItem> items = new ArrayList<GoodItem>();
	private DisplayImageOptions displayOptions;

	public interface OnItemClickListener {
		void onItemClick(String goodId, String status);
	}

	/**
	 * Row holder that looks up its four child views once per inflated row and handles taps on the
	 * whole row.
	 */
	class MyUploadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ImageView coverImage;

		private TextView nameText;
		private TextView descText;
		private TextView statusText;

		public MyUploadViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView
					.findViewById(R.id.list_item_myupload_name);
			descText = (TextView) itemView
					.findViewById(R.id.list_item_myupload_des);
			statusText = (TextView) itemView
					.findViewById(R.id.list_item_myupload_status);
			coverImage = (ImageView) itemView
					.findViewById(R.id.list_item_myupload_cover);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// getAdapterPosition() is used as the holder's position; it must index items, so the list must not have
			// changed since the last notify.
			Intent intent = new Intent();
			intent.setClass(context, GoodDetailActivity.class);
			// getAdapterPosition returns NO_POSITION (-1) while an update is pending, and get(-1)
			// would throw.
			intent.putExtra("ID", items.get(this.getAdapterPosition()).getId());
			context.startActivity(intent);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates MyUploadViewHolder instances.
		bindItem((MyUploadViewHolder) holder, position);
	}

	public MyUploadAdapter(Context context) {
		this.context = context;
		displayOptions = ImageOptions.getDefaultOptions();
	}

	public void addItems(List<GoodItem> items) {
		// There is no notify call here, so the RecyclerView sees the new rows only after the
		// caller notifies it.
		this.items.addAll(items);
	}

	public void clearItems() {
		// This also does not notify. Until the caller does, bound holders may still point past the
		// end of the now-empty list.
		this.items.clear();
	}
	
	public MyUploadAdapter.MyUploadViewHolder createItemViewHolder(ViewGroup parent,
			int viewType) {
		// Passing the parent with attachToRoot false gives the row the RecyclerView's layout
		// params without adding it; the RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_myupload, parent, false);
		return new MyUploadViewHolder(itemView);
	}

	public void bindItem(MyUploadViewHolder viewHolder, int position) {
		// Any failure, such as a stale position, is printed, and the row keeps whatever it showed
		// before.
		try {
			GoodItem good = items.get(position);
			String imageUri = good.getCoverUrl();
			// An empty URL skips loading, so a recycled row keeps its previous cover. A null URL
			// still reaches the loader, because "".equals(null) is false.
			if (!"".equals(imageUri)) {
				ImageLoader.getInstance().displayImage(imageUri, viewHolder.coverImage, displayOptions);
			}
			viewHolder.nameText.setText(good.getTitle());
			viewHolder.descText.setText(good.getPoster());
			viewHolder.statusText.setText(good.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Returns the same listener it was given, so the call can be assigned or chained.
	 */
	public MyUploadAdapter.OnItemClickListener setOnItemClickListener(
			MyUploadAdapter.OnItemClickListener listener) {
		this.listener = listener;
		return listener;
	}

}
