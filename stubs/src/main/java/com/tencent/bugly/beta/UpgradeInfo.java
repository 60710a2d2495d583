// Stand-in for Tencent Bugly Beta's upgrade description (never produced by the stand-in Beta).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int upgradeType;
}
