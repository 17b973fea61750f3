/*
 * Hosts IxvaRaClassifyFragment in a plain FragmentActivity and checks the product grid it loads.
 * The grid is checked for its banner header, paging on scroll, pull to refresh, the men's and
 * women's buttons, brand choices from the strip and the grid, the category popup, taps, and empty
 * or failed loads. open() attaches the fragment with a listener that records each reported title
 * in titles. loaded() then waits for the spinner to stop and lays the view out so that
 * RecyclerView holders exist, and cells() reads the grid back from those holders.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvara.dao.AdvertiseModel;
import com.myapp.base.BaseFragment;
import com.myapp.ixvara.task.AdBannerTask;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category tab, hosted as the main screen hosts it, against the stand-in server. Each test
 * stores a fresh search label (as the label search does), so the grid lists only its own products.
 */
@RunWith(AppTestRunner.class)
public class CategoryTabTest {
    /**
     * The nanoTime suffix makes the label unique, so products from earlier runs never match it.
     */
    private final String word = "w" + System.nanoTime();
    /**
     * Every title the fragment reports is kept in order, and the tests check the most recent one.
     */
    private final List<String> titles = new ArrayList<>();
    private FragmentActivity activity;
    private IxvaRaClassifyFragment tab;
    private String userId;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        userId = TestSupport.newUser(TestSupport.newPhone(), "secret1");
        // The label is stored before any test opens the tab, so even the first load is filtered by
        // it.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("label", word);
    }

    @Test
    public void opensOnPageOneUnderTheStoredBanner() throws Exception {
        storeAds();
        publish("Ember ring", "2211");
        publish("Fiora scarf", "2217");
        open();
        // The banner takes the first cell, over the newest product.
        assertEquals(Arrays.asList("banner", "Ember ring " + word), cells());
        TextView price = (TextView) cell(1).findViewById(R.id.tv_item_price);
        // Every product costs "12", because publish always sends that price.
        assertEquals("价格：  12", price.getText().toString());
        // Two products fit on one page, so the page toast reads "1/1".
        assertTrue(ShadowToast.showedToast("1/1"));
        assertEquals("分类", titles.get(titles.size() - 1));
    }

    @Test
    public void pullingDownReloadsTheGrid() throws Exception {
        publish("Alder coat", "2219");
        open();
        publish("Cadenza belt", "2213");
        pullToRefresh();
        assertEquals(Arrays.asList("Cadenza belt " + word, "Alder coat " + word), cells());
    }

    @Test
    public void scrollingToTheEndLoadsEachNextPageUntilTheLastAndToTopGoesBack() throws Exception {
        // With 25 products, page one holds 20 and page two the other 5, which is why the toast
        // reads "2/2".
        for (int i = 0; i < 25; i++) {
            publish("item" + i, "2211");
        }
        open();
        View toTop = tab.getView().findViewById(R.id.btn_toTop);
        assertEquals(20, tab.productAdapter.getItemCount());
        assertEquals(View.GONE, toTop.getVisibility());

        // Scrolling far past the end reaches the last cell and makes the tab request the next
        // page.
        tab.productRecycler.scrollBy(0, 100000);
        TestSupport.waitFor(() -> tab.productAdapter.getItemCount() == 25);
        assertEquals("2/2", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, toTop.getVisibility());

        // The layout is redone so that the recycler binds all 25 items before the next scroll.
        // That scroll finds no third page and only shows the end toast.
        layOut();
        tab.productRecycler.scrollBy(0, 100000);
        assertEquals("已经没有更多的商品了。", ShadowToast.getTextOfLatestToast());
        assertEquals(25, tab.productAdapter.getItemCount());

        toTop.performClick();
        layOut();
        // To-top brings back position 0, the newest product, item24.
        assertEquals("item24 " + word, cells().get(0));

        // After the last page, a reload lets the end of the grid load page 2 again.
        pullToRefresh();
        // A reload starts again from page one, so the count drops back to 20.
        assertEquals(20, tab.productAdapter.getItemCount());
        layOut();
        tab.productRecycler.scrollBy(0, 100000);
        TestSupport.waitFor(() -> tab.productAdapter.getItemCount() == 25);
    }

    @Test
    public void menAndWomenButtonsReloadTheGridWithThatCategory() throws Exception {
        publish("男款 coat", "2219");
        publish("女款 coat", "2219");
        open();
        assertEquals(2, cells().size());
        // Each button reloads the grid, and loaded() waits for that reload before cells are read.
        tab.getView().findViewById(R.id.btn_woman).performClick();
        loaded();
        assertEquals(Arrays.asList("女款 coat " + word), cells());
        tab.getView().findViewById(R.id.btn_man).performClick();
        loaded();
        assertEquals(Arrays.asList("男款 coat " + word), cells());
    }

    @Test
    public void choosingABrandInTheStripOrTheGridReloadsTheGridForIt() throws Exception {
        publish("Brio bag", "2218");
        publish("Dune shoes", "2215");
        open();
        assertEquals(2, cells().size());

        // Strip position 2 is Brio and position 4 is Dune, as the titles after each reload
        // confirm.
        tab.brandRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The reload is posted with a delay, so the looper must be advanced before the cells are
        // read.
        afterPopupDelay();
        assertEquals(Arrays.asList("Brio bag " + word), cells());
        assertEquals("Brio", titles.get(titles.size() - 1));
        // The chosen brand's text takes the select colour, and the others stay black.
        assertEquals(selected(), brandColour(2));
        assertEquals(unselected(), brandColour(0));

        // The brand image swaps the strip for the full brand grid, and layOut binds the grid's
        // holders so position 4 can be found.
        tab.getView().findViewById(R.id.classify_top_show_brand_img).performClick();
        assertEquals(View.VISIBLE, tab.gridBrandRecycler.getVisibility());
        assertEquals(View.GONE, tab.brandRecycler.getVisibility());
        layOut();
        tab.gridBrandRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        afterPopupDelay();
        assertEquals(Arrays.asList("Dune shoes " + word), cells());
        assertEquals("Dune", titles.get(titles.size() - 1));
        assertEquals(View.GONE, tab.gridBrandRecycler.getVisibility());
        assertEquals(View.VISIBLE, tab.brandRecycler.getVisibility());
        // A choice in the grid is also highlighted in the strip at the same position, 4.
        assertEquals(selected(), brandColour(4));
    }

    @Test
    public void theCategoryPopupChoosesTheCategory() throws Exception {
        publish("silk", "2217");
        publish("tote", "2218");
        open();
        assertEquals(2, cells().size());
        // Nothing in the app opens the popup (showBrandPopup has no caller).
        tab.showBrandPopup(tab.getView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The scarves entry closes the popup and, after the delay, lists only the product
        // published as "silk".
        popup.getContentView().findViewById(R.id.classify_pop_scarves_layout).performClick();
        assertFalse(popup.isShowing());
        afterPopupDelay();
        assertEquals(Arrays.asList("silk " + word), cells());
        assertEquals("丝巾", titles.get(titles.size() - 1));
    }

    @Test
    public void tappingAProductOrTheBannerOpensItsPage() throws Exception {
        storeAds();
        // publish returns the new product's id as a string.
        long ringId = Long.parseLong(publish("Alder ring", "2211"));
        publish("Brio watch", "2216");
        open();

        // The banner covers the newest product, the watch, so cell 1 is the older ring.
        cell(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ringId, detail.getLongExtra("ID", 0));

        // The stand-in's banners name no product, so the banner opens its web page.
        cell(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.shop.example/", page.getStringExtra("url"));
    }

    @Test
    public void anEmptyCategoryShowsAnEmptyGridAndAFailedReloadKeepsTheGrid() throws Exception {
        open();
        // With nothing published, the grid stays empty and the spinner is not left running.
        assertEquals(0, tab.productAdapter.getItemCount());
        assertFalse(tab.swipeLayout.isRefreshing());

        publish("Cadenza bag", "2218");
        pullToRefresh();
        assertEquals(Arrays.asList("Cadenza bag " + word), cells());

        publish("Dune bag", "2218"); // a reload would show it first
        // The server is made unreachable for just this reload, and finally restores it even if the
        // pull throws, so later tests can reach it.
        TestSupport.serverUnreachable();
        try {
            pullToRefresh();
        } finally {
            TestSupport.serverReachable();
        }
        assertFalse(tab.swipeLayout.isRefreshing());
        // The failed reload keeps the old grid, so the newly published Dune bag does not appear.
        assertEquals(Arrays.asList("Cadenza bag " + word), cells());
    }

    private String publish(String name, String category) throws Exception {
        // Each product gets the test's word as a name suffix, price 12 and the seller made in
        // setUp, and the call returns its id.
        return TestSupport.publish(userId, name + " " + word, "12", category, "0");
    }

    /** Fetches and stores the banners as the splash screen does at start. */
    @SuppressWarnings("unchecked")
    private void storeAds() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The callback receives the banners untyped, hence the unchecked cast. It stores them in
        // the advertise DAO as they are fetched.
        new AdBannerTask(app, ads -> app.getAdvertiseDao().insertOrReplaceInTx((List<AdvertiseModel>) ads)).execute();
        TestSupport.waitFor(() -> app.getAdvertiseDao().count() == 9);
    }

    /** Hosts the tab in an activity as the main screen does, and waits for its first page. */
    private void open() throws Exception {
        // A bare FragmentActivity has no layout of its own, so the tab is added to
        // android.R.id.content.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new IxvaRaClassifyFragment();
        tab.setValueListener(new BaseFragment.ValueListener() {
            public void onIntValue(String title, int tabIndex) {
                titles.add(title);
            }

            public void onIntValueWithFlag(String text, int tabIndex, boolean shown) {
            }
        });
        // commitNow attaches the fragment at once, so tab.getView() and swipeLayout exist before
        // loaded() runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        loaded();
    }

    /** Waits until the spinner stops, then lays the tab out so that its lists bind their cells. */
    private void loaded() throws Exception {
        TestSupport.waitFor(() -> !tab.swipeLayout.isRefreshing());
        layOut();
    }

    private void layOut() {
        TestSupport.layOut(tab.getView());
    }

    /** A brand choice reloads the grid half a second later. */
    private void afterPopupDelay() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        loaded();
    }

    private void pullToRefresh() throws Exception {
        TestSupport.pull(tab.swipeLayout);
        loaded();
    }

    /** The poster text of each cell in order, "banner" for the banner header. */
    private List<String> cells() {
        List<String> texts = new ArrayList<>();
        RecyclerView grid = tab.productRecycler;
        // A holder exists only for a cell that is laid out, so the loop stops at the first missing
        // one and returns just the visible cells in order.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
            if (cell == null) {
                break;
            }
            // The banner header hides the product content layout, and that is how it is told apart
            // from products.
            boolean banner = cell.itemView.findViewById(R.id.list_item_good_detail_content_layout)
                    .getVisibility() == View.GONE;
            texts.add(banner ? "banner"
                    : ((TextView) cell.itemView.findViewById(R.id.tv_item_poster)).getText().toString());
        }
        return texts;
    }

    private View cell(int position) {
        return tab.productRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private int brandColour(int position) {
        return ((TextView) tab.brandRecycler.findViewHolderForAdapterPosition(position).itemView).getCurrentTextColor();
    }

    private int selected() {
        // Colours are read from the activity's resources, so they compare directly with
        // getCurrentTextColor().
        return activity.getResources().getColor(R.color.classify_top_brand_select);
    }

    private int unselected() {
        return activity.getResources().getColor(R.color.black);
    }
}
