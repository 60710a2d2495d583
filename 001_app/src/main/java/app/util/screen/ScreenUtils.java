package app.util.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen sizes. The forms without a Context read the system display metrics.
 */
public final class ScreenUtils {

    /** Ad slot of the cleanup screen's native ad. */
    private static final String CLEANUP_AD_SLOT_ID = "cleanup_native";

    private ScreenUtils() {
    }

    public static Resources getResources() {
        return Resources.getSystem();
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in dp, e.g. 360. */
    public static int getWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return Math.round(dm.widthPixels / dm.density);
    }

    /** Screen height in dp. */
    public static int getHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return Math.round(dm.heightPixels / dm.density);
    }

    /** The screen as "widthxheight" in pixels, e.g. "1080x1920". */
    public static String getScreenKey() {
        return getScreenWidth() + "x" + getScreenHeight();
    }

    public static String getSlotId() {
        return CLEANUP_AD_SLOT_ID;
    }

    /** True when the real display is larger than the area the app gets, i.e. a bar takes the rest. */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.x != size.x || realSize.y != size.y;
    }

    /** The system navigation bar height in pixels, 0 when the system defines none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
