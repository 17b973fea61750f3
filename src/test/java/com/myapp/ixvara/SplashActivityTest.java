package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.PreferenceStore;
import com.myapp.weimilan.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the splash stores the ads and routes to the guide, the login or the main screen. */
@RunWith(AppTestRunner.class)
public class SplashActivityTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The splash fetches the ads from this server.
        TestSupport.startServer();
    }

    /** A first start stores the ads, then shows the guide, whose end opens the login. */
    @Test
    public void aFirstStartStoresTheAdsThenTheGuideLeadsToTheLogin() throws Exception {
        // Fresh preferences hold no "firstOpen", so the guide opens. The server's 9 ads are stored
        // first.
        assertEquals(GuideActivity.class, route());
        assertEquals(9, app.getAdvertiseDao().queryBuilder().list().size());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(app);
        assertTrue(prefs.getBoolean("firstOpen", false));
        assertTrue(prefs.getBoolean("wDir", false));
        assertFalse(prefs.getString("oldTime", "").isEmpty());
        assertEquals(3, guide.pageViews.size());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The pager needs a size for the swipe below to move it.
        TestSupport.layOut(pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching the last of the 3 pages alone does not finish the guide. Only the swipe past it
        // does.
        assertFalse(guide.isFinishing());
        TestSupport.swipe(pager, 400, 300, 40, 300);
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** A later start without a login opens the login screen. */
    @Test
    public void aLaterStartWithoutLoginOpensTheLogin() throws Exception {
        // "firstOpen" set skips the guide.
        new PreferenceStore(app).put("firstOpen", true);
        assertEquals(LoginActivity.class, route());
    }

    /** With a stored login the main screen opens. */
    @Test
    public void aStoredLoginOpensTheMainScreen() throws Exception {
        TestSupport.logIn(app);
        assertEquals(IxvaRaActivity.class, route());
    }

    /** Starts the splash and returns the screen it opens as it finishes. */
    private static Class<?> route() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> {
            // The splash finishes on a delay. Each poll moves the main looper 100 ms so its timers
            // run while background work completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }
}
