package com.myapp.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.tool.PreferenceStore;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.BackendServer;

/**
 * What the screen tests share: the stand-in server, waiting for the app's background work, a
 * user's gestures (swipe, pull, dialog answer), laying lists out, and data made and read through
 * the server's own requests, as other users of the service would make it.
 */
public final class TestSupport {

    public static final String SERVER = "http://server.example";
    /**
     * Taken at class load, before serverUnreachable() can replace it, so serverReachable()
     * restores the original.
     */
    private static final ProxySelector DIRECT = ProxySelector.getDefault();
    /**
     * The start value is 13900000000 + (nanoTime % 1000000) * 100, e.g. 13912345600 for a nanoTime
     * ending in 123456, so runs start at different numbers; a negative nanoTime gives a 138
     * number. Either way the result stays 11 digits.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 1000000 * 100);

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        BackendServer.ensureStarted();
    }

    /** Runs the main looper until done holds (background tasks end on their own threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait gives up after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling first runs what background threads posted, so done is checked after their
            // results are handled.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the activity has started another one, and returns the intent it started it with. */
    public static Intent waitForStarted(Activity activity) throws InterruptedException {
        // Peek leaves the intent in place for the get that follows.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types text into the latest dialog's input and presses its negative button, which sends in the app's dialogs. */
    public static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast says text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Measures and lays the view out on a 480 x 800 screen, so that its lists and pagers bind their items. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Lets go of a pull down far enough: the layout shows its spinner and calls its refresh listener
     * (the spinner's animation, whose end makes that call on a device, does not run under Robolectric).
     */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        // getDeclaredField throws if the support library's private field has a different name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is shown before the listener runs, as it would be on a device.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** A finger moving over the view from (x, y) to (toX, toY). */
    public static void swipe(View view, int x, int y, int toX, int toY) {
        long t = SystemClock.uptimeMillis();
        // All events share the down time t; moves come 10 ms apart, and the up comes at 60 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five equal steps; from x 400 to 40 they are 328, 256, 184, 112, 40.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        // Runs the scroll and page callbacks the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends every new connection of this JVM to a SOCKS proxy that is not there, until serverReachable(). */
    public static void serverUnreachable() {
        // The change applies to the whole JVM; without serverReachable() afterwards, later tests
        // cannot reach the server either.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 9)));
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    public static void serverReachable() {
        ProxySelector.setDefault(DIRECT);
    }

    /** Posts a form (name, value, name, value ...) to the server and returns its JSON answer. */
    public static JsonObject post(String path, String... form) throws Exception {
        List<NameValuePair> pairs = new ArrayList<>();
        // The form must alternate name and value; an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
        }
        HttpPost post = new HttpPost(SERVER + path);
        // UTF-8 keeps Chinese field values intact.
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        return send(post);
    }

    private static JsonObject send(HttpPost post) throws Exception {
        // A new client for each request, closed once the body is read.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The answer must be a JSON object; anything else makes getAsJsonObject throw.
            return JsonParser.parseString(EntityUtils.toString(client.execute(post).getEntity(), "UTF-8"))
                    .getAsJsonObject();
        }
    }

    /** A new phone number, so that each test has users of its own. */
    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers a user with the given phone and password and returns the ID the server gave. */
    public static String newUser(String phone, String password) throws Exception {
        // The registration answer is not checked; the login that follows must succeed for the ID
        // to be found.
        post("/app/Interface/Register", "PHONE", phone, "PASS_WORD", password, "NAME", "u" + phone);
        return post("/app/Interface/Login", "USER_NAME", phone, "USER_PASSWORD", password, "type", "0")
                .getAsJsonObject("LOGIN_USER_RSP").get("ID").getAsString();
    }

    /** A new user, logged in on this device the way the login screen stores it; returns the ID. */
    public static String logIn(Context context) throws Exception {
        String phone = newPhone();
        String id = newUser(phone, "secret1");
        PreferenceStore prefs = new PreferenceStore(context);
        // The same keys and values the login screen stores.
        prefs.putString("ID", id);
        prefs.putString("username", phone);
        prefs.putString("password", "secret1");
        prefs.putString("url", SERVER + "/app/client-upload-pic?userId=" + id);
        prefs.putInt("loginType", 4);
        return id;
    }

    /** Publishes a product of one picture for the user, as the publish tab uploads it; returns its ID. */
    public static String publish(String userId, String name, String price, String category, String saleType)
            throws Exception {
        upload("/app/client-upload-pic?userId=", png(), "p.png", "userId", userId, "productName", name,
                "price", price, "pkgId", category, "description", name,
                "createDate", String.valueOf(System.nanoTime()), "saleType", saleType);
        // The returned ID is that of the first entry the server lists for the user.
        return packages("type", "1016", "userId", userId).get(0).getAsJsonObject().get("ID").getAsString();
    }

    /**
     * A multipart upload of one file (part "file.file") with text fields (name, value ...) in UTF-8,
     * as the app sends them.
     */
    public static void upload(String path, byte[] file, String fileName, String... form) throws Exception {
        MultipartEntityBuilder parts = MultipartEntityBuilder.create()
                .addBinaryBody("file.file", file, ContentType.DEFAULT_BINARY, fileName);
        for (int i = 0; i < form.length; i += 2) {
            parts.addTextBody(form[i], form[i + 1], ContentType.create("text/plain", "UTF-8"));
        }
        HttpPost post = new HttpPost(SERVER + path);
        post.setEntity(parts.build());
        send(post);
    }

    /** A small PNG picture. */
    public static byte[] png() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 x 8 picture left at its initial pixel values, so every one is the same colour.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** The packages on page 1 of a Package request with the given form fields (name, value ...). */
    public static JsonArray packages(String... form) throws Exception {
        List<String> fields = new ArrayList<>(Arrays.asList(form));
        // Only page 1 is read, so entries beyond it are not returned.
        Collections.addAll(fields, "PAGE_NUM", "1");
        return post("/app/Interface/Package", fields.toArray(new String[0])).getAsJsonObject("PACKAGE_RSP")
                .getAsJsonArray("PACKAGE");
    }
}
