// Stand-in for Tencent Bugly Beta (app upgrade): there is no upgrade unless a caller (a test) gives one.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.upgrade.UpgradeListener;

public final class Beta {
    public static UpgradeListener upgradeListener;

    private static UpgradeInfo upgradeInfo;

    private Beta() {
    }

    /** Stand-in only: the upgrade that later checks find; null (the start) is none. */
    public static void setUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }

    /** The upgrade a caller gave, else null. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /** Hands a given upgrade to upgradeListener; with none, nothing is posted or shown. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        // When an upgrade is set, the listener runs at once on the calling thread; Bugly calls it
        // only after asking its server.
        if (upgradeInfo != null) {
            upgradeListener.onUpgrade(0, upgradeInfo, isManual, isSilence);
        }
    }
}
