package app.util.common;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window flags per device type.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /** A TV shows the app full screen and keeps the screen on. */
    public static void applyForTv(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** On a tablet the window resizes for the soft keyboard instead of panning. */
    public static void applyForTablet(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
