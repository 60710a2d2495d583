// Stand-in for Tencent Bugly Beta's upgrade description (only what a caller of Beta.setUpgradeInfo gives).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int upgradeType;
}
