/*
 * Every lookup goes through Resources.getIdentifier with the host app's package name, so only
 * resources merged into that package resolve. getIdentifier works by name at runtime and is slower
 * than a compiled R constant.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the SDK's views need no generated R class. Returns 0
 * when the resource does not exist.
 */
public class ResourceUtil {
    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
