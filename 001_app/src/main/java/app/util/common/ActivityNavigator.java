/*
 * Builds intents and starts them, adding FLAG_ACTIVITY_NEW_TASK whenever the caller's context is
 * not an Activity, because starting an activity from any other context needs a new task. newIntent
 * is the shared builder for the app's own screens, and the settings helpers and launchApp apply
 * the same flag rule themselves. Clones start either through launchApp, which hands only package
 * and user to the opening screen, or through launch, which starts a ready intent from the
 * application context.
 */
package app.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ixvirex.adocker.ADockerApp;

import app.core.lib.virtual.client.launch.info.LaunchInfo;
import app.util.log.Logger;

/**
 * Starts the app's own screens, the system settings pages and clones.
 */
public final class ActivityNavigator {

    /** The page code handed to a screen started with a code (WebActivity reads it). */
    public static final String EXTRA_CODE = "extra_code";

    /** The clone launch trampoline; named here so this helper does not depend on the screen. */
    private static final String OPENING_ACTIVITY =
            "com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity";

    private ActivityNavigator() {
    }

    public static void start(Context context, Class<?> cls) {
        context.startActivity(newIntent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    /** Starts cls with the page code in {@link #EXTRA_CODE}. */
    public static void start(Context context, Class<?> cls, int code) {
        // The code travels as an int extra, so the started screen reads it with getIntExtra under
        // EXTRA_CODE.
        context.startActivity(newIntent(context, cls).putExtra(EXTRA_CODE, code));
    }

    /**
     * Like {@link #start(Context, Class, int)}; from an Activity the code is also the request
     * code, so the result comes back to it.
     */
    public static void startActivityForResult(Context context, Class<?> cls, int code) {
        Intent intent = newIntent(context, cls).putExtra(EXTRA_CODE, code);
        // Only an Activity can receive a result; other contexts fall back to a plain start, and
        // the result is lost.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, code);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startForResult(Context context, Class<?> cls, int code) {
        startActivityForResult(context, cls, code);
    }

    public static void navigateForResult(Context context, Class<?> cls, int code) {
        startActivityForResult(context, cls, code);
    }

    /** Opens the system page of this app's details, where its permissions are switched. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPermissionSettings(Context context) {
        openAppSettings(context);
    }

    public static void openBatteryOptimizationSettings(Activity activity) {
        // This helper takes an Activity, so no new-task flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /**
     * Opens the clone packageName of user userId through the launch trampoline screen, which
     * resolves its launch intent and starts it.
     */
    public static void launchApp(Context context, String packageName, int userId, LaunchInfo.Source source) {
        Logger.info("ADocker", "launch %s in user#%d from %s", packageName, userId, source);
        // Package and user travel as extras under these two keys; changing a key here means
        // changing it where the opening screen reads it.
        Intent intent = new Intent().setClassName(context, OPENING_ACTIVITY)
                .putExtra("MODEL_ARGUMENT", packageName)
                .putExtra("KEY_USER", userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a clone's launch intent in a new task. Returns false when nothing can handle it.
     */
    public static boolean launch(Intent intent, int userId) {
        Context context = ADockerApp.getApp();
        // Works on a copy so the caller's intent keeps its flags; the application context always
        // needs a new task.
        Intent target = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking first returns false when nothing handles the intent, instead of letting
        // startActivity throw ActivityNotFoundException.
        if (target.resolveActivity(context.getPackageManager()) == null) {
            Logger.warn("ADocker", "no activity for %s in user#%d", intent, userId);
            return false;
        }
        context.startActivity(target);
        return true;
    }

    /**
     * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation"
     * when a translucent or floating (dialog-styled) activity requests a fixed orientation, so
     * such requests are skipped there. Every other activity, and every other version, applies
     * them.
     */
    public static boolean shouldAvoidOrientationRequest(Activity activity) {
        // Only API 26 is affected; before it and from 27 on, the request always goes through.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return false;
        }
        // Attribute ids in ascending order, as obtainStyledAttributes expects.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            // Indexes 0 and 1 follow the order of the ids in the array above; either attribute
            // being true is enough.
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            // Recycling in finally returns the TypedArray to the system even if a read throws.
            a.recycle();
        }
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
