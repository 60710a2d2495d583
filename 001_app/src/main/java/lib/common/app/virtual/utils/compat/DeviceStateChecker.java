/*
 * Static checks on Build.VERSION.SDK_INT, which cannot change while the process runs. Several
 * methods only forward to another: isModernDevice to isAndroidQ, needsPhoneStatePermission to
 * isRuntimePermissionRequired, and needsOverlayPermission to needsOverlayCheck. Changing one
 * threshold therefore also changes the answer of every method that forwards to it.
 */
package lib.common.app.virtual.utils.compat;

import android.os.Build;

/**
 * Answers which platform behaviours apply on this device, from its API level.
 */
public final class DeviceStateChecker {

    private DeviceStateChecker() {
    }

    /** Android 10 (API 29) or later. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 10 or later, where apps can no longer read phone identifiers, so READ_PHONE_STATE
     * is no longer asked for.
     */
    public static boolean isModernDevice() {
        return isAndroidQ();
    }

    /** Dangerous permissions are granted at run time from Android 6.0 (API 23). */
    public static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** READ_PHONE_STATE must be granted at run time. */
    public static boolean needsPhoneStatePermission() {
        // Example: on API 22 this returns false; before API 23 the platform grants dangerous
        // permissions at install time.
        return isRuntimePermissionRequired();
    }

    /** Drawing over other apps is a separate grant (Settings.canDrawOverlays) from API 23. */
    public static boolean needsOverlayCheck() {
        // Uses the same API 23 threshold as isRuntimePermissionRequired, but keeps it separately.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Same rule as {@link #needsOverlayCheck()}. */
    public static boolean needsOverlayPermission() {
        return needsOverlayCheck();
    }

    /** View.getRootWindowInsets exists from API 23. */
    public static boolean shouldUseWindowInsets() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
