/*
 * List adapter for a ranking of PACKAGE records. getView inflates or reuses a row through a
 * ViewHolder, fills the brand, name and count text, starts a thumbnail load and attaches a click
 * listener that opens GoodDetailActivity for that record. The items list, context and listView
 * come from BaseListAdapter. The display options and fade-in listener are built once in the
 * constructor and shared by all rows.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.bean.PACKAGE;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DownloadRankAdapter extends BaseListAdapter {
	private LayoutInflater inflater = null;

	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	private DisplayImageOptions displayOptions;
	private DownloadRankAdapter.ImageFadeInListener imageListener;

	public DownloadRankAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;

		// Loading, empty-URI and failure cases all show the same drawable; RGB_565 uses half the
		// memory of ARGB_8888, and resetViewBeforeLoading clears a recycled row's old image before
		// the new one arrives.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_imageloader_empty)
				.showImageForEmptyUri(R.drawable.default_imageloader_empty)
				.showImageOnFail(R.drawable.default_imageloader_empty)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true).build();
		imageListener = new ImageFadeInListener();
	}
	
	@Override
	public void setListView(AbsListView lv) {
		listView = lv;
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(final int position,  View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// A null view means no recycled row is available, so the layout is inflated and its child
		// views are cached in the tag; later calls reuse them without findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.item_rank_download, viewGroup, false);
			holder = new ViewHolder();
			holder.goodTypeView = (TextView) view.findViewById(R.id.goodtype);
			holder.introView = (TextView) view.findViewById(R.id.tvNewsIntro);
			holder.imageView = (ImageView) view.findViewById(R.id.ivindexloadimg);
			holder.commentCountView = (TextView) view.findViewById(R.id.tvCommentCount);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		PACKAGE item = (PACKAGE) items.get(position);
		if (null != holder.imageView) {
		
			// An exception thrown while starting the load is printed, and the texts below are
			// still filled.
			try {
				imageLoader.displayImage(item.getTHUMBNAIL_URL(), holder.imageView,
						displayOptions, imageListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		holder.goodTypeView.setText(item.getBRAND_NAME());
	    holder.introView.setText(item.getNAME());
	    holder.commentCountView.setText(item.getCOUNT());
		
		// A new listener is set on each bind, so a recycled row opens the record now at this
		// position, not the one it showed before.
		view.setOnClickListener(new RankItemClickListener(position, holder));

		return view;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int id) {
		// The position doubles as the row ID, so IDs are not stable when the list changes.
		return id;
	}

	static class ViewHolder {
		TextView goodTypeView;
		TextView introView;
		ImageView imageView;
		TextView commentCountView;
	}
	
	/**
	 * Captures the record at bind time; the click sends its ID parsed as a long, so an ID that is
	 * not numeric throws NumberFormatException on tap.
	 */
	class RankItemClickListener implements View.OnClickListener {

		PACKAGE item = null;
		int position = 0;
		ViewHolder holder;

		public RankItemClickListener(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
			item = (PACKAGE) items.get(position);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("ID", Long.parseLong(item.getID()));
			intent.putExtra("name", item.getNAME());
			intent.setClass(context, GoodDetailActivity.class);
			context.startActivity(intent);
		}

	}

	/**
	 * Fades an image in only the first time its URI finishes loading in this process; later loads
	 * of the same URI, such as a row scrolling back into view, show without animation.
	 */
	public static class ImageFadeInListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every adapter instance shares one list; the synchronized wrapper serializes
		 * each contains and add call. Nothing removes entries, so it grows by one per distinct
		 * URI.
		 */
		public static final List<String> loadedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {

			// A null bitmap gets no animation and is not recorded, so a later successful load of
			// that URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					// fade in only the first time an image is shown
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}
	}
}
