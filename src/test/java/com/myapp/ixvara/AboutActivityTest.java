/*
 * Tests AboutActivity under Robolectric against the server that TestSupport starts: the version
 * text, the two page links, back, and the update flow. agreeToUpdate() clicks the update row,
 * waits for the dialog, checks its message and presses the left button, which shows
 * activity.downloadDialog. The download then runs as an AsyncTask that reports through
 * activity.handler and, when it completes, starts an install intent. cancelStopsTheDownload swaps
 * in its own executor and handler before agreeing, so it can hold the download thread after the
 * start message until the cancel press is done.
 */
package com.myapp.ixvara;

import static com.myapp.test.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.myapp.download.Downloader;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The about screen shows the version, opens its pages, and checks the stand-in server for a newer
 * version (1.1 there, 1.0 here): the download it offers fetches the APK with progress and ends
 * with the installer, or is cancelled.
 */
@RunWith(AppTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void open() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private TextView latestDialogText(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Checks for an update, which the server has, and agrees to download it. */
    private void agreeToUpdate() throws Exception {
        activity.findViewById(R.id.update_ly).performClick();
        // The dialog appears only after the version check returns, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本，是否更新", latestDialogText(R.id.MyAlertDialogMessage).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.MyAlertDialogLeftBtn).performClick();
    }

    @Test
    public void showsTheVersionOpensItsPagesAndCloses() {
        assertEquals("版本号:1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        activity.findViewById(R.id.introduce_ly).performClick();
        assertEquals("http://www.app.example/help.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.feedback).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app.example/gy.html", page.getStringExtra("url"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        agreeToUpdate();
        Dialog download = activity.downloadDialog;
        assertTrue(download.isShowing());
        // Blocks until the activity starts an activity, which here is the installer intent sent
        // once the download finishes.
        Intent install = TestSupport.waitForStarted(activity);

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(activity.getFilesDir(), "newversion"), apk);
        // The saved file must have the same length as target/resources.ap_.
        assertEquals(Files.size(Paths.get("target/resources.ap_")), apk.length());
        assertEquals("连接成功,开始下载...", activity.titleView.getText().toString());
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals("100%", activity.text1View.getText().toString());
        assertFalse(download.isShowing());
    }

    /** A dotted version name (not a number) is compared part by part. */
    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // The server offers 1.1. With the parts compared in turn, 1 = 1 and 1 = 1, then 1.1.2 has
        // a further part, so it counts as not older and no update is offered.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.1.2";
        activity.findViewById(R.id.update_ly).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您当前版本为最新版本", latestDialogText(R.id.MyAlertDialogMessage).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.MyAlertDialogLeftBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Cancel is pressed once the download has begun: the download thread is held after telling
     * the length, until the press is done.
     */
    @Test
    public void cancelStopsTheDownload() throws Exception {
        List<Thread> threads = new ArrayList<>();
        // Each AsyncTask runs on a real thread that is recorded, so the test can join it after the
        // cancel.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            threads.add(thread);
            thread.start();
        });
        CountDownLatch cancelled = new CountDownLatch(1);
        Handler handler = activity.handler;
        // Forwards every message to the real handler, but after STARTDOWNLOAD it blocks the
        // sending download thread for up to 10 seconds until the latch opens. Cancel is therefore
        // pressed while the download is paused.
        activity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                boolean sent = handler.sendMessageAtTime(msg, uptimeMillis);
                if (msg.what == Downloader.STARTDOWNLOAD) {
                    try {
                        cancelled.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return sent;
            }
        };
        agreeToUpdate();
        // The real handler sets this title when the main looper processes STARTDOWNLOAD, which
        // shows the download thread is now waiting.
        waitFor(() -> activity.titleView.getText().toString().equals("连接成功,开始下载..."));
        activity.downloadDialog.findViewById(R.id.cancel).performClick();
        cancelled.countDown();
        // Iterates a copy, because the executor adds to threads from whichever thread runs it.
        for (Thread thread : new ArrayList<>(threads)) {
            thread.join(10000);
        }
        // Runs the messages the download thread posted before it ended, so the dialog and file
        // checks see the final state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.downloadDialog.isShowing());
        // A cancelled download starts no installer and leaves no "newversion" file behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(activity.getFilesDir(), "newversion").exists());
    }
}
