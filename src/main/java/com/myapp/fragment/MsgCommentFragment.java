/*
 * Shows the current user's comment notices in a swipe-to-refresh vertical list and asks for the
 * first page when the view is created. The user ID is read from preferences. Refresh and item taps
 * go to listener classes that hold this fragment, and the reply of CommentListTask goes to
 * MsgCommentDataCallback. No scroll listener is added, so this page itself only ever asks for page
 * 1.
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

import com.myapp.adapter.AllReplayAdapter;
import com.myapp.ixvara.R;
import com.myapp.ixvara.task.CommentListTask;
import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;

// 消息 - 评论: comments on my posts, with pull to refresh
public class MsgCommentFragment extends Fragment {

    SwipeRefreshLayout refreshLayout;
    AllReplayAdapter adapter;
    /**
     * Starts null; nothing in this class sets it.
     */
    PageInfo statsHelper;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_swipe_recycler_listview_layout, container, false);
        // Empty when no ID is stored, and the request then goes out with an empty user.
        userId = new PreferenceStore(getActivity()).getString("ID", "");

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new MsgCommentRefreshListener(this));

        adapter = new AllReplayAdapter(getActivity());
        adapter.setOnItemClickListener(new MsgCommentItemClickListener(this));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_refresh_recycle_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Runs on every view creation, so each return to the page reloads it.
        loadData();
        return rootView;
    }

    /* 加载评论 */
    void loadData() {
        // Always page "1", so each later call starts over from the first page.
        new CommentListTask(getActivity(), "1", userId, new MsgCommentDataCallback(this)).execute();
    }
}
