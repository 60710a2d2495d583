/*
 * Follows the launch path from the splash screen. With the guide feature switched on by a stored
 * server config, the first splash leads to the guide, and finishing the guide leads to the main
 * screen. A later splash then skips the guide and goes straight to main. Every step reads the
 * started intent after next has advanced the main looper.
 */
package com.ixvirex.adocker.ui.splash;

import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The start flow: splash, and the one-time guide. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent next(Activity activity) {
        // Advances the main looper by 5 seconds of simulated time, so timers posted by the splash
        // or guide fire before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideShowsOnceThenSplashGoesToMain() {
        // the server config as MainPresenter stored it, applied at the next start
        ADockerApp.getApp().getAppComponent().provideDataManager()
                .setAppConfig("{\"data\":{\"feature\":\"show_guide\"}}");
        // Reruns the application's onCreate so the config stored above is applied, as it would be
        // at the next start.
        ADockerApp.getApp().onCreate();
        Intent intent = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page without animation before pressing start.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());

        // A second splash must skip the guide, so finishing the guide once recorded that it was
        // seen.
        intent = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
