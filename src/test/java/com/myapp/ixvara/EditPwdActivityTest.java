/*
 * Drives the password-change screen under Robolectric against a test server started once for the
 * class. Each test logs a user in through TestSupport, builds EditPwdActivity, and uses submit to
 * fill the three password fields and click confirm. Results are checked by toast text and by the
 * config preferences the app writes. A real change is also checked by logging in again directly
 * over the server's login interface.
 */
package com.myapp.ixvara;

import static com.myapp.ixvara.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** EditPwdActivity: the logged-in user changes the password on the server and is logged out. */
@RunWith(AppTestRunner.class)
public class EditPwdActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Posts straight to the server's login interface, bypassing the app, and returns the CODE
     * inside MESSAGE_INFO so two passwords can be compared by outcome.
     */
    private static String login(String name, String password) throws Exception {
        return TestSupport.post("/app/Interface/Login", "USER_NAME", name, "USER_PASSWORD", password, "type", "0")
                .getAsJsonObject("MESSAGE_INFO").get("CODE").getAsString();
    }

    /**
     * Types old, new and repeated password in that order, then clicks confirm; an empty string is
     * typed as is, so the screen's own empty-field check can be reached.
     */
    private static void submit(EditPwdActivity activity, String old, String fresh, String again) {
        type(activity, R.id.p1, old);
        type(activity, R.id.p2, fresh);
        type(activity, R.id.p3, again);
        activity.findViewById(R.id.yes).performClick();
    }

    /** The new password logs in, the old one no longer; this device is logged out. */
    @Test
    public void changesThePassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.logIn(context);
        // Read before submitting, because a successful change logs this device out.
        String name = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("username", "");
        EditPwdActivity activity = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        submit(activity, "secret1", "secret2", "secret2");
        TestSupport.waitForToast("密码修改成功，请重新登录");
        // Logged out means the ID key holds an empty string; the null default makes a missing key
        // fail as well.
        assertEquals("", context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("ID", null));
        // The new password must return CODE 0000 and the old one any other CODE, so both sides of
        // the change are proven on the server.
        assertEquals("0000", login(name, "secret2"));
        assertNotEquals("0000", login(name, "secret1"));
    }

    /** Refusals: an empty field before any request, a wrong old password by the server. */
    @Test
    public void refusesEmptyFieldsAndAWrongOldPassword() throws Exception {
        TestSupport.logIn(RuntimeEnvironment.getApplication());
        EditPwdActivity activity = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        // The empty third field must be refused locally, so the toast is read at once without
        // waiting: no request is made.
        submit(activity, "secret1", "secret2", "");
        assertEquals("请填写完整数据", ShadowToast.getTextOfLatestToast());
        // A wrong old password is only refused by the server, so its toast arrives later and has
        // to be waited for.
        submit(activity, "wrong1", "secret2", "secret2");
        TestSupport.waitForToast("修改失败");
    }

    @Test
    public void backCloses() {
        EditPwdActivity activity = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
