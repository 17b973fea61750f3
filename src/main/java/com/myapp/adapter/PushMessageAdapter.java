/*
 * BaseAdapter showing TuiSong messages, each row with a labelled title and content, reusing rows
 * through a holder stored in the tag. The list given to the constructor is kept by reference, so
 * the caller's later changes appear after notifyDataSetChanged.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.myapp.bean.TuiSong;
import com.myapp.ixvara.R;

import java.util.List;

public class PushMessageAdapter extends BaseAdapter {
	private List<TuiSong> items;
	private Context context;
	private LayoutInflater inflater = null;

	public PushMessageAdapter(Context context, List<TuiSong> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PushViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new PushViewHolder();
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied.
			convertView = inflater.inflate(R.layout.new_item, null);

			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PushViewHolder) convertView.getTag();
		}
		// Labels are prepended to the values; string concatenation prints a null value as null.
		viewHolder.title.setText("标题" + items.get(position).getTitle());
		viewHolder.content
				.setText("内容" + items.get(position).getContent());
		return convertView;
	}

	static class PushViewHolder {
		TextView title;
		TextView content;
	}

}
