/*
 * Turns request-flow events into JSON records and writes them to the SDK log; nothing is sent
 * anywhere. Every record starts in newRecord, which adds the event name and current time and
 * copies the params. The report variants then add either a source's ids and channel through
 * putSource, the slot-level ids of a config lookup, or a whole request's dsp chain. JSON errors
 * are swallowed at each step, so reporting never throws to the caller, and the record is written
 * with whatever fields were set.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.view.Log;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Monitor events of the request flow (config lookups, source requests and results, shows,
 * clicks). Each event is one JSON record written to the SDK log.
 */
public class MonitorReporter {

    /**
     * Describes a loaded ad of any platform for an event: its type; null for no ad.
     */
    public static JSONObject adInfo(Object ad) {
        if (ad == null) {
            return null;
        }
        JSONObject info = new JSONObject();
        try {
            // Only the runtime class name is recorded, never the ad's content.
            info.put("ad_type", ad.getClass().getName());
        } catch (JSONException ignore) {
        }
        return info;
    }

    public static void reportEvent(Context context, AdSlotConfig.AdSourceItem item, String event,
                                   Map<String, String> params, JSONObject adInfo) {
        // Params are copied before the source fields, so a param named channel, third_appid or
        // third_slotid is overwritten by the source's value.
        JSONObject record = newRecord(event, params);
        try {
            putSource(record, item);
            // A null adInfo leaves the ad key out instead of writing null.
            if (adInfo != null) {
                record.put("ad", adInfo);
            }
        } catch (JSONException ignore) {
        }
        write(record);
    }

    /**
     * For events about a whole slot rather than one source. The ids are written after the params,
     * so they overwrite params that use the same keys.
     */
    public static void report(Context context, String event, String appId, String slotId, String searchId,
                              int criteriaId, int dspCode, String realPkg, Map<String, String> params) {
        JSONObject record = newRecord(event, params);
        try {
            record.put("appid", appId);
            record.put("slotid", slotId);
            record.put("searchid", searchId);
            record.put("criteriaid", criteriaId);
            record.put("dspcode", dspCode);
            // org.json's put with a null value removes the key, so a null searchId or realPkg just
            // leaves that field out.
            record.put("realpkg", realPkg);
        } catch (JSONException ignore) {
        }
        write(record);
    }

    /**
     * Delegates unchanged to reportEvent.
     */
    public static void report(Context context, AdSlotConfig.AdSourceItem item, String event,
                              Map<String, String> params, JSONObject adInfo) {
        reportEvent(context, item, event, params, adInfo);
    }

    /**
     * The result of a whole request; dspChain lists every source tried, in order.
     */
    public static void report(Context context, AdSlotConfig.AdSourceItem item, Map<String, String> params,
                              JSONArray dspChain) {
        // The event name is always AD_RESPONSE; the caller supplies fields such as success in
        // params.
        JSONObject record = newRecord("AD_RESPONSE", params);
        try {
            putSource(record, item);
            if (dspChain != null) {
                record.put("dsp_chain", dspChain);
            }
        } catch (JSONException ignore) {
        }
        write(record);
    }

    private static JSONObject newRecord(String event, Map<String, String> params) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            // time is the wall-clock time in milliseconds when the record is built, not when the
            // ad SDK raised the event.
            record.put("time", System.currentTimeMillis());
            if (params != null) {
                // Params are put after event and time, so a param named event or time replaces
                // them.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    record.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignore) {
        }
        return record;
    }

    private static void putSource(JSONObject record, AdSlotConfig.AdSourceItem item) throws JSONException {
        // A null item leaves the record without source fields instead of failing.
        if (item != null) {
            record.put("third_appid", item.getAppId());
            record.put("third_slotid", item.getSlotId());
            record.put("channel", item.getChannel());
        }
    }

    private static void write(JSONObject record) {
        // Records only go to the log.
        Log.i("monitor " + record);
    }
}
