/*
 * A write-only body holding only the token, stored as given and sent under the key token.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Ends (or, for account cancellation, deletes) the account of the given token.
 */
public class LogoutRequest {

    @SerializedName("token")
    private String token;

    public LogoutRequest(String token) {
        this.token = token;
    }
}
