/*
 * Robolectric tests that build SettingsActivity, click its views and check the texts it shows, the
 * intents it starts, its toasts and dialogs, and the preferences it writes. The helper text reads
 * a TextView by id, and opened clicks a row and takes the next intent the activity started. Tests
 * that reach the network call TestSupport.startServer first. The two logout tests log in through
 * TestSupport and share logOut, which confirms the dialog and then builds the main screen from the
 * intent it received. The cache test registers PackageStats before the activity is built, so the
 * first size shown after idling comes from those stats.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.widget.TextView;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.feedback.FeedBackActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Settings: version and cache size, the rows that open pages and screens, clearing the cache, the
 * photo switch, the update check and logging out (own account and a third-party one).
 */
@RunWith(AppTestRunner.class)
public class SettingsActivityTest {

    /**
     * The test application supplies the cache folder, the package manager and the PreferenceStore
     * that these tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The view must be a TextView: a missing id fails with NullPointerException, and another view
     * type fails with ClassCastException.
     */
    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click started. If the click started nothing it returns null, and the caller's getComponent
     * then throws.
     */
    private Intent opened(SettingsActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndRowsOpenTheirPagesAndScreens() {
        // setup() runs the activity through create, start and resume, so its views and click
        // listeners exist before the first assertion.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("设置", text(activity, R.id.top_title_txt));
        assertEquals("1.0", text(activity, R.id.setting_current_version_txt));

        // The pages and rows arrays are parallel: rows[i] must open pages[i]. assertEquals
        // compares each URL character for character with the "url" extra, whitespace included.
        String[][] pages = {{"http://www.fashion-shop.example/help.html", "在线帮助"},
                {"http://www.fashion-shop.example/gy.html", "关于我们"},
                {"http://www.fashion-shop.example/privacy.html ", "隐私政策"}};
        int[] rows = {R.id.setting_online_help_layout, R.id.setting_aboutus_layout, R.id.setting_private_layout};
        for (int i = 0; i < rows.length; i++) {
            Intent page = opened(activity, rows[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("url"));
            assertEquals(pages[i][1], page.getStringExtra("title"));
        }
        assertEquals(PushSettingActivity.class.getName(),
                opened(activity, R.id.setting_pushsetting_layout).getComponent().getClassName());
        assertEquals(BlacklistActivity.class.getName(),
                opened(activity, R.id.setting_blacklist_layout).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(),
                opened(activity, R.id.setting_feed_back_layout).getComponent().getClassName());
        // top_logo_img serves as the back button, and a click on it finishes the activity.
        activity.findViewById(R.id.top_logo_img).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The test stands for the system, which measures the cache folder whenever it is asked. */
    @Test
    public void clearCacheEmptiesTheCachesAndShowsTheNewSizeThenSaysThereIsNothingToClear() throws Exception {
        // The file goes in a subfolder, so the later check that the cache folder is empty also
        // proves the subfolders are removed.
        File picture = new File(app.getCacheDir(), "pictures/p.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[1536]);
        }
        // The reported cache size equals the file's length, 1536 bytes, and it is registered for
        // this package in the shadow package manager.
        PackageStats stats = new PackageStats(app.getPackageName());
        stats.cacheSize = picture.length();
        shadowOf(app.getPackageManager()).addPackage(
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()), stats);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper runs the posted work that fills in the size text.
        shadowOf(Looper.getMainLooper()).idle();
        // 1536 / 1024 = 1.5, shown with two decimals and a KB unit as "1.50KB".
        assertEquals("1.50KB", text(activity, R.id.setting_current_cache_txt));

        activity.findViewById(R.id.setting_clearcache_layout).performClick();
        assertEquals(0, app.getCacheDir().list().length);
        // The stats object registered above is changed in place, so the next size query after
        // clearing reports 0.
        stats.cacheSize = 0;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的缓存已经清空...", ShadowToast.getTextOfLatestToast());
        // A size of zero is shown as "0B".
        assertEquals("0B", text(activity, R.id.setting_current_cache_txt));

        // A second click with nothing left to clear shows the other toast instead of clearing
        // again.
        activity.findViewById(R.id.setting_clearcache_layout).performClick();
        assertEquals("已经是最佳状态，无须清除。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoSwitchFlipsItsStateAndPreference() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(app);
        // The preference starts unset. The first click stores true and shows open_icon, and the
        // second click stores false and shows close_icon.
        activity.findViewById(R.id.setting_delete_imgfile_open).performClick();
        assertTrue(prefs.getBoolean("wDir", false));
        assertEquals(R.drawable.open_icon,
                shadowOf(activity.findViewById(R.id.setting_delete_imgfile_open).getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.setting_delete_imgfile_open).performClick();
        // The defaults differ, false above and true here, so each assertion proves a stored value
        // rather than a default.
        assertFalse(prefs.getBoolean("wDir", true));
        assertEquals(R.drawable.close_icon,
                shadowOf(activity.findViewById(R.id.setting_delete_imgfile_open).getBackground()).getCreatedFromResId());
    }

    /** The server holds 1.1: nothing is offered to an app at 1.1; to one at 1.0 later closes the offer, update installs. */
    @Test
    public void versionRowOffersTheServersNewerVersionAndInstallsIt() throws Exception {
        TestSupport.startServer();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // getInternalMutablePackageInfo returns the package manager's own PackageInfo, so changing
        // versionName changes the version the activity reads on its next click.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.1";
        activity.findViewById(R.id.setting_current_version_layout).performClick();
        // With equal versions no dialog appears, so the test instead waits for the update library
        // to log under its tag before checking that no dialog exists.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("UmengUpdate").isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        info.versionName = "1.0";
        AlertDialog offer = null;
        // The first pass presses the negative button, which only closes the offer. The second pass
        // presses the positive button, which must start the install.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // before copies the previous dialog (null on the first pass) as an effectively final
            // value, so the lambda waits until a new offer replaces it.
            AlertDialog before = offer;
            activity.findViewById(R.id.setting_current_version_layout).performClick();
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("新版本 1.1 可以更新。", shadowOf(offer).getMessage().toString());
            offer.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(offer.isShowing());
        }
        // waitForStarted blocks until the download finishes and the install intent is started.
        Intent install = TestSupport.waitForStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must equal target/resources.ap_ byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/resources.ap_")),
                Files.readAllBytes(Paths.get(install.getData().getPath())));
    }

    /** Logs out after the confirmation: the main screen is asked to open the login screen. */
    private void logOut(SettingsActivity activity) throws Exception {
        activity.findViewById(R.id.setting_login_out_layout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button carries the cancel label, so the logout is confirmed with the
        // negative button.
        assertEquals("取消", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent main = TestSupport.waitForStarted(activity);
        assertEquals(IxvaRaActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        PreferenceStore prefs = new PreferenceStore(app);
        // Each key must be present and set to an empty string, because the default "none" would
        // show a key that was removed or never written.
        for (String key : new String[] {"ID", "username", "password", "url"}) {
            assertEquals("", prefs.getString(key, "none"));
        }
        // Building the main screen from the received intent shows that it goes on to open the
        // login screen.
        IxvaRaActivity next = Robolectric.buildActivity(IxvaRaActivity.class, main).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheLoginRemovesThePushAliasAndShowsTheLoginScreen() throws Exception {
        TestSupport.startServer();
        String id = TestSupport.logIn(app);
        PushAgent push = PushAgent.getInstance(app);
        // Push is enabled with a null callback so that addAlias can register the user id under the
        // IXVARA type.
        push.enable(null);
        assertTrue(push.addAlias(id, "IXVARA"));
        logOut(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        // The alias key must be gone from the push library's preferences after logout.
        assertFalse(app.getSharedPreferences("umeng_push", 0).contains("alias_IXVARA"));
    }

    @Test
    public void aThirdPartyAccountLogsOutThroughItsPlatform() throws Exception {
        TestSupport.startServer();
        TestSupport.logIn(app);
        // loginType 3 is stored before the activity is built, so the logout takes the third-party
        // path.
        new PreferenceStore(app).putInt("loginType", 3);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        logOut(activity);
        // showedToast searches every toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("退出成功."));
    }
}
