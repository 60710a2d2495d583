/*
 * Builds a Robolectric activity with a chosen platform theme and asks
 * ActivityNavigator.shouldAvoidOrientationRequest about it while SDK_INT is forced to O. The real
 * SDK level is saved per test instance and written back after each test, so the forced value does
 * not leak into later tests run in the same environment.
 */
package app.util.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rule BaseSplashActivity.setRequestedOrientation asks before applying a request. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {

    /**
     * Read when the test instance is created, before any test body forces SDK_INT, so it holds the
     * runner's own level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static Activity withTheme(int theme) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(theme);
        return activity;
    }

    @Test
    public void oreoDropsRequestsOfDialogStyledAndTranslucentActivities() {
        // SDK_INT is a static final field, so it is set through ReflectionHelpers rather than by
        // assignment.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        assertTrue(ActivityNavigator.shouldAvoidOrientationRequest(withTheme(android.R.style.Theme_Material_Dialog)));
        assertTrue(ActivityNavigator.shouldAvoidOrientationRequest(withTheme(android.R.style.Theme_Translucent)));
    }

    @Test
    public void oreoAppliesRequestsOfOpaqueActivities() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        assertFalse(ActivityNavigator.shouldAvoidOrientationRequest(withTheme(android.R.style.Theme_Material_Light)));
    }
}
