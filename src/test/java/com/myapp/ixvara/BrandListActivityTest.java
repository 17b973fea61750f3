/*
 * Drives the product grid of brand 305, "Ember", after each test has published products under a
 * freshly made user. open() starts the activity with the brand extras and waits for the first
 * page. grid() lays the grid out so that its tiles exist as children. longPress() reproduces a
 * real long press to enter select mode. The tests check paging, the men's and women's sort, and
 * the favourite and download actions, and read the results back from the server or the file
 * system.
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
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.myapp.bean.PACKAGE;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * A brand's products: the grid with its pages, the men's and women's sort, the detail, and
 * favouriting or downloading the products chosen in select mode.
 */
@RunWith(AppTestRunner.class)
public class BrandListActivityTest {
    /**
     * The nanoTime suffix keeps this run's product names apart from those of earlier runs on the
     * same server, and captions and queries match on it.
     */
    private final String word = "Ember " + System.nanoTime();
    private String user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Products are published under this new user, and favourites and downloads use a separate
        // login.
        user = newUser(newPhone(), "secret1");
    }

    private BrandListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class)
                .putExtra("ID", "305").putExtra("BRAND", "Ember");
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class, intent).setup().get();
        // The products arrive asynchronously, so returning before the first page would leave an
        // empty adapter.
        waitFor(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    /** The grid laid out, so that its tiles are bound. */
    private static GridView grid(BrandListActivity activity) {
        GridView grid = activity.gridView;
        // The exact 100000-pixel height lets every tile of a loaded page lay out as a child, so
        // with no scrolling getChildAt(position) matches the adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 100000);
        return grid;
    }

    private static String caption(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_item_poster)).getText().toString();
    }

    /** A long press as the user makes it: down, held past the long-press time, up. */
    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling past the long-press timeout runs the pending long-press callback before ACTION_UP
        // arrives, and without it the gesture would count as a tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // The up event keeps the original down time t and takes the current uptime as its event
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheBrandsProductsPageByPage() throws Exception {
        // A "Dune" product with the same category code shows whether the brand filter works: every
        // listed item must still start with "Ember".
        publish(user, "Dune " + System.nanoTime(), "100", "2218", "0");
        // 21 products is one more than a page of 20, so page one fills and one product is left for
        // page two.
        for (int i = 0; i < 21; i++) {
            publish(user, word + " " + i, "100", "2218", "0");
        }
        BrandListActivity activity = open();
        assertEquals(20, activity.adapter.getCount());
        // The newest product comes first, so "word 20", published last, is tile 0, and the oldest,
        // "word 0", becomes item 20 on the second page.
        assertEquals(word + " 20", caption(grid(activity), 0));
        for (int i = 0; i < 20; i++) {
            assertTrue(((PACKAGE) activity.adapter.getItem(i)).getDESCRIPTION().startsWith("Ember"));
        }
        View pull = activity.pagedGridView.getRefreshView();
        // Selecting item 19 puts the grid at its end, and the swipe up from y 400 to 100 on the
        // refresh view then asks for the next page.
        activity.gridView.setSelection(19);
        ShadowLooper.idleMainLooper();
        TestSupport.swipe(pull, 100, 400, 100, 100);
        waitFor(() -> activity.adapter.getCount() > 20);
        assertEquals(word + " 0", ((PACKAGE) activity.adapter.getItem(20)).getDESCRIPTION());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortByMenOrWomenThenTapOpensThatProduct() throws Exception {
        publish(user, word + " 男", "100", "2218", "0");
        publish(user, word + " 女", "100", "2218", "0");
        BrandListActivity activity = open();
        activity.findViewById(R.id.btn_man).performClick();
        // The sorted reload is asynchronous, so the test waits until the first item is no longer
        // one of the other kind.
        waitFor(() -> !((PACKAGE) activity.adapter.getItem(0)).getDESCRIPTION().contains("女"));
        GridView grid = grid(activity);
        assertEquals(word + " 男", caption(grid, 0));
        grid.getChildAt(0).findViewById(R.id.brand_image).performClick();
        // The expected id is looked up on the server by category code and name, because publish's
        // return value is not kept here.
        long id = packages("type", "1010", "NAME", word + " 男").get(0).getAsJsonObject().get("ID").getAsLong();
        assertEquals(id, shadowOf(activity).getNextStartedActivity().getLongExtra("ID", 0));

        activity.findViewById(R.id.btn_woman).performClick();
        waitFor(() -> ((PACKAGE) activity.adapter.getItem(0)).getDESCRIPTION().equals(word + " 女"));
    }

    @Test
    public void favouriteNeedsAChoiceAndALogin() throws Exception {
        publish(user, word, "100", "2218", "0");
        BrandListActivity activity = open();
        activity.findViewById(R.id.ll_pop_favor).performClick();
        // With nothing chosen, favourite only shows a toast. After a tile is chosen, favourite
        // with no one logged in opens LoginActivity instead.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        longPress(grid(activity).getChildAt(0).findViewById(R.id.brand_image));
        activity.findViewById(R.id.ll_pop_favor).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressChoosesAndFavouriteKeepsThem() throws Exception {
        publish(user, word, "100", "2218", "0");
        // logIn returns the logged-in user's id, which is used below to list what that user has
        // kept.
        String me = TestSupport.logIn(RuntimeEnvironment.getApplication());
        BrandListActivity activity = open();
        View tile = grid(activity).getChildAt(0);
        longPress(tile.findViewById(R.id.brand_image));
        // Select mode shows the side button panel and the check mark on the pressed tile.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sider_button).getVisibility());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.select).getVisibility());

        activity.findViewById(R.id.ll_pop_favor).performClick();
        TestSupport.waitForToast("收藏成功");
        // The first entry the server lists for this user under code 1003 must be the product just
        // favourited.
        JsonElement collected = packages("type", "1003", "userId", me).get(0);
        assertEquals(word, collected.getAsJsonObject().get("NAME").getAsString());

        // Closing the panel leaves select mode, which hides the side buttons.
        activity.findViewById(R.id.ll_pop_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.sider_button).getVisibility());
    }

    @Test
    public void downloadSavesTheChosenPictures() throws Exception {
        publish(user, word, "100", "2218", "0");
        TestSupport.logIn(RuntimeEnvironment.getApplication());
        BrandListActivity activity = open();
        View tile = grid(activity).getChildAt(0);
        longPress(tile.findViewById(R.id.brand_image));
        activity.findViewById(R.id.ll_pop_downlaod).performClick();
        // The picture is expected as p.png in a folder named after the product, under "Shopapp" on
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Shopapp/" + word + "/p.png");
        waitFor(() -> saved.length() > 0);
        // When the download starts, the choice is cleared and the tile's check mark is hidden.
        assertEquals(View.GONE, tile.findViewById(R.id.select).getVisibility());
    }
}
