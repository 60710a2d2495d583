/*
 * Static helpers for UI threading and units: a shared jdeferred AndroidDeferredManager, a
 * main-looper Handler for posting work from any thread, dp-to-pixel conversion, and a sleep that
 * swallows interruption.
 */
package app.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import org.jdeferred2.android.AndroidDeferredManager;

public class UiUtils {

    private static final AndroidDeferredManager deferredManager =
            new AndroidDeferredManager();

    private static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public static AndroidDeferredManager getDeferredManager() {
        return deferredManager;
    }

    public static int dpToPx(Context context, int dp) {
        // The int cast truncates the result: 3 dp at density 1.5 gives 4.5, which returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(long delayMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void sleepQuietly(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException ignore) {
            // The interruption is printed, not rethrown, and the thread's interrupt flag stays
            // cleared.
            ignore.printStackTrace();
        }
    }
}
