/*
 * Opens RegisterActivity with an intent carrying "phone" and "code" extras, against a server
 * started once for the class. The first test uses the looper clock to follow the resend countdown
 * and reads the SMS code the server prints to System.out. It then registers with that code and
 * logs in through the server. The second test runs a table of bad inputs and checks each toast,
 * then tries a taken number and an unreachable server.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** RegisterActivity: the form opened with a phone number (and its code) makes the account. */
@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * A null code leaves the form without a code, and the first test then expects the countdown to
     * be running at once.
     */
    private static RegisterActivity open(String phone, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("phone", phone).putExtra("code", code);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The resend timer runs out, the code the server sends by SMS registers; the user logs in. */
    @Test
    public void registersWithTheCodeTheServerSent() throws Exception {
        String phone = TestSupport.newPhone();
        RegisterActivity activity = open(phone, null);
        assertEquals("用户资料", text(activity, R.id.top_title_txt));
        assertEquals(phone, text(activity, R.id.user));
        // Either 59 or 60 is accepted because the first tick may or may not have run when the
        // label is read.
        assertTrue(text(activity, R.id.code).matches("(59|60)秒"));
        // idleFor moves the main looper's clock forward and runs the countdown ticks due in those
        // 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(activity, R.id.code).matches("(29|30)秒"));
        // 30 + 31 seconds passes the 60-second countdown, so the button offers a code again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", text(activity, R.id.code));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The server writes the SMS text to System.out, so output is captured while the new code
        // is requested.
        System.setOut(new PrintStream(out, true));
        try {
            activity.findViewById(R.id.code).performClick();
            TestSupport.waitFor(() -> text(activity, R.id.code).matches("(59|60)秒"));
        } finally {
            // Restored in finally, so a failed wait does not leave System.out redirected for later
            // tests.
            System.setOut(console);
        }
        // The code in the captured text is taken from the line addressed to this phone.
        Matcher sent = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(out.toString());
        assertTrue(sent.find());

        type(activity, R.id.pwd, "secret1");
        type(activity, R.id.pwd1, "secret1");
        type(activity, R.id.ed_code, sent.group(1));
        activity.findViewById(R.id.yes).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logging in through the server with the new password is expected to return CODE "0000",
        // the same answer the form's success implies.
        assertEquals("0000", TestSupport.post("/app/Interface/Login", "USER_NAME", phone,
                "USER_PASSWORD", "secret1", "type", "0").getAsJsonObject("MESSAGE_INFO").get("CODE").getAsString());
    }

    /** Refusals: each rule in its order, then the server's answer for a taken number. */
    @Test
    public void refusesWhatCannotRegister() throws Exception {
        String taken = TestSupport.newPhone();
        TestSupport.newUser(taken, "secret1");
        // Opened with "1234" as the code extra. Rows typing 1234 get past the code check, and 4321
        // is refused.
        RegisterActivity activity = open("1390000000", "1234");
        // Each row fails one rule, in the order the form checks: empty fields, a 10-digit number,
        // mismatched passwords, an 11-digit number starting with 2, then a wrong code.
        String[][] tries = { // phone, password, again, code, message
                { "1390000000", "secret1", "secret1", "", "请完整输入数据" },
                { "1390000000", "secret1", "secret1", "1234", "请核对你输入的电话号码" },
                { taken, "secret1", "secret2", "1234", "两次输入的密码不一致" },
                { "23900000000", "secret1", "secret1", "1234", "输入电话号码不正确" },
                { taken, "secret1", "secret1", "4321", "验证码错误" } };
        for (String[] each : tries) {
            type(activity, R.id.user, each[0]);
            type(activity, R.id.pwd, each[1]);
            type(activity, R.id.pwd1, each[2]);
            type(activity, R.id.ed_code, each[3]);
            activity.findViewById(R.id.yes).performClick();
            assertEquals(each[4], ShadowToast.getTextOfLatestToast());
        }
        // The fields still hold the taken number and matching passwords, so the correct code lets
        // the request reach the server, which answers that the number is registered.
        type(activity, R.id.ed_code, "1234");
        activity.findViewById(R.id.yes).performClick();
        TestSupport.waitForToast("该手机号已注册");
        assertFalse(activity.isFinishing());

        // Made unreachable only for this click. The finally block restores the server for the
        // tests that follow.
        TestSupport.serverUnreachable();
        try {
            activity.findViewById(R.id.yes).performClick();
            TestSupport.waitForToast("系统出现异常");
        } finally {
            TestSupport.serverReachable();
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        RegisterActivity activity = open("", null);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
