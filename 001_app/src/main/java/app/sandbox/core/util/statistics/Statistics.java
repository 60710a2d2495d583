/*
 * Keeps the current account in a static field: onLogin sets it and onLogout clears it, and each
 * writes a log line. onLogout logs the account before it clears it.
 */
package app.sandbox.core.util.statistics;

import app.util.log.Logger;

/**
 * The signed-in account that usage statistics are attributed to. Sign-in and sign-out are
 * written to the app log.
 */
public final class Statistics {

    private static final String TAG = "Analytics";

    /**
     * volatile so that a value written on one thread is seen by reads on another.
     */
    private static volatile String account;

    private Statistics() {
    }

    public static void onLogin(String phoneNum) {
        account = phoneNum;
        Logger.info(TAG, "ProfileSignIn account=%s", phoneNum);
    }

    public static void onLogout() {
        Logger.info(TAG, "ProfileSignOff account=%s", account);
        account = null;
    }
}
