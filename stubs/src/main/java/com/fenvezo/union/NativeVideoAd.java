// Stand-in for the Fenvezo union ad SDK (com.fenvezo.union): every load reports no fill.
package com.fenvezo.union;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeVideoAd {
    public NativeVideoAd(Context context, VideoLayoutType layoutType, int width, int height, String realPkg, API api) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setVoiceOn(boolean voiceOn) {
    }

    /** The request runs once a listener is set. */
    public void setListener(final NativeVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
    }
}
