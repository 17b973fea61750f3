/*
 * Lists the purchase requests of the discover tab in a swipe-to-refresh RecyclerView. The root
 * view is inflated once and reused when the view is recreated, and onActivityCreated runs
 * setupViews only on the first pass for that view. setupViews wires the refresh, tap and scroll
 * listeners and starts the first load. loadPurchases lets one request run at a time through the
 * loading flag, and the listener classes act through the package-visible fields.
 */
package com.myapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.model.PageInfo;
import com.myapp.adapter.FindOutAdapter;
import com.myapp.ixvara.R;
import com.myapp.weimilan.application.AppApplication;
import com.myapp.ixvara.task.PackageListTask2;
import com.ixvara.dao.PackageItem;
import com.ixvara.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

// 发现 - 求购
public class PurchaseFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    FindOutAdapter adapter;
    LinearLayoutManager layoutManager;
    UserInfoDao userInfoDao;
    PageInfo statsHelper;

    // 加载状态标记
    private boolean dataLoaded = false;
    /** A first-page load is running. */
    boolean loading = false;
    /** A further page is being loaded. */
    boolean unused = false;

    List<PackageItem> purchases = new ArrayList<PackageItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached as in the other discover pages; a fresh inflate runs the setup again.
        if (rootView == null) {
            // A fresh inflate has no listeners yet, so dataLoaded is reset for onActivityCreated
            // to wire it.
            dataLoaded = false;
            rootView = inflater.inflate(R.layout.fragment_swipe_recycler_listview_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // A reused view may still hang in its old container; a view can have only one parent,
            // so it is detached before it is returned.
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps a reused view from being wired and loaded a second time when the activity is
        // created again.
        if (!dataLoaded) {
            dataLoaded = true;
            // The cast needs the app's Application object to be an AppApplication.
            userInfoDao = ((AppApplication) getActivity().getApplication()).getUserInfoDao();
            setupViews();
        }
    }

    private void setupViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new PurchaseRefreshListener(this));

        adapter = new FindOutAdapter(getActivity());
        adapter.setOnItemClickListener(new PurchaseItemClickListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_refresh_recycle_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes leave its own size unchanged.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // setOnScrollListener replaces any listener set before, unlike addOnScrollListener.
        recyclerView.setOnScrollListener(new PurchaseScrollListener(this));

        // Loads on setup, as today's picks do.
        loadPurchases();
    }

    /* 刷新求购数据 */
    final void loadPurchases() {
        // One request at a time; PurchaseDataCallback clears the flag.
        if (!loading) {
            // Set before the task starts, so a second pull during the request is ignored.
            loading = true;
            // Always asks for page "1", so each load starts again from the first page.
            new PackageListTask2(getActivity(), "1", new PurchaseDataCallback(this)).executeCompat("Purchase");
        }
    }
}
