/*
 * List adapter that shows one PACKAGE1 per row with its thumbnail, name, description and type,
 * reusing inflated rows through a view holder stored in the row's tag. Thumbnails go through the
 * shared ImageLoader with placeholder images and memory and disk caching. One
 * FadeInDisplayListener fades in an image only the first time its URL finishes loading in the
 * process.
 */
package com.myapp.adapter;

import android.content.Context;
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
import com.myapp.bean.PACKAGE1;
import com.myapp.ixvara.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageAdapter extends BaseListAdapter {
	private LayoutInflater inflater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private FadeInDisplayListener displayedImages;// 用于在图片从网络down下来后固定图片的动画操作
	
	public ImageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// 构建图片显示选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_imageloader_empty)
				.showImageForEmptyUri(R.drawable.default_imageloader_empty)
				.showImageOnFail(R.drawable.default_imageloader_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.build();
		// The URL list this listener checks is static, so fade-in state is shared by every
		// ImageAdapter instance, not kept per adapter.
		displayedImages = new FadeInDisplayListener();
	}

	@Override
	public void setListView(AbsListView listView) {
		this.listView = listView;
	}

	public void clear() {
		// Empties the inherited item list and redraws, so getCount returns 0 until items are added
		// again.
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a holder set as the tag. Otherwise the holder is read back from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_list_item_layout,
					parent, false);
			holder = new ImageViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tvNewsTitle);
			holder.intro = (TextView) convertView
					.findViewById(R.id.tvNewsIntro);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.ivindexloadimg);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.tvCommentCount);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The cast requires the inherited list to hold only PACKAGE1 objects.
		PACKAGE1 photo = (PACKAGE1) items.get(position);

		// A row without a cover view skips image loading, but the text views below are still
		// assumed to exist.
		if (holder.cover != null) {
			try {
				// Any exception from starting the load is printed, so the texts are still filled
				// in.
				imageLoader.displayImage(photo.getTHUMBNAIL_URL(), holder.cover, options,
						displayedImages);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each label is prepended to the raw value; string concatenation prints a null value as
		// the text null.
		holder.title.setText("图片名称"+photo.getNAME());
		holder.intro.setText("图片描述"+photo.getDESCRIPTION());
		holder.commentCount.setText("图片状态"+photo.getTYPE());
		return convertView;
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

	static class ImageViewHolder {
		TextView title;
		TextView intro;
		TextView commentCount;
		ImageView cover;
	}

	/**
	 * 图片首次加载完成时执行淡入动画
	 */
	public static class FadeInDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Synchronized because load callbacks may arrive on different threads. In this file
		 * entries are only appended, one for each distinct URI that finished loading.
		 */
		public static final List<String> displayedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed or empty load adds nothing, so a later successful load of that URI still
			// fades in.
			if (loadedImage != null) {
				// 这里进行动画操作
				ImageView imageView = (ImageView) view;
				// contains scans the linked list, so each check costs more as more distinct URIs
				// are displayed.
				boolean firstDisplay = !displayedUrls.contains(imageUri);
				if (firstDisplay) {
					// Fades the view in over 500 ms. Later loads of the same URI, for example when
					// a row is rebound after scrolling, appear without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUrls.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}
	}

}
