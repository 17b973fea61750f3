/*
 * Robolectric tests of TimeActivity against the test server. setUp creates a new user and
 * publishes two products whose names start with a per-run word, so the checks can ignore
 * everything else on the server. open builds the activity and waits for its grid adapter, and mine
 * renders each item and keeps the captions that carry the word. day formats today shifted by n
 * days the way the date button shows it. Tests that change the day record the current adapter and
 * wait for it to be replaced, and tile lays out the whole grid before picking a child view.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.newPhone;
import static com.myapp.test.TestSupport.newUser;
import static com.myapp.test.TestSupport.packages;
import static com.myapp.test.TestSupport.publish;
import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.myapp.bean.PACKAGE;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.view.KCalendar;
import com.myapp.weimilan.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Products by date: the day's products by category, other days by the arrows or the calendar, and
 * favouriting or downloading the chosen ones.
 */
@RunWith(AppTestRunner.class)
public class TimeActivityTest {
    /**
     * nanoTime makes the prefix differ from run to run, so products from earlier runs on the same
     * server never match.
     */
    private final String word = "day" + System.nanoTime();
    private String user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The token is static, so it is cleared to start each test without a token that another
        // test left behind.
        AppApplication.appToken = null;
        user = newUser(newPhone(), "secret1");
        publish(user, word + " bag", "100", "2218", "0");
        publish(user, word + " coat", "100", "2219", "0");
    }

    private TimeActivity open() throws Exception {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        waitFor(() -> activity.gridAdapter != null);
        return activity;
    }

    /** The captions of the grid's tiles that name this test's products. */
    private List<String> mine(TimeActivity activity) {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < activity.gridAdapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh tile for each position, so no
            // view is reused between positions.
            View tile = activity.gridAdapter.getView(i, null, activity.packageGrid);
            String caption = ((TextView) tile.findViewById(R.id.tv_item_poster)).getText().toString();
            if (caption.startsWith(word)) {
                shown.add(caption);
            }
        }
        return shown;
    }

    /**
     * Calendar.add crosses month and year ends, for example 1 March with shift -1 gives the last
     * day of February, formatted as yyyyMMdd.
     */
    private static String day(int shift) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, shift);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    @Test
    public void todaysProductsByCategory() throws Exception {
        TimeActivity activity = open();
        assertEquals(day(0), activity.timeButton.getText().toString());
        // List.toString gives "[a, b]", so this also checks that bag comes before coat, the order
        // they were published.
        assertEquals("[" + word + " bag, " + word + " coat]", mine(activity).toString());
        ListView categories = (ListView) activity.findViewById(R.id.listView1);
        // performItemClick takes the position and the id. Position 1 is the bag category and
        // position 0 shows all.
        categories.performItemClick(null, 1, 1); // 包包
        assertEquals("[" + word + " bag]", mine(activity).toString());
        categories.performItemClick(null, 0, 0); // 所有
        assertEquals(2, mine(activity).size());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrowsMoveADay() throws Exception {
        TimeActivity activity = open();
        // The adapter is kept only to compare references, because loading another day replaces it.
        Object today = activity.gridAdapter;
        activity.findViewById(R.id.btn_b).performClick();
        waitFor(() -> activity.gridAdapter != today);
        assertEquals(day(-1), activity.timeButton.getText().toString());
        // Nothing was published yesterday, so none of this test's products appear.
        assertEquals(0, mine(activity).size());
        activity.findViewById(R.id.btn_f).performClick();
        // The test waits on the count, not on a new adapter, because today's variable still holds
        // the first adapter.
        waitFor(() -> mine(activity).size() == 2);
        assertEquals(day(0), activity.timeButton.getText().toString());
    }

    @Test
    public void calendarPicksAnotherDay() throws Exception {
        TimeActivity activity = open();
        activity.findViewById(R.id.btn_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        TextView title = (TextView) content.findViewById(R.id.popupwindow_calendar_month);
        // month follows the popup: one month forward and then two back, so the title shows the
        // month before the current one. Calendar.MONTH counts from 0, hence the + 1.
        Calendar month = Calendar.getInstance();
        content.findViewById(R.id.popupwindow_calendar_next_month).performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title.getText());
        content.findViewById(R.id.popupwindow_calendar_last_month).performClick();
        content.findViewById(R.id.popupwindow_calendar_last_month).performClick();
        month.add(Calendar.MONTH, -2);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title.getText());

        KCalendar calendar = (KCalendar) content.findViewById(R.id.popupwindow_calendar);
        // Child 1 of the calendar holds the week rows, and the click picks row 2, column 3.
        ViewGroup rows = (ViewGroup) calendar.getChildAt(1);
        ((ViewGroup) rows.getChildAt(2)).getChildAt(3).performClick();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The expected date counts from the 1st, in rows that start on Sunday. If the 1st is a
        // Wednesday (offset 3), 1 + 14 + 3 − 3 = 15, the cell at row 2, column 3. If it is a
        // Sunday, the result is the 18th.
        month.add(Calendar.DAY_OF_MONTH, 14 + 3 - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        String picked = new SimpleDateFormat("yyyyMMdd").format(month.getTime());
        Object today = activity.gridAdapter;
        content.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
        assertFalse(popup.isShowing());
        assertEquals(picked, activity.timeButton.getText().toString());
        // beginDate is the picked day followed by six zero digits.
        assertEquals(picked + "000000", activity.beginDate);
        waitFor(() -> activity.gridAdapter != today);
        // The picked day falls in last month, so none of today's products are listed.
        assertEquals(0, mine(activity).size());
    }

    @Test
    public void favouriteAndDownloadTheChosen() throws Exception {
        TimeActivity activity = open();
        // Favouriting with nothing selected only shows a toast.
        activity.findViewById(R.id.ll_pop_favor).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        // A long click starts selection, selects this tile and shows the side buttons.
        tile(activity, word + " coat").findViewById(R.id.brand_image).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sider_button).getVisibility());
        // Without a login, favouriting opens the login screen instead.
        activity.findViewById(R.id.ll_pop_favor).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String me = TestSupport.logIn(activity);
        activity.findViewById(R.id.ll_pop_favor).performClick();
        TestSupport.waitForToast("收藏成功");
        // The server's list for this user must now hold the coat as its first entry.
        assertEquals(word + " coat", packages("type", "1003", "userId", me).get(0).getAsJsonObject().get("NAME").getAsString());
        View tile = tile(activity, word + " coat");
        // After favouriting, the selection mark is cleared.
        assertEquals(View.GONE, tile.findViewById(R.id.select).getVisibility());

        // Once selection mode is on, a short click selects the tile again.
        tile.findViewById(R.id.brand_image).performClick();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.select).getVisibility());
        activity.findViewById(R.id.ll_pop_downlaod).performClick();
        // The download is written under ShopAlbum in a folder named after the product, and the
        // test waits until the file has content.
        File saved = new File(Environment.getExternalStorageDirectory(), "ShopAlbum/" + word + " coat/p.png");
        waitFor(() -> saved.length() > 0);
    }

    /** The tile of the named product, with the whole grid laid out. */
    private static View tile(TimeActivity activity, String name) {
        GridView grid = activity.packageGrid;
        // An exact 480-pixel width and a 100000-pixel height give every item a child view, so
        // child i lines up with displayList index i.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 100000);
        for (int i = 0; i < activity.displayList.size(); i++) {
            // Products are matched on their description. If none matches, an AssertionError names
            // the product.
            if (((PACKAGE) activity.displayList.get(i)).getDESCRIPTION().equals(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not shown");
    }
}
