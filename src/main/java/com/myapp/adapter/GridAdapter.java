/*
 * A RecyclerView adapter that shows Good items in a grid, each with an image, a name, optional
 * download, collect and share icons, and a multi-select mode. Items accumulate through setItems
 * and are cleared by reset. Selection is a map from list position to true, shared by bind, the
 * image click listener, selectAll and getSelectedItems, so it follows positions, not items. In
 * select mode a tap on an image toggles that position; otherwise the tap opens GoodDetailActivity
 * with the good's id.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;
import com.ixvara.dao.Good;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridAdapter extends RecyclerView.Adapter {
	
	private Context context;
	private LayoutInflater inflater = null;
	private DisplayImageOptions displayOptions = null;
	private List<Good> items = new ArrayList<>();
	/**
	 * Keys are positions in items and only true is stored; a missing key means unselected. Bind
	 * tests for the key, while getSelectedItems tests the value.
	 */
	private Map<Integer, Boolean> selectedPositions = new HashMap<Integer, Boolean>();
	/**
	 * Decides whether a tap on an image toggles selection or opens the detail screen.
	 */
	private boolean selectMode = false;
	/**
	 * When empty, bind never touches the three count icons, so they keep the visibility from the
	 * layout or from the row's previous use.
	 */
	private String keyword = "";
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createGridViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((GridViewHolder) holder, position);
	}

	public GridAdapter(Context context, String keyword) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.keyword = keyword;
		inflater = LayoutInflater.from(this.context);
		displayOptions = ImageOptions.defaultOptions();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		ImageView selectBox;
		ImageView brandImage;
		ImageView downloadIcon;
		ImageView collectIcon;
		ImageView shareIcon;
		TextView nameText ;
		
		public GridViewHolder(View itemView) {
			super(itemView);

			selectBox = (ImageView) itemView.findViewById(R.id.select);
			brandImage = (ImageView) itemView.findViewById(R.id.brand_image);
			// context must be an Activity for this cast; the image is half the screen width in
			// pixels, so 540 on a 1080-wide display.
			int Window_Width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = Window_Width / 2;
			brandImage.setLayoutParams(layoutParams);
			downloadIcon = (ImageView) itemView.findViewById(R.id.download);
			collectIcon = (ImageView) itemView.findViewById(R.id.collect);
			shareIcon = (ImageView) itemView.findViewById(R.id.share);
			nameText = (TextView) itemView.findViewById(R.id.tv_item_poster);
		}
		
		@Override
		public void onClick(View v) {

		}
	}
	
	public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent with attach false, so the grid's layout params apply while
		// RecyclerView itself attaches the view.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_item, parent, false);
		return new GridViewHolder(view);
	}
	
	/**
	 * Appends instead of replacing; with refresh false the new items are in the list, but the grid
	 * is not told about them until a later notify.
	 */
	public void setItems(List<Good> list, boolean refresh){
		items.addAll(list);
		if (refresh) {
			notifyDataSetChanged();
		}
	}
	
	public void reset() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Switching select mode off drops every selection; switching it on keeps any that exist.
	 */
	public void setSelectMode(boolean flag){
		selectMode = flag;
		if (!selectMode) {
			selectedPositions.clear();
		}
	}
	
	/**
	 * Marks positions 0 to size-1; rows show the marks the next time they are bound.
	 */
	public void selectAll(){
		for (int i = 0; i < items.size(); i++) {
			selectedPositions.put(i, true);
		}
	}
	
	/**
	 * Walks the list in order, so selections {4, 1} over five items return item 1 and then item 4;
	 * keys at or past the end are ignored.
	 */
	public List<Good> getSelectedItems(){
		List<Good> selectedItems = new ArrayList<>();
		if (selectedPositions.size() > 0) {
			// 选中的位置不一定连续，按列表位置逐一检查
			for (int i = 0; i < items.size(); i++) {
				if (Boolean.TRUE.equals(selectedPositions.get(i))) {
					selectedItems.add(items.get(i));
				}
			}
		}
		return selectedItems;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void bindViewHolder(final GridViewHolder holder, final int position) {
		// Any exception in the bind is printed, and the row keeps whatever was set before the
		// failure.
		try {
			Good good = items.get(position);
			// 图片
			if (holder.brandImage != null) {
				try {
					String imgUrl = good.getImageUrl();
					// A non-empty URL starts a load; a null URL also passes this check and reaches
					// displayImage.
					if (!"".equals(imgUrl)) {
						ImageLoader.getInstance().displayImage(imgUrl, holder.brandImage, displayOptions, new GridImageListener2(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// 选中状态
			if (selectedPositions != null && selectedPositions.containsKey(position)) {
				holder.selectBox.setVisibility(View.VISIBLE);
			} else {
				holder.selectBox.setVisibility(View.GONE);
			}
			holder.brandImage.setSelected(selectedPositions.containsKey(position));
			
			// Counts are compared as strings, so "0" hides an icon and "12" shows it.
			if (!keyword.equals("")) {
				//显示下载图标
				if (!good.getDownloadCount().equals("0")) {
					holder.downloadIcon.setVisibility(View.VISIBLE);
				} else {
					holder.downloadIcon.setVisibility(View.GONE);
				}
				
				//显示收藏图标
				if (!good.getCollectCount().equals("0")) {
					holder.collectIcon.setVisibility(View.VISIBLE);
				} else {
					holder.collectIcon.setVisibility(View.GONE);
				}
				
				//显示分享图标
				if (!good.getShareCount().equals("0")) {
					holder.shareIcon.setVisibility(View.VISIBLE);
				} else {
					holder.shareIcon.setVisibility(View.GONE);
				}
			}
			
			// 标题
			holder.nameText.setText(good.getName());
			
			// 设置事件监听
			holder.brandImage.setOnClickListener(new GridItemClickListener(position, holder));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	class GridItemClickListener implements View.OnClickListener {
		
		GridViewHolder holder;
		int position;

		public GridItemClickListener(int position, GridViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// The good is read from items at click time by the position captured at bind.
			Good good = items.get(position);
			if (selectMode) {
				// Toggle state lives on the view's selected flag, which each bind sets from
				// selectedPositions.
				if (holder.brandImage.isSelected()) {
					selectedPositions.remove(position);
					holder.brandImage.setSelected(false);
					holder.selectBox.setVisibility(View.GONE);
				} else {
					selectedPositions.put(position, true);
					holder.brandImage.setSelected(true);
					holder.selectBox.setVisibility(View.VISIBLE);
				}
			} else {
				Intent intent = new Intent();
				// The detail screen receives the good's id under the "ID" extra.
				intent.putExtra("ID", good.getId());
				intent.setClass(context, GoodDetailActivity.class);
				context.startActivity(intent);
			}
		}
	};
}
