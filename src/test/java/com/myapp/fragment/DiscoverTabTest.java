/*
 * Robolectric tests of the main screen's discover tab. setUp starts the server, prepares the app
 * folders, logs in the user who acts on the rows and creates an author with a head picture. Each
 * test then publishes products as that author and calls open. open builds IxvaRaActivity, finds
 * the tab fragment and lays out the window. The page, list, row and text helpers reach a child
 * page's RecyclerView and a bound row, laying the window out again on each call so that data which
 * has just arrived gets bound. waitFor polls until the replies show. Results are checked in views,
 * toasts, started intents, the local store, logs and the server's own replies.
 */
package com.myapp.fragment;

import static com.myapp.test.TestSupport.post;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvara.dao.DaoSession;
import com.myapp.ixvara.GoodDetailActivity;
import com.myapp.ixvara.IxvaRaActivity;
import com.myapp.ixvara.IxvaRaFindOutFragment;
import com.myapp.ixvara.PersonalHomePageActivity;
import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.AppConfig;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The discover tab of the main screen: today's picks, purchase requests and what each row offers,
 * against the stand-in server. Today's list shows every product on the server, newest first:
 * each test publishes its own products just before it opens the tab, so the top rows are its own.
 * Their author has a head picture (the lists fetch an author without one again on every bind).
 * (My follows: FindoutAttentionFragmentTest.)
 */
@RunWith(AppTestRunner.class)
public class DiscoverTabTest {
    /**
     * me acts on the rows and author owns every product the tests publish. authorPhone is kept
     * because the author's shown name is "u" followed by it.
     */
    private String me, author, authorPhone;
    private IxvaRaActivity activity;
    private IxvaRaFindOutFragment tab;

    @Before
    public void setUp() throws Exception {
        // Started before each test, ahead of the login that needs it.
        TestSupport.startServer();
        AppConfig.init(""); // the folders the splash screen makes
        me = TestSupport.logIn(RuntimeEnvironment.getApplication());
        authorPhone = TestSupport.newPhone();
        author = TestSupport.newUser(authorPhone, "secret1");
        TestSupport.upload("/app/upload-user-pic", TestSupport.png(), "head.png", "userId", author);
    }

    @Test
    public void theThreeButtonsAndSwipesKeepUnderlineAndTitleInStep() throws Exception {
        open();
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.findout_viewpager);
        assertTab(0, "今日精选");
        tab.getView().findViewById(R.id.findout_attention_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTab(1, "我的关注");
        tab.getView().findViewById(R.id.findout_purchase_btn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTab(2, "求购");
        // The finger moves right, from x 40 to x 440 at y 300, which turns back one page: from 2
        // to 1.
        TestSupport.swipe(pager, 40, 300, 440, 300);
        assertEquals(1, pager.getCurrentItem());
        assertTab(1, "我的关注");
        // Tapping today's button goes straight from page 1 to page 0.
        tab.getView().findViewById(R.id.findout_today_selection_btn).performClick();
        assertTab(0, "今日精选");
    }

    @Test
    public void todaysPicksShowEachProductWithItsAuthorAndOpenItsDetail() throws Exception {
        long bag = publish("bag", "0");
        // The comment is posted before the tab opens, so the row's comment count reads "1".
        post("/app/Interface/Comment", "type", "10003", "userId", me, "productId", String.valueOf(bag),
                "content", "nice", "commentId", "");
        open();
        RecyclerView list = list(FindoutTodayFragment.class);
        waitFor(() -> "bag".equals(text(list, 0, R.id.listitem_findout_content)));
        assertEquals("u" + authorPhone, text(list, 0, R.id.listitem_findout_name));
        // With no like yet, the like label shows the word rather than a count; after one like it
        // reads "1", as rowActions checks.
        assertEquals("点赞", text(list, 0, R.id.listitem_findout_like));
        assertEquals("1", text(list, 0, R.id.listitem_findout_comment));
        assertEquals("关注", text(list, 0, R.id.listitem_findout_attention));
        // The product has no voice clip, so its voice label is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.listitem_tone_text).getVisibility());

        row(list, 0).performClick();
        // The intent that the row tap started, read without running the target activity.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bag, detail.getLongExtra("ID", 0));
        // The default is true, so this check fails both when the extra is missing and when it is
        // true; me has not collected the product.
        assertFalse(detail.getBooleanExtra("isCollect", true));
    }

    @Test
    public void todaysPicksReloadOnPullAndLoadTheNextPageAtTheEnd() throws Exception {
        // 21 products, one more than the 20 rows the first page is expected to hold, so a second
        // page exists.
        for (int i = 0; i < 21; i++) {
            publish("p" + i, "0");
        }
        open();
        FindoutTodayFragment today = page(FindoutTodayFragment.class);
        RecyclerView list = list(FindoutTodayFragment.class);
        waitFor(() -> today.adapter.getItemCount() == 20);
        // Published after the first page loaded, so only a reload can put it at the top.
        publish("newest", "0");
        TestSupport.pull(today.swipeRefreshLayout);
        waitFor(() -> !today.swipeRefreshLayout.isRefreshing());
        assertEquals("newest", text(list, 0, R.id.listitem_findout_content));

        // The list is laid out again so it has a size; the large scrollBy then reaches its end,
        // and the list asks for page two.
        layOut();
        list.scrollBy(0, 100000);
        waitFor(() -> today.adapter.getItemCount() > 20);
        // A toast whose text starts with "2/" comes with the second page.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2/"));
    }

    @Test
    public void likeCommentFollowShareAndHeadOnTodaysRow() throws Exception {
        long bag = publish("bag", "0");
        open();
        RecyclerView list = list(FindoutTodayFragment.class);
        waitFor(() -> "bag".equals(text(list, 0, R.id.listitem_findout_content)));
        rowActions(list, bag);
    }

    @Test
    public void purchaseRequestsListSaleTypeOneAndReloadAndLoadMore() throws Exception {
        // 21 wanted products of sale type 1, and then one of type 0.
        for (int i = 0; i < 21; i++) {
            publish("wanted" + i, "1");
        }
        publish("for sale", "0");
        open();
        tab.getView().findViewById(R.id.findout_purchase_btn).performClick();
        PurchaseFragment purchases = page(PurchaseFragment.class);
        RecyclerView list = list(PurchaseFragment.class);
        waitFor(() -> purchases.adapter.getItemCount() == 20);
        // "for sale" is newer than "wanted20" yet not at the top, which shows the purchase list
        // leaves out sale type 0.
        assertEquals("wanted20", text(list, 0, R.id.listitem_findout_content));

        publish("wanted more", "1");
        TestSupport.pull(purchases.refreshLayout);
        waitFor(() -> !purchases.refreshLayout.isRefreshing());
        assertEquals("wanted more", text(list, 0, R.id.listitem_findout_content));
        layOut();
        list.scrollBy(0, 100000);
        waitFor(() -> purchases.adapter.getItemCount() > 20);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2/"));
    }

    @Test
    public void likeCommentFollowShareAndHeadOnAPurchaseRow() throws Exception {
        long wanted = publish("wanted", "1");
        open();
        tab.getView().findViewById(R.id.findout_purchase_btn).performClick();
        RecyclerView list = list(PurchaseFragment.class);
        waitFor(() -> "wanted".equals(text(list, 0, R.id.listitem_findout_content)));
        rowActions(list, wanted);
    }

    @Test
    public void aVoiceClipIsDownloadedAndPlayedOnBothLists() throws Exception {
        // Sale type 1 puts the product both in today's picks, which lists every product, and in
        // the purchase requests.
        long bag = publish("talking bag", "1");
        // The clip body "spx voice" is 9 bytes, the size assertPlays expects in the player's log;
        // tLong 3 shows as the label 3".
        TestSupport.upload("/app/upload-product-tone", "spx voice".getBytes(), "v.spx", "userId", author,
                "productName", "talking bag", "tLong", "3");
        open();
        RecyclerView today = list(FindoutTodayFragment.class);
        waitFor(() -> "talking bag".equals(text(today, 0, R.id.listitem_findout_content)));
        assertEquals("3\"", text(today, 0, R.id.listitem_tone_text));
        DaoSession store = ((AppApplication) activity.getApplication()).getDaoSession();
        // Waits until the row is in the local store, then reads the clip's local path from it:
        // getBanner on today's model, getTonePath on the purchase model.
        waitFor(() -> store.getFindOutTodayModelDao().load(bag) != null);
        assertPlays(today, store.getFindOutTodayModelDao().load(bag).getBanner());

        // Switching pages keeps the same activity and the same store.
        tab.getView().findViewById(R.id.findout_purchase_btn).performClick();
        RecyclerView purchases = list(PurchaseFragment.class);
        waitFor(() -> "talking bag".equals(text(purchases, 0, R.id.listitem_findout_content)));
        assertEquals("3\"", text(purchases, 0, R.id.listitem_tone_text));
        waitFor(() -> store.getPurchaseModelDao().load(bag) != null);
        assertPlays(purchases, store.getPurchaseModelDao().load(bag).getTonePath());
    }

    // ---- helpers

    /** Taps the row's buttons in turn: like and unlike, comment, follow and unfollow, share, head. */
    private void rowActions(RecyclerView list, long product) throws Exception {
        row(list, 0).findViewById(R.id.listitem_findout_like).performClick();
        waitFor(() -> "1".equals(text(list, 0, R.id.listitem_findout_like)));
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        // After the like, the server's type 1003 list for me must start with this product.
        assertEquals(product, TestSupport.packages("type", "1003", "userId", me).get(0).getAsJsonObject().get("ID")
                .getAsLong());
        // A second tap undoes the like, and the label goes back to the word.
        row(list, 0).findViewById(R.id.listitem_findout_like).performClick();
        waitFor(() -> "点赞".equals(text(list, 0, R.id.listitem_findout_like)));
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());

        PreferenceStore prefs = new PreferenceStore(activity);
        // An empty ID in the preferences counts as logged out, so the comment is refused; the real
        // id is put back next.
        prefs.putString("ID", "");
        row(list, 0).findViewById(R.id.listitem_findout_comment).performClick();
        assertEquals("请您先登录，再添加评论", ShadowToast.getTextOfLatestToast());
        prefs.putString("ID", me);
        // A single space is refused as an empty comment.
        comment(list, " ");
        assertEquals("亲～不能填写空评论哦！", ShadowToast.getTextOfLatestToast());
        comment(list, "how much?");
        waitFor(() -> "1".equals(text(list, 0, R.id.listitem_findout_comment)));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        // Page 1 of the server's comment list must show the new comment first.
        JsonArray comments = post("/app/Interface/Comment", "type", "10002", "productId", String.valueOf(product),
                "PAGE_NUM", "1").getAsJsonObject("COMMENT_RSP").getAsJsonArray("COMMENTS");
        assertEquals("how much?", comments.get(0).getAsJsonObject().get("CONTENT").getAsString());

        row(list, 0).findViewById(R.id.listitem_findout_attention).performClick();
        waitFor(() -> "已关注".equals(text(list, 0, R.id.listitem_findout_attention)));
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        // After the follow, type 9006 for me lists exactly one followed user.
        assertEquals(1, post("/app/Interface/User", "type", "9006", "userId", me, "PAGE_NUM", "1")
                .getAsJsonObject("USER_INFO_RSP").getAsJsonArray("USER_INFOS").size());
        row(list, 0).findViewById(R.id.listitem_findout_attention).performClick();
        waitFor(() -> "关注".equals(text(list, 0, R.id.listitem_findout_attention)));
        assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.listitem_findout_share).performClick();
        // Share opens a popup window rather than starting an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        row(list, 0).findViewById(R.id.listitem_findout_headview).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The head opens the author's home page, passing the author's id as an int and the shown
        // name.
        assertEquals(Integer.parseInt(author), home.getIntExtra("userId", 0));
        assertEquals("u" + authorPhone, home.getStringExtra("userName"));
    }

    private void comment(RecyclerView list, String text) {
        // Taps the comment button, then gives the text through TestSupport.answer.
        row(list, 0).findViewById(R.id.listitem_findout_comment).performClick();
        TestSupport.answer(text);
    }

    /** Taps the row's voice label: the recorder plays the downloaded clip. */
    private void assertPlays(RecyclerView list, String clip) {
        // The clip must have been saved under AppConfig.toneDir, which the AppConfig.init call in
        // setUp sets.
        assertTrue(clip.startsWith(AppConfig.toneDir));
        // Clears earlier logs, so entry 0 under the SpeexPlayer tag belongs to this tap.
        ShadowLog.clear();
        row(list, 0).findViewById(R.id.listitem_tone_text).performClick();
        assertEquals("played to its end: " + clip + " (9 bytes)", ShadowLog.getLogsForTag("SpeexPlayer").get(0).msg);
    }

    private void assertTab(int shown, String title) {
        // Underlines in page order 0 to 2; only the shown page's underline is visible, the others
        // are GONE.
        int[] lines = { R.id.findout_today_selection_line, R.id.findout_attention_line, R.id.findout_purchase_line };
        for (int i = 0; i < 3; i++) {
            assertEquals(i == shown ? View.VISIBLE : View.GONE, tab.getView().findViewById(lines[i]).getVisibility());
        }
        // The title sits in the activity's top bar, not in the tab.
        assertEquals(title, ((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());
    }

    /** Publishes a product of the author and returns its ID. */
    private long publish(String name, String saleType) throws Exception {
        // Returns the id that TestSupport.publish gives back as text, parsed to a long.
        return Long.parseLong(TestSupport.publish(author, name, "99", "2218", saleType));
    }

    /** Starts the main screen, which shows the discover tab first. */
    private void open() {
        // setup takes the activity through create, start and resume, so its fragments are attached
        // by the time the loop runs.
        activity = Robolectric.buildActivity(IxvaRaActivity.class).setup().get();
        // Keeps the last discover fragment it finds.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IxvaRaFindOutFragment) {
                tab = (IxvaRaFindOutFragment) fragment;
            }
        }
        // The first layout gives the lists a size, so their rows can be bound.
        layOut();
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test, naming the page type that was not found.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        // Both pages use the same RecyclerView id, each inside its own view.
        return (RecyclerView) page(type).getView().findViewById(R.id.swipe_refresh_recycle_layout);
    }

    private void layOut() {
        TestSupport.layOut(activity.getWindow().getDecorView());
    }

    /** The row at the position, bound (null while the list has fewer rows). */
    private View row(RecyclerView list, int position) {
        // Lays out first, so data that arrived since the last pass is bound.
        layOut();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when no holder is bound at that position yet.
        return holder == null ? null : holder.itemView;
    }

    private String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Gives null instead of throwing, so a waitFor check such as "bag".equals(...) stays false
        // until the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
