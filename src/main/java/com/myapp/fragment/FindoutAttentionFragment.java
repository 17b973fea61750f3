/*
 * Shows a pull-to-refresh list of followed goods. The inflated root view is cached and reused
 * across view recreation. The first onActivityCreated after an inflation takes the
 * InterestGoodModelDao from the application and builds the list, adapter and click listener.
 * Loading is driven by visibility: each time the fragment becomes visible it starts an analytics
 * page, shows the error layout when there is no network, and calls refreshData. refreshData starts
 * a PackageListTask5 for page "1" whose callback, like the refresh, scroll and click listeners, is
 * built with this fragment. refreshing stops a second task from starting while it is true.
 * showEmptyError shows a no-data message when items is empty.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.model.PageInfo;
import com.myapp.adapter.MyInterestAdapter;
import com.myapp.tool.NetworkUtil;
import com.myapp.tool.PreferenceStore;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.PackageListTask5;
import com.ixvara.dao.InterestGood;
import com.ixvara.dao.InterestGoodModelDao;
import com.ixvara.dao.UserInfoDao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

// 发现 - 关注
public class FindoutAttentionFragment extends Fragment {


    private View rootView;
    private RecyclerView recyclerView;
    private PreferenceStore prefs;
    SwipeRefreshLayout swipeRefreshLayout;
    MyInterestAdapter adapter;
    LinearLayoutManager layoutManager;
    PageInfo paging;            //Item 状态控制
    private AppApplication application;
    private UserInfoDao userInfoDao;
    /**
     * Set from the application in onActivityCreated; null until then.
     */
    InterestGoodModelDao interestGoodDao;
    FrameLayout errorLayout;

    // 加载状态标记
    private boolean dataLoaded = false;
    boolean hasLoaded = false;
    /**
     * Handed to the adapter in setupViews before any load has been made.
     */
    List<InterestGood> items = new ArrayList<InterestGood>();

    /**
     * Neither argument is used; each call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(Bundle bundle, Context context) {
        return new FindoutAttentionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once, so a recreated view keeps its list and adapter.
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
        // dataLoaded resets only on a new inflation, so a reused root view skips the DAO lookup
        // and view setup.
        if (!dataLoaded) {
            dataLoaded = true;
            application = (AppApplication) getActivity().getApplication();
            interestGoodDao = application.getInterestGoodDao();
            setupViews();
        }
    }

    /**
     * Runs after rootView exists; every view here is looked up inside it.
     */
    private void setupViews() {

        /*初始化 加载对话框*/
        prefs = new PreferenceStore(getActivity());

        // Stays null until this line, so code that runs earlier must check it.
        errorLayout = (FrameLayout) rootView.findViewById(R.id.error_layout);

        //刷新控件
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        // Setup refresh listener which triggers new data loading
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The listener comes from a field initializer, so it exists before this call.
        swipeRefreshLayout.setOnRefreshListener(this.refreshListener);

        //初始化 adapter
        adapter = new MyInterestAdapter(getActivity());
        // On first setup the list is normally still empty; rows appear once data is added to it.
        adapter.addGoods(items);

		/* RecycleView 相关 */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_refresh_recycle_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // scrollListener is a public field set at construction, so it is ready here.
        recyclerView.setOnScrollListener(this.scrollListener);

        //adapter 添加条目点击事件监听器
        adapter.setOnItemClickListener(new FindoutAttentionItemClickListener(this));

    }

    /*
    * ListView 隐藏/显示 状态改变时触发
    * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, which is why errorLayout is checked for null
        // below.
        if (isVisibleToUser) {

            // ------------- 友盟统计 -------------
            MobclickAgent.onPageStart("MyCollectionFragment");
            //设置提示框

            if (!NetworkUtil.isNetworkAvailable(getActivity()) && errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }

            // Runs on every switch to visible, even with no network or before setupViews has run.
            refreshData();
        }
        else {
            // ------------- 友盟统计 -------------
            MobclickAgent.onPageEnd("MyCollectionFragment");
        }
    }

    /*刷新我的收藏数据*/
    final void refreshData(){
        // A request made while a task is running only shows a toast.
        if(refreshing){
            Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT).show();
        }else {
            refreshing = true;
            new PackageListTask5(getActivity(), "1", false, new FindoutAttentionRefreshCallback(this)).execute();
        }
    }

    /*刷新处理*/
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new FindoutAttentionRefreshListener(this);

    /*display empty error*/
    final void showEmptyError(){
        // A null list skips the message, and so does any list that is not empty.
        if (items != null && items.size() == 0) {
            if(errorLayout != null ) {
                /*设置 错误提示信息*/
                TextView errorText1 = (TextView) errorLayout.findViewById(R.id.error_text_1);
                errorText1.setText(getResources().getString(R.string.error_text_no_data));
                errorLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /*滚动加载更多*/
    int pageIndex = 0;

    /**
     * ITEM　滚动处理器
     */
    public RecyclerView.OnScrollListener scrollListener = new FindoutAttentionScrollListener(this);

    /**
     * A field initializer, so it is false before any method call, even though it is declared last.
     */
    boolean refreshing = false;
}
