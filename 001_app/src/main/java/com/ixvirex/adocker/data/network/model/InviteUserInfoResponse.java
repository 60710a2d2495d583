/*
 * Gson fills the invite code and the two counts. Status and message are parsed but have no
 * getters, so a failed answer shows up only as a null code and zero counts.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's invite code, how many users it has brought and the VIP days each one earns.
 */
public class InviteUserInfoResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("invite_code")
    private String inviteCode;

    @SerializedName("total_count")
    private int totalCount;

    /**
     * The JSON key is vip_time_day; the getter follows the field's spelling, getVipTimeday.
     */
    @SerializedName("vip_time_day")
    private int vipTimeday;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getVipTimeday() {
        return vipTimeday;
    }
}
