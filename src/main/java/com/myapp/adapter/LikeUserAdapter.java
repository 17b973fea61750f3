/*
 * Fills an adapter view with the avatars of users who liked a good, one round image per entry. The
 * adapter owns its list, which clearItems and addItems change. getView reuses the offered view and
 * has ImageLoader load each head URL, showing the default round head in its place.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.myapp.ixvara.R;
import com.myapp.tool.ImageOptions;
import com.myapp.ui.RoundImageView;
import com.ixvara.dao.GoodBelike;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢该商品的用户：每格一个头像
 */
public class LikeUserAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<GoodBelike> likers = new ArrayList<GoodBelike>();

	public LikeUserAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clearItems() {
		// Neither this nor addItems calls notifyDataSetChanged, so the view shows the change only
		// once the caller notifies it.
		likers.clear();
	}

	public void addItems(List<GoodBelike> newLikers) {
		likers.addAll(newLikers);
	}

	@Override
	public int getCount() {
		return likers.size();
	}

	@Override
	public Object getItem(int position) {
		return likers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated only when no recycled view is offered; the head view is looked up on every
			// call.
			view = inflater.inflate(R.layout.list_item_good_belike, parent, false);
		}
		RoundImageView head = (RoundImageView) view.findViewById(R.id.list_item_good_belike_head);
		ImageLoader.getInstance().displayImage(likers.get(position).getHeadUrl(), head, ImageOptions.withDefaultImage(R.drawable.default_round_head));
		return view;
	}
}
