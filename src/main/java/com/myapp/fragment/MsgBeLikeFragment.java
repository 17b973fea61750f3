/*
 * Builds a swipe-to-refresh vertical list of like notices for the current user and asks for the
 * first page as soon as the view exists. The user ID comes from preferences. Refresh, item taps
 * and scrolling each go to a listener class that holds this fragment and works through its
 * package-visible fields. The page reply goes to MsgBeLikeDataCallback, which also gets this
 * fragment.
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

import com.myapp.adapter.BeLikeAdapter;
import com.myapp.ixvara.R;
import com.myapp.ixvara.task.PackageListTask3;
import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

// 消息 - 被赞: who liked my posts, with pull to refresh and load more
public class MsgBeLikeFragment extends Fragment {

    SwipeRefreshLayout refreshLayout;
    BeLikeAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Starts null, before any page has arrived.
     */
    PageInfo statsHelper;           // paging of the last page loaded
    boolean unused = false;         // a load-more request is running
    String userId;
    List messages = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_swipe_recycler_listview_layout, container, false);
        // An empty ID is sent on when no user is stored.
        userId = new PreferenceStore(getActivity()).getString("ID", "");

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new MsgBeLikeRefreshListener(this));

        adapter = new BeLikeAdapter(getActivity());
        adapter.setOnItemClickListener(new MsgBeLikeItemClickListener(this));
        // Kept in a field, unlike on the comment page, so code outside this method can reach it.
        layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_refresh_recycle_layout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MsgBeLikeScrollListener(this));

        // Runs on each view creation, so coming back to the fragment fetches page 1 again.
        loadData();
        return rootView;
    }

    /* 加载第一页 */
    void loadData() {
        // Page numbers go out as strings, "1" being the first page.
        new PackageListTask3(getActivity(), "1", userId, new MsgBeLikeDataCallback(this)).execute();
    }
}
