/*
 * Paged share-ranking list in a RecyclerView with swipe-to-refresh. The root view is inflated once
 * and reused. The first onActivityCreated builds the list and requests page "1" of channel "1013"
 * through PackageArrayTask. The refresh listener, the scroll listener and
 * ShareRankingRefreshCallback get this fragment and work through its package-visible fields.
 * parseItems converts a JSON array into RankingItem entries and appends them to items.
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

import com.myapp.adapter.RankingAdapter;
import com.myapp.model.PageInfo;
import com.myapp.model.RankingItem;
import com.myapp.ixvara.R;
import com.myapp.ixvara.task.PackageArrayTask;
import com.ixvara.dao.ShareRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareRankingFragment extends Fragment {
	
	private static final String ARG_SECTION_NUMBER = "section_number";
	private View rootView;
	private boolean initialized = false;

	private final String tag = "ShareRankingFragment";
	
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	
	SwipeRefreshLayout refreshLayout;
	
	RankingAdapter adapter = null;
	PageInfo pageInfo; 
	boolean loadingMore = false;
	List<RankingItem> items = new ArrayList<RankingItem>();
	/**
	 * Set when a ranking request starts. This class only sets it, and while it is true loadRanking
	 * refuses new requests.
	 */
	boolean loading = false;
	
	

	public ShareRankingFragment() {}

	public static ShareRankingFragment newInstance(int sectionNumber) {
		ShareRankingFragment fragment = new ShareRankingFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Reset together with inflation, so a newly inflated view is wired again in
			// onActivityCreated.
			initialized = false;

			rootView = inflater.inflate(R.layout.fragment_shared_ranking,
					container, false);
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
		if (!initialized) {
			initialized = true;
			// initialize views with rootView
			initViews();
		}
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_shared_ranking_swipe_refresh_layout);
		// refreshListener and scrollListener are field initializers, so they already exist when
		// initViews runs after construction.
		refreshLayout.setOnRefreshListener(refreshListener);
		
		adapter = new RankingAdapter(getActivity());
		recyclerView = (RecyclerView) rootView
				.findViewById(R.id.fragment_shared_ranking_recycle_layout);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		// Tells RecyclerView that adapter content changes do not change its own size, so it can
		// skip a full relayout.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(scrollListener);
		// Page numbers are passed as strings; the first load always asks for "1".
		loadRanking("1");
	}

	SwipeRefreshLayout.OnRefreshListener refreshListener = new ShareRankingRefreshListener(this);
	String channelId = "1013";
	
	void loadRanking(String pageNo) {
		// A call while a request is pending only shows a "refreshing" toast, so refresh and scroll
		// loads cannot overlap.
		if(loading) Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT).show();
		else {
			loading = true;
			new PackageArrayTask(getActivity(), channelId, pageNo, new ShareRankingRefreshCallback(this)).execute();
		}
	}

	private RecyclerView.OnScrollListener scrollListener = new ShareRankingScrollListener(this);
	;
	
	void parseItems(JSONArray array) {
		try {
			// A null or empty array adds nothing.
			if(array != null && array.length() > 0) {
				for(int i = 0; i < array.length(); i++) {
					// optJSONObject gives null for an entry that is not an object; the next
					// optString call then throws, and the catch below ends the loop.
					JSONObject json = array.optJSONObject(i);
					ShareRecord record = new ShareRecord();
					// A missing or non-numeric ID makes parseLong throw NumberFormatException,
					// which stops the loop; entries added before it stay in items.
					record.setId(Long.parseLong(json.optString("ID")));
					record.setThumbnailUrl(json.optString("THUMBNAIL_URL"));
					record.setDescription(json.optString("DESCRIPTION"));
					record.setBrandName(json.optString("BRAND_NAME"));
					// optInt yields 0 when COUNT is missing or not numeric.
					record.setCount(json.optInt("COUNT"));
					json.optJSONObject("BUSINESS_TAG");
					
					RankingItem item = new RankingItem();
					// The id goes from string to long and back, so "42" becomes 42L and then "42",
					// while a value such as "042" comes out as "42".
					item.setId(record.getId().toString());
					item.setThumbnailUrl(record.getThumbnailUrl());
					item.setDescription(record.getDescription());
					item.setBrandName(record.getBrandName());
					item.setCount(record.getCount());
					// Only appends; parseItems never clears items, so reloading the first page
					// needs items cleared beforehand to avoid duplicates.
					items.add(item);
				}
				
			} 
		} catch (Exception e) {
			// A parse failure is only printed; the method returns normally with whatever was
			// appended before it.
			e.printStackTrace();
		}
	}
}
