// Stand-in for the Umeng common SDK's device info: no hardware address is read, so the MAC is empty.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getMac(Context context) {
        return "";
    }
}
