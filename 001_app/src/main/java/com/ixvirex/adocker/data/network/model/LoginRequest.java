/*
 * A write-only body for the SMS sign-in. The constructor takes phone, code and device id in the
 * order of the JSON keys phone, code and device_id.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Signs in with a phone number and the SMS code sent to it.
 */
public class LoginRequest {

    @SerializedName("phone")
    private String phone;

    @SerializedName("code")
    private String code;

    @SerializedName("device_id")
    private String deviceId;

    public LoginRequest(String phone, String code, String deviceId) {
        this.phone = phone;
        this.code = code;
        this.deviceId = deviceId;
    }
}
