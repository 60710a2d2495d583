/*
 * Sends messages to Logger.error under the fixed ADocker tag, as the argument of a "%s" format.
 */
package logging.errors;

import app.util.log.Logger;

/**
 * Writes error messages to the app log.
 */
public final class ErrorLogger {

    private static final String TAG = "ADocker";

    private ErrorLogger() {
    }

    public static void e(String message) {
        Logger.error(TAG, "%s", message);
    }
}
