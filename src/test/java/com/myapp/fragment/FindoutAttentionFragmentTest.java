/*
 * Drives FindoutAttentionFragment under Robolectric against the server that TestSupport starts
 * before each test. setUp logs "me" in and creates an author. Each test publishes products, makes
 * me follow the author with a direct User request, then calls open() to host the fragment and mark
 * it visible. Assertions read the fragment's adapter, its refreshing flag, its error layout and
 * the views of its rows. Row lookups go through list() and layOut() so the RecyclerView has
 * laid-out children first. page and activity stay null until open() runs, so every helper that
 * touches them must come after it.
 */
package com.myapp.fragment;

import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.PersonalHomePageActivity;
import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The discover tab's "my follows" page: the products of the users I follow, hosted as the tab's
 * pager hosts it (added, then told it is shown), against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class FindoutAttentionFragmentTest {
    /**
     * me is the id logIn returns and is also stored as the preference "ID". author is parsed as an
     * int for the profile check, and authorPhone builds the expected "u" + phone display name.
     */
    private String me, author, authorPhone;
    private FragmentActivity activity;
    private FindoutAttentionFragment page;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        me = TestSupport.logIn(RuntimeEnvironment.getApplication());
        authorPhone = TestSupport.newPhone();
        author = TestSupport.newUser(authorPhone, "secret1");
    }

    @Test
    public void listsWhatFollowedUsersPublishedAndTheRowOpensProductAuthorAndShare() throws Exception {
        // publish returns the product id as a string, parsed here to compare with the detail
        // intent's long "ID" extra.
        long bag = Long.parseLong(TestSupport.publish(author, "bag", "10", "2218", "0"));
        // A product from an unfollowed user, so the count of 1 below shows that only followed
        // users' products are listed.
        TestSupport.publish(TestSupport.newUser(TestSupport.newPhone(), "secret1"), "not followed", "10", "2218", "0");
        follow();
        open();
        waitFor(() -> page.adapter.getItemCount() == 1);
        // the author's name comes with the user fetched for the row
        waitFor(() -> ("u" + authorPhone).equals(text(0, R.id.listitem_myInterest_name)));
        assertEquals("bag", text(0, R.id.listitem_myInterest_content));

        // Each part of the row starts something different: the row opens GoodDetailActivity with
        // the product id, the head view opens PersonalHomePageActivity with the author's int id,
        // and share shows a popup window.
        row(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bag, detail.getLongExtra("ID", 0));
        row(0).findViewById(R.id.listitem_myInterest_headview).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Integer.parseInt(author), home.getIntExtra("userId", 0));
        row(0).findViewById(R.id.listitem_myInterest_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void followingNobodyShowsTheEmptyMessage() throws Exception {
        TestSupport.publish(author, "bag", "10", "2218", "0");
        open();
        // With no follows the item count stays at zero, so the wait is on refreshing ending rather
        // than on a count.
        waitFor(() -> !page.refreshing);
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.errorLayout.getVisibility());
        assertEquals("暂无数据", ((TextView) page.errorLayout.findViewById(R.id.error_text_1)).getText().toString());
    }

    @Test
    public void pullingReloadsAndTheEndLoadsTheLastPage() throws Exception {
        // 21 products span two pages of 20. The first load shows 20 and toasts "1/2", reaching the
        // end loads the 21st with "2/2", and a further end shows the no-more toast.
        for (int i = 0; i < 21; i++) {
            TestSupport.publish(author, "p" + i, "10", "2218", "0");
        }
        follow();
        open();
        waitFor(() -> page.adapter.getItemCount() == 20);
        assertEquals("1/2", ShadowToast.getTextOfLatestToast());

        // A very large offset reaches the last row whatever the row height.
        list().scrollBy(0, 100000);
        waitFor(() -> page.adapter.getItemCount() == 21);
        assertEquals("2/2", ShadowToast.getTextOfLatestToast());
        list().scrollBy(0, 100000);
        assertEquals("没有更多的精选商品啦！", ShadowToast.getTextOfLatestToast());

        // A pull reloads from the first page, so the count drops back to 20 and the product
        // published last comes first.
        TestSupport.publish(author, "newest", "10", "2218", "0");
        list().scrollToPosition(0);
        pull();
        assertEquals(20, page.adapter.getItemCount());
        assertEquals("newest", text(0, R.id.listitem_myInterest_content));
    }

    @Test
    public void commentingNeedsALoginAndSomeText() throws Exception {
        String bag = TestSupport.publish(author, "bag", "10", "2218", "0");
        follow();
        open();
        waitFor(() -> page.adapter.getItemCount() == 1);
        View comment = row(0).findViewById(R.id.listitem_myInterest_comment);
        PreferenceStore prefs = new PreferenceStore(activity);
        // An empty "ID" preference makes the comment click ask for a login instead of prompting.
        prefs.putString("ID", "");
        comment.performClick();
        assertEquals("请您先登录，再添加评论", ShadowToast.getTextOfLatestToast());

        prefs.putString("ID", me);
        comment.performClick();
        // An empty answer is rejected with a toast. The next click prompts again, and a non-empty
        // answer is sent and confirmed by a success toast.
        TestSupport.answer("");
        assertEquals("亲～不能填写空评论哦！", ShadowToast.getTextOfLatestToast());
        comment.performClick();
        TestSupport.answer("nice bag");
        TestSupport.waitForToast("评论成功！");
        // Reads the product's first page of comments back from the server and checks that the
        // first entry's CONTENT is the text sent.
        assertEquals("nice bag", post("/app/Interface/Comment", "type", "10002", "productId", bag, "PAGE_NUM", "1")
                .getAsJsonObject("COMMENT_RSP").getAsJsonArray("COMMENTS").get(0).getAsJsonObject()
                .get("CONTENT").getAsString());
    }

    // ---- helpers

    private void follow() throws Exception {
        post("/app/Interface/User", "type", "9002", "userId", me, "followId", author);
    }

    /** Hosts the page and shows it, as the discover tab's pager does when the page is chosen. */
    private void open() {
        // commitNow adds the fragment synchronously, so its view exists before the visible hint is
        // set, in the same order the pager uses.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new FindoutAttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
    }

    /** Pulls the page down, which reloads a second later. */
    private void pull() throws Exception {
        TestSupport.pull(page.swipeRefreshLayout);
        // Idling the main looper for one second runs the reload that the pull schedules with a
        // delay, then the spinner is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
    }

    private RecyclerView list() {
        layOut();
        // Laid out first, so the recycler's children match the adapter's current items.
        return (RecyclerView) page.getView().findViewById(R.id.swipe_refresh_recycle_layout);
    }

    private void layOut() {
        TestSupport.layOut(page.getView());
    }

    private View row(int position) {
        RecyclerView list = list();
        layOut();
        // findViewHolderForAdapterPosition returns a holder only for laid-out positions, so
        // callers use visible rows such as 0.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
