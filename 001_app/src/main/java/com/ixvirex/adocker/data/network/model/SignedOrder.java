/*
 * Response holding data, message and status_code as strings, each marked with Expose.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignedOrder {
    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * equals and hashCode only delegate to Object. Two instances with identical fields are
     * therefore unequal, and comparison is by identity.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
