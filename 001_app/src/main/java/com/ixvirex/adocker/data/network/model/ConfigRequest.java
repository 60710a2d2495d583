/*
 * Filled through setters before it is sent, under the keys channel, product and version_code. An
 * unset string stays null and an unset version code stays 0.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the remote config of a channel, product and app version.
 */
public class ConfigRequest {

    @SerializedName("channel")
    private String channel;

    @SerializedName("product")
    private String product;

    @SerializedName("version_code")
    private int versionCode;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
