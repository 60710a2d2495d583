/*
 * Parses one slot's config lookup result into an ordered list of sources and keeps the lookup's
 * search id, criteria id and dsp code beside it. The constructor turns each object of the sources
 * array into an AdSourceItem. AdSourceItem.toJson writes the same keys back, so CachedSlotConfig
 * can store the list and read it again. The list is handed out by reference, so removals by
 * callers change what later reads see. Each AdSourceItem also sends its own monitor events through
 * MonitorReporter, and every record carries the source's third-party app id, slot id and channel.
 */
package com.fenvezo.polyunion.bean;

import android.content.Context;

import com.fenvezo.polyunion.util.MonitorReporter;
import com.fenvezo.polyunion.util.ResultStatus;
import com.fenvezo.polyunion.view.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sources configured for one ad slot, in the order they are tried, with the ids the config
 * lookup returned (search id, criteria id, dsp code).
 */
public class AdSlotConfig {
    private final String searchId;
    private final int criteriaId;
    private final int dspCode;
    /**
     * Order matches the sources array. Both getters return this same mutable list, never a copy.
     */
    private final ArrayList<AdSourceItem> adSources = new ArrayList<>();

    /**
     * Each element of sources is one source object ("appId", "slotId", "channel", "style",
     * "isApi", ...); elements that are not objects are skipped. The app and slot ids, errMsg and
     * extra come with a config lookup and are not used by this SDK.
     */
    public AdSlotConfig(String appId, String slotId, String searchId, int criteriaId, int dspCode,
                        String errMsg, JSONArray sources, JSONObject extra) {
        this.searchId = searchId;
        this.criteriaId = criteriaId;
        this.dspCode = dspCode;
        // The null check is part of the loop condition, so a missing sources array leaves the list
        // empty instead of throwing. RequestUtil.requestDspInfo then reports that empty config as
        // an error.
        for (int i = 0; sources != null && i < sources.length(); i++) {
            // optJSONObject returns null for a string, number or nested array element, which is
            // how elements that are not objects get skipped.
            JSONObject source = sources.optJSONObject(i);
            if (source != null) {
                adSources.add(new AdSourceItem(source));
            }
        }
    }

    public String getSearchId() {
        return searchId;
    }

    public int getCriteriaId() {
        return criteriaId;
    }

    public int getDspCode() {
        return dspCode;
    }

    /**
     * The live list: AdView removes a source from it once that source has failed.
     */
    public ArrayList<AdSourceItem> getAdItems() {
        return adSources;
    }

    public ArrayList<AdSourceItem> getAdSources() {
        return adSources;
    }

    /**
     * One source of a slot: the third-party platform, its app and slot ids, and how its ads are
     * rendered. Its report methods record the source's request, result and user actions.
     */
    public static class AdSourceItem {
        private final String appId;
        private final String slotId;
        private final String appKey;
        private final int channel;
        private final long dspId;
        private final int adWidth;
        private final int adHeight;
        private final boolean style;
        private final boolean api;
        private final int weight;
        private final int level;

        /**
         * Missing numeric keys read as 0, so a source without a channel maps to AdSource.UNKNOWN
         * through fromCode.
         */
        AdSourceItem(JSONObject json) {
            appId = json.optString("appId");
            slotId = json.optString("slotId");
            appKey = json.optString("appKey");
            channel = json.optInt("channel");
            dspId = json.optLong("dspId");
            adWidth = json.optInt("width");
            adHeight = json.optInt("height");
            // Only the exact value 1 sets the flag; 0, 2 or a missing key all read as false.
            // toJson writes the flag back as 1 or 0, so other values are not preserved.
            style = json.optInt("style") == 1;
            api = json.optInt("isApi") == 1;
            weight = json.optInt("weight");
            level = json.optInt("level");
        }

        /**
         * The source as a config element, in the form the constructor reads.
         */
        public JSONObject toJson() {
            // Uses the constructor's key names, including width and height for adWidth and
            // adHeight, so passing this output back to the constructor gives an item with equal
            // fields.
            JSONObject json = new JSONObject();
            // Keys are constants and every value is a string, int or long, so none of these puts
            // is expected to throw.
            try {
                json.put("appId", appId);
                json.put("slotId", slotId);
                json.put("appKey", appKey);
                json.put("channel", channel);
                json.put("dspId", dspId);
                json.put("width", adWidth);
                json.put("height", adHeight);
                json.put("style", style ? 1 : 0);
                json.put("isApi", api ? 1 : 0);
                json.put("weight", weight);
                json.put("level", level);
            } catch (JSONException ignore) {
            }
            return json;
        }

        public String getAppId() {
            return appId;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * The channel code as text, which is the form MonitorReporter writes into a record's
         * channel field.
         */
        public String getChannel() {
            return String.valueOf(channel);
        }

        public int getChannelId() {
            return channel;
        }

        public long getDspId() {
            return dspId;
        }

        public int getAdWidth() {
            return adWidth;
        }

        public int getAdHeight() {
            return adHeight;
        }

        /**
         * Style 1 means the platform renders the ad from its own template (an express ad).
         */
        public boolean hasStyle() {
            return style;
        }

        public boolean isExpressAd() {
            return style;
        }

        public boolean isApi() {
            return api;
        }

        public int getWeight() {
            return weight;
        }

        public int getLevel() {
            return level;
        }

        /**
         * getAdSource and getDsp decode the same channel code; an unlisted code gives UNKNOWN.
         */
        public AdSource getAdSource() {
            return AdSource.fromCode(channel);
        }

        public AdSource getDsp() {
            return AdSource.fromCode(channel);
        }

        /**
         * The request event carries no params or ad info, only the source's ids and channel that
         * MonitorReporter adds.
         */
        public void reportRequest() {
            MonitorReporter.reportEvent(AdView.appContext, this, "DSP_REQUEST", null, null);
        }

        /**
         * A null code, message or detail is written as an empty value, so every failure record
         * carries all four keys. success holds ResultStatus.FAILURE.
         */
        public void reportFail(Context context, String code, String msg, String detail) {
            Map<String, String> param = new HashMap<>();
            param.put("success", ResultStatus.FAILURE);
            param.put("err_code", code == null ? "" : code);
            param.put("err_msg", msg == null ? "" : msg);
            param.put("detail", detail == null ? "" : detail);
            MonitorReporter.reportEvent(context, this, "DSP_RESPONSE", param, null);
        }

        /**
         * Success and failure share the DSP_RESPONSE event name. They differ only in the success
         * field and in whether ad info is attached.
         */
        public void reportLoaded(Context context, JSONObject adInfo) {
            Map<String, String> param = new HashMap<>();
            param.put("success", ResultStatus.SUCCESS);
            MonitorReporter.reportEvent(context, this, "DSP_RESPONSE", param, adInfo);
        }

        /**
         * Show, click and close events carry only the given ad info, such as one built by
         * MonitorReporter.adInfo.
         */
        public void reportShow(Context context, JSONObject adInfo) {
            MonitorReporter.reportEvent(context, this, "AD_SHOW", null, adInfo);
        }

        public void reportClick(Context context, JSONObject adInfo) {
            MonitorReporter.reportEvent(context, this, "AD_CLICK", null, adInfo);
        }

        public void reportClose(Context context, JSONObject adInfo) {
            MonitorReporter.reportEvent(context, this, "AD_CLOSE", null, adInfo);
        }
    }
}
