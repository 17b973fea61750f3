/*
 * Runs paged loading for a pull-to-refresh list through LoadTask. onPreExecute advances the shared
 * page counter and records it in the task. doInBackground asks the PageListener for that page.
 * onPostExecute sets load-more, pull-up, the no-data hint and the refresh indicator from the item
 * count, then passes the items back. refreshData and reloadData reset the counter so the next task
 * loads page 1, while loadNextPage continues after the last page requested. A PageListener must be
 * set before any load starts.
 */
package com.myapp.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.tool.NetworkUtil;
import com.myapp.ixvara.R;

import java.util.List;

public class ListLoader {
	/** 每页的数据数量 */
	public final static int PAGE_SIZE = 20;
	/** 当前页码 */
	private int page = 0;
	/** 正在执行数据加载的任务 */
	private LoadTask loadTask = new LoadTask();
	/** 上下文 */
	private Context context;
	/** 刷新控件*/
	private PullToRefreshView refreshView;
	/** 展示数据的ListView */
	private LoadMoreListView listView;
	/** 页面监听器 */
	private PageListener listener;
	/** 是否启用没有数据时提示 */
	private boolean noDataEnabled = false;
	/** 没有数据提示布局*/
	private View noDataView;
	/** 没数据提示时显示的默认图片 */
	private int noDataImage;
	/** 没有数据提示时显示的默认文字 */
	private String noDataText = "抱歉!暂无数据!";
	/** 是否启用加载分页数据 */
	private boolean loadMoreEnabled = true;
	/**  是否启用吐司显示方式 */
	private boolean toastEnabled = true;

	public ListLoader(Context context) {
		this.noDataImage = R.drawable.nodata_default;
		this.context = context;
	}

	public ListLoader(Context context, PullToRefreshView refreshView,AbsListView listView) {
		this.noDataImage = R.drawable.nodata_default;
		this.refreshView = refreshView;
		this.context = context;
		// A GridView leaves listView null, and so does a ListView that is not a LoadMoreListView,
		// whose ClassCastException is swallowed; a null listView skips every list visibility and
		// load-more call.
		if (listView != null && listView instanceof ListView) {
			try {
				this.listView = (LoadMoreListView) listView;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 是否启用加载无数据时的吐司样式
	 */
	public boolean isToastEnabled() {
		return toastEnabled;
	}

	/**
	 * 设置是否启用加载无数据时的吐司样式
	 */
	public void setToastEnabled(boolean toastEnabled) {
		this.toastEnabled = toastEnabled;
	}

	/**
	 * 是否启用加载更多功能
	 */
	public boolean isLoadMoreEnabled() {
		return loadMoreEnabled;
	}

	/**
	 * 设置是否启用加载更多功能
	 */
	public void setLoadMoreEnabled(boolean loadMoreEnabled) {
		this.loadMoreEnabled = loadMoreEnabled;
	}
	
	/**
	 * 获取没数据提示时的默认图片
	 */
	public int getNoDataImage() {
		return noDataImage;
	}

	/**
	 * 设置没数据时的提示默认图片
	 */
	public void setNoDataImage(int noDataImage) {
		this.noDataImage = noDataImage;
	}
	
	/** 是否启用没有数据时提示 */
	public void setNoDataEnabled(boolean noDataEnabled) {
		this.noDataEnabled = noDataEnabled;
	}
	
	/** 加载数据 */
	public void refreshData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			// Reset to 0 so the new task loads page 1, the only page that updates the no-data hint
			// and ends the refresh indicator.
			page = 0;
			// Marks the old task inactive so its background result is discarded; the task keeps
			// running, but its onPostExecute ignores the result.
			loadTask.onCancelled();
			loadTask = new LoadTask();
			loadTask.execute();
		} else {
			Toast.makeText(context, R.string.network_error, 3).show();
			// No task runs on this path, so the refresh indicator is ended directly.
			if(refreshView != null){
				refreshView.onRefreshComplete();
			}
		}
	}

	/** 加载数据 */
	public void reloadData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			page = 0;
			// Unlike refreshData, the previous task stays active, so its result still reaches the
			// listener.
			loadTask = new LoadTask();
			loadTask.execute();
		} else {
			Toast.makeText(context, R.string.network_error, 3).show();
		}
	}

	/** 加载下一页数据 */
	public void loadNextPage() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			// page is not reset, so onPreExecute moves to the page after the last one requested.
			new LoadTask().execute();
		} else {
			Toast.makeText(context, R.string.network_error, 3).show();
		}
	}

	/** 设置页面监听器 */
	public void setListener(PageListener listener) {
		this.listener = listener;
	}

	/** 禁用加载更多 */
	public void disableLoadMore() {
		if (listView != null && loadMoreEnabled) {
			listView.disableLoadMore();
		}
	}

	/** 启用加载更多 */
	public void enableLoadMore() {
		if (listView != null && loadMoreEnabled) {
			listView.enableLoadMore();
		}
	}

	/** 分页监听器接口 */
	public interface PageListener {
		public void onPageChanged(int newPageIndex);

		/**
		 * Called on the AsyncTask background thread; a null return counts as zero items.
		 */
		public List<Object> loadItems(int newPageIndex);

		/**
		 * Called on the UI thread after each active task finishes; items may be null.
		 */
		public void onDataLoaded(List<Object> items, int startPageIndex);
	}

	/** 加载数据的AsyncTask */
	public class LoadTask extends AsyncTask<Void, Void, List<Object>> {
		private boolean active = true;
		private boolean exhausted = false;
		/** 本任务加载的页码 */
		private int taskPage;

		protected List<Object> doInBackground(Void... arg0) {
			// Uses the page recorded for this task in onPreExecute, not the shared counter.
			List<Object> items = listener.loadItems(taskPage);
			if (!isActive()) {
				return null;
			}
			return items;
		}

		protected void onPostExecute(List<Object> items) {
			super.onPostExecute(items);
			if (!isActive()) {
				return;
			}
			int size = 0;
			if (items != null) {
				size = items.size();
			}
			if(refreshView != null){
				refreshView.setItemCount(size);
			}
			if (size > 0) {
				 // The threshold is 12 items, not PAGE_SIZE. For example, 15 items enables
				 // load-more and, when loadMoreEnabled is true, pull-up, while 8 items turns both
				 // off.
				 if(size >= 12){
					 enableLoadMore();
					 if(loadMoreEnabled && refreshView != null){
						 refreshView.setPullUpEnabled(true);
					 }
				 }else{
					 disableLoadMore();
					 if(refreshView != null){
						 refreshView.setPullUpEnabled(false);
					 }
				 }
				 if(noDataView != null){
					 noDataView.setVisibility(View.GONE);
				 }
				 if(listView != null){
					 listView.setVisibility(View.VISIBLE);
				 }
			} else {
				if(refreshView != null){
					refreshView.setPullUpEnabled(false);
				}
				// An empty first page goes to updateNoDataView instead, so the toast is only for
				// empty later pages.
				if (taskPage != 1) {
					if(isToastEnabled()){
						Toast.makeText(context, R.string.network_error, 3).show();
					}
				}
				disableLoadMore();
			}
			if (taskPage == 1) {
				updateNoDataView(size);
				if(refreshView != null){
					refreshView.onRefreshComplete();
				}
			}
			listener.onDataLoaded(items, taskPage);
		}

		protected void onCancelled() {
			super.onCancelled();
			setActive(false);
			setExhausted(false);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			setActive(true);
			setExhausted(true);
			// Advanced on the UI thread before the fetch, so overlapping loadNextPage tasks each
			// get their own taskPage.
			page++;
			taskPage = page;
			// From page 2 on, load-more stays off until onPostExecute gets at least 12 items.
			if (page > 1) {
				disableLoadMore();
			}
			listener.onPageChanged(page);
			if (listView != null) {
				
				listView.setPage(page);
				listView.setFooterDividersEnabled(false);
			}
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public boolean isExhausted() {
			return exhausted;
		}

		public void setExhausted(boolean exhausted) {
			this.exhausted = exhausted;
		}
	}

	/**
	 * 是否启用没有数据提示
	 */
	public boolean isNoDataEnabled() {
		return noDataEnabled;
	}

	public void setNoDataView(View noDataView) {
		this.noDataView = noDataView;
	}

	/**
	 * 设置默认没数据提示
	 */
	public void setNoDataText(String noDataText) {
		this.noDataText = noDataText;
	}

	/**
	 * 数据更新时刷新提示框的状况
	 */
	public void updateNoDataView(int size) {
		if (noDataEnabled) {
			if (noDataView == null) {
				// Inflated only once, and the text and image are applied only here. Later
				// setNoDataText or setNoDataImage calls, or a view passed to setNoDataView, keep
				// their current content.
				noDataView = LayoutInflater.from(context).inflate(R.layout.comment_no_data_layout, null);
				TextView tv = (TextView) noDataView.findViewById(R.id.tvNotDataTxt);
				tv.setText(noDataText);
				ImageView iv = (ImageView) noDataView.findViewById(R.id.ivNotDataDefaultImg);
				iv.setImageResource(noDataImage);
				refreshView.addView(noDataView, new ViewGroup.LayoutParams(-1, -1));
			}
			if (size > 0) {
				noDataView.setVisibility(View.GONE);
				if (listView != null) {
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				noDataView.setVisibility(View.VISIBLE);
				if (listView != null) {
					listView.setVisibility(View.GONE);
				}
			}
			refreshView.setItemCount(size);
		}
	}
	
	
}
