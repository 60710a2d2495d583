/*
 * Reads and clears per-tag boolean flags in the loggable preferences file through the application
 * object.
 */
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

    /** The tag's stored flag; a tag with none is loggable. Logger prints only loggable tags. */
    public static boolean isLoggable(String tag) {
        return ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(tag, true);
    }

    /** Drops every stored flag, so all tags are back to their defaults. */
    public static void reset() {
        // apply clears the in-memory values at once, so right after this isLoggable reports true
        // for every tag.
        ADockerApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
