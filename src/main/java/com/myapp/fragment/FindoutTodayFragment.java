/*
 * Shows a pull-to-refresh list of today's new goods. The inflated root view is cached and reused
 * across view recreation. The first onActivityCreated after an inflation reads the UserInfoDao and
 * preferences, builds the list and adapter, and then loads page "1" through a PackageListTask4
 * whose callback, like the refresh, scroll and click listeners, is built with this fragment.
 * refreshing stops a second task from starting while it is true. Becoming visible starts an
 * analytics page and rebinds the adapter if one exists. The static instance field holds the
 * fragment made by the latest newInstance call.
 */
package com.myapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.myapp.model.PageInfo;
import com.myapp.adapter.FindOutAdapter2;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.PackageListTask4;
import com.ixvara.dao.FindOutToday;
import com.ixvara.dao.UserInfoDao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

// 发现 - 今日上新
public class FindoutTodayFragment extends Fragment{

        /**
         * Cached so that onCreateView can reuse it instead of inflating again.
         */
        private View rootView;
    private RecyclerView recyclerView;
    private PreferenceStore prefs;
    SwipeRefreshLayout swipeRefreshLayout;
    FindOutAdapter2 adapter;
    LinearLayoutManager layoutManager;
    private AppApplication application;
    /**
     * Package-private and set in onActivityCreated, so it is null until then.
     */
    UserInfoDao userInfoDao;
    PageInfo paging;

    // 加载状态标记
    private boolean dataLoaded = false;

    /**
     * Given to the adapter in setupViews before the first load is requested.
     */
    List<FindOutToday> items = new ArrayList<FindOutToday>();
    boolean hasLoaded = false;
    /**
     * Static, so it outlives the fragment; it is null until newInstance is first called and is
     * replaced by each later call. Building the fragment with the constructor leaves it unchanged.
     */
    public static FindoutTodayFragment instance;

    /**
     * Both arguments are ignored; the fragment is created with no arguments.
     */
    public static Fragment newInstance(Bundle bundle, Context context) {
        instance = new FindoutTodayFragment();
        return instance;
    }

    /**
     * Returns the fragment from the latest newInstance call, or null if there has been none.
     */
    public static FindoutTodayFragment getInstance(){
        return instance;
    }

    public FindoutTodayFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when nothing is cached, so a recreated view keeps its list state.
        if (rootView == null) {
            dataLoaded = false;
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_swipe_recycler_listview_layout, container, false);
        }

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A reused root view skips setup and the first load, so listeners are attached only once.
        if (!dataLoaded) {
            dataLoaded = true;

            // 获取应用程序数据
            application = (AppApplication) getActivity().getApplication();
            userInfoDao = application.getUserInfoDao();

            // Built here, before setupViews, so anything reached from it can use preferences.
            prefs = new PreferenceStore(getActivity());

            setupViews();
        }
    }

    /**
     * Needs rootView; listeners come from field initializers and already exist.
     */
    private void setupViews() {
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        //初始化 adapter
        adapter = new FindOutAdapter2(getActivity());

        // set data
        adapter.addItems(items);
		/* RecycleView 相关 */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_refresh_recycle_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // setOnScrollListener replaces any scroll listener set before, so this one is the only
        // one.
        recyclerView.setOnScrollListener(scrollListener);

        //adapter 添加条目点击事件监听器
        adapter.setListener(new FindoutTodayItemClickListener(this));

        // Called last, so the views, adapter and listeners exist before the task starts.
        refreshData();

    }

    /*刷新数据*/
    final void refreshData(){
        // A request made while a task is running only shows a toast.
        if(refreshing){
            Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT).show();
        }else {
            refreshing = true;
            // Always asks for page "1", so a refresh starts again from the first page.
            new PackageListTask4(getActivity(), "1", false, new FindoutTodayLoadCallback(this)).execute();
        }
    }

    /**
     * Starts as false because it is set at construction, before setupViews can call refreshData.
     */
    boolean refreshing = false;
    /*刷新处理*/
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new FindoutTodayRefreshListener(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before setupViews, when there is no adapter yet.
        if (isVisibleToUser) {

            // 友盟统计
            if (adapter != null){
                // The adapter exists only after setupViews; before that, becoming visible only
                // records the page view. Rebinding rereads the like and follow labels.
                adapter.notifyDataSetChanged();
            }
            // The page name given here must match the one in the onPageEnd call below.
            MobclickAgent.onPageStart( "TodayNewFragment");
        }
        else {
            // 友盟统计
            MobclickAgent.onPageEnd("TodayNewFragment");
        }
    }

    /* Page flip listener */
    private RecyclerView.OnScrollListener scrollListener = new FindoutTodayScrollListener(this);
}
