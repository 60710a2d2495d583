/*
 * Keeps a pick counter per source and app in a private preferences file, and logs each increment
 * with the source's weight and level. The tracker is a singleton created on first use, so the
 * context of the first getInstance call decides which preferences are opened.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.view.Log;

/**
 * Counts how often each source was picked for an app, kept in SharedPreferences.
 */
public class AdEventTracker {
    private static final String PREFS_NAME = "fenvezo.sdk.tracker";
    private static AdEventTracker instance;
    private final SharedPreferences prefs;

    private AdEventTracker(Context context) {
        Context app = context.getApplicationContext();
        // The application context is preferred so the singleton does not keep the passed context
        // alive. A null application context falls back to the given one.
        prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AdEventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventTracker(context);
        }
        return instance;
    }

    public void track(AdSource source, String appId, int weight, int level) {
        // The key is the enum name plus the app id; for example UNKNOWN with app "42" gives
        // "UNKNOWN_42".
        String key = source + "_" + appId;
        int count = prefs.getInt(key, 0) + 1;
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next getInt already sees the new count.
        prefs.edit().putInt(key, count).apply();
        Log.i("track " + key + " weight=" + weight + " level=" + level + " picks=" + count);
    }
}
