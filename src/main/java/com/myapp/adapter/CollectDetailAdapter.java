/*
 * Lists the Collect_detail entries of a PACKAGE_RSP_C response in a ListView, showing each entry's
 * name, brand and count. getCount and getItem read straight from data.getPACKAGE(), so that list
 * must be non-null, and changes to it appear only after the owner asks the list to redraw. A new
 * row has its three text widths sized once from the screen, then it is recycled through the view
 * holder stored in its tag.
 */
package com.myapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.bean.Collect_detail;
import com.myapp.bean.PACKAGE_RSP_C;
import com.myapp.ixvara.R;

public class CollectDetailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Response whose PACKAGE list backs every row; each entry is cast to Collect_detail when it is
	 * bound.
	 */
	private PACKAGE_RSP_C data;
	private LayoutInflater inflater;

	public CollectDetailAdapter(Context context, PACKAGE_RSP_C data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.getPACKAGE().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getPACKAGE().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectDetailViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent, so the layout root's own layout params are ignored; the
			// widths set below come from code instead.
			convertView = inflater.inflate(R.layout.item_rank_download, null);
			holder = new CollectDetailViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tvNewsTitle);
			holder.brandText = (TextView) convertView.findViewById(R.id.tvNewsIntro);
			holder.countText = (TextView) convertView.findViewById(R.id.tvCommentCount);

			// context must be an Activity, or this cast throws ClassCastException on the first new
			// row. Sizes are display pixels: on a 1080x1920 screen the title gets 540 wide and 160
			// high, the count 216 wide and the brand 270 wide.
			WindowManager wm = ((Activity) context).getWindowManager();
			int Window_Width = wm.getDefaultDisplay().getWidth();
			int Window_Height = wm.getDefaultDisplay().getHeight();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = Window_Width / 2;
			layoutParams.height = Window_Height / 12;
			holder.titleText.setLayoutParams(layoutParams);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.width = Window_Width / 5;
			LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams3.width = Window_Width / 4;
			holder.brandText.setLayoutParams(layoutParams3);
			holder.countText.setLayoutParams(layoutParams2);

			// The tag carries the holder, so recycled rows skip both the view lookups and the
			// sizing above.
			convertView.setTag(holder);
		} else {
			holder = (CollectDetailViewHolder) convertView.getTag();
		}

		// All three texts are set on every bind, so a recycled row never keeps the previous
		// entry's values.
		holder.titleText.setText(((Collect_detail) data.getPACKAGE().get(position)).getNAME());
		holder.countText.setText(((Collect_detail) data.getPACKAGE().get(position)).getCOUNT());
		holder.brandText.setText(((Collect_detail) data.getPACKAGE().get(position)).getBRAND_NAME());

		return convertView;
	}

	/**
	 * Caches the three text views of one row; it is created once per inflated view.
	 */
	static class CollectDetailViewHolder {
		TextView titleText;
		TextView brandText;
		TextView countText;
	}
}
