/*
 * Static helpers shared by the Robolectric tests. startServer wires AppServer into the app's data
 * manager; idle and waitFor alternate main-looper idling with real sleeps so background threads
 * get time to post their results; finishWorkInBackground wraps that wait in an activity lifecycle
 * cycle; clickMenuItem finds a popup entry by its text; installHost registers a package with the
 * shadow package manager.
 */
package com.ixvirex.adocker;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;

import stubs.server.AppServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Set-up the Robolectric tests share: the server stand-in, idling, host apps. */
public final class TestSupport {

    /**
     * Private so the class is never instantiated.
     */
    private TestSupport() {
    }

    /** Starts the server stand-in and points the app's data manager at it; the caller stops it. */
    public static AppServer startServer() throws IOException {
        AppServer server = AppServer.start(0);
        // The URL goes through the running app's data manager rather than the preferences file, so
        // it reaches an app that already exists.
        ADockerApp.getApp().getAppComponent().provideDataManager().setServerUrl(server.getUrl());
        return server;
    }

    /** Idles the main looper rounds times, 20 ms apart, while background work finishes. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads real time to finish, since idling only runs what
            // is already posted; fifty rounds wait about one second.
            Thread.sleep(20);
        }
    }

    /** Idles the main looper, 20 ms apart, until done or rounds have passed, then once more; true when done. */
    public static boolean waitFor(int rounds, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so when it already holds no round runs.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs any callback posted by the work that made done true,
        // before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Sends the screen to the background while background work finishes, then brings it back. */
    public static void finishWorkInBackground(ActivityController<?> controller) throws InterruptedException {
        // pause then stop follows the order a screen leaves the foreground, and start then resume
        // brings it back in reverse.
        controller.pause().stop();
        idle(50);
        controller.start().resume();
        idle(1);
    }

    /** Clicks the item of Home's long-press menu (the latest popup) whose text is the string textRes. */
    public static void clickMenuItem(int textRes) {
        ViewGroup menu = shadowOf(ADockerApp.getApp()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_app_edit_menu);
        String text = ADockerApp.getApp().getString(textRes);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of another type throws
            // ClassCastException, and every item whose text matches is clicked, not only the
            // first.
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(text)) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    /** Installs pkg on the device's package manager; a null label or sourceDir stays unset. */
    public static PackageInfo installHost(String pkg, String label, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Label and sourceDir are assigned as given, so passing null leaves them null on the
        // installed ApplicationInfo.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(ADockerApp.getApp().getPackageManager()).installPackage(info);
        return info;
    }
}
