/*
 * Every level except d writes in any build. d stays silent until init runs with a context whose
 * app carries FLAG_DEBUGGABLE, because debug starts out false.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The SDK's logger: one tag, message-only calls. Debug lines are written only for a debuggable
 * app, once init has seen it.
 */
public class Log {
    private static final String TAG = "fenvezo_poly";
    private static boolean debug = false;

    public static void init(Context context) {
        // Each call re-reads the flag; until the first call, debug stays false.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        if (debug) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        android.util.Log.e(TAG, msg, e);
    }

    public static void e(Exception e) {
        // String.valueOf turns a null message from getMessage into the text null.
        android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
