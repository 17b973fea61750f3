/*
 * Tests the push message list, which reads its rows from the TuiSongDao database rather than the
 * server. Two messages are stored, the screen is built and laid out, and its rows are checked for
 * order and text. Tapping the message with an empty link must give the error toast, and tapping
 * the one with a link must start WebViewActivity with it. With nothing stored, the list gets no
 * adapter.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.bean.TuiSong;
import com.myapp.database.TuiSongDao;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stored push messages: a row with a page opens it, one without says the data are wrong. */
@RunWith(AppTestRunner.class)
public class NewActivityTest {

    /**
     * Taken from the application once per test instance; emptyStore works on its tuisong table.
     */
    private final TuiSongDao store = TuiSongDao.getInstance(RuntimeEnvironment.getApplication());

    /** The store is one for the whole JVM: each test starts and leaves it empty. */
    @Before
    @After
    public void emptyStore() {
        // A null where clause and null arguments delete every row.
        store.getWritableDatabase().delete("tuisong", null, null);
    }

    @Test
    public void rowsOpenTheirPageOrSayTheDataAreWrongAndBackCloses() {
        store.addSong(new TuiSong("Sale", "Bags at half price", "http://www.appsite.example/sale"));
        store.addSong(new TuiSong("Notice", "Maintenance tonight", ""));
        NewActivity activity = Robolectric.buildActivity(NewActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        TestSupport.layOut(list);

        // Notice was stored last and shows first, so rows run newest first.
        assertEquals(2, list.getChildCount());
        // Title and content are shown after a fixed label, which is part of the text checked.
        assertEquals("标题Notice", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("内容Bags at half price", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
        // Row 0 is Notice, whose link is empty, so no page may open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("数据异常。请稍后再试", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.appsite.example/sale", page.getStringExtra("url"));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutMessagesTheListIsBlank() {
        NewActivity activity = Robolectric.buildActivity(NewActivity.class).setup().get();
        // An empty store leaves the adapter unset: null, not an empty adapter.
        assertNull(((ListView) activity.findViewById(R.id.listview)).getAdapter());
    }
}
