package app.core.shared.util.debug;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;

/**
 * The per-tag loggable flags kept for debugging, in their own SharedPreferences file.
 */
public final class LoggableUtils {

    private static final String PREFS_NAME = "loggable";

    private LoggableUtils() {
    }

    /** Drops every stored flag, so all tags are back to their defaults. */
    public static void reset() {
        ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
