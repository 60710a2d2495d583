// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): every load reports no fill.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    private static final int NO_FILL = 40003;

    /**
     * The scene is ignored, so its position id and ad count reach no request; the Kuaishou SDK
     * loads ads for that scene.
     */
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }
}
