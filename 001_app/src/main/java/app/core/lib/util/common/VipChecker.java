/*
 * Stores one boolean in the vip_checker preferences file; every instance that create returns reads
 * and writes that same file, so they all agree.
 */
package app.core.lib.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvirex.adocker.ADockerApp;

/**
 * Remembers whether the home screen's permission dialog is still to be shown; it is shown once.
 */
public class VipChecker {

    private static final String PREFS_NAME = "vip_checker";
    private static final String KEY_SHOW_PERMISSION_DIALOG = "show_permission_dialog";

    private final SharedPreferences prefs;

    private VipChecker(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static VipChecker create() {
        return new VipChecker(ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public boolean shouldShowPermissionDialog() {
        // Defaults to true, so the dialog keeps showing until setShowPermissionDialog(false) is
        // called.
        return prefs.getBoolean(KEY_SHOW_PERMISSION_DIALOG, true);
    }

    public void setShowPermissionDialog(boolean show) {
        // apply writes to disk later, but the next read in this process already sees the new
        // value.
        prefs.edit().putBoolean(KEY_SHOW_PERMISSION_DIALOG, show).apply();
    }
}
