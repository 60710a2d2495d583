// Stand-in for Tencent Bugly Beta (app upgrade): there is never an upgrade.
package com.tencent.bugly.beta;

public final class Beta {
    private Beta() {
    }

    /** No upgrade is known, so this is always null. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** Finds no upgrade, so nothing is posted or shown. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
