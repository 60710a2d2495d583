// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): every load reports no fill.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/** A loaded ad; the stand-in never delivers one. */
public interface TTNativeAd {
    void setTTNativeAdListener(TTNativeExpressAdListener listener);

    View getExpressView();

    boolean isExpressAd();

    void render();

    void destroy();
}
