/*
 * Hosts a fresh RegisterFragment in a plain FragmentActivity before each test. Its pair listener
 * records what the fragment hands back into pair. A valid form goes to SMS verification, and only
 * after SmsPage.verify does the listener get the phone and password and the fragment leave.
 * Invalid input is refused with toasts before any SMS step, and the code button starts a 60-second
 * resend countdown driven by the main looper clock.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.SmsPage;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * RegisterFragment in a host that takes its phone and password, as the login screen does: the
 * phone is verified by SMS first; the code button restarts the resend timer.
 */
@RunWith(AppTestRunner.class)
public class RegisterFragmentTest {
    private FragmentActivity host;
    private RegisterFragment fragment;
    /**
     * Stays null until the listener runs, and the refusal test relies on that.
     */
    private String[] pair;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance returns a wider type, hence the cast.
        fragment = (RegisterFragment) RegisterFragment.newInstance(null, host);
        fragment.setPairListener((phone, password) -> pair = new String[] { phone, password });
        // The fragment goes into android.R.id.content with a back-stack entry, and the tests later
        // check isAdded to see whether it left.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack(null).commit();
        // Idling runs the commit, so getView returns the form's view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Sets phone, password and repeated password, then taps yes.
     */
    private void fill(String phone, String password, String again) {
        View view = fragment.getView();
        ((TextView) view.findViewById(R.id.fragment_register_user_phone)).setText(phone);
        ((TextView) view.findViewById(R.id.fragment_register_pwd_edt)).setText(password);
        ((TextView) view.findViewById(R.id.fragment_register_surepwd_edt)).setText(again);
        view.findViewById(R.id.fragment_register_yes).performClick();
    }

    /** The verified phone and the password go to the host, the form closes. */
    @Test
    public void verifiedPhoneAndPasswordGoToTheHost() {
        assertEquals("注册资料", text(R.id.top_title_txt));
        String phone = TestSupport.newPhone();
        fill(phone, "secret1", "secret1");
        // Completes the SMS page for this phone. Idling then delivers the result to the fragment.
        SmsPage.verify(phone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone, pair[0]);
        assertEquals("secret1", pair[1]);
        // The form closes once the pair is handed over.
        assertTrue(!fragment.isAdded());
    }

    /** Refusals, before the SMS page. */
    @Test
    public void refusesWhatCannotRegister() {
        // The rules run in the activity's order without a code field: empty phone, 10 digits,
        // mismatched passwords, then an 11-digit number starting with 2.
        String[][] tries = { { "", "secret1", "secret1", "请完整输入数据" },
                { "1390000000", "secret1", "secret1", "请核对你输入的电话号码" },
                { "13900000000", "secret1", "secret2", "两次输入的密码不一致" },
                { "23900000000", "secret1", "secret1", "输入电话号码不正确" } };
        for (String[] each : tries) {
            fill(each[0], each[1], each[2]);
            assertEquals(each[3], ShadowToast.getTextOfLatestToast());
        }
        assertNull(pair);
    }

    /** A code is asked for, the button counts down to the next try. */
    @Test
    public void codeButtonCountsDown() throws Exception {
        ((TextView) fragment.getView().findViewById(R.id.fragment_register_user_phone))
                .setText(TestSupport.newPhone());
        fragment.getView().findViewById(R.id.fragment_register_get_code).performClick();
        // The request goes through the server asynchronously, so the test polls for the countdown
        // label.
        TestSupport.waitFor(() -> text(R.id.fragment_register_get_code).matches("(59|60)秒"));
        // 61 seconds runs past the 60-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(R.id.fragment_register_get_code));
    }

    @Test
    public void backLeavesTheForm() {
        fragment.getView().findViewById(R.id.top_logo_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!fragment.isAdded());
    }
}
