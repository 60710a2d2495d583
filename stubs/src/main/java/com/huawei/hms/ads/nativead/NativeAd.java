// Stand-in for the Huawei HMS ads SDK (com.huawei.hms.ads): every load reports no fill.
package com.huawei.hms.ads.nativead;

/** A loaded native ad; the stand-in never delivers one. */
public interface NativeAd {

    interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
