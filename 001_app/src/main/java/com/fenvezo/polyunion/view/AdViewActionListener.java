/*
 * Forwards a response's action callbacks to the AdViewListener of the owning AdView and reports a
 * close as a dismissal. A render failure or timeout calls requestNextDsp, so the AdView tries its
 * next source, while other errors are only logged. A successful render needs no action, because
 * the view was already added to the AdView before rendering.
 */
package com.fenvezo.polyunion.view;

import android.view.View;

/**
 * Passes the events of an ad shown by a splash, banner or interstitial view on to its AdView's
 * listener. A failed render counts as a failed source.
 */
class AdViewActionListener implements NativeAdsResponse.NativeActionListener {
    private final AdView adView;

    AdViewActionListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdClick(String reason) {
        // The listener is fetched on every event, so each event goes to whichever listener the
        // AdView holds at that moment.
        adView.getListener().onAdClick(reason);
    }

    @Override
    public void onAdClose(String reason) {
        adView.getListener().onAdDismissed(reason);
    }

    @Override
    public void onAdShow() {
        adView.getListener().onAdShow();
    }

    @Override
    public void onError(String msg) {
        Log.e("ad error: " + msg);
    }

    @Override
    public void onExpressRenderFail(String msg) {
        adView.requestNextDsp(msg);
    }

    @Override
    public void onExpressRenderSuccess(View expressView, float width, float height) {
    }

    @Override
    public void onExpressRenderTimeout() {
        adView.requestNextDsp("render timeout");
    }
}
