// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

import android.content.Context;

/** SDK-wide settings. */
public class AdView {
    /** Extra request parameters for other sources; none here. */
    public static String getOtherDspReqparams(Context context, String appId, String slotId, String realPkg) {
        return "";
    }

    public static void setAllowedNetworkType(int... types) {
    }

    public static void preLoad(Context context, String clientId, String channelId, OaidProvider oaidProvider) {
    }

    public static void setLogSwitch(boolean on) {
    }
}
