package com.myapp.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.ixvara.dao.UserInfo;
import com.ixvara.dao.UserInfoDao;

/**
 * Toasts, the log and small device and text helpers shared by the screens. (The toast with an
 * image at the top is com.myapp.view.ToastUtil.)
 */
public class ToastUtil {
    private static final String TAG = "myapp";
    private static final String CHARACTERS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    /** Shows text as a toast: short when shortDuration, else long. */
    public static void showToast(Context context, String text, boolean shortDuration) {
        // Must be called on a thread with a Looper, such as the UI thread.
        Toast.makeText(context, text, shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String text, boolean shortDuration) {
        showToast(context, text, shortDuration);
    }

    public static void showMessage(Context context, String text, boolean shortDuration) {
        showToast(context, text, shortDuration);
    }

    /** Writes to the log only, so background threads may call it. */
    public static void show(String msg) {
        log(msg);
    }

    public static void showMessage(String msg) {
        log(msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** Puts text on the clipboard; false when there is no text. */
    public static boolean copy(Context context, String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** The text in UTF-8 URL encoding, for a query parameter. */
    public static String encode(String text) {
        try {
            // Spaces become "+", not "%20". UTF-8 is always supported, so the fallback is only
            // there to satisfy the compiler.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** A comment's text as shown in a list row. */
    public static CharSequence formatContent(String content) {
        // Null becomes "" so the row never shows "null".
        return content == null ? "" : content;
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name tells callers the version is unknown.
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    /** Whether the dotted version latest (e.g. "1.2") is above current. */
    public static boolean isNewerVersion(String current, String latest) {
        String[] currentParts = current.split("\\.");
        String[] latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, latestParts.length); i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false. "1.10" is
            // above "1.2" because parts compare as numbers, 10 against 2. A part that isn't a
            // number throws NumberFormatException.
            int have = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
            int offered = i < latestParts.length ? Integer.parseInt(latestParts[i].trim()) : 0;
            if (have != offered) {
                return offered > have;
            }
        }
        return false;
    }

    /** The Wi-Fi MAC address, "" when there is none. */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The device's id (Settings.Secure.ANDROID_ID). */
    public static String getDeviceCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's label, put before a generated product name. */
    public static String getNamePrefix(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The offset of the side menu's screen: the screen width in pixels. */
    public static int getScreenOffset(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** length random letters and digits. */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Picks from 62 letters and digits. A length of 0 gives "", and a negative length
            // throws.
            builder.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    /**
     * Stores the users that came with a page (insert or replace), so rows can show them; the
     * logged-in user's own row keeps the counts that UserInfoTask stored.
     */
    public static void saveUserInfos(Context context, List<UserInfo> users, UserInfoDao userInfoDao) {
        if (users != null && !users.isEmpty()) {
            String loginId = new PreferenceStore(context).getValue("ID", "");
            List<UserInfo> others = new ArrayList<UserInfo>();
            for (UserInfo user : users) {
                // loginId "" means no one is logged in, so every user is saved. The own row is
                // left out so its counts are not overwritten.
                if (!loginId.equals(String.valueOf(user.getId()))) {
                    others.add(user);
                }
            }
            // One transaction for the whole page. A null or empty list writes nothing.
            userInfoDao.insertOrReplaceInTx(others);
        }
    }
}
