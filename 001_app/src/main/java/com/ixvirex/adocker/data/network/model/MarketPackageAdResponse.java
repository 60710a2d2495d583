/*
 * Gson maps the data array onto a list of entries, each with a package name, display name, icon
 * URL and ad flag. The list keeps the server's order and is null when data is missing.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

import java.util.List;

/**
 * The apps the market recommends in the add-app list.
 */
public class MarketPackageAdResponse extends Response {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("apk_name")
        private String apkName;

        /**
         * URL of the app's icon.
         */
        @SerializedName("icon")
        private String icon;

        /**
         * Whether the entry is an advertised app.
         */
        @SerializedName("ad_app")
        private boolean adApp;

        public String getPackageName() {
            return packageName;
        }

        public String getApkName() {
            return apkName;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isAdApp() {
            return adApp;
        }
    }
}
