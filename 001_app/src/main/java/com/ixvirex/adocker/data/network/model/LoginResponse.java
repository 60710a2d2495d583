/*
 * Gson fills the status, the message and the data object. The data object becomes a UserInfo,
 * which User's constructor copies into app state. isSuccess and isExpire each test one code, so
 * every other status, including the SMS-code rejections, answers false to both and must be read
 * from getStatus. The message has no getter.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a sign-in. Status 200 carries the user; 401 means the token has expired; 410 to
 * 413 reject an SMS code (wrong, expired, already used, bad phone number).
 */
public class LoginResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Read from the key data. It is null whenever that key is absent, so check isSuccess before
     * using it.
     */
    @SerializedName("data")
    private UserInfo user;

    public int getStatus() {
        return status;
    }

    public UserInfo getUser() {
        return user;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    public boolean isExpire() {
        return status == 401;
    }

    /**
     * The account as the server describes it; times are epoch milliseconds.
     */
    public static class UserInfo {

        @SerializedName("token")
        private String token;

        @SerializedName("phone")
        private String phoneNum;

        @SerializedName("invite_code")
        private String inviteCode;

        /**
         * A UserDataManager.VipLevel type.
         */
        @SerializedName("vip_mode")
        private int vipMode;

        @SerializedName("vip_start_time")
        private long vipStartTime;

        /**
         * An end that is not after the start is what User.noVipForever reads as never having had a
         * membership.
         */
        @SerializedName("vip_end_time")
        private long vipEndTime;

        /**
         * Copied into User.phoneBound, which cloneUser keeps after sign-out.
         */
        @SerializedName("phone_bound")
        private boolean phoneBound;

        /**
         * Whether the membership is bound to this device.
         */
        @SerializedName("vip_device_id")
        private boolean vipDevicesId;

        @SerializedName("show_binding_device_id")
        private boolean showBindingDeviceId;

        /**
         * Whether this sign-in granted the free welcome membership.
         */
        @SerializedName("welfare_free_vip")
        private boolean welfareFreeVip;

        public String getToken() {
            return token;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getVipMode() {
            return vipMode;
        }

        public long getVipStartTime() {
            return vipStartTime;
        }

        public long getVipEndTime() {
            return vipEndTime;
        }

        public boolean isPhoneBound() {
            return phoneBound;
        }

        public boolean isVipDevicesId() {
            return vipDevicesId;
        }

        public boolean isShowBindingDeviceId() {
            return showBindingDeviceId;
        }

        public boolean isWelfareFreeVip() {
            return welfareFreeVip;
        }
    }
}
