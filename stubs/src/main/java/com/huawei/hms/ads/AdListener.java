// Stand-in for the Huawei HMS ads SDK (com.huawei.hms.ads): every load reports no fill.
package com.huawei.hms.ads;

/** Ad events; every method does nothing unless overridden. */
public class AdListener {
    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeave() {
    }

    public void onAdOpened() {
    }
}
