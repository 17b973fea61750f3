/*
 * Opens RankingFragmentActivity, whose ViewPager holds collect, share and download ranking
 * fragments, and checks ordering, switching, pull to refresh, paging and network failure against
 * the server started in setUp. Data comes from helpers: products() publishes products for a new
 * user and reads them back, like() adds favourites from fresh users, and one test posts per-ID
 * counts. open() builds the activity and waits until the first loads of the collect and share
 * pages end. page() then finds each fragment by class. rows() turns the visible children into
 * "description count" strings that index() and assertCountsFall() check. The @After restores the
 * network so serverUnreachable cannot reach later tests.
 */
package com.myapp.fragment;

import static com.myapp.test.TestSupport.newPhone;
import static com.myapp.test.TestSupport.newUser;
import static com.myapp.test.TestSupport.packages;
import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.publish;
import static com.myapp.test.TestSupport.serverReachable;
import static com.myapp.test.TestSupport.serverUnreachable;
import static com.myapp.test.TestSupport.swipe;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.ixvara.R;
import com.myapp.ixvara.RankingFragmentActivity;
import com.myapp.model.RankingItem;
import com.myapp.tool.ImageCache;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rankings: three lists by favourites, shares and downloads, refreshed and paged. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RankingTest {

	private RankingFragmentActivity activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@Test
	public void opensOnTheListByFavourites() throws Exception {
		// Products from earlier tests may already be on the server, so order is checked by
		// relative index rather than by exact position.
		List<JsonObject> products = products("fav", 3);
		// Likes of 3, 2 and 1 go to products 0, 2 and 1, so the expected order fav0, fav2, fav1
		// differs from the publishing order.
		like(products.get(0), 3);
		like(products.get(2), 2);
		like(products.get(1), 1);
		open();
		List<String> rows = rows(page(CollectRankingFragment.class));
		assertCountsFall(rows);
		assertTrue(rows.toString(), index(rows, "fav0 3") < index(rows, "fav2 2"));
		assertTrue(rows.toString(), index(rows, "fav2 2") < index(rows, "fav1 1"));
		// The first row shows its picture, once loaded, and the favourites icon.
		View row = list(page(CollectRankingFragment.class)).getChildAt(index(rows, "fav0 3"));
		String picture = products.get(0).get("THUMBNAIL_URL").getAsString();
		// The picture loads asynchronously, so the test waits for its cache entry before checking
		// that the ImageView shows that very bitmap.
		waitFor(() -> ImageCache.cache.containsKey(picture));
		ImageView image = (ImageView) row.findViewById(R.id.list_item_ranking_good_img);
		assertSame(ImageCache.cache.get(picture).get(), ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(R.drawable.c_p, shadowOf(row.findViewById(R.id.list_item_ranking_goodtype_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void switchesPagesByButtonAndSwipeEachListingByItsOwnCount() throws Exception {
		List<JsonObject> products = products("tab", 3);
		String first = id(products.get(0)), second = id(products.get(1)), third = id(products.get(2));
		// IDs repeat: first twice, second once, third three times. That gives counts 2, 1 and 3,
		// so the download list should show tab2 3, then tab0 2, then tab1 1.
		post("/app/Interface/Product", "type", "2005", "ID", first, "ID", first, "ID", second, "ID", third, "ID", third,
				"ID", third);
		open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment_ranking_viewpager);

		// A leftward drag from x 300 to x 50 at y 100 moves the pager from item 0 to item 1, the
		// share list.
		swipe(pager, 300, 100, 50, 100);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_shared_selection_line).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fragment_collect_selection_line).getVisibility());
		// No request counts a share, so every product has 0 and the newest come first.
		assertEquals("tab2 0", rows(page(ShareRankingFragment.class)).get(0));

		activity.findViewById(R.id.fragment_download_selection_btn).performClick();
		// The download page loads when it is selected, so the test waits for that load before
		// reading its rows.
		waitFor(() -> !page(DownloadRankingFragment.class).isRefreshing);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_download_selection_line).getVisibility());
		List<String> rows = rows(page(DownloadRankingFragment.class));
		assertCountsFall(rows);
		assertTrue(rows.toString(), index(rows, "tab2 3") < index(rows, "tab0 2"));
		assertTrue(rows.toString(), index(rows, "tab0 2") < index(rows, "tab1 1"));

		activity.findViewById(R.id.fragment_collect_selection_btn).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_collect_selection_line).getVisibility());
		activity.findViewById(R.id.top_logo_img).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pullToRefreshReloads() throws Exception {
		open();
		ShareRankingFragment share = page(ShareRankingFragment.class);
		// Published after open(), so these products appear only through the pull's reload, newest
		// first with zero shares.
		products("pull", 1);
		TestSupport.pull(share.refreshLayout);
		waitFor(() -> !share.loading);
		assertEquals("pull0 0", rows(share).get(0));
		assertFalse(share.refreshLayout.isRefreshing());
	}

	@Test
	public void scrollingToTheEndLoadsEachNextPageOnceAndStopsAfterTheLast() throws Exception {
		// 21 products force more than one page of ranking results.
		products("more", 21);
		open();
		CollectRankingFragment collect = page(CollectRankingFragment.class);
		RecyclerView list = list(collect);
		scrollToTheEnd(list);

		// The server's full list is gathered page by page until PAGE_INFO's PAGES is reached.
		// number > 1 then confirms that paging really happened.
		List<String> server = new ArrayList<>();
		JsonObject page;
		int number = 0;
		do {
			page = post("/app/Interface/Package", "type", "1012", "PAGE_NUM", String.valueOf(++number));
			for (JsonElement item : page.getAsJsonObject("PACKAGE_RSP").getAsJsonArray("PACKAGE")) {
				server.add(item.getAsJsonObject().get("DESCRIPTION").getAsString());
			}
		} while (number < page.getAsJsonObject("PAGE_INFO").get("PAGES").getAsInt());
		assertTrue(number > 1);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// Reads the adapter's items rather than the views, because only rows on screen have
			// views.
			shown.add(((RankingItem) collect.rankingAdapter.getItemAt(i)).getDesc());
		}
		assertEquals(server, shown);

		// On each list, after the last page a reload lets the end of the list load the next pages again.
		int[] buttons = { R.id.fragment_collect_selection_btn, R.id.fragment_shared_selection_btn,
				R.id.fragment_download_selection_btn };
		Class<?>[] pages = { CollectRankingFragment.class, ShareRankingFragment.class, DownloadRankingFragment.class };
		// For each list: select it, let its load finish, reach the end, note the total, pull, then
		// reach the end again. An equal total shows the reload reset paging and the end loaded the
		// remaining pages once more.
		for (int i = 0; i < pages.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// asSubclass gives the Class<? extends Fragment> that page()'s bound needs.
			RecyclerView rows = list(page(pages[i].asSubclass(Fragment.class)));
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			scrollToTheEnd(rows);
			int all = rows.getAdapter().getItemCount();
			SwipeRefreshLayout refresh = (SwipeRefreshLayout) rows.getParent();
			TestSupport.pull(refresh);
			waitFor(() -> !refresh.isRefreshing());
			scrollToTheEnd(rows);
			assertEquals(all, rows.getAdapter().getItemCount());
		}
	}

	/** Shows the last row until that asks for no next page. */
	private static void scrollToTheEnd(RecyclerView list) throws Exception {
		// Each shown dialog is counted as one request. A scroll to the last row that adds a dialog
		// has loaded a page, so the loop repeats until a scroll adds none. The cap of 50 turns an
		// endless paging loop into a failure.
		int requests;
		int scrolls = 0;
		do {
			assertTrue(++scrolls < 50);
			requests = ShadowDialog.getShownDialogs().size();
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} while (ShadowDialog.getShownDialogs().size() > requests);
	}

	@Test
	public void withoutNetworkTheRowsStayAndTheSpinnerStops() throws Exception {
		open();
		ShareRankingFragment share = page(ShareRankingFragment.class);
		List<String> rows = rows(share);
		// After a successful reload this product would head the list, so unchanged rows show that
		// no reload took effect.
		products("fail", 1); // a reload would show it first
		serverUnreachable();
		TestSupport.pull(share.refreshLayout);
		waitFor(() -> !share.loading);
		assertEquals(rows, rows(share));
		assertFalse(share.refreshLayout.isRefreshing());
		// The failed request must also close its progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@After
	public void serverBack() {
		serverReachable();
	}

	private void open() throws Exception {
		activity = Robolectric.buildActivity(RankingFragmentActivity.class).setup().get();
		// The two fragments expose their load state under different fields: refreshing on collect,
		// loading on share.
		waitFor(() -> !page(CollectRankingFragment.class).refreshing && !page(ShareRankingFragment.class).loading);
	}

	@SuppressWarnings("unchecked")
	private <T extends Fragment> T page(Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return (T) fragment;
			}
		}
		// A fragment that is not attached fails the test with its class in the message.
		throw new AssertionError(type + " not shown");
	}

	private static RecyclerView list(Fragment page) {
		return (RecyclerView) page.getView().findViewById(R.id.fragment_shared_ranking_recycle_layout);
	}

	/** "description count" of each row on the screen. */
	private static List<String> rows(Fragment page) {
		RecyclerView list = list(page);
		List<String> rows = new ArrayList<>();
		// Only children currently on screen are included, not the whole adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, R.id.list_item_ranking_good_des) + " " + text(row, R.id.list_item_ranking_goodtype_count));
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int index(List<String> rows, String suffix) {
		for (int i = 0; i < rows.size(); i++) {
			// Returns the first row ending with the suffix. The "prefixN" names in each test are
			// distinct, so one row matches.
			if (rows.get(i).endsWith(suffix)) {
				return i;
			}
		}
		throw new AssertionError(suffix + " not in " + rows);
	}

	private static void assertCountsFall(List<String> rows) {
		assertFalse(rows.isEmpty());
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(rows.toString(), count(rows.get(i - 1)) >= count(rows.get(i)));
		}
	}

	private static int count(String row) {
		// Takes the text after the last space, so descriptions that contain spaces still parse.
		return Integer.parseInt(row.substring(row.lastIndexOf(' ') + 1));
	}

	/** Publishes n products named prefix0.. for a new user and returns them as the server lists them. */
	private static List<JsonObject> products(String prefix, int n) throws Exception {
		String owner = newUser(newPhone(), "secret1");
		for (int i = 0; i < n; i++) {
			publish(owner, prefix + i, "10", "2211", "0");
		}
		List<JsonObject> products = new ArrayList<>();
		for (JsonElement item : packages("type", "1016", "userId", owner)) {
			// Each item is inserted at the front, so the list is the reverse of the order
			// packages() yields.
			products.add(0, item.getAsJsonObject());
		}
		return products;
	}

	private static String id(JsonObject product) {
		return product.get("ID").getAsString();
	}

	/** n new users favourite the product. */
	private static void like(JsonObject product, int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// A fresh user for every like, so each request adds exactly one favourite.
			post("/app/Interface/Package", "type", "1004", "ID", id(product), "userId", newUser(newPhone(), "secret1"));
		}
	}
}
