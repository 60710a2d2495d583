/*
 * Single app-wide holder that the permission check screen asks about each permission's state. The
 * auto start and shortcut getters read only the flags written by the matching set methods, so they
 * return false until one of those is called with true. The battery state asks the system where it
 * can and uses its own flag otherwise.
 */
package app.lib.core.util.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;

import com.ixvirex.adocker.ADockerApp;

/**
 * States of the permissions the permission check screen lists. Auto start and shortcut creation
 * cannot be read back from the system, so they count as set once the user has been sent to their
 * settings; that request is kept in SharedPreferences.
 */
public final class PermissionHelper {

    private static final String PREFS_NAME = "permission_helper";
    private static final String KEY_AUTO_START = "auto_start_requested";
    private static final String KEY_BATTERY = "battery_requested";
    private static final String KEY_SHORTCUT = "shortcut_requested";

    /**
     * volatile, so the double-checked getInstance sees a fully built object from any thread.
     */
    private static volatile PermissionHelper instance;

    private final Context context;
    private final SharedPreferences preferences;

    private PermissionHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PermissionHelper getInstance() {
        // Checked again under the lock, so two threads racing here build only one instance.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper(ADockerApp.getApp());
                }
            }
        }
        return instance;
    }

    public boolean isAutoStartEnabled() {
        return preferences.getBoolean(KEY_AUTO_START, false);
    }

    public boolean isShortcutCreated() {
        return preferences.getBoolean(KEY_SHORTCUT, false);
    }

    /**
     * From API 23 the system says whether this app is exempt from battery optimisation; before
     * that there is no such setting, and the recorded request is used.
     */
    public boolean isBatteryOptimizationIgnored() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A missing power service counts as not exempt.
            return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        // Before API 23 this stays false until setBatteryRequested(true) has been called.
        return preferences.getBoolean(KEY_BATTERY, false);
    }

    public void setAutoStartRequested(boolean requested) {
        // apply writes to disk in the background, but the getters see the new value at once from
        // memory.
        preferences.edit().putBoolean(KEY_AUTO_START, requested).apply();
    }

    public void setBatteryRequested(boolean requested) {
        preferences.edit().putBoolean(KEY_BATTERY, requested).apply();
    }

    public void setShortcutRequested(boolean requested) {
        preferences.edit().putBoolean(KEY_SHORTCUT, requested).apply();
    }
}
