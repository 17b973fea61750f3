/*
 * Wraps a pull-to-refresh LoadMoreListView. initView inflates the layout, registers this view for
 * pull-down, pull-up and list load-more callbacks, starts with load-more off, and builds a
 * ListLoader that calls back into this view as its PageListener. Pull-down tells the DataSource to
 * refresh and then restarts loading at page 1; pull-up and the list's load-more both load the next
 * page. Page requests and results are forwarded to the DataSource, which must be set before
 * loading.
 */
package com.myapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.myapp.ixvara.R;

import java.util.List;

public class TotiPotentListView extends LinearLayout implements LoadMoreListView.OnLoadMoreListener, PullToRefreshView.PullUpListener, PullToRefreshView.RefreshListener, ListLoader.PageListener {

	Context context = null ;
	LoadMorePullToreshView loadMoreView = null;
	public PullToRefreshView refreshView = null ;
	public LoadMoreListView listView = null ;
	private ListLoader loader = null ;
	BaseAdapter adapter = null ;
	private DataSource listener = null;

	/**
	 * Does not call initView, so refreshView, listView and loader stay null until initView is
	 * called.
	 */
	public TotiPotentListView(Context context) {
		super(context);
		this.context = context ;
	}

	public TotiPotentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		initView(context);
	}

	public PullToRefreshView getRefreshView() {
		return refreshView;
	}

	public LoadMoreListView getListView() {
		return listView;
	}

	public ListLoader getLoader() {
		return loader;
	}

	public void setLoader(ListLoader loader) {
		this.loader = loader;
	}

	public DataSource getListener() {
		return listener;
	}

	public void setListener(DataSource listener) {
		this.listener = listener;
	}

	public interface DataSource {
		public List<Object> loadItems(int page);

		public void showItems(List<Object> items);

		public void onRefresh();
	}
	
	public void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.loadataview_layout, null);
		addView(view);
		// Looked up only after addView, since findViewById searches this view's children.
		loadMoreView = (LoadMorePullToreshView) findViewById(R.id.lmpView);
		//1.  得到下拉刷新控件
		refreshView = loadMoreView.getRefreshView();
		//2.  监听刷新动作
		refreshView.setOnRefreshListener((PullToRefreshView.RefreshListener) this);
		//3.  监听上拉加载
		refreshView.setOnPullUpListener((PullToRefreshView.PullUpListener) this);
		//4.  得到列表view
		listView = loadMoreView.getListView();
		//5.  监听加载更多
		listView.setOnLoadMoreListener((LoadMoreListView.OnLoadMoreListener) this);
		//6.  先禁用加载更多
		listView.disableLoadMore();
		//7.  封装列表view数据的加载器
		loader = new ListLoader(context, refreshView, listView);
		//8.  给列表view开放数据的加载源接口
		loader.setListener(this);
	}
	
	public void refresh() {
		refreshView.startRefresh();
	}
	
//	1.  页码改变的事件监听
	@Override
	public void onPageChanged(int newPageIndex) {
		
	}
	//2. 加载当前页面的数据项
	@Override
	public List<Object> loadItems(int newPageIndex) {
		// Called from the loader's background thread.
		return listener.loadItems(newPageIndex);
	}
	//3.  当数据项加载好了，在界面上面展示数据
	@Override
	public void onDataLoaded(List<Object> items, int page) {
		// The page number is dropped; the DataSource receives the items, possibly null, the same
		// way for every page.
		listener.showItems(items);
	}
	//子控件的下拉刷新
	@Override
	public void onRefresh(PullToRefreshView view) {
	// 调用数据提供源的刷新展示
		listener.onRefresh();
	// 调用本控件的数据加载器刷新数据
		loader.refreshData();
	}
	
	/**
	 *  设置加载更多的模式
	 * @param mode   加载模式
	 */
	public void setLoadMoreMode(int mode){
		loadMoreView.setLoadMode(mode);
	}

	@Override
	public void onLoadMore() {
		// Shares loadNextPage with onPullUp, so either gesture requests the page after the last
		// one handed out.
		loader.loadNextPage();
	}


	public void setNoDataEnabled(boolean enabled) {
		loader.setNoDataEnabled(enabled);
	}

	public void setNoDataImage(int imageId) {
		loader.setNoDataImage(imageId);
	}

	public void setNoDataText(String text) {
		loader.setNoDataText(text);
	}

	public void setFooterEnabled(boolean enabled) {
		loader.setLoadMoreEnabled(enabled);
		setPullEnabled(enabled);
	}
	
	public void setRefreshable(boolean enabled) {
		refreshView.setRefreshEnabled(enabled);
	}

	/**
	 * The loader flag gates the loader's enable and disable calls on the list, and onPostExecute
	 * re-enables pull-up after a 12-item page only while it is true.
	 */
	public void setPullEnabled(boolean enabled) {
		refreshView.setPullUpEnabled(enabled);
		loader.setLoadMoreEnabled(enabled);
	}

	@Override
	public void onPullUp(PullToRefreshView view) {
		loader.loadNextPage();
	}

}
