// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): every load reports no fill.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    public TTSplashAd(Activity activity, String adUnitId) {
    }

    /**
     * The listener is dropped, so no show, click, skip or dismiss event ever reaches it.
     */
    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo requestInfo, final TTSplashAdLoadCallback callback, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(new AdError(20001, "no fill")));
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public void showAd(ViewGroup container) {
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
