/*
 * Gson maps the remote-config JSON onto nested beans: status and message come from Response, then
 * one data object, which holds the feature and recommend strings and a list of per-ad-type
 * settings. Nothing changes the beans after parsing. toString writes them back with a fresh
 * default Gson under the same keys, so the stored text parses again into an equal structure.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

import java.util.List;

/**
 * The remote config: feature names, recommends and one entry per ad type.
 */
public class ConfigResponse extends Response {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The response as JSON, which reads back into a ConfigResponse; the app stores this text and
     * applies it again on the next start.
     */
    @Override
    public String toString() {
        // A default Gson also writes the fields inherited from Response, so status and message are
        // saved too. It leaves null fields out of the text, and they read back as null.
        return new Gson().toJson(this);
    }

    public static class DataBean {

        /**
         * Comma-separated feature names.
         */
        @SerializedName("feature")
        private String feature;

        @SerializedName("recommend")
        private String recommend;

        /**
         * Null when ad_list is absent. Entries keep the server's order, and nothing here removes a
         * duplicate ad type.
         */
        @SerializedName("ad_list")
        private List<AdListBean> adList;

        public String getFeature() {
            return feature;
        }

        public String getRecommend() {
            return recommend;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public static class AdListBean {

            @SerializedName("ad_switch")
            private boolean adSwitch;

            @SerializedName("ad_type")
            private int adType;

            /**
             * Minutes between two ads of this type.
             */
            @SerializedName("ad_interval")
            private int adInterval;

            /**
             * Most ads of this type a day.
             */
            @SerializedName("ad_max_time")
            private int adMaxTime;

            /**
             * Comma-separated package names.
             */
            @SerializedName("white_list")
            private String whiteListStr;

            public boolean isAdSwitch() {
                return adSwitch;
            }

            public int getAdType() {
                return adType;
            }

            public int getAdInterval() {
                return adInterval;
            }

            public int getAdMaxTime() {
                return adMaxTime;
            }

            public String getWhiteListStr() {
                return whiteListStr;
            }
        }
    }
}
