/*
 * Broadcast receiver that logs an app-exit analytics event when the system closes its dialogs. The
 * reason extra tells a home-key press apart from opening recent apps. Other actions and reasons
 * are ignored. Only the recent-apps case also writes a debug log.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.log.Logger;
import app.statistics.AnalyticsLogger;

public class HomeKeyReceiver extends BroadcastReceiver {

    private static final String TAG = "ADocker" + HomeKeyReceiver.class.getSimpleName();

    private static final String REASON_KEY = "reason";
    private static final String RECENT_APPS_REASON = "recentapps";
    private static final String HOME_KEY_REASON = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both cases arrive on ACTION_CLOSE_SYSTEM_DIALOGS, so the reason extra is read to tell
        // them apart.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(REASON_KEY);

            if (HOME_KEY_REASON.equals(reason)) {
                AnalyticsLogger.logEvent("HOME", "AppExit");
            } else if (RECENT_APPS_REASON.equals(reason)) {
                AnalyticsLogger.logEvent("RECENT", "AppExit");
                Logger.d(TAG, "long press home key or activity switch");
            }
        }
    }
}
