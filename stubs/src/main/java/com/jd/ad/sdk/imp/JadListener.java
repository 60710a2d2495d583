// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.imp;

import android.view.View;

public interface JadListener {
    void onAdLoadSuccess();

    void onAdRenderSuccess(View view);

    void onAdLoadFailed(int code, String message);

    void onAdRenderFailed(int code, String message);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
