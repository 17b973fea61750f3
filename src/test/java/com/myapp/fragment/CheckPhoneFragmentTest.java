/*
 * Robolectric tests of the phone check fragment, hosted in the profile editing activity and
 * talking to a server that is started once for the class. Before each test a user is logged in and
 * the fragment is added over the activity's content on the back stack. The main looper is then
 * idled so the fragment's view exists. The tests ask for a code, save a verified number and read
 * it back from the server, and leave through the back button.
 */
package com.myapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.myapp.ixvara.EditMyProfileActivity;
import com.myapp.ixvara.R;
import com.myapp.test.AppTestRunner;
import com.myapp.test.SmsPage;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** CheckPhoneFragment on the profile screen: a code for the number, the number verified and saved. */
@RunWith(AppTestRunner.class)
public class CheckPhoneFragmentTest {
    /**
     * Id of the logged-in user, used to read the saved profile back from the server.
     */
    private String userId;
    private CheckPhoneFragment fragment;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for all tests of the class, before any login.
        TestSupport.startServer();
    }

    @Before
    public void open() throws Exception {
        userId = TestSupport.logIn(RuntimeEnvironment.getApplication());
        EditMyProfileActivity host = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        fragment = CheckPhoneFragment.newInstance(1);
        // The fragment goes on the back stack, so saving or pressing back pops it and isAdded
        // turns false.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack(null).commit();
        // Runs the pending commit; without it getView would still be null.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView view(int id) {
        return (TextView) fragment.getView().findViewById(id);
    }

    /** A wrong number is refused; a right one gets a code and the button counts down. */
    @Test
    public void asksForACode() throws Exception {
        // A ten-digit number, which the fragment refuses with the toast checked below.
        view(R.id.fragment_checkphone_edt_phone).setText("1390000000");
        view(R.id.fragment_checkphone_getcode_btn).performClick();
        assertEquals("请准确输入电话号码", ShadowToast.getTextOfLatestToast());
        view(R.id.fragment_checkphone_edt_phone).setText(TestSupport.newPhone());
        view(R.id.fragment_checkphone_getcode_btn).performClick();
        // The countdown may tick once before the check runs, so both 60 and 59 are accepted.
        TestSupport.waitFor(() -> view(R.id.fragment_checkphone_getcode_btn).getText().toString()
                .matches("(59|60)秒"));
    }

    /** The number verified by SMS is saved in the profile on the server. */
    @Test
    public void savesTheVerifiedNumber() throws Exception {
        String phone = TestSupport.newPhone();
        // The number that gets saved is the one given to SmsPage.verify, not the phone field's
        // content.
        view(R.id.fragment_checkphone_sure).performClick();
        SmsPage.verify(phone);
        TestSupport.waitForToast("会员资料更新成功！");
        // The profile query of type 9001 for this user must return the verified number as
        // USER_INFO's PHONE.
        assertEquals(phone, TestSupport.post("/app/Interface/User", "type", "9001", "id", userId)
                .getAsJsonObject("USER_INFO_RSP").getAsJsonObject("USER_INFO").get("PHONE").getAsString());
        assertFalse(fragment.isAdded());
    }

    @Test
    public void backLeaves() {
        fragment.getView().findViewById(R.id.top_logo_img).performClick();
        // Idling runs the back-stack pop that the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }
}
