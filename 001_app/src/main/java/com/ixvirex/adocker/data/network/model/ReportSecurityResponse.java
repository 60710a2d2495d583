/*
 * Exposes only the status; the message is parsed but has no getter. A missing status reads as 0,
 * not 200.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a security report; status 200 means it was received.
 */
public class ReportSecurityResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }
}
