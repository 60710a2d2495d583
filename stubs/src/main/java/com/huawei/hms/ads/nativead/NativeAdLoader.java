// Stand-in for the Huawei HMS ads SDK (com.huawei.hms.ads): every load reports no fill.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    // No ad was returned.
    private static final int NO_AD = 3;

    private final AdListener adListener;

    private NativeAdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailed(NO_AD));
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        /**
         * This stub drops the listener, so onNativeAdLoaded never fires, unlike HMS, which calls
         * it with each loaded ad.
         */
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adListener);
        }
    }
}
