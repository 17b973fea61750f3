/*
 * Each test gets its own keyword and a new user, publishes products on the server, then opens
 * SearchResultActivity with that keyword and an empty type. shown lays the grid out by hand and
 * returns the tile names sorted, so checks do not depend on server order. The tests cover keyword
 * matching, paging past the first 20 results, the men's and women's filter with pull-to-refresh,
 * opening the detail, and collecting chosen products as a logged-in user.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.newPhone;
import static com.myapp.test.TestSupport.newUser;
import static com.myapp.test.TestSupport.packages;
import static com.myapp.test.TestSupport.publish;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keyword search's results: matching products only, paging that keeps the keyword, the men's
 * and women's filter, refresh, the detail, and collecting chosen products.
 */
@RunWith(AppTestRunner.class)
public class SearchResultActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test searches its own unique word and
     * ignores products published earlier.
     */
    private final String word = "kw" + System.nanoTime();
    private String user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The new user's id, which publish uses as the products' owner.
        user = newUser(newPhone(), "secret1");
    }

    private SearchResultActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("keyword", word).putExtra("type", "");
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** Lays the grid out and returns the names on its tiles, sorted. */
    static List<String> shown(RecyclerView grid) {
        // A 480 by 100000 exact size gives every tile a laid-out child, so getChildCount covers
        // all loaded items. Bringing the grid's end into view this way also lets the next page
        // load.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 100000);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_item_poster)).getText().toString());
        }
        // Sorted, so the result does not depend on the order the server returns.
        Collections.sort(names);
        return names;
    }

    @Test
    public void showsOnlyMatchingProductsAndTapOpensTheDetail() throws Exception {
        // The "other" product lacks the keyword and must not be shown.
        publish(user, word + " one", "100", "2218", "0");
        publish(user, "other" + System.nanoTime(), "100", "2218", "0");
        SearchResultActivity activity = open();
        waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals("[" + word + " one]", shown(activity.resultList).toString());

        // Tapping a tile's image opens the detail, passing as "ID" the product's server id, which
        // is looked up by name.
        activity.resultList.getChildAt(0).findViewById(R.id.brand_image).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(packages("type", "1010", "NAME", word).get(0).getAsJsonObject().get("ID").getAsLong(),
                detail.getLongExtra("ID", 0));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterPagesKeepTheKeyword() throws Exception {
        publish(user, "other" + System.nanoTime(), "100", "2218", "0");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 22; i++) {
            // The suffixes run from 'a' to 'v' ('a' + 21), so the list is already in the sorted
            // order that shown returns.
            names.add(word + " " + (char) ('a' + i));
            publish(user, names.get(i), "100", "2218", "0");
        }
        SearchResultActivity activity = open();
        // The first page holds at least 20 results. The layout below reaches the end and loads the
        // other 2.
        waitFor(() -> activity.adapter.getItemCount() >= 20);
        shown(activity.resultList); // the grid's end is in sight: the next page loads
        waitFor(() -> activity.adapter.getItemCount() == 22);
        assertEquals(names.toString(), shown(activity.resultList).toString());
        // After the last page, a toast says there is nothing more.
        assertEquals("已经没有更多的商品了。", ShadowToast.getTextOfLatestToast());

        // After the last page, a refresh lets the end of the grid load page 2 again.
        TestSupport.pull(activity.swipeRefreshLayout);
        waitFor(() -> activity.adapter.getItemCount() == 20);
        shown(activity.resultList);
        waitFor(() -> activity.adapter.getItemCount() == 22);
    }

    @Test
    public void menAndWomenFilterAndRefresh() throws Exception {
        // Only the names carry the gender markers, and the two buttons filter on them.
        publish(user, word + " men 男", "100", "2218", "0");
        SearchResultActivity activity = open();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // Published after the activity opened, this product appears only after a pull to refresh.
        publish(user, word + " women 女", "100", "2218", "0");
        TestSupport.pull(activity.swipeRefreshLayout);
        waitFor(() -> activity.adapter.getItemCount() == 2);

        activity.findViewById(R.id.btn_man).performClick();
        // The filter replaces products, so the men's button leaves the one product whose name has
        // the men's marker.
        waitFor(() -> activity.products.size() == 1);
        assertTrue(shown(activity.resultList).toString().startsWith("[" + word + " men "));
        activity.findViewById(R.id.btn_woman).performClick();
        // Waits until the list is replaced by the women's product, then checks that one tile
        // shows.
        waitFor(() -> activity.products.get(0).getName().startsWith(word + " women"));
        assertEquals(1, shown(activity.resultList).size());
    }

    @Test
    public void collectsTheChosenProducts() throws Exception {
        publish(user, word + " one", "100", "2218", "0");
        publish(user, word + " two", "100", "2218", "0");
        // The collector logs in as a new user, separate from the publisher, and the collection is
        // queried for that user.
        String me = TestSupport.logIn(RuntimeEnvironment.getApplication());
        SearchResultActivity activity = open();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        shown(activity.resultList);

        // Entering selection mode shows the collect button.
        activity.checkImage.performClick();
        assertEquals(View.VISIBLE, activity.collectImage.getVisibility());
        activity.collectImage.performClick();
        assertEquals("请先选择商品，然后再收藏。", ShadowToast.getTextOfLatestToast());
        View tile = activity.resultList.getChildAt(0);
        // In selection mode a tap on a tile's image marks that tile as selected.
        tile.findViewById(R.id.brand_image).performClick();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.select).getVisibility());

        // Selecting all and collecting is expected to store both products for this user.
        activity.allText.performClick();
        activity.collectImage.performClick();
        waitFor(() -> {
            // packages throws a checked exception, which the condition rethrows as AssertionError
            // so the test fails.
            try {
                return packages("type", "1003", "userId", me).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Cancel leaves selection mode, and the select button shows again.
        activity.cancelText.performClick();
        assertEquals(View.VISIBLE, activity.checkImage.getVisibility());
    }
}
