/*
 * Package-manager helpers: one resolves a package's launcher activity into an explicit start
 * intent, and the other opens the package's store page through a market URI.
 */
package com.ixvirex.adocker.addon.arm64;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class AppUtil {

    /** The launch intent of the installed package pkg, or null when it has no launcher activity. */
    public static Intent queryIntentActivity(Context context, String pkg) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Several activities can match; only the first one returned is used.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found == null || found.isEmpty()) {
            return null;
        }
        ActivityInfo activity = found.get(0).activityInfo;
        // Turns the same MAIN/LAUNCHER intent into an explicit one aimed at that activity.
        return main.setClassName(activity.packageName, activity.name);
    }

    /** Opens the store page of pkg. */
    public static void launchGooglePlayAppDetails(Context context, String pkg, String from) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
    }
}
