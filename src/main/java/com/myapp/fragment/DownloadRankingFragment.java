/*
 * Shows a ranking list. The inflated root view is kept in a field and reused whenever the
 * fragment's view is recreated. The first onActivityCreated after an inflation wires a
 * SwipeRefreshLayout and a RecyclerView with a RankingAdapter, then asks a PackageArrayTask for
 * page "1" of ranking rankingId. The task reports to a DownloadRankingLoadCallback, and the
 * refresh and scroll listeners are also built with this fragment, so all three can reach its
 * package-private state such as items, adapter and isRefreshing. parseItems turns a JSON array of
 * records into RankingItem entries appended to items.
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
import com.ixvara.dao.DownloadRanking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 下载榜
public class DownloadRankingFragment extends Fragment {

    private final String logTag = "ShareRankingFragment";
    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private View rootView;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    PageInfo paging;
    RankingAdapter adapter = null;

    boolean loadingMore = false;
    /**
     * Receives every RankingItem built by parseItems; entries are appended, and nothing in this
     * class removes them.
     */
    List<RankingItem> items = new ArrayList<>();
    boolean isRefreshing = false;
    /**
     * Read by loadRanking at call time, so changing it before a load changes which ranking id the
     * task is sent.
     */
    String rankingId = "1002"; //默认下载榜

    /**
     * Makes setupViews run once per inflated root view; it is reset to false only when
     * onCreateView inflates a new rootView.
     */
    private boolean dataLoaded = false;

    /**
     * Each call creates a new fragment whose arguments carry the section number, so the value
     * survives the fragment being recreated from its arguments.
     */
    public static DownloadRankingFragment newInstance(int sectionNumber) {
        DownloadRankingFragment fragment = new DownloadRankingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public DownloadRankingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls hand back the same view, so its list,
        // adapter and scroll position are kept.
        if (rootView == null) {
            dataLoaded = false;
            rootView = inflater.inflate(R.layout.fragment_shared_ranking, container, false);
        }
        // A reused view may still be attached to its old container, and adding a view that already
        // has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a reused root view this is skipped, so listeners are not attached twice and no second
        // first-page load starts.
        if (!dataLoaded) {
            dataLoaded = true;
            setupViews();
        }
    }

    /**
     * Needs rootView to be inflated; refreshListener and scrollListener are field initializers, so
     * they already exist when they are attached here.
     */
    private void setupViews() {

        //刷新控件
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_shared_ranking_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        //初始化 adapter
        adapter = new RankingAdapter(getActivity());
		/* RecycleView 相关 */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_shared_ranking_recycle_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Lets the RecyclerView skip a full relayout when adapter contents change, because its own
        // size does not depend on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);

        //载入排行榜数据
        loadRanking("1");
    }

    /**
     * 加载排行榜
     * @param pageId 页码
     */
    void loadRanking(String pageId){
        // While a load is running, a second request only shows a toast and is dropped, not queued.
        if (this.isRefreshing){
            Toast.makeText(getActivity(), "正在努力刷新中...", Toast.LENGTH_SHORT).show();
        }else {
            this.isRefreshing = true;

            // The callback is handed this fragment so the results can be written back into its
            // fields.
            new PackageArrayTask(getActivity(), this.rankingId, pageId, new DownloadRankingLoadCallback(this)).execute();
        }
    }

    /**
     * 刷新处理
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new DownloadRankingRefreshListener(this);

    /**
     * 解析排行榜下载数据
     * @param jsonObject 数据集
     */
    void parseItems(JSONArray jsonObject){
        // One try covers the whole loop, so the first bad record ends parsing and keeps the
        // earlier items; with three records whose second has ID "abc", only the first is added.
        try{
            JSONObject record;
            RankingItem rankingItem;
            // A null or empty array adds nothing and throws nothing.
            if (jsonObject != null && jsonObject.length() > 0){
                for (int i = 0; i < jsonObject.length(); i++) {
                    record = jsonObject.optJSONObject(i);

                    DownloadRanking downloadRanking = new DownloadRanking();

                    // optString gives an empty string for a missing ID, and Long.parseLong throws
                    // on that as well as on any non-numeric text.
                    downloadRanking.setId(Long.parseLong(record.optString("ID")));
                    downloadRanking.setName(record.optString("THUMBNAIL_URL"));
                    downloadRanking.setCategory(record.optString("DESCRIPTION"));
                    downloadRanking.setDescription(record.optString("BRAND_NAME"));
                    // optInt yields 0 when COUNT is missing or not a number.
                    downloadRanking.setRank(record.optInt("COUNT"));

                    //businessTag
                    JSONObject businessTag = record.optJSONObject("BUSINESS_TAG");


                    rankingItem = new RankingItem();
                    // The ID goes through a long and back to text, so "007" becomes "7".
                    rankingItem.setId(downloadRanking.getId().toString());
                    rankingItem.setName(downloadRanking.getName());
                    rankingItem.setCategory(downloadRanking.getCategory());
                    rankingItem.setBrandName(downloadRanking.getDescription());
                    rankingItem.setRank(downloadRanking.getRank());

                    items.add(rankingItem);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 滚动处理
     */
    private RecyclerView.OnScrollListener scrollListener = new DownloadRankingScrollListener(this);
}
