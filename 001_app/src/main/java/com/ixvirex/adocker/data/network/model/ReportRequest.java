/*
 * A write-only body filled by setters. An identifier left unset stays null, so imei or oaid can be
 * sent alone.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reports the device's identifiers once, for activation counts.
 */
public class ReportRequest {

    @SerializedName("imei")
    private String imei;

    @SerializedName("oaid")
    private String oaid;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
