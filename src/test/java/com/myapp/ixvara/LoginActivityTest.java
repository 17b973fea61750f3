/*
 * Exercises each way into the app from the login screen under Robolectric, against a server
 * started once for the class. The ways are account and password, the three platform sign-ins,
 * registering through the SMS page and the register form, and the separate phone login screen.
 * Each success is confirmed by loggedIn, which waits for the screen to finish, checks that the
 * main screen was started and reads the stored ID. Refusals are read from toasts and dialogs, and
 * most tests make a fresh user with newPhone and newUser.
 */
package com.myapp.ixvara;

import static com.myapp.ixvara.RegisterActivityTest.text;
import static com.myapp.ixvara.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.myapp.test.AppTestRunner;
import com.myapp.test.SmsPage;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen with its register pages (ReceiveSmsFragment, RegisterFragment) and the phone
 * login screen: each way in stores the user and opens the main screen.
 */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Builds the login screen through its full create, start and resume lifecycle, so its views
     * exist before typing.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click, so posted work such as a fragment change or a dialog
     * happens before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to open the main screen and returns the stored user's ID. */
    private static String loggedIn(Activity activity) throws Exception {
        // Finishing marks the end of login; the next started activity must then be the main
        // screen, compared by class name.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(IxvaRaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return new PreferenceStore(activity).getString("ID", "");
    }

    /** The account's user is stored and the main screen opens. */
    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        String phone = TestSupport.newPhone();
        String id = TestSupport.newUser(phone, "secret1");
        LoginActivity activity = open();
        type(activity, R.id.tv_loginaccount, phone);
        type(activity, R.id.tv_loginpassword, "secret1");
        click(activity, R.id.login_btn);
        assertEquals(id, loggedIn(activity));
        // The account login must store loginType 4; the default 0 makes a missing key fail.
        assertEquals(4, new PreferenceStore(activity).getInt("loginType", 0));
        assertEquals(phone, activity.userInfoDao.load(Long.valueOf(id)).getLoginName());
    }

    /** Refusals: empty fields before any request, a wrong password by the server. */
    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.newUser(phone, "secret1");
        LoginActivity activity = open();
        type(activity, R.id.tv_loginaccount, phone);
        // Only the account is typed, so the empty-field toast must show and no dialog may open,
        // since no request is sent.
        click(activity, R.id.login_btn);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, R.id.tv_loginpassword, "wrong1");
        click(activity, R.id.login_btn);
        // The wrong password is refused by the server, so the toast is waited for and the screen
        // must stay open.
        TestSupport.waitForToast("抱歉，登录失败，请重新登录！");
        assertFalse(activity.isFinishing());
    }

    /** Each platform's sign-in makes the user on the server, stores it, opens the main screen. */
    @Test
    public void signsInWithWeixinSinaAndQq() throws Exception {
        // The three arrays run in parallel: index i pairs a button with the username prefix and
        // the loginType the screen must store for it.
        int[] buttons = { R.id.login_weixin_btn, R.id.login_sina_btn, R.id.login_qq_btn };
        String[] names = { "weixin_", "sina_", "qq_" };
        int[] types = { 0, 1, 3 };
        for (int i = 0; i < buttons.length; i++) {
            LoginActivity activity = open();
            click(activity, buttons[i]);
            // Each platform sign-in first asks for confirmation in an alert dialog; its positive
            // button goes on with the sign-in.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String id = loggedIn(activity);
            // The dialog shown while signing in must be closed once the main screen has been
            // started.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            PreferenceStore prefs = new PreferenceStore(activity);
            // The default 4 differs from each of 0, 1 and 3, so a missing key fails.
            assertEquals(types[i], prefs.getInt("loginType", 4));
            assertTrue(prefs.getString("username", "").startsWith(names[i]));
            // The stored username must equal the LOGIN_NAME the server holds for the returned ID,
            // proving the user was made on the server.
            assertEquals(prefs.getString("username", ""), TestSupport.post("/app/Interface/User", "type", "9001",
                    "id", id).getAsJsonObject("USER_INFO_RSP").getAsJsonObject("USER_INFO").get("LOGIN_NAME")
                    .getAsString());
        }
    }

    /** The phone verified by SMS, the register form: the account is made and logged in. */
    @Test
    public void registersAndLogsIn() throws Exception {
        LoginActivity activity = open();
        click(activity, R.id.login_register_btn);
        assertEquals("注册账号", text(activity, R.id.top_title_txt));
        String phone = TestSupport.newPhone();
        type(activity, R.id.phone, phone);
        click(activity, R.id.yes);
        // SmsPage.verify completes the SMS check for this phone; the register form then replaces
        // the phone page, detected by its confirm button appearing.
        SmsPage.verify(phone);
        TestSupport.waitFor(() -> activity.findViewById(R.id.fragment_register_yes) != null);
        assertEquals("注册资料", text(activity, R.id.top_title_txt));
        type(activity, R.id.fragment_register_user_phone, phone);
        type(activity, R.id.fragment_register_pwd_edt, "secret1");
        type(activity, R.id.fragment_register_surepwd_edt, "secret1");
        click(activity, R.id.fragment_register_yes);
        // The register confirm needs a second SMS verification before the account is made.
        SmsPage.verify(phone);
        String id = loggedIn(activity);
        // The stored ID must match the ID the server returns when logging in with the registered
        // phone and password.
        assertEquals(TestSupport.post("/app/Interface/Login", "USER_NAME", phone, "USER_PASSWORD", "secret1")
                .getAsJsonObject("LOGIN_USER_RSP").get("ID").getAsString(), id);
    }

    /** Back leaves the register page for the login form. */
    @Test
    public void backLeavesTheRegisterPage() {
        LoginActivity activity = open();
        click(activity, R.id.login_register_btn);
        // The top logo acts as back, after which the register page's phone field must be gone.
        click(activity, R.id.top_logo_img);
        assertNull(activity.findViewById(R.id.phone));
    }

    /** The phone login screen logs in. */
    @Test
    public void logsInByPhone() throws Exception {
        LoginActivity login = open();
        click(login, R.id.login_phone_btn);
        // Only checks that the phone login screen is started; Robolectric does not launch it, so
        // it is built directly below.
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String phone = TestSupport.newPhone();
        String id = TestSupport.newUser(phone, "secret1");
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(activity, R.id.phone_login_phone, phone);
        type(activity, R.id.phone_login_pwd, "secret1");
        click(activity, R.id.phone_login_btn);
        assertEquals(id, loggedIn(activity));
    }

    /** The check box shows and hides the password. */
    @Test
    public void checkBoxShowsAndHidesThePassword() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText password = (EditText) activity.findViewById(R.id.phone_login_pwd);
        click(activity, R.id.phone_login_hide);
        // 144 is TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so the first click shows the text; 129 is
        // TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, so the second click hides it again.
        assertEquals(144, password.getInputType());
        click(activity, R.id.phone_login_hide);
        assertEquals(129, password.getInputType());
    }
}
