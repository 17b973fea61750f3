/*
 * Fragment that shows one picture from a list of brand items, chosen by position, and fades it in
 * the first time its URL is loaded. Position, list, title and description come in through
 * newInstance, are stored both in fields and in the arguments bundle, and are read back from the
 * arguments in onCreate. The layout is inflated in onCreateView, and showImage runs in
 * onActivityCreated, once rootView exists. Image loading is handed to the shared ImageLoader,
 * whose completion callback reaches FadeInImageListener; taps go to SingleImageClickListener.
 */
package com.myapp.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.myapp.tool.ImageOptions;
import com.myapp.ixvara.R;
import com.ixvara.dao.BrandItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SingleImageFrgment extends Fragment {

	View rootView = null;

	private ImageView imageView;
	private FadeInImageListener listener;
	int position = 0;
	ArrayList<BrandItem> images = new ArrayList<BrandItem>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	String title = "";
	String description = "";

	private DisplayImageOptions displayOptions = ImageOptions
			.create(R.drawable.default_imageloader_empty);

	public SingleImageFrgment() {

	}

	public SingleImageFrgment(int position, ArrayList<BrandItem> imgList,
			String title, String desc) {
		this.images = imgList;
		this.position = position;
		this.title = title;
		this.description = desc;
		// Kept as arguments too, which the system hands back to the empty constructor's fragment
		// when it restores the page.
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putSerializable("images", imgList);
		args.putString("title", title);
		args.putString("description", desc);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments replaces the constructor's field values, so both construction
		// paths end in the same state; getArguments() must not be null at this point.
		position = getArguments().getInt("position");
		images = (ArrayList<BrandItem>) getArguments().getSerializable("images");
		title = getArguments().getString("title");
		description = getArguments().getString("description");
	}
	
	public static SingleImageFrgment newInstance(int position, ArrayList<BrandItem> imgList,
			String title, String desc) {		
		SingleImageFrgment fragment = new SingleImageFrgment(position, imgList, title, desc);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.frgment_singleimage, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must follow onCreateView, because showImage looks the image view up inside rootView.
		showImage();

	}

	private void showImage() {	
		imageView = (ImageView) rootView.findViewById(R.id.good_detail_single_img);
		
		listener = new FadeInImageListener();
		if (imageView != null) {		
			try {				
				// An out-of-range position or a null list throws here; the exception is caught and
				// printed instead of ending the fragment.
				imageLoader.displayImage(images.get(position).getImageUrl(), imageView, displayOptions,
						listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The listener receives this fragment itself.
		imageView.setOnClickListener(new SingleImageClickListener(this));
	}

	// Fades an image in the first time its URI is displayed.
	public static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every page and listener instance, and it grows by one entry
		 * for each distinct URI shown.
		 */
		public static final List<String> displayedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first load of URI u fades in over 500 ms and records u; a later
				// load of u shows without animation.
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}

}
