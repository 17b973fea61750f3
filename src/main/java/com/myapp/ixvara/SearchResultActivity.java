/*
 * Shows search results in a two-column staggered grid with pull-to-refresh and paging. Search
 * criteria come from the launching intent and user ID from preferences; loadProducts asks
 * PackageSearchTask2 for page 1 with a refresh callback, while loadMore asks for later pages with
 * a search callback. SearchMan and SearchWoman set the sex filter and reload page 1. The loading
 * flag, the product lists and pagingState are package-visible fields, and the listeners and
 * callbacks are each constructed with this activity.
 */
package com.myapp.ixvara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.adapter.GridAdapter;
import com.myapp.model.PageInfo;
import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.PackageSearchTask2;
import com.ixvara.dao.Good;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseIxvaRaActivity {
    /**
     * Read when savePath is built at construction, so changing it later only affects instances
     * created afterwards.
     */
    public static String APP_DIR = "Ixvara";
    public static String extra = "";
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView resultList;
    private StaggeredGridLayoutManager layoutManager;
    private Dialog dialog;
    TextView cancelText, allText;
    ImageView backImage, collectImage, checkImage;
    private ImageView downloadImage;
    private String TAG = "SearchResultActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    private void setupViews() {

        // An empty default means userId is "" when no ID has been stored.
        prefs = new PreferenceStore(this);
        userId = prefs.getString("ID", "");

        checkImage = (ImageView) findViewById(R.id.gou);
        cancelText = (TextView) findViewById(R.id.b_cancle);
        downloadImage = (ImageView) findViewById(R.id.tv_download);
        collectImage = (ImageView) findViewById(R.id.tv_collect);
        allText = (TextView) findViewById(R.id.b_all);
        // getStringExtra returns null for a missing extra, so these fields can become null instead
        // of keeping their "" defaults.
        type = getIntent().getStringExtra("type");
        brand = getIntent().getStringExtra("BRAND");
        keyword = getIntent().getStringExtra("keyword");
        label = getIntent().getStringExtra("label");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_result_swipelayout);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        resultList = (RecyclerView) findViewById(R.id.search_result_multilist);

        adapter = new GridAdapter(this, userId);
        // Two columns, filled top to bottom.
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter);
        resultList.setOnScrollListener(new SearchResultScrollListener(this));

        backImage = (ImageView) findViewById(R.id.back);

        backImage.setOnClickListener(new SearchResultFinishClickListener(this));

        checkImage.setOnClickListener(new SearchResultShowListClickListener(
                this));

        allText.setOnClickListener(new SearchResultRefreshClickListener(this));

        cancelText.setOnClickListener(new SearchResultHideListClickListener(
                this));

        collectImage.setOnClickListener(new SearchResultCollectClickListener(
                this));

        // First load uses sex as it stands, initially 0; SearchMan and SearchWoman reload with 1
        // and 2.
        loadProducts("1", sex);

    }

    /**
     * Field initializers run at construction, before initViews, so this listener already exists
     * when setupViews attaches it despite being declared lower.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SearchResultRefreshListener(
            this);

    protected GridAdapter adapter = null;
    private String type = "";// 产品分类

    private String brand = "";// 品牌
    String userId = "";
    // 获取本地配置文件，用于获取用户ID和更新属性
    private PreferenceStore prefs = null;
    private int pageState = 0;// 表示是第几页数据
    /**
     * Built once per instance as external storage root, APP_DIR and a trailing separator, so a
     * file name can be appended directly.
     */
    private String savePath = Environment.getExternalStorageDirectory() + File.separator + SearchResultActivity.APP_DIR
            + File.separator;
    private String savedName = "";

    int sex = 0;
    private String label = "";
    private String keyword = "";

    boolean hasMore = false;
    boolean loading = false;

    /**
     * A second call while loading is true only shows a toast and returns; loading is set before
     * the last-page check, so that check also leaves it true.
     */
    final void loadMore(int start) {
        if (loading) {
            Toast.makeText(this, "正在努力加载更多，请稍后...", Toast.LENGTH_SHORT).show();
        } else {
            // On the last page the flag stays set until a refresh or filter loads page 1 again.
            loading = true;
            // 如果已无更多
            if (pagingState.getCurrentPage() == pagingState.getTotalPage()) {
                ToastUtil.showToast(this, "已经没有更多的商品了。", true);
                return;
            }
            else {
                // Reached when the pages differ, e.g. current 2 of total 5; start is sent as text
                // and the task gets false here where loadProducts passes true.
                new PackageSearchTask2(this, String.valueOf(start), userId, keyword, sex, type, false, new SearchResultSearchCallback(this)).execute();
            }
        }
    }

    /**
     * The View argument is unused; a public method taking one View is the form an XML onClick
     * attribute requires.
     */
    public void SearchMan(View view) {
        sex = 1;
        loadProducts("1", sex);

    }

    public void SearchWoman(View view) {
        sex = 2;
        loadProducts("1", sex);

    }

    /**
     * 加载商品列表
     *
     * @param start
     * @param sex
     */
    void loadProducts(String start, int sex) {
        // Both the user ID and the keyword go to the search, as they do for the later pages in
        // loadMore.
        new PackageSearchTask2(this, start, userId, keyword, sex, type, true,
                new SearchResultRefreshCallback(this)).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page named by TAG before the session pause, mirroring the order in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * Dismisses any earlier dialog first so only one is shown; content is set after show() because
     * an AlertDialog installs its own layout when first shown, which would replace a view set
     * earlier.
     */
    private void showDialog(final Context context, final int layoutId) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(layoutId);
    }

    List<Good> products = new ArrayList<Good>();
    List<Good> tempProducts = new ArrayList<Good>();
    /**
     * loadMore dereferences this, so it must be assigned before the first loadMore call.
     */
    PageInfo pagingState = null;
}
