/*
 * Gson maps data onto title and version pairs in the server's order. Callers find an agreement by
 * its title, and two entries with the same title are both kept.
 */
package com.ixvirex.adocker.data.network.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The current version of each agreement, by title ("privacy", "buy").
 */
public class PrivacyVersionResponse extends Response {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("title")
        private String title;

        /**
         * A plain int version; a missing key reads as 0.
         */
        @SerializedName("version")
        private int version;

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }
    }
}
