/*
 * A write-only body of three fields, serialized as phone, device_id and token. The constructor
 * takes them in that same order and stores each as given.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server whether the user's membership is still valid on this device.
 */
public class CheckVipRequest {

    @SerializedName("phone")
    private String phone;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("token")
    private String token;

    public CheckVipRequest(String phone, String deviceId, String token) {
        this.phone = phone;
        this.deviceId = deviceId;
        this.token = token;
    }
}
