/*
 * Lays out brand names as text cells in a RecyclerView, and setData replaces the list with a full
 * redraw. Each bind attaches a fresh BrandClickListener built from this adapter, the position and
 * the brand, so the tap handling lives in that class.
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
 * Brand grid of the classify tab: one name cell a brand; a tap reports the brand through
 * BrandClickListener.
 */
public class GridBrandAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<Brand1> brands = new ArrayList<>();
	OnTagSelectedListener listener;

	public GridBrandAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Brand1> list) {
		brands = list;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnTagSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_brand_grid, parent, false);
		// An empty anonymous subclass, as RecyclerView.ViewHolder is abstract; no child views are
		// cached.
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Brand1 brand = brands.get(position);
		((TextView) holder.itemView).setText(brand.getName());
		// Set on every bind because the position and brand change when a cell is recycled.
		holder.itemView.setOnClickListener(new BrandClickListener(this, position, brand));
	}

	@Override
	public int getItemCount() {
		return brands.size();
	}

	public interface OnTagSelectedListener {
		void onTagSelected(int position, String name, String id);
	}
}
