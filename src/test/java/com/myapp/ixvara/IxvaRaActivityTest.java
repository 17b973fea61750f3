/*
 * Robolectric tests of the main screen, run against the server that setUp starts; setUp also
 * clears the shared list of selected images so no picture carries over. Helpers keep the steps
 * uniform: open() builds a fresh activity and drains the main looper, tab() clicks a tab button
 * and drains again, next() takes the next started intent, and fragment() finds a fragment by type.
 * Most tests log in through TestSupport, open the screen, act through views, then check view
 * state, started intents, stored preferences, DAO rows or server data. Some close the controller
 * and open again to check what lasts across starts.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.bean.ImageItem;
import com.myapp.fragment.FindoutTodayFragment;
import com.myapp.fragment.MsgBeLikeFragment;
import com.myapp.fragment.MsgCommentFragment;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.ImageCache;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.SelectedImages;
import com.myapp.weimilan.service.MyPushIntentService;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengBaseIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The main screen: its five tabs and title bar, the side menu, first-run tips, back key, the data
 * it fetches for a logged-in user, publishing from its tab, and push registration and messages.
 */
@RunWith(AppTestRunner.class)
public class IxvaRaActivityTest {
    /**
     * The application context that the preferences, intents and services share.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference store the app uses, so tests set and read "ID", "username", "uHead",
     * "label", "loginType" and "filename" through it.
     */
    private final PreferenceStore prefs = new PreferenceStore(app);
    /**
     * open() replaces this on each call, and tests that reopen the screen close the current one
     * through it first.
     */
    private ActivityController<IxvaRaActivity> controller;
    private IxvaRaActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // SelectedImages.items is static, so without this a picture added by the publish test
        // would remain for later tests.
        SelectedImages.items.clear();
    }

    /** MAIN-1: each tab button turns the pager to its tab; the title and search button follow it. */
    @Test
    public void tabButtonsTurnThePagesAndTheTitleFollows() throws Exception {
        TestSupport.logIn(app);
        open();
        // titles[i] is the title expected for tab order[i]: tab 1 gives 分类, tab 2 上传, tab 3 消息,
        // tab 4 the stored username, and tab 0 今日精选.
        String[] titles = { "分类", "上传", "消息", prefs.getString("username", ""), "今日精选" };
        // The order starts at tab 1 and ends by jumping from 4 back to 0, so every step leaves the
        // current tab.
        int[] order = { 1, 2, 3, 4, 0 };
        for (int i = 0; i < order.length; i++) {
            tab(order[i]);
            assertEquals(order[i], activity.viewPager.getCurrentItem());
            assertEquals(titles[i], activity.titleText.getText().toString());
            // The search button must be visible exactly on tabs 0 and 1.
            assertEquals(order[i] < 2, activity.searchButton.getVisibility() == View.VISIBLE);
            // Exactly the radio button of the current tab is checked.
            for (int t = 0; t < 5; t++) {
                assertEquals(t == order[i], ((RadioButton) activity.findViewById(activity.tabIds[t])).isChecked());
            }
        }
        // Swiping is turned off on the main pager: only the buttons turn it.
        TestSupport.swipe(activity.viewPager, 400, 300, 40, 300);
        // The swipe runs from x 400 to x 40 at y 300, which would reach page 1 if swiping were on.
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    /** The personal and publish tabs also open straight from the first tab, not only from a neighbour. */
    @Test
    public void farTabsOpenStraightFromTheFirst() throws Exception {
        TestSupport.logIn(app);
        open();
        // Jumps from tab 0 straight to tab 4 without passing tab 3; the title must be the username
        // and the function text 编辑.
        tab(4);
        assertEquals(prefs.getString("username", ""), activity.titleText.getText().toString());
        assertEquals("编辑", activity.functionText.getText().toString());
        tab(0);
        // From tab 0 straight to tab 2, skipping tab 1.
        tab(2);
        assertEquals("上传", activity.titleText.getText().toString());
        assertEquals("发布", activity.functionText.getText().toString());
    }

    /** MAIN-13: opened for a search label, the screen shows the category tab. */
    @Test
    public void openedForASearchLabelItShowsTheCategoryTab() {
        controller = Robolectric.buildActivity(IxvaRaActivity.class,
                new Intent(app, IxvaRaActivity.class).putExtra("searchLabel", true)).setup();
        activity = controller.get();
        // Drains the work the activity posted at start before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.main_classify_rb)).isChecked());
    }

    /** MAIN-14: opened to finish (after a logout), the screen gives way to the login screen. */
    @Test
    public void openedToFinishItOpensTheLoginScreen() {
        activity = Robolectric.buildActivity(IxvaRaActivity.class,
                new Intent(app, IxvaRaActivity.class).putExtra("finish", true)).setup().get();
        // The activity finishes during setup, and the next started intent is the login screen.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** MAIN-2: the search button opens the search screen. */
    @Test
    public void searchButtonOpensSearch() {
        open();
        activity.searchButton.performClick();
        assertEquals(SearchFragmentActivity.class.getName(), next().getComponent().getClassName());
    }

    /** MAIN-5: back closes an open menu, then asks once, and a second press in time closes. */
    @Test
    public void backKeyClosesTheMenuThenAsksOnceThenCloses() {
        open();
        // Opening the menu first gives the first back press a menu to close.
        activity.findViewById(R.id.top_logo_img).performClick();
        back();
        assertFalse(activity.slidingMenu.j());
        // The first press only closes the menu.
        assertFalse(activity.isFinishing());
        back();
        // The second press shows the exit prompt. The third follows with no clock advance, so it
        // counts as in time and finishes the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    /** MAIN-6: the first-run tips show until tapped, then never again; the menu tip likewise. */
    @Test
    public void firstRunTipsShowOnceAndHideOnTap() {
        open();
        View tips = activity.findViewById(R.id.main_guide_layout);
        // On a fresh start, the guide layout is visible.
        assertEquals(View.VISIBLE, tips.getVisibility());
        tips.performClick();
        assertEquals(View.GONE, tips.getVisibility());
        tab(4);
        // Tab 4 shows the guide again, in the same layout view, until it is tapped.
        assertEquals(View.VISIBLE, tips.getVisibility());
        tips.performClick();
        activity.findViewById(R.id.top_logo_img).performClick();
        View menuTip = activity.guideView;
        // The menu tip is added to the window manager as a separate view, so its presence is
        // checked in the shadow's list of views, not in the layout.
        assertTrue(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.windowManager)).getViews().contains(menuTip));
        menuTip.findViewById(R.id.guide_layout).performClick();
        assertFalse(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.windowManager)).getViews().contains(menuTip));

        // Destroying and reopening counts as a new start with the same preferences, so the tips
        // stay hidden and no menu tip view is created.
        controller.pause().stop().destroy();
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.main_guide_layout).getVisibility());
        tab(4);
        assertEquals(View.GONE, activity.findViewById(R.id.main_guide_layout).getVisibility());
        activity.findViewById(R.id.top_logo_img).performClick();
        assertNull(activity.guideView);
    }

    /** MAIN-3, MENU-1, MENU-2: the logo opens and closes the menu, which shows my head and name. */
    @Test
    public void logoOpensAndClosesTheMenuWithMyHeadAndName() throws Exception {
        TestSupport.logIn(app);
        // A file URI to a real PNG, so the image can be decoded; the wait below looks for this
        // same string as the cache key.
        String head = "file://" + picture();
        prefs.putString("uHead", head);
        open();
        View logo = activity.findViewById(R.id.top_logo_img);
        logo.performClick();
        assertTrue(activity.slidingMenu.j());
        assertEquals(prefs.getString("username", ""), menuText(R.id.nickNameTextView));
        TestSupport.waitFor(() -> ImageCache.bitmapCache.containsKey(head));
        logo.performClick();
        assertFalse(activity.slidingMenu.j());

        // The head of a logged-in user turns to the personal tab.
        logo.performClick();
        menuClick(R.id.headImageView);
        assertFalse(activity.slidingMenu.j());
        // Tapping the head of a logged-in user closes the menu and turns the pager to tab 4.
        assertEquals(4, activity.viewPager.getCurrentItem());
    }

    /** MENU-2: logged out, the menu says so and its head opens the login screen. */
    @Test
    public void loggedOutTheMenuHeadOpensTheLoginScreen() {
        open();
        activity.findViewById(R.id.top_logo_img).performClick();
        // Logged out, the name shows as "未填写".
        assertEquals("未填写", menuText(R.id.nickNameTextView));
        menuClick(R.id.headImageView);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** MENU-3..8: the rows open my home page, all products, search, brands, the share popup and the shop site. */
    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        String id = TestSupport.logIn(app);
        // Set to "old" so the test can see show-all clear it; the read uses default "x" to tell an
        // empty value from a missing one.
        prefs.putString("label", "old");
        open();
        View logo = activity.findViewById(R.id.top_logo_img);
        logo.performClick();
        menuClick(R.id.left_slide_personal_layout);
        Intent home = next();
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The userId extra is an int, parsed from the login ID string.
        assertEquals(Integer.parseInt(id), home.getIntExtra("userId", 0));
        assertEquals(prefs.getString("username", ""), home.getStringExtra("userName"));
        assertFalse(activity.slidingMenu.j());

        tab(1);
        logo.performClick();
        // Show-all clears the stored label and closes the menu.
        menuClick(R.id.left_slide_showall_layout);
        assertEquals("", prefs.getString("label", "x"));
        assertFalse(activity.slidingMenu.j());

        // The next rows are clicked without reopening the menu; performClick works on the view
        // either way.
        menuClick(R.id.left_slide_search_layout);
        assertEquals(SearchFragmentActivity.class.getName(), next().getComponent().getClassName());
        menuClick(R.id.left_slide_brand_layout);
        assertEquals(BrandActivity.class.getName(), next().getComponent().getClassName());
        menuClick(R.id.left_slide_comment_layout);
        Intent site = next();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://www.shop.example/", site.getStringExtra("url"));
        logo.performClick();
        // The share row closes the menu and leaves a popup showing.
        menuClick(R.id.left_slide_share_layout);
        assertFalse(activity.slidingMenu.j());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** MAIN-7, MAIN-8: on a third-party user's restart, my profile and the users I follow are fetched and stored. */
    @Test
    public void myProfileAndFollowListAreFetchedAndStored() throws Exception {
        String id = TestSupport.logIn(app);
        // loginType 2 is the third-party case the method's heading describes.
        prefs.put("loginType", 2);
        prefs.putString("uHead", "http://server.example/files/head.png");
        String followed = TestSupport.newUser(TestSupport.newPhone(), "secret1");
        // Type 9002 makes the logged-in user follow the new user on the server.
        TestSupport.post("/app/Interface/User", "type", "9002", "userId", id, "followId", followed);
        open();
        // Advancing the clock by one second lets delayed start-up work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both rows must appear: the user's own profile in userInfoDao and the followed user in
        // fansDao.
        TestSupport.waitFor(() -> activity.userInfoDao.load(Long.valueOf(id)) != null
                && activity.fansDao.load(Long.valueOf(followed)) != null);
        // The stored profile's phone must equal the stored username.
        assertEquals(prefs.getString("username", ""), activity.userInfoDao.load(Long.valueOf(id)).getPhone());
    }

    /** MAIN-7: a user without a phone number is asked for one on the next start, once, and can go to fill it in. */
    @Test
    public void aUserWithoutPhoneIsAskedOnTheNextStart() throws Exception {
        // at the server's version, so that the update check at start offers nothing
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        String id = TestSupport.logIn(app);
        // Type 9004 with an empty phone leaves this user with no phone number.
        TestSupport.post("/app/Interface/User", "type", "9004", "userId", id, "name", "Nopho", "phone", "", "signature", "");
        open();
        // The first start fetches the profile and shows no dialog; the question only comes on the
        // next start.
        fetchProfile(id);
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();

        open();
        fetchProfile(id);
        // On the second start the dialog appears, and its confirm button opens the profile editor
        // with editTips true.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_mobile_sure).performClick();
        Intent edit = next();
        assertEquals(EditMyProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("editTips", false));
        controller.pause().stop().destroy();

        // Clears the recorded dialogs, so a null latest dialog below proves that the third start
        // asks nothing.
        ShadowDialog.reset();
        open();
        fetchProfile(id);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Publishing from the tab: the pictures, price, description and a voice clip reach the server. */
    @Test
    public void thePublishTabUploadsTheProductWithItsVoiceClip() throws Exception {
        String id = TestSupport.logIn(app);
        open();
        tab(1);
        // Reaches the publish tab from its neighbour, tab 1, the path that
        // farTabsOpenStraightFromTheFirst does not take.
        tab(2);
        ImageItem picture = new ImageItem();
        picture.imagePath = picture();
        SelectedImages.items.add(picture);
        View form = fragment(IxvaRaUploadFragment.class).getView();
        // nanoTime modulo 100000 keeps at most five digits; for example, 1234567890 gives "67890".
        // The value is typed into the field with id goodsName and read back later as PRICE.
        String price = String.valueOf(System.nanoTime() % 100000);
        ((EditText) form.findViewById(R.id.goodsName)).setText(price);
        ((EditText) form.findViewById(R.id.suggestion)).setText("新款包包");
        View record = form.findViewById(R.id.release_record_btn);
        // Recording needs external storage to report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The button is held down until the file named by the "filename" preference has bytes, and
        // only then released.
        touch(record, MotionEvent.ACTION_DOWN);
        TestSupport.waitFor(() -> new File(prefs.getString("filename", "")).length() > 0);
        touch(record, MotionEvent.ACTION_UP);
        // On this tab the function text is the publish button, and the selected list empties once
        // the upload has finished.
        activity.functionText.performClick();
        TestSupport.waitFor(() -> SelectedImages.items.isEmpty());
        assertEquals("上传成功。", ShadowToast.getTextOfLatestToast());

        // Reads the user's products back through package type 1016 and checks the first one.
        JsonObject mine = TestSupport.packages("type", "1016", "userId", id).get(0).getAsJsonObject();
        assertEquals(price, mine.get("PRICE").getAsString());
        // A non-empty TONE_URL shows that the voice clip reached the server.
        assertFalse(mine.get("TONE_URL").getAsString().isEmpty());
    }

    /** The volume of the clip being recorded shows as its level's image, the loudest one included. */
    @Test
    public void eachRecordingVolumeShowsItsLevelsImage() {
        open();
        // The listener is built around the activity directly, with no recording running.
        IxvaRaVolumeListener volume = new IxvaRaVolumeListener(activity);
        // The values 5 and 95 passed below must select the first image, record_animate_01, and the
        // fourteenth, record_animate_14.
        volume.a(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.record_animate_01, shadowOf(activity.volumeImage.getDrawable()).getCreatedFromResId());
        volume.a(95);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.record_animate_14, shadowOf(activity.volumeImage.getDrawable()).getCreatedFromResId());
    }

    /**
     * The personal tab: my head, name and counts as the server holds them, also after a feed listed
     * my product; its rows and edit button open their screens.
     */
    @Test
    public void thePersonalTabShowsMeAndItsRowsOpenTheirScreens() throws Exception {
        String id = TestSupport.logIn(app);
        // One published product gives an upload count of 1.
        TestSupport.publish(id, "Mine", "12", "2211", "0");
        String[] others = { TestSupport.newUser(TestSupport.newPhone(), "secret1"),
                TestSupport.newUser(TestSupport.newPhone(), "secret1") };
        // The user follows both new users, and only others[0] follows back, which gives 2 followed
        // and 1 fan.
        for (String other : others) {
            TestSupport.post("/app/Interface/User", "type", "9002", "userId", id, "followId", other);
        }
        TestSupport.post("/app/Interface/User", "type", "9002", "userId", others[0], "followId", id);
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> activity.userInfoDao.load(Long.valueOf(id)) != null);
        SwipeRefreshLayout feed = (SwipeRefreshLayout) fragment(FindoutTodayFragment.class).getView()
                .findViewById(R.id.swipe_refresh_layout);
        // Pulling the today feed makes it list the user's product before the personal tab is
        // checked.
        TestSupport.pull(feed);
        TestSupport.waitFor(() -> !feed.isRefreshing());
        tab(4);
        View page = fragment(IxvaRaPersonalFragment.class).getView();
        // Polls because the counts arrive only after the fetch.
        TestSupport.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.personal_my_upload_count)).getText().toString()));
        assertEquals("2", ((TextView) page.findViewById(R.id.personal_my_atten_count)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.personal_my_fans_count)).getText().toString());
        assertEquals(prefs.getString("username", ""), activity.titleText.getText().toString());
        // rows[i] must open screens[i]; two rows lead to MyUploadActivity and two to
        // ProfileInfoActivity.
        int[] rows = { R.id.myprofile_had_upload_layout, R.id.myprofile_attention_layout, R.id.personal_my_fans_layout,
                R.id.myprofile_brank_layout, R.id.myprofile_paihang_layout, R.id.myprofile_setting_layout,
                R.id.myprofile_headview_img, R.id.personal_upload_layout, R.id.personal_my_atten_people_layout };
        Class<?>[] screens = { MyUploadActivity.class, MyCollectActivity.class, ProfileInfoActivity.class,
                BrandActivity.class, RankingFragmentActivity.class, SettingsActivity.class, EditMyProfileActivity.class,
                MyUploadActivity.class, ProfileInfoActivity.class };
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // On tab 4 the function text opens the profile editor.
        activity.functionText.performClick();
        assertEquals(EditMyProfileActivity.class.getName(), next().getComponent().getClassName());
        page.findViewById(R.id.myprofile_my_message_layout).performClick();
        // The message row of the personal page turns the pager to tab 3.
        assertEquals(3, activity.viewPager.getCurrentItem());
    }

    /** The messages tab holds the likes and comments pages; its buttons turn them. */
    @Test
    public void theMessagesTabListsMyLikesAndComments() throws Exception {
        String id = TestSupport.logIn(app);
        String fan = TestSupport.newUser(TestSupport.newPhone(), "secret1");
        String product = TestSupport.publish(id, "P" + System.nanoTime(), "12", "2211", "0");
        // The fan favourites and comments on the product, so each message page should list exactly
        // one row.
        TestSupport.post("/app/Interface/Package", "type", "1004", "userId", fan, "ID", product);
        TestSupport.post("/app/Interface/Comment", "type", "10003", "userId", fan, "productId", product,
                "content", "nice", "commentId", "");
        open();
        tab(2);
        tab(3);
        assertEquals("消息", activity.titleText.getText().toString());
        RecyclerView likes = (RecyclerView) fragment(MsgBeLikeFragment.class).getView()
                .findViewById(R.id.swipe_refresh_recycle_layout);
        TestSupport.waitFor(() -> {
            // Lays the window out on every poll, because a RecyclerView creates its children only
            // during layout.
            layOut();
            return likes.getChildCount() == 1;
        });
        View pages = fragment(IxvaRaMessageFragment.class).getView();
        // message_comment_btn is not shown while the likes page is current.
        assertFalse(pages.findViewById(R.id.message_comment_btn).isShown());
        pages.findViewById(R.id.message_contact_btn).performClick();
        // The contact button makes the comments page the visible one, which its user-visible hint
        // reports.
        assertTrue(fragment(MsgCommentFragment.class).getUserVisibleHint());
        RecyclerView comments = (RecyclerView) fragment(MsgCommentFragment.class).getView()
                .findViewById(R.id.swipe_refresh_recycle_layout);
        TestSupport.waitFor(() -> {
            layOut();
            return comments.getChildCount() == 1;
        });
        pages.findViewById(R.id.message_conversation_btn).performClick();
        // The conversation button turns back to the likes page.
        assertTrue(fragment(MsgBeLikeFragment.class).getUserVisibleHint());
    }

    /** MAIN-9 and push: registered on open, unregistered on close; a message pushed is listed. */
    @Test
    public void pushRegistersWhileOpenAndAPushedMessageIsListed() {
        PushAgent push = PushAgent.getInstance(app);
        open();
        assertTrue(push.isEnabled());
        // Opening the screen enables and registers push.
        assertTrue(push.isRegistered());
        // A JSON body with a title, a text and an empty url; nanoTime makes the text unique, so
        // the list row proves this message arrived.
        String body = "{\"title\":\"Sale\",\"text\":\"Bags at half price " + System.nanoTime() + "\",\"url\":\"\"}";
        // The service is built and handed the intent directly, as if the message had been pushed.
        Robolectric.buildIntentService(MyPushIntentService.class,
                new Intent(app, MyPushIntentService.class).putExtra(UmengBaseIntentService.MESSAGE_BODY, body))
                .create().handleIntent();
        controller.pause().stop().destroy();
        // Closing the screen disables push again.
        assertFalse(push.isEnabled());

        NewActivity list = Robolectric.buildActivity(NewActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // The message list's first row must hold the pushed text.
        assertTrue(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.content)).getText()
                .toString().contains("Bags at half price"));
    }

    private void open() {
        controller = Robolectric.buildActivity(IxvaRaActivity.class).setup();
        activity = controller.get();
        // Drains the looper, so work posted during start-up has run before any test checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int index) {
        activity.findViewById(activity.tabIds[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        // Calls onKeyDown directly with a down event, without going through key dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private Intent next() {
        // Each call takes one intent from the shadow's queue and returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String menuText(int id) {
        return ((TextView) activity.slidingMenu.findViewById(id)).getText().toString();
    }

    private void menuClick(int id) {
        activity.slidingMenu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fetchProfile(String id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> activity.userInfoDao.load(Long.valueOf(id)) != null);
        // Deleting every row means the next start's wait sees a new fetch, not the row left by
        // this one.
        activity.userInfoDao.deleteAll();
    }

    /**
     * Searches the top-level fragments and one level of their children, in manager order, and
     * returns the first instance of the type. If none is found, it throws an AssertionError naming
     * the type.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void layOut() {
        TestSupport.layOut(activity.getWindow().getDecorView());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and up events share one timestamp and land at (10, 10) in view coordinates with no
        // meta state; draining the looper afterwards lets the handlers they post run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture file, as the album holds it. */
    private String picture() throws Exception {
        // nanoTime keeps each file name unique; the picture is an 8 by 8 ARGB bitmap, and PNG
        // output ignores the quality value of 100.
        File file = new File(app.getFilesDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // try-with-resources has already closed the stream, so the file is complete when its path
        // is returned.
        return file.getPath();
    }
}
