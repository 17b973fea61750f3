/*
 * ListView adapter over BrandModel rows where a one-character name marks a section index: such
 * rows use the index layout and are disabled for selection, and every other row uses the item1
 * layout. getView inflates a fresh view for each call.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.myapp.ixvara.R;
import com.ixvara.dao.BrandModel;

import java.util.List;

public class IndexAdapter extends BaseAdapter  {
	

	private  Context context;
	private   List<BrandModel> items;

	/**
	 * Replaced with a new ItemHolder on every getView call; only the text view for the row being
	 * built is set in it.
	 */
	private  ItemHolder holder;

	public IndexAdapter(Context context, List<BrandModel> items) {

		this.context = context;
		this.items = items;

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
	public boolean isEnabled(int position) {
		
		// Example: a name "A" has length 1 and is disabled as a header, while "Apple" defers to
		// BaseAdapter, which enables it.
		if (items.get(position).getName().length()== 1) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String cell = items.get(position).getName();
		
		
		holder = new ItemHolder();
		View view;
		if (cell.length() == 1) {

			view = LayoutInflater.from(context).inflate(R.layout.index, null);
			
			
	    	holder.indexTextView = (TextView) view .findViewById(R.id.indexTv);
			
		}
		else {
			
			view = LayoutInflater.from(context).inflate(R.layout.item1, null);
			
			
	    	holder.itemTextView = (TextView) view .findViewById(R.id.itemTv);
	    	
	    	
		}
		
		if (cell.length()== 1) {
			holder.indexTextView.setText(items.get(position).getName());
			
		} else {
			holder.itemTextView.setText(items.get(position).getName());
			
		}
		
	    
		return view;
	}
	
	private class ItemHolder {
		private TextView itemTextView, indexTextView;
	}

}
