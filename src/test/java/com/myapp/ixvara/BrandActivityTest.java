/*
 * Checks the brand A-Z screen against the server that TestSupport starts. setUp waits until the
 * list adapter has rows, so each test sees loaded brands. The tests read rows straight from the
 * adapter, send a touch to the letter bar, and click a brand, then check the views and the intent
 * the activity starts.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands A-Z: the server's brands under letter headers, the letter bar, and a brand's
 * products.
 */
@RunWith(AppTestRunner.class)
public class BrandActivityTest {
    /**
     * The controller is kept so that a test can send a window-focus change after setup.
     */
    private ActivityController<BrandActivity> controller;
    private BrandActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        controller = Robolectric.buildActivity(BrandActivity.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.listView);
        // The brands load asynchronously, so without this wait the tests would read an empty
        // adapter.
        waitFor(() -> list.getAdapter().getCount() > 0);
    }

    @Test
    public void brandsStandUnderTheirLetters() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A disabled row is a letter header, and the appended ":" marks it: "A:" is a header
            // and "Alder" is the brand under it.
            rows.add(((TextView) row).getText() + (list.getAdapter().isEnabled(i) ? "" : ":"));
        }
        assertEquals("[A:, Alder, B:, Brio, C:, Cadenza, D:, Dune, E:, Ember, F:, Fiora]", rows.toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv).getVisibility());
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void letterBarJumpsToTheLetter() {
        // The window gets focus first, as on a device, before the test touches the bar or reads
        // itemHeight.
        controller.windowFocusChanged(true);
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.layout);
        // "E" is at index 5, so "A" is at index 1 and one child comes before the letters, which
        // makes 27 in all.
        assertEquals(27, bar.getChildCount());
        assertEquals("E", ((TextView) bar.getChildAt(5)).getText());
        // With equal slots of itemHeight from the top, 5.5 slots down is the middle of child 5,
        // which holds "E".
        float y = activity.itemHeight * 5.5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // A 300 by 20 exact size lays out little more than the first visible row, so child 0 is
        // the row the jump brought to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 20);
        assertEquals("E", ((TextView) list.getChildAt(0)).getText());
    }

    @Test
    public void tappingABrandOpensItsProducts() {
        // Position 3 is "Brio" in the order checked above (A:, Alder, B:, Brio), so the intent
        // must carry Brio's id and name.
        list.performItemClick(null, 3, 3);
        Intent products = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("302", products.getStringExtra("ID"));
        assertEquals("Brio", products.getStringExtra("BRAND"));
    }
}
