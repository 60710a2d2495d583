// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): every load reports no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Works without TTAdSdk.init, which the real SDK needs before this.
     */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
