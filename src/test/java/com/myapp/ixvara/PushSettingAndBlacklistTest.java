/*
 * Each test builds one of the two screens, checks its views after one step, then taps the top-left
 * logo and expects the activity to finish.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The push settings and blacklist screens that Settings opens: what they show, and going back. */
@RunWith(AppTestRunner.class)
public class PushSettingAndBlacklistTest {

    @Test
    public void pushSettingsShowTheirSwitchesWhichTheCodeLeavesAsTheyAreAndGoBack() {
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        // After the sound row is tapped, the open icon stays visible and the close icon stays
        // gone, so the tap changes nothing visible.
        activity.findViewById(R.id.rl_switch_sound).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_switch_open_sound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_switch_close_sound).getVisibility());
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBlacklistSaysItIsEmptyAndGoesBack() {
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        assertEquals("黑名单", ((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());
        // With nothing on the blacklist, the toast is shown during setup and the list is given no
        // adapter.
        assertEquals("没有联系人在您的黑名单中。", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.black_list)).getAdapter());
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
