/*
 * Builds monitor URLs from track URLs stored in the SDK config preferences, plus a query tail that
 * describes the calling app. The three-argument build maps a track type to its preference key,
 * reads the base URL and appends appid and slotid. The four-argument build produces only extra
 * parameters, which are meant to follow such a URL.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;
import android.net.Uri;

import com.fenvezo.polyunion.view.AdConfig;
import com.fenvezo.polyunion.view.AdView;

/**
 * Builds monitor URLs. The base URL of each monitor type is the track URL kept in the SDK config
 * preferences; without one the result is "" and callers send nothing.
 */
public class MonitorUrlBuilder {

    public static String build(String type, String appId, String slotId) {
        Context context = AdView.appContext;
        String key = trackUrlKey(type);
        // An unknown type and a context that is not yet set both give an empty result.
        if (context == null || key == null) {
            return "";
        }
        String base = context.getSharedPreferences(AdConfig.SDK_LOG_CONFIG_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
        if (!RequestUtil.isNotEmpty(base)) {
            return "";
        }
        // The separator depends on whether the base already has a query: a base without one gets
        // "?appid=", and a base ending in "?x=1" gets "&appid=". Both ids are percent-encoded by
        // Uri.encode.
        return base + (base.contains("?") ? "&" : "?")
                + "appid=" + Uri.encode(appId) + "&slotid=" + Uri.encode(slotId);
    }

    /**
     * Query parameters describing the requesting app, appended to a monitor URL.
     */
    public static String build(Context context, String appId, String slotId, String realPkg) {
        // Starts with "&", so it has to follow a URL that already has a query, such as the result
        // of the other build.
        return "&pkg=" + Uri.encode(context.getPackageName())
                + "&realpkg=" + Uri.encode(realPkg)
                + "&ts=" + System.currentTimeMillis();
    }

    private static String trackUrlKey(String type) {
        if (AdConfig.TRACKTYPE_REQ.equals(type)) {
            return AdConfig.REALREQ_TRACK_URL_ID;
        }
        if (AdConfig.TRACKTYPE_RES.equals(type)) {
            return AdConfig.REALRES_TRACK_URL_ID;
        }
        if (AdConfig.TRACKTYPE_HOMEQUIT.equals(type)) {
            return AdConfig.HOMETRACK_URL_ID;
        }
        return null;
    }
}
