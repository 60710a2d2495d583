/*
 * Gives code that has no Context the app's string resources, read through the application object
 * from ADockerApp.getApp().
 */
package app.core.common.util.res;

import com.ixvirex.adocker.ADockerApp;

/**
 * Resources of the application context, for callers without a Context at hand.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ADockerApp.getApp().getString(resId);
    }
}
