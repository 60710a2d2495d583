/*
 * Serializes to a single invite_code field. The constructor stores the code as given, without
 * trimming or checking it.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Binds the signed-in user to the inviter whose code is given.
 */
public class BoundInviteRequest {

    @SerializedName("invite_code")
    private String inviteCode;

    public BoundInviteRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
