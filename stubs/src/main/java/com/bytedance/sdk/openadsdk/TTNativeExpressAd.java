// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): every load reports no fill.
package com.bytedance.sdk.openadsdk;

/** A loaded express ad; the stand-in never delivers one. */
public interface TTNativeExpressAd {
    int getImageMode();

    void setCanInterruptVideoPlay(boolean canInterrupt);
}
