/*
 * Gson maps the data object onto one DataBean holding what a download needs: the package, name,
 * URL, version code and report string. Nothing changes the bean after parsing, and it must stay
 * Serializable to pass through a Bundle.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

import java.io.Serializable;

/**
 * The market's download entry for one package.
 */
public class MarketPackageInfoResponse extends Response {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, as it is handed to MarketService in an Intent's Bundle. The keys are the
     * market's own.
     */
    public static class DataBean implements Serializable {

        @SerializedName("pName")
        private String pName;

        @SerializedName("name")
        private String name;

        @SerializedName("downUrl")
        private String downUrl;

        /**
         * The version code of the offered APK, or 0 when the key is missing.
         */
        @SerializedName("verCode")
        private int verCode;

        /**
         * ';'-separated report fields: ignored, app id, apk id, recommend id, source, channel id,
         * data analysis id, interface name.
         */
        @SerializedName("dlCallback")
        private String dlCallback;

        public String getPName() {
            return pName;
        }

        public String getName() {
            return name;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public int getVerCode() {
            return verCode;
        }

        public String getDlCallback() {
            return dlCallback;
        }
    }
}
