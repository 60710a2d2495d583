/*
 * Forwards the format and its arguments unchanged to Logger.debug, under the same tag that
 * ErrorLogger uses.
 */
package logging.trace;

import app.util.log.Logger;

/**
 * Debug trace lines in the app log, formatted like String.format.
 */
public final class Trace {

    private static final String TAG = "ADocker";

    private Trace() {
    }

    public static void debug(String format, Object... args) {
        Logger.debug(TAG, format, args);
    }
}
