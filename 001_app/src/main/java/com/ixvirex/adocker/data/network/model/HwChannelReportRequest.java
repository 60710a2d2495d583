/*
 * A write-only body built through setters, one per JSON key. The two times are longs here, while
 * HwChannel holds them as strings, so a caller converts them before calling the setters.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reports the Huawei market channel the app was installed through; times are epoch milliseconds.
 */
public class HwChannelReportRequest {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("phone_num")
    private String phoneNum;

    @SerializedName("hw_channel")
    private String hwChannel;

    /**
     * An unset time goes out as 0, the same value as epoch zero.
     */
    @SerializedName("download_click_time")
    private long downloadClickTime;

    @SerializedName("install_time")
    private long installTime;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setHwChannel(String hwChannel) {
        this.hwChannel = hwChannel;
    }

    public void setDownloadClickTime(long downloadClickTime) {
        this.downloadClickTime = downloadClickTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }
}
