/*
 * Base for ListView-style adapters that keeps a shared item list, plus references to the list view
 * and to a pull-to-refresh view, for subclasses. Its own count, item, id and view methods return 0
 * or null, so a list bound to this class directly shows no rows. Subclasses such as
 * GoodListAdapter override these methods to read from items.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.myapp.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter extends BaseAdapter {
	protected Context context;
	protected AbsListView listView;
	
	protected PullToRefreshView pullToRefreshView = null;
	protected ArrayList<Object> items = new ArrayList<Object>();

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Null or empty input is ignored. Otherwise the items are appended, and the view is asked to
	 * redraw only when notifyChange is true.
	 */
	public void appendItems(List<Object> items, boolean notifyChange){
		if(items!=null && items.size()>0){
			this.items.addAll(items);
			if(notifyChange){
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public PullToRefreshView getPullToRefreshView() {
		return pullToRefreshView;
	}

	public void setPullToRefreshView(PullToRefreshView pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}

	public ArrayList<Object> getItems() {
		return items;
	}

	/**
	 * Replaces the list reference itself, so later appends write into the caller's list object.
	 */
	public void setItems(ArrayList<Object> items) {
		this.items = items;
	}

	public AbsListView getListView() {
		return listView;
	}

	public void setListView(AbsListView listView) {
		this.listView = listView;
	}
}
