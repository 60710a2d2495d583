/*
 * The body is the single device_id field. Its initializer calls DeviceUtils.getDeviceId every time
 * an instance is constructed.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

import app.util.device.DeviceUtils;

/**
 * Signs in again; the token travels in the request headers. The device id is read at construction.
 */
public class AutoLoginRequest {

    @SerializedName("device_id")
    private String deviceId = DeviceUtils.getDeviceId();
}
