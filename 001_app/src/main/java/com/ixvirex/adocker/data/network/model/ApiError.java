/*
 * A read-only status and message pair. Gson sets the private fields directly, so there are no
 * setters. A missing key leaves status at 0 and message at null.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status and message from the server, read from an error body as well as from the SMS-code
 * answer. The fields carry @Expose because error bodies are read with a Gson that skips the rest.
 */
public class ApiError {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
