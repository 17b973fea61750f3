/*
 * Tests the messages screen, whose pager holds a likes page and a comments page, each a
 * RecyclerView inside a SwipeRefreshLayout. Each test logs a fresh user in and publishes products
 * as that user, and fans like or comment on them directly over the server. The screen is then
 * opened and its laid-out rows are counted. Paging, failure and refresh are driven by scrolling,
 * swipes and switching the test server unreachable, and After makes it reachable again so one test
 * cannot break the next.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.serverReachable;
import static com.myapp.test.TestSupport.serverUnreachable;
import static com.myapp.test.TestSupport.swipe;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.myapp.fragment.MsgBeLikeFragment;
import com.myapp.fragment.MsgCommentFragment;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;
import com.myapp.view.MyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My messages: who liked and who commented on my posts, page by page. */
@RunWith(AppTestRunner.class)
public class MyMessageFragmentActivityTest {

    /**
     * The logged-in user's ID, set before each test and used as the owner of every published
     * product.
     */
    private String me;
    /**
     * Set by open; list, rows, layOut and pull read it, so open must run before them.
     */
    private MyMessageFragmentActivity activity;

    @Before
    public void logIn() throws Exception {
        TestSupport.startServer();
        me = TestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void serverBack() {
        serverReachable();
    }

    @Test
    public void likesAreListedNewestFirstAndOpenTheirProduct() throws Exception {
        String bag = publish("bag"), shoe = publish("shoe");
        String phone = TestSupport.newPhone(), fan = TestSupport.newUser(phone, "secret1");
        like(fan, bag);
        like(fan, shoe);
        open();
        RecyclerView likes = list(MsgBeLikeFragment.class);
        // Two likes on two products must give two rows.
        waitFor(() -> rows(likes) == 2);

        // The shoe was liked last, so it must come first.
        assertEquals("shoe", text(likes, 0, R.id.listitem_like_gooddes));
        assertEquals("bag", text(likes, 1, R.id.listitem_like_gooddes));
        // The liker shows as u followed by the phone the fan was made with.
        assertEquals("u" + phone, text(likes, 0, R.id.listitem_liker_name));
        likes.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the bag, so the bag's ID must be handed to the detail screen.
        assertEquals(Long.parseLong(bag), detail.getLongExtra("ID", 0));
    }

    @Test
    public void commentsAreListedAndOpenTheirProduct() throws Exception {
        String bag = publish("bag");
        comment(fan(), bag);
        open();
        // The label button turns to the comments page.
        activity.findViewById(R.id.fragment_mymessage_label_selection_btn).performClick();
        RecyclerView comments = list(MsgCommentFragment.class);
        waitFor(() -> rows(comments) == 1);

        assertEquals("nice", text(comments, 0, R.id.listitem_allreplay_content));
        assertEquals("bag", text(comments, 0, R.id.listitem_allreplay_des));
        comments.getChildAt(0).performClick();
        assertEquals(Long.parseLong(bag), shadowOf(activity).getNextStartedActivity().getLongExtra("ID", 0));
    }

    @Test
    public void pullingEitherPageReloadsIt() throws Exception {
        open();
        // Both lists are taken, and the messages made, only after the screen has loaded, so both
        // must start empty and gain rows only after a pull.
        RecyclerView likes = list(MsgBeLikeFragment.class), comments = list(MsgCommentFragment.class);
        String bag = publish("bag"), fan = fan();
        like(fan, bag);
        comment(fan, bag);
        assertEquals(0, rows(likes) + rows(comments));

        pull(likes);
        waitFor(() -> rows(likes) == 1);
        activity.findViewById(R.id.fragment_mymessage_label_selection_btn).performClick();
        pull(comments);
        waitFor(() -> rows(comments) == 1);
    }

    @Test
    public void theEndOfTheLikesLoadsTheNextPageOrSaysItFailed() throws Exception {
        // Three fans liking seven products make 21 likes, one more than the first page of 20, so
        // exactly one like waits on the second page.
        String[] fans = { fan(), fan(), fan() };
        for (int i = 0; i < 7; i++) {
            String product = publish("p" + i);
            for (String fan : fans) {
                like(fan, product);
            }
        }
        open();
        RecyclerView likes = list(MsgBeLikeFragment.class);
        waitFor(() -> rows(likes) > 0);
        // Counted on the adapter rather than by rows, since not all 20 rows fit on screen.
        assertEquals(20, likes.getAdapter().getItemCount());

        serverUnreachable();
        // Scrolling far down reaches the end and asks for the next page, which fails while the
        // server is unreachable.
        likes.scrollBy(0, 100000);
        TestSupport.waitForToast("获取数据失败，请重试");
        // Back at the top, a pull made while still unreachable must leave the 20 loaded rows;
        // finishTasks waits for that reload to end.
        likes.scrollBy(0, -100000);
        pull(likes);
        finishTasks();
        assertEquals(20, likes.getAdapter().getItemCount());

        serverReachable();
        likes.scrollBy(0, 100000);
        // With the server back, reaching the end again loads the 21st like.
        waitFor(() -> likes.getAdapter().getItemCount() == 21);
        assertEquals("2/2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginOrMessagesBothPagesStayEmpty() throws Exception {
        String bag = publish("bag"), fan = fan();
        like(fan, bag);
        comment(fan, bag);
        // An empty stored ID makes the screen act as logged out, so even existing messages must
        // not show.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("ID", "");
        open();
        finishTasks();
        assertEquals(0, rows(list(MsgBeLikeFragment.class)) + rows(list(MsgCommentFragment.class)));
    }

    @Test
    public void buttonsAndSwipesTurnThePagesAndBackCloses() throws Exception {
        open();
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.fragment_mymessage_viewpager);
        View likesLine = activity.findViewById(R.id.fragment_mymessage_product_selection_line);
        View commentsLine = activity.findViewById(R.id.fragment_mymessage_label_selection_line);
        assertEquals("消息", ((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());

        activity.findViewById(R.id.fragment_mymessage_label_selection_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, commentsLine.getVisibility());
        // A left-to-right drag across the pager goes back to the likes page, and the selection
        // lines must follow.
        swipe(pager, 40, 300, 440, 300);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, likesLine.getVisibility());
        assertEquals(View.GONE, commentsLine.getVisibility());

        // The top logo acts as back.
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- helpers

    /** Publishes a product of mine and returns its ID. */
    private String publish(String name) throws Exception {
        return TestSupport.publish(me, name, "100", "2211", "0");
    }

    /**
     * Makes a fresh user with a new phone, to like or comment as.
     */
    private static String fan() throws Exception {
        return TestSupport.newUser(TestSupport.newPhone(), "secret1");
    }

    /**
     * Sent as the fan; the likes page lists these.
     */
    private static void like(String fan, String product) throws Exception {
        post("/app/Interface/Package", "type", "1004", "userId", fan, "ID", product);
    }

    private static void comment(String fan, String product) throws Exception {
        // Posts the text nice as the fan, which the comment tests look for.
        post("/app/Interface/Comment", "type", "10003", "userId", fan, "productId", product, "content", "nice", "commentId", "");
    }

    private void open() {
        activity = Robolectric.buildActivity(MyMessageFragmentActivity.class).setup().get();
        // The whole window is laid out, so the lists make child views that can be counted.
        layOut();
    }

    private void layOut() {
        TestSupport.layOut(activity.getWindow().getDecorView());
    }

    /**
     * Searches the fragments the activity's manager holds; a missing page fails the test.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.swipe_refresh_recycle_layout);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private int rows(RecyclerView list) {
        // Lays out first, because RecyclerView adds children only on layout; the count is rows on
        // screen, not adapter items.
        layOut();
        return list.getChildCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Drags the list's refresh layout down, as a user pulls to refresh; once its spinner shows, the
     * refresh listener is called (TestSupport.pull) and its delay passes.
     */
    private void pull(RecyclerView list) throws Exception {
        // The list's parent is expected to be its refresh layout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // A drag from y 100 down to y 500 at x 240.
        swipe(refresh, 240, 100, 240, 500);
        assertTrue(refresh.isRefreshing());
        TestSupport.pull(refresh);
        // Idling one second of main looper time lets the refresh delay pass, after which the
        // spinner must be off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
    }

    /** Waits for the app's background tasks started so far (AsyncTask runs them one after another). */
    private static void finishTasks() throws InterruptedException {
        // A one-element array lets the anonymous task set a flag that the lambda below can read.
        boolean[] done = { false };
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... none) {
                return null;
            }

            protected void onPostExecute(Void none) {
                done[0] = true;
            }
        }.execute();
        waitFor(() -> done[0]);
    }
}
