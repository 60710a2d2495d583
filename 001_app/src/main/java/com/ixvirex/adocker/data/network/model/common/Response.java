/*
 * The base class for answers that add a data payload; subclasses read the status through
 * getStatusCode and isSuccess. A missing status key leaves 0, so isSuccess is false.
 */
package com.ixvirex.adocker.data.network.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * The server's plain answer: a status code and a message. Status 200 is success.
 */
public class Response {

    @SerializedName("status")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "Response{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
