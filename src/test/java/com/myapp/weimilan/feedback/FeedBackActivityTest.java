/*
 * Starts the feedback screen and sends first whitespace, then real text, through its send button,
 * reading the reply list after laying it out. A second activity built afterwards must show the
 * same single message. That is how the test checks that sent feedback outlives the screen that
 * sent it.
 */
package com.myapp.weimilan.feedback;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback: what is sent is listed and kept on the device; blank text is refused. */
@RunWith(AppTestRunner.class)
public class FeedBackActivityTest {

    /**
     * A list has no row views before it is measured and laid out, so without this getChildAt(0)
     * could not be read.
     */
    private static ListView laidOut(FeedBackActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.umeng_fb_reply_list);
        TestSupport.layOut(list);
        return list;
    }

    @Test
    public void aSentMessageIsListedAndKeptAndBlankTextIsRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.umeng_fb_send_content);
        // Three spaces count as blank: the send must show the prompt toast and add no row.
        input.setText("   ");
        activity.findViewById(R.id.umeng_fb_send_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, laidOut(activity).getCount());

        input.setText("The search is slow");
        activity.findViewById(R.id.umeng_fb_send_btn).performClick();
        // A successful send empties the input, and the message becomes the list's first and only
        // row.
        assertEquals("", input.getText().toString());
        ListView list = laidOut(activity);
        assertEquals(1, list.getCount());
        assertEquals("The search is slow",
                ((TextView) list.getChildAt(0).findViewById(R.id.umeng_fb_reply_content)).getText().toString());

        // A separate activity instance has none of the first screen's fields, so its single row
        // must come from what the first screen stored on the device.
        ListView again = laidOut(Robolectric.buildActivity(FeedBackActivity.class).setup().get());
        assertEquals(1, again.getCount());
        assertEquals("The search is slow",
                ((TextView) again.getChildAt(0).findViewById(R.id.umeng_fb_reply_content)).getText().toString());
    }
}
