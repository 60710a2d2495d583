/*
 * Runs one-tap cleanup from Home's clean button and checks both its screen and its effect on clone
 * storage. The test writes an 8 KB cache file into the data directory of each of two clones and
 * white-lists user 1. It then builds CleanupActivity from the intent Home started and lets its
 * scan and native ad request run. It expects the freed-size tip, the ad area still visible with no
 * fill, a finish after three more seconds of main-looper time, and only the cache that is not
 * white-listed deleted.
 */
package com.ixvirex.adocker.ui.main.home.clean;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.paths.AppPaths;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import stubs.server.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** One-tap cleanup, opened from Home's clean button, with the server config allowing its ad. */
@RunWith(RobolectricTestRunner.class)
public class CleanupScreenTest {

    private static final String PKG = "com.example.chat";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes 8 * 1024 = 8,192 bytes; mkdirs runs first because the cache folder may not exist yet
     * under a new clone's data dir.
     */
    private static File cacheFile(int userId) throws Exception {
        File file = new File(AppPaths.getDataDir(userId, PKG), "cache/img.tmp");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[8 * 1024]);
        }
        return file;
    }

    /** The white-listed clone keeps its cache, the other loses it; no ad fills, so it closes in 3 s. */
    @Test
    public void cleanupSparesTheWhiteListAndClosesAfterTheResult() throws Exception {
        installHost(PKG, null, null);
        VirtualAppManager.get().installPackageAsUser(0, PKG, false);
        VirtualAppManager.get().installPackageAsUser(1, PKG, false);
        File cache0 = cacheFile(0);
        File cache1 = cacheFile(1);
        // User 1 is white-listed, so only user 0's 8,192 bytes may count toward the freed total.
        AppSettingsManager.getInstance().addWhiteApp(PKG, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.iv_home_clean).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CleanupActivity clean = Robolectric.buildActivity(CleanupActivity.class, intent).setup().get();
        idle(100); // the scan animation plays and the native ad request ends with no fill

        assertEquals(View.VISIBLE, clean.mAdsLayout.getVisibility());
        // 8,192 bytes shown as kilobytes with two decimals reads "Freed 8.00KB"; counting user 1
        // too would give 16.00KB.
        assertEquals("Freed 8.00KB", clean.mClearTips.getText().toString());
        assertFalse(clean.isFinishing());
        // Advances the main looper's clock by three seconds, which must bring on the delayed
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(clean.isFinishing());
        // The file checks come after the screen closes, so deletion must be done by the time the
        // result is shown.
        assertFalse(cache0.exists());
        assertTrue(cache1.exists());
    }
}
