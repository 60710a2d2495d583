/*
 * Wraps an AdSlotConfig with timing fields and converts it to and from one flat JSON object.
 * toJsonString writes the slot ids, each source through AdSourceItem.toJson, and the five timings.
 * The JSON constructor reads the same keys back and fills in defaults for missing ones.
 * RequestUtil.requestDspInfo uses that constructor to rebuild a slot config from preferences.
 */
package com.fenvezo.polyunion.view;

import com.fenvezo.polyunion.bean.AdSlotConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A slot config as DefaultConfigStore keeps it, with the timings of the lookup that produced it
 * (-1 = not known). fromCache is true only for a config read back from storage.
 */
public class CachedSlotConfig {
    /**
     * Public and mutable; stays null when the object was built from a null json.
     */
    public AdSlotConfig slotConfig;
    public boolean fromCache;
    public long callAdStart = -1;
    public long preConfigTime = -1;
    public long configStart = -1;
    public long configHttpTime = -1;
    public long configGetTime = -1;

    public CachedSlotConfig(AdSlotConfig slotConfig) {
        this.slotConfig = slotConfig;
    }

    public CachedSlotConfig(AdSlotConfig slotConfig, long callAdStart, long preConfigTime, long configStart,
                            long configHttpTime, long configGetTime) {
        this.slotConfig = slotConfig;
        this.callAdStart = callAdStart;
        this.preConfigTime = preConfigTime;
        this.configStart = configStart;
        this.configHttpTime = configHttpTime;
        this.configGetTime = configGetTime;
    }

    /**
     * Reads a config written by toJsonString for the given app and slot. A null json gives no
     * slot config; an empty one gives a slot config without sources.
     */
    public CachedSlotConfig(JSONObject json, String appId, String slotId) {
        if (json == null) {
            return;
        }
        // Only this constructor sets fromCache; the other two leave it false.
        fromCache = true;
        // The app and slot ids come from the caller, not the JSON. A missing criteriaId reads as
        // -2 and a missing dspCode as 0; no errMsg or extra is stored.
        slotConfig = new AdSlotConfig(appId, slotId, json.optString("searchId"), json.optInt("criteriaId", -2),
                json.optInt("dspCode"), "", json.optJSONArray("sources"), null);
        // Uses the same -1 default as the field initializers, so a JSON without timings reads like
        // a new object.
        callAdStart = json.optLong("callAdStart", -1);
        preConfigTime = json.optLong("preConfigTime", -1);
        configStart = json.optLong("configStart", -1);
        configHttpTime = json.optLong("configHttpTime", -1);
        configGetTime = json.optLong("configGetTime", -1);
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // With no slot config only the timings are written. Reading that back gives a slot
            // config with no sources and criteria id -2, not null.
            if (slotConfig != null) {
                json.put("searchId", slotConfig.getSearchId());
                json.put("criteriaId", slotConfig.getCriteriaId());
                json.put("dspCode", slotConfig.getDspCode());
                JSONArray sources = new JSONArray();
                for (AdSlotConfig.AdSourceItem item : slotConfig.getAdSources()) {
                    sources.put(item.toJson());
                }
                json.put("sources", sources);
            }
            json.put("callAdStart", callAdStart);
            json.put("preConfigTime", preConfigTime);
            json.put("configStart", configStart);
            json.put("configHttpTime", configHttpTime);
            json.put("configGetTime", configGetTime);
        } catch (JSONException ignore) {
        }
        return json.toString();
    }
}
