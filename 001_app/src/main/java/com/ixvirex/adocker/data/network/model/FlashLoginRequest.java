/*
 * A write-only body sent as token and device_id. The constructor takes the one-key login token
 * first, then the device id.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Signs in with the token of a one-key (carrier) login.
 */
public class FlashLoginRequest {

    @SerializedName("token")
    private String token;

    @SerializedName("device_id")
    private String deviceId;

    public FlashLoginRequest(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }
}
