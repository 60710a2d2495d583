// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.imp.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class FeedAd {
    private final JadListener listener;

    public FeedAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(0, "no fill"));
    }
}
