/*
 * Shows a ranking list in a RecyclerView inside a SwipeRefreshLayout. On first binding it wires
 * the adapter and the refresh and scroll listeners, then loads from index 1 through
 * PackageArrayTask with ranking type 1012, which reports to a CollectRankingRefreshCallback
 * holding this fragment. parseItems turns a JSON array into RankingItem objects appended to
 * rankingItems. The refreshing flag lets only one load run at a time, and the root view is
 * inflated once and reused across onCreateView calls.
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
import android.widget.Toast;

import com.myapp.model.PageInfo;
import com.myapp.model.RankingItem;
import com.myapp.adapter.RankingAdapter;
import com.myapp.ixvara.R;
import com.myapp.ixvara.task.PackageArrayTask;
import com.ixvara.dao.CollectRankingModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectRankingFragment extends Fragment  {

	private static final String SECTION_NUMBER_KEY = "section_number";
	
	public static CollectRankingFragment newInstance(int sectionNumber) {
		CollectRankingFragment fragment = new CollectRankingFragment();
		Bundle args = new Bundle();
		args.putInt(SECTION_NUMBER_KEY, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}
	
	private View rootView;
	private boolean viewCreated = false;
	
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	PageInfo paging;

	SwipeRefreshLayout refreshLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Same reuse pattern as the phone screen: inflate once, then detach from any old parent
		// before returning.
		if (rootView == null) {
			viewCreated = false;
			rootView = inflater.inflate(R.layout.fragment_shared_ranking, container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps initViews, and so the first load, from running again when the activity is
		// recreated around the kept view.
		if (!viewCreated) {
			viewCreated = true;
			initViews();
		}
	}
	
    private final String logTag = "ShareRankingFragment";
    /**
     * Created in initViews and null until then.
     */
    RankingAdapter rankingAdapter = null;
    
	boolean loading = false;
	/**
	 * Grows with each parseItems call; nothing in this class clears it, so a reload appends to
	 * earlier results unless another class resets it.
	 */
	List<RankingItem> rankingItems = new ArrayList<>();
    private void initViews() {
    	refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_shared_ranking_swipe_refresh_layout);
        // onRefreshListener is a field initializer, so it already exists when initViews runs even
        // though it is declared further down.
        refreshLayout.setOnRefreshListener(onRefreshListener);
        
        rankingAdapter = new RankingAdapter(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_shared_ranking_recycle_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rankingAdapter);

        recyclerView.setOnScrollListener(scrollListener);
        
        // The first page starts at index 1, passed as a string.
        loadRanking("1");
    }
    
    boolean refreshing = false;
    String rankingType = "1012";
    void loadRanking(String fromIndex) {
    	// A request made while one is in flight only shows a toast and is dropped, not queued. The
    	// flag is set here but cleared elsewhere, so every finished or failed load must reset it
    	// or later loads are refused.
    	if (refreshing) {
    		Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT).show();
    	} else {
    		refreshing = true;
    		new PackageArrayTask(getActivity(), rankingType, fromIndex, new CollectRankingRefreshCallback(this)).execute();
    	}
    }
    
    void parseItems(final JSONArray jsonArray) {
    	try {
			if (jsonArray != null 
					&& jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemObject = jsonArray.optJSONObject(i);
					CollectRankingModel model = new CollectRankingModel();
					// A missing ID makes optString return an empty string and Long.parseLong
					// throw; a non-object element makes itemObject null and fails the same way.
					// The catch below then ends the loop: items added before stay, later ones are
					// lost.
					model.setId(Long.parseLong(itemObject.optString("ID")));
					model.setName(itemObject.optString("THUMBNAIL_URL"));
					model.setDescription(itemObject.optString("DESCRIPTION"));
					model.setImageUrl(itemObject.optString("BRAND_NAME"));
					// optInt gives 0 when COUNT is absent or cannot be read as a number.
					model.setRank(itemObject.optInt("COUNT"));
					itemObject.optJSONObject("BUSINESS_TAG");
					RankingItem item = new RankingItem();
					// The ID goes back to a string through Long, so leading zeros in the source ID
					// are lost, e.g. 007 becomes 7.
					item.setId(model.getId().toString());
					item.setName(model.getName());
					item.setImageUrl(model.getImageUrl());
					item.setDescription(model.getDescription());
					item.setRank(model.getRank());
					rankingItems.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Both listeners hold this fragment from construction on, before any view exists.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new CollectRankingRefreshListener(this);
    
    private RecyclerView.OnScrollListener scrollListener = new CollectRankingScrollListener(this);
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
