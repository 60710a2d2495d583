/*
 * Covers the add-on's splash screen in its two cases. When the main app's launcher activity is
 * registered with the shadow package manager, splash starts it in a new task with a key_from
 * extra, disables its own launcher component and finishes. When it is not registered, splash stays
 * open with a dialog. The dialog's positive button opens the main app's store page, and its
 * negative button just finishes.
 */
package com.ixvirex.adocker.addon.arm64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The main app's launcher component; its package also appears in the expected store URI.
     */
    private static final ComponentName MAIN_APP =
            new ComponentName("com.ixvirex.adocker.pxz", "com.ixvirex.adocker.ui.splash.SplashActivity");

    @Test
    public void handsOffToTheInstalledMainAppAndHidesItsIcon() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadowPm = shadowOf(pm);
        // Registering the activity alone is not enough for a launcher query; the MAIN/LAUNCHER
        // filter added below lets the query find it.
        shadowPm.addActivityIfNotPresent(MAIN_APP);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowPm.addIntentFilterForActivity(MAIN_APP, filter);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The shadow records startActivity instead of performing it, so the intent can be
        // inspected.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN_APP, started.getComponent());
        assertEquals("ADocker", started.getStringExtra("key_from"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Disabling SplashActivity's own component is what hides the add-on's icon.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(splash, SplashActivity.class)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offersTheStoreWhenTheMainAppIsMissing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, splash.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(splash, SplashActivity.class)));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through a handler message, so the looper must run
        // before the click's effect shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.ixvirex.adocker.pxz",
                shadowOf(splash).getNextStartedActivity().getDataString());

        // A fresh splash, so the negative button is tested on a dialog of its own.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
