/*
 * Keeps an account's token and membership window, and works out the membership state on demand,
 * reading the clock on each call instead of caching it. The LoginResponse.UserInfo constructor
 * builds a user signed in to the server, and cloneUser derives the signed-out form. noVipForever,
 * expireVip and isVip build on each other in that order.
 */
package com.ixvirex.adocker.data.model.user;

import com.ixvirex.adocker.data.network.model.LoginResponse;

import app.data.UserDataManager.LoginMode;
import app.data.UserDataManager.VipLevel;

import lombok.Getter;
import lombok.Setter;

/**
 * The account the app is signed in with (or was, after signing out) and its membership. Times are
 * epoch milliseconds. PERMANENT_VIP and SUPREME_VIP never end; the other levels hold a membership
 * from vipStartTime to vipEndTime.
 */
@Getter
@Setter
public class User {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private String token;
    private String phoneNum;
    private String inviteCode;
    /**
     * A freshly built user is logged out with no level, so isVip stays false until a sign-in fills
     * these fields.
     */
    private LoginMode loggedInMode = LoginMode.LOGGED_IN_MODE_LOGGED_OUT;
    private VipLevel vipMode = VipLevel.NO_VIP;
    private long vipStartTime;
    private long vipEndTime;
    private long loginTime;
    private boolean phoneBound;
    /**
     * Set while a paid order waits for the server's acknowledgement.
     */
    private boolean orderAck;
    private boolean vipDevicesId;
    private boolean showBindingDeviceId;
    private boolean welfareFreeVip;

    public User() {
    }

    /**
     * The user a successful sign-in describes, signed in to the server.
     */
    public User(LoginResponse.UserInfo info) {
        token = info.getToken();
        phoneNum = info.getPhoneNum();
        inviteCode = info.getInviteCode();
        loggedInMode = LoginMode.LOGGED_IN_MODE_SERVER;
        // The server's integer level is mapped through VipLevel.intToMode. loginTime and orderAck
        // are not in the answer and keep their defaults.
        vipMode = VipLevel.intToMode(info.getVipMode());
        vipStartTime = info.getVipStartTime();
        vipEndTime = info.getVipEndTime();
        phoneBound = info.isPhoneBound();
        vipDevicesId = info.isVipDevicesId();
        showBindingDeviceId = info.isShowBindingDeviceId();
        welfareFreeVip = info.isWelfareFreeVip();
    }

    /**
     * This user signed out: a copy without token, logged out. The rest stays, as it does in the
     * stored settings, so the phone number can be offered again at the next sign-in.
     */
    public User cloneUser() {
        // Only the fields copied below carry over. The token, orderAck and the device and welfare
        // flags fall back to null or false, and loggedInMode returns to its logged-out default.
        User user = new User();
        user.phoneNum = phoneNum;
        user.inviteCode = inviteCode;
        user.vipMode = vipMode;
        user.vipStartTime = vipStartTime;
        user.vipEndTime = vipEndTime;
        user.loginTime = loginTime;
        user.phoneBound = phoneBound;
        return user;
    }

    public boolean isPermanentVip() {
        return vipMode == VipLevel.PERMANENT_VIP;
    }

    public boolean isSupremeVip() {
        return vipMode == VipLevel.SUPREME_VIP;
    }

    /**
     * Never had a membership: not a lifetime level, and the end time is not after the start time.
     */
    public boolean noVipForever() {
        // Example: start and end both 0, as on a new user, gives true. A start of 0 and an end of
        // 1000 gives false, however long ago that end was.
        return !isPermanentVip() && !isSupremeVip() && vipEndTime <= vipStartTime;
    }

    /**
     * Had a membership that has ended: its end time has passed, or the level has dropped to NO_VIP.
     */
    public boolean expireVip() {
        if (isPermanentVip() || isSupremeVip() || noVipForever()) {
            return false;
        }
        // Example: a non-lifetime level with start 0 and end 1000 is not noVipForever, and 1000 <=
        // now, so it has expired.
        return vipMode == VipLevel.NO_VIP || vipEndTime <= System.currentTimeMillis();
    }

    /**
     * A membership counts only while signed in to the server.
     */
    public boolean isVip() {
        return loggedInMode == LoginMode.LOGGED_IN_MODE_SERVER && !noVipForever() && !expireVip();
    }

    /**
     * Days left until vipEndTime, a started day counting as a whole one: 1 means it ends within a
     * day, 0 or less that it has ended.
     */
    public int getVipSurplusDays() {
        // Example: 36 hours left gives 1.5, which ceils to 2. One ms past the end ceils to 0, and
        // 36 hours past gives -1.5, which ceils to -1. Lifetime levels are not treated specially
        // here.
        return (int) Math.ceil((vipEndTime - System.currentTimeMillis()) / (double) DAY_MILLIS);
    }
}
