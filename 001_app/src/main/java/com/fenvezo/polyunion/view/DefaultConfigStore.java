/*
 * Keeps one fallback splash ad source for each app process and hands it out once through
 * getDefaultSplashAd. Sources come, in order of precedence, from a pending channel entry set by
 * setChannelConfig, from a config stored in preferences by saveDefaultConfig, or from the default
 * third-party parameters in the request config. That last source is rate-limited by a daily and
 * hourly counter kept in a separate preferences file. Each lookup wipes the stored config, so a
 * saved config serves only the next call.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.util.RequestUtil;
import com.fenvezo.polyunion.util.StringEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultConfigStore {
    /**
     * Lazily created in the synchronized getInstance and never replaced, so later calls ignore
     * their context argument.
     */
    private static DefaultConfigStore instance;
    private Context context;
    private JSONArray pendingArray;
    /**
     * Checked before the stored preference value and set back to null at the end of every
     * non-pending lookup.
     */
    private JSONObject cachedSplashConfig;

    private static Random timeRandom;
    private static Random bootRandom;

    static final String DEF_CONFIG_NAME = "fenvezo.sdk.defconfig";
    static final String DEF_SPLASH_CONFIG = "def_splash_config";
    static final String DEF_SPLASH_STATUS = "splash_status";

    private static final String DEF_CONFIG_CTR = "fenvezo.sdk.defconfig.control";
    private static final String TOTAL_TIMES = "total_times";
    private static final String LAST_HOUR = "last_hour";
    private static final String LAST_HOUR_TIMES = "last_hour_times";
    static final int STATUS_LOAD_INITED = 1;
    static final int STATUS_NO_DEFAULT_CONFIG = -1;

    /**
     * Daily and hourly caps for the default-parameter source, enforced in
     * isDefaultAdConfigAvailable.
     */
    static final int MAX_TOTAL_TIMES = 29;
    static final int MAX_HOUR_TIMES = 10;

    /**
     * Holds the application context when there is one, so the long-lived singleton does not retain
     * an Activity.
     */
    private DefaultConfigStore(Context context) {
        Context ctx = context.getApplicationContext();
        this.context = ctx != null ? ctx : context;
    }

    public static synchronized DefaultConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultConfigStore(context);
        }
        return instance;
    }

    /**
     * Serializes only the first ad source as a one-element JSON array with errCode fixed at 0;
     * returns null for a null config, an empty source list or a JSON failure.
     */
    public static String toJson(AdSlotConfig cfg) {
        if (cfg != null) {
            ArrayList<AdSlotConfig.AdSourceItem> list = cfg.getAdSources();
            if (list != null && !list.isEmpty()) {
                AdSlotConfig.AdSourceItem item = list.get(0);
                JSONArray array;
                try {
                    array = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("appId", item.getAppId());
                    obj.put("slotId", item.getSlotId());
                    obj.put("channel", item.getChannel());
                    obj.put("style", item.hasStyle() ? 1 : 0);
                    obj.put("errCode", 0);
                    array.put(obj);
                    return array.toString();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Decides whether one more default-parameter fallback may be used and records the use. A day
     * allows 30 grants: the first sets the daily counter to 29 without decrementing, and each
     * later grant decrements it until it reaches 0. An hour allows 10 grants. A failed commit also
     * denies.
     */
    private static boolean isDefaultAdConfigAvailable(Context context) {
        Log.i("isDefaultAdConfigAvailable");

        SharedPreferences pref = context.getSharedPreferences(DEF_CONFIG_CTR, Context.MODE_PRIVATE);
        int totalTimesLeft = pref.getInt(TOTAL_TIMES, 0);
        String lastReqHour = pref.getString(LAST_HOUR, "");
        // Despite its name, this value counts grants already made in the stored hour, starting at
        // 1.
        int lastHourTimesLeft = pref.getInt(LAST_HOUR_TIMES, MAX_HOUR_TIMES);
        Log.i("totalTimesLeft=" + totalTimesLeft + ", lastReqHour=" + lastReqHour +
                ", lastHourTimesLeft: " + lastHourTimesLeft);
        String currentHour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        // no stored hour, or one from another day, restarts the daily quota
        boolean isHourInvalid = !RequestUtil.isNotEmpty(lastReqHour);
        // The first 8 characters of yyyyMMddHH are the date, so two hours of the same day match
        // and any other day resets.
        boolean isNewDay = isHourInvalid
                || !currentHour.regionMatches(0, lastReqHour, 0, 8);
        if (isNewDay) {
            totalTimesLeft = MAX_TOTAL_TIMES;
            lastReqHour = currentHour;
            lastHourTimesLeft = 1;
        } else {
            if (totalTimesLeft <= 0) {
                Log.i("当天剩余次数不足");
                return false;
            }

            if (currentHour.equals(lastReqHour)) {
                // With a counter of 1 after the hour's first grant, grants two to ten raise it to
                // 10, and the eleventh call in that hour is refused.
                if (lastHourTimesLeft >= MAX_HOUR_TIMES) {
                    Log.i("当前小时剩余次数不足");
                    return false;
                }
                totalTimesLeft--;
                lastHourTimesLeft++;
            } else {
                // A new hour on the same day still spends a daily use and restarts the hourly
                // count at 1.
                totalTimesLeft--;
                lastHourTimesLeft = 1;
                lastReqHour = currentHour;
            }
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(TOTAL_TIMES, totalTimesLeft);
        editor.putInt(LAST_HOUR_TIMES, lastHourTimesLeft);
        editor.putString(LAST_HOUR, lastReqHour);
        Log.i("totalTimesLeft2: " + totalTimesLeft + ", lastReqHour2: " + lastReqHour +
                ", lastHourTimesLeft2: " + lastHourTimesLeft);
        return editor.commit();
    }

    /**
     * Returns a one-shot splash slot config, or null when no fallback is allowed. A pending
     * channel entry wins and bypasses both the preferences and the quota. Otherwise the cached or
     * stored JSON is used. Only when there is none are the default parameters from config tried,
     * subject to the quota.
     */
    public CachedSlotConfig getDefaultSplashAd(String appIdReal, String slotIdReal, AdRequestConfig config) {
        SharedPreferences pref = context.getSharedPreferences(DEF_CONFIG_NAME, Context.MODE_PRIVATE);

        String requestId;
        AdSlotConfig slotConfig;
        if (pendingArray == null) {
            JSONObject json;
            try {
                json = this.cachedSplashConfig;
                if (json == null) {
                    String lastConfig = pref.getString(DEF_SPLASH_CONFIG, null);
                    Log.i("getLastSplashAdInfo: " + lastConfig);
                    json = lastConfig != null ? new JSONObject(lastConfig) : null;
                }
                // the empty object saved in place of a config, or left by an earlier call, is none
                if (json != null && json.length() == 0) {
                    json = null;
                }
            } catch (Exception ignore) {
                json = null;
            }

            try {
                if (json == null) {
                    // The quota check records a use before the parameters are validated, so an
                    // invalid config still spends one and returns null without setting a status.
                    if (isDefaultAdConfigAvailable(context)) {
                        if (config.isDefAdSourceParamValid()) {
                            JSONObject source = new JSONObject();
                            source.put("appId", config.getDefThirdAppId());
                            source.put("slotId", config.getDefThirdSlotId());
                            source.put("channel", config.getDefAdSource().getCode());
                            source.put("style", 0);
                            source.put("isApi", 0);

                            JSONArray array = new JSONArray();
                            array.put(source);
                            pref.edit().putInt(DEF_SPLASH_STATUS, STATUS_LOAD_INITED).commit();

                            requestId = generateRequestId();
                            slotConfig = new AdSlotConfig(appIdReal, slotIdReal, requestId, -2, 0, "", array, null);
                            return new CachedSlotConfig(slotConfig);
                        }
                        return null;
                    }
                    // Records that the quota refused a default source.
                    pref.edit().putInt(DEF_SPLASH_STATUS, STATUS_NO_DEFAULT_CONFIG).commit();
                    return null;
                }
                return new CachedSlotConfig(json, appIdReal, slotIdReal);
            } catch (Exception e) {
                return new CachedSlotConfig(json, appIdReal, slotIdReal);
            } finally {
                // Runs after every return above, so the stored config is replaced by the empty
                // object that is treated as no config, and the next call falls back to the quota
                // path.
                this.cachedSplashConfig = null;
                pref.edit().putString(DEF_SPLASH_CONFIG, new JSONObject().toString()).apply();
            }
        }
        requestId = generateRequestId();
        slotConfig = new AdSlotConfig(appIdReal, slotIdReal, requestId, -2, 0, "", pendingArray, null);
        CachedSlotConfig cfg = new CachedSlotConfig(slotConfig);
        // Clearing the field makes the channel entry one-shot as well.
        pendingArray = null;
        return cfg;
    }

    /**
     * Stages one channel source for the next getDefaultSplashAd call. Missing keys become "" for
     * the ids and 0 for the channel code through optString and optInt.
     */
    public void setChannelConfig(JSONObject config) {
        pendingArray = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            json.put("appId", config.optString("channelAppId"));
            json.put("slotId", config.optString("channelSlotId"));
            json.put("channel", config.optInt("channelCode"));
            json.put("style", 0);
            json.put("isApi", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The entry is added even if a put failed, with whatever keys were set before the
        // exception.
        pendingArray.put(json);
    }

    /**
     * Stores the config for the next lookup. A null config or one without ad sources stores the
     * empty object, which getDefaultSplashAd treats as none.
     */
    public void saveDefaultConfig(CachedSlotConfig cache) {
        boolean hasConfig = cache != null
                && cache.slotConfig != null
                && cache.slotConfig.getAdSources() != null
                && !cache.slotConfig.getAdSources().isEmpty();
        String jsonString = hasConfig
                ? cache.toJsonString()
                : new JSONObject().toString();

        Log.i("saveLocalDefaultAdConfig: " + (hasConfig ? jsonString : "empty"));
        SharedPreferences pref = context.getSharedPreferences(DEF_CONFIG_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(DEF_SPLASH_CONFIG, jsonString).commit();
        if (hasConfig) {
            // Status 0 is written only when a real config was saved; the empty case leaves the
            // previous status untouched.
            pref.edit().putInt(DEF_SPLASH_STATUS, 0).commit();
        }
    }

    /**
     * Builds an id from a second-resolution timestamp, an underscore and an encoded hex value.
     * Both Random instances are static and seeded once, from wall-clock millis and from
     * elapsedRealtime, and are reused by later calls.
     */
    public static String generateRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String strTime = simpleDateFormat.format(date);

        if (timeRandom == null) {
            timeRandom = new Random(currentTimeMillis);
        }

        if (bootRandom == null) {
            bootRandom = new Random(SystemClock.elapsedRealtime());
        }
        // The long sum wraps on overflow, and Long.toHexString prints negative results as 16
        // unsigned hex digits.
        long uniqueId = (timeRandom.nextLong()) + currentTimeMillis + bootRandom.nextLong() + date.hashCode();
        return strTime + "_" + StringEncoder.encode(Long.toHexString(uniqueId));
    }

    /**
     * Same as toJson, except that the isApi flag of the first source takes the place of errCode.
     */
    public static String toJsonWithApiFlag(AdSlotConfig cfg) {
        if (cfg != null) {
            ArrayList<AdSlotConfig.AdSourceItem> list = cfg.getAdSources();
            if (list != null && !list.isEmpty()) {
                AdSlotConfig.AdSourceItem item = list.get(0);
                JSONArray array;
                try {
                    array = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("appId", item.getAppId());
                    obj.put("slotId", item.getSlotId());
                    obj.put("channel", item.getChannel());
                    obj.put("style", item.hasStyle() ? 1 : 0);
                    obj.put("isApi", item.isApi() ? 1 : 0);
                    array.put(obj);
                    return array.toString();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }
}
