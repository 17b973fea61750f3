package com.myapp.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its host does (README: "Start the stand-in server and the app"): the stand-in
 * server, then the manifest's launcher; each screen the app opens is started in turn and printed
 * with its visible texts. With -Dlogin=true the install holds a stored login first. A screen that
 * waits for its user is swiped on once through its pages, as a user leaves the guide.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // Boolean.getBoolean reads a system property, set with -D.
        if (Boolean.getBoolean("login")) {
            TestSupport.logIn(RuntimeEnvironment.getApplication());
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent next = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most five screens, so screens that keep opening each other still end the run.
        for (int screens = 0; next != null && screens < 5; screens++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Waiting before printing means the texts shown are those after the screen's own load.
            next = waitForNext(screen);
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            if (next == null) {
                ViewPager pages = find(screen.getWindow().getDecorView());
                // The <= gives one swipe per page plus one past the last page, the swipe that
                // leaves the guide.
                for (int i = 0; pages != null && next == null && i <= pages.getAdapter().getCount(); i++) {
                    // Right to left at mid height, turning to the next page.
                    TestSupport.swipe(pages, 400, 300, 40, 300);
                    next = waitForNext(screen);
                }
            }
        }
    }

    /** Lets the screen run for up to three seconds; returns the screen it opens, or null. */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // Thirty rounds of 100 ms of looper time each, with a 50 ms real pause for background
        // threads.
        for (int i = 0; i < 30; i++) {
            // Laying out each round makes newly loaded lists and pagers bind their items.
            TestSupport.layOut(root);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // One swipe on past the guide's end opens the login screen more than once: one is shown.
                while (next.filterEquals(shadowOf(screen).peekNextStartedActivity())) {
                    shadowOf(screen).getNextStartedActivity();
                }
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view) {
        // A hidden view's children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pages = find(((ViewGroup) view).getChildAt(i));
            if (pages != null) {
                return pages;
            }
        }
        return null;
    }
}
