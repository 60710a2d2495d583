/*
 * Converts between dp and pixels with the current display density. Adding 0.5 before the int cast
 * rounds non-negative results half up.
 */
package lib.app.core.support.util;

import android.content.Context;

/**
 * dp / px conversions with the display density, rounded to the nearest pixel or dp.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. For negative input the cast
        // truncates toward zero, so the rounding is not symmetric.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }
}
