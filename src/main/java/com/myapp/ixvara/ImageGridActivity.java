/*
 * Shows the device's album pictures in a grid of pickable cells, with a drop-down list of album
 * folders and done and cancel buttons. The grid's list comes from the intent when one is given;
 * otherwise it is every folder the album helper finds, joined in folder order. Picks of this visit
 * are held in SelectedImages.currentItems. Done moves them into SelectedImages.previousItems,
 * while cancel and back discard them, and either way their isSelected flags are cleared first.
 * Thumbnails load through a BitmapCache, and each cell's image view is tagged with its path before
 * the load starts.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.myapp.bean.ImageItem;
import com.myapp.tool.AlbumHelper;
import com.myapp.tool.BitmapCache;
import com.myapp.tool.ImageFolder;
import com.myapp.tool.SelectedImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker: a grid of the album's pictures, or of the folder TestPicActivity passes, where
 * up to 9 pictures in all (with those picked before) can be picked. Done adds the picks to
 * SelectedImages, which the opening screen shows when it resumes; cancel and back drop them.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

	List<ImageItem> images;
	List<ImageFolder> folders;
	ImageAdapter adapter;
	PopupWindow folderPopup;
	Button doneButton;
	/**
	 * Created with the activity itself, so it exists before onCreate runs.
	 */
	Handler handler = new ImageGridHandler(this);
	/**
	 * Each activity has its own cache, which loads the thumbnails for the grid cells.
	 */
	private final BitmapCache bitmapCache = new BitmapCache();

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// The helper is a shared instance; it is initialised with the application context, not
		// this activity, before folders are read.
		AlbumHelper albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		// Read again, so that pictures taken since the last visit show.
		folders = albumHelper.getImageFolders(true);
		// A list passed by TestPicActivity limits the grid to that folder; without one, every
		// folder's pictures are shown.
		images = (List<ImageItem>) getIntent().getSerializableExtra(TestPicActivity.imageListExtra);
		if (images == null) {
			images = new ArrayList<ImageItem>();
			for (ImageFolder folder : folders) {
				images.addAll(folder.imageList);
			}
		}

		GridView gridView = (GridView) findViewById(R.id.image_grid_view);
		adapter = new ImageAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
		doneButton = (Button) findViewById(R.id.image_grid_done);
		// The count starts at the pictures kept from earlier visits, for example 3 kept earlier
		// shows 完成(3).
		doneButton.setText("完成(" + SelectedImages.previousItems.size() + ")");
		doneButton.setOnClickListener(this);
		findViewById(R.id.image_grid_cancel).setOnClickListener(this);
		findViewById(R.id.image_grid_folder).setOnClickListener(this);

		List<String> folderNames = new ArrayList<String>();
		for (ImageFolder folder : folders) {
			// Each entry is the folder name followed by its picture count, for example a folder
			// holding 12 pictures shows "name (12)".
			folderNames.add(folder.bucketName + " (" + folder.count + ")");
		}
		ListView folderList = new ListView(this);
		folderList.setBackgroundColor(Color.WHITE);
		folderList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, folderNames));
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
		// Made focusable (last argument true) so it takes touches while shown;
		// FolderItemClickListener handles the folder that is picked.
		folderPopup = new PopupWindow(folderList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_grid_folder:
			// Drops the folder list just below the folder button.
			folderPopup.showAsDropDown(v);
			break;
		case R.id.image_grid_done:
			finishPicking(true);
			break;
		case R.id.image_grid_cancel:
			finishPicking(false);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishPicking(false);
	}

	/** Adds this visit's picks to the selection (keep) or drops them, and closes the picker. */
	private void finishPicking(boolean keep) {
		// The picked flag is cleared whether the picks are kept or dropped, so no item carries a
		// marked state out of this visit.
		for (ImageItem item : SelectedImages.currentItems) {
			item.isSelected = false;
		}
		if (keep) {
			// Appended after the earlier picks, so previousItems keeps the order of the picking
			// visits.
			SelectedImages.previousItems.addAll(SelectedImages.currentItems);
		}
		// Emptied in both cases, so the next visit starts with no current picks.
		SelectedImages.currentItems.clear();
		finish();
	}

	/** One cell a picture: its thumbnail, and a frame with a check mark while it is picked. */
	class ImageAdapter extends BaseAdapter {
		final ImageGridActivity activity = ImageGridActivity.this;

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.image_grid_item_image);
				holder.selectedIcon = (ImageView) convertView.findViewById(R.id.image_grid_item_selected);
				holder.textView = (TextView) convertView.findViewById(R.id.image_grid_item_frame);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageItem item = images.get(position);
			// Clears the recycled cell's old bitmap first; otherwise the previous picture would
			// show until the new one arrives.
			holder.imageView.setImageBitmap(null);
			holder.imageView.setTag(item.imagePath);
			bitmapCache.display(holder.imageView, item.imagePath, new ImageLoadCallback(this));
			// The picked look is redrawn from item.isSelected on every bind, because a recycled
			// view keeps whatever state its last item had.
			if (item.isSelected) {
				holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
				holder.selectedIcon.setVisibility(View.VISIBLE);
				holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
			} else {
				holder.selectedIcon.setVisibility(View.INVISIBLE);
				holder.textView.setBackgroundColor(Color.TRANSPARENT);
			}
			// A new listener on each bind captures this position, item and holder; the tap target
			// is the frame view over the cell, not the grid item.
			holder.textView.setOnClickListener(new ImageSelectClickListener(this, position, item, holder));
			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
			ImageView selectedIcon;
			TextView textView;
		}
	}
}
