/*
 * Answers slot config lookups from the config last saved under one fixed preferences key, without
 * any network call, and sends monitor URLs with a plain HTTP GET. requestDspInfo rebuilds the
 * config through CachedSlotConfig and reports either the config or an error to the DspInfoBack on
 * the caller's thread. requestSplashConfig always reports no config. isNotEmpty is the SDK's
 * null-or-empty check.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;
import android.view.View;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.SplashConfigInfoBackListener;
import com.fenvezo.polyunion.view.CachedSlotConfig;
import com.fenvezo.polyunion.view.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Config lookups and monitor requests of the SDK.
 */
public class RequestUtil {
    // DefaultConfigStore's preferences and the key its saved slot config is kept under
    private static final String DEF_CONFIG_NAME = "fenvezo.sdk.defconfig";
    private static final String DEF_SPLASH_CONFIG = "def_splash_config";

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static int generateViewId() {
        // View.generateViewId returns ids that do not collide with the ids of generated resources.
        return View.generateViewId();
    }

    /**
     * Builds the slot config from the config DefaultConfigStore saved last, for the given app and
     * slot, and answers on the calling thread. A config with no sources, or none saved, is an
     * error.
     */
    public static void requestDspInfo(Context context, String appId, String slotId, String realPkg, DspInfoBack back) {
        // The reported time covers only reading and parsing the preferences, since no network is
        // involved.
        long start = System.currentTimeMillis();
        String saved = context.getSharedPreferences(DEF_CONFIG_NAME, Context.MODE_PRIVATE)
                .getString(DEF_SPLASH_CONFIG, null);
        AdSlotConfig slotConfig = null;
        if (saved != null) {
            try {
                // The app and slot ids are passed through but do not choose among saved configs:
                // every slot gets the one saved config.
                slotConfig = new CachedSlotConfig(new JSONObject(saved), appId, slotId).slotConfig;
            } catch (Exception e) {
                Log.e("requestDspInfo: bad saved config", e);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (slotConfig == null || slotConfig.getAdItems().isEmpty()) {
            // Without a config the error carries -99 as criteria id and 0 as dsp code. With a
            // config that has no sources, it carries that config's own ids, for example criteria
            // id -2 when the saved JSON had none.
            back.onError("无可用dsp广告位",
                    slotConfig == null ? "" : slotConfig.getSearchId(),
                    slotConfig == null ? -99 : slotConfig.getCriteriaId(),
                    slotConfig == null ? 0 : slotConfig.getDspCode(), time);
            return;
        }
        // Reached only with at least one source, so a receiver can take the first item without
        // checking.
        back.onDspInfosBack(slotConfig, time, slotConfig.getDspCode());
    }

    /**
     * The splash channel config (channelAppId, channelSlotId, channelCode) is not kept by this
     * SDK, so the answer is always "none" (null).
     */
    public static void requestSplashConfig(Context context, String appId, String slotId,
                                           SplashConfigInfoBackListener listener) {
        listener.onInfoBack(null);
    }

    /**
     * Sends one monitor URL with a GET; call it off the main thread.
     */
    public static void sendMonitor(String type, String url) {
        HttpURLConnection connection = null;
        try {
            // A malformed url throws here, and the catch logs it.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getResponseCode is what sends the request. The body is never read; only the status
            // is logged.
            Log.i("sendMonitor " + type + ": " + connection.getResponseCode());
        } catch (Exception e) {
            Log.e("sendMonitor " + type + " failed", e);
        } finally {
            // disconnect runs on every path, including failures after the connection object
            // exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
