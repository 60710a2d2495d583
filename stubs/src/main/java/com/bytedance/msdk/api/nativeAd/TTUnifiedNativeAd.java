// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): every load reports no fill.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTUnifiedNativeAd {
    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadedFial(new AdError(20001, "no fill")));
    }

    public void destroy() {
    }
}
