/*
 * Only the status is exposed; the message is parsed but has no getter. A missing status reads as
 * 0, which falls under "any other status".
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status 201: the membership has lapsed. 202 and 203: the account is not valid on this device.
 * Any other status leaves the user as is.
 */
public class CheckVipResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }
}
