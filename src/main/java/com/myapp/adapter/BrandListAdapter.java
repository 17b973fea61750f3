/*
 * Shows brand names as single text rows and keeps one selected position, drawn in the highlight
 * colour while every other row is black. setData swaps the whole list and setSelectedPosition
 * redraws every row. A tap in BrandViewHolder first moves the selection, then passes the brand's
 * name and ID to the listener. The selection starts at 0 and setData leaves it where it is.
 */
package com.myapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.bean.Brand1;
import com.myapp.ixvara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal brand strip of the classify tab. The selected brand is drawn in the highlight colour;
 * a tap selects it and reports its name and ID.
 */
public class BrandListAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * Starts empty, so getItemCount returns 0 before setData; setData then keeps the caller's list
	 * object itself.
	 */
	private List<Brand1> brands = new ArrayList<>();
	private int selectedPosition = 0;
	private OnFilterChangeListener listener;

	public BrandListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Brand1> list) {
		brands = list;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnFilterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_classify_brand, parent, false);
		return new BrandViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The inflated item layout's root must be a TextView, as it is cast directly.
		TextView name = (TextView) holder.itemView;
		name.setText(brands.get(position).getName());
		// The colour is chosen on every bind, so a recycled row drops the highlight once it shows
		// another position.
		name.setTextColor(context.getResources().getColor(
				position == selectedPosition ? R.color.classify_top_brand_select : R.color.black));
	}

	@Override
	public int getItemCount() {
		return brands.size();
	}

	class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		BrandViewHolder(View itemView) {
			super(itemView);
			// One listener per holder, set once at creation; onClick reads the holder's current
			// adapter position, so a recycled holder reports the row it shows now.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Brand1 brand = brands.get(getAdapterPosition());
			setSelectedPosition(getAdapterPosition());
			if (listener != null) {
				listener.onFilterChanged(brand.getName(), brand.getID());
			}
		}
	}

	public interface OnFilterChangeListener {
		void onFilterChanged(String name, String id);
	}
}
