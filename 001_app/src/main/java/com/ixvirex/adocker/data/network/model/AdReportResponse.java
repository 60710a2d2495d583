/*
 * Gson fills status and message from the JSON. Neither has a getter, so nothing outside this class
 * reads them.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a market ad report. Callers only wait for it; its content is not read.
 */
public class AdReportResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;
}
