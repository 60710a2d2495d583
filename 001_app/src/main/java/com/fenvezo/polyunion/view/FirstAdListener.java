/*
 * Subclasses supply only onFirstAd; failure handling is shared, so every one-source ad view
 * advances its AdView's source chain the same way.
 */
package com.fenvezo.polyunion.view;

import com.fenvezo.polyunion.listener.NativeAdsListener;

import java.util.ArrayList;

/**
 * The ad views' load listener: a failed or empty load moves the AdView on to its next source, and
 * the first ad of a load is handed to {@link #onFirstAd}.
 */
abstract class FirstAdListener implements NativeAdsListener {

    private final AdView adView;

    FirstAdListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdFailed(String reason) {
        adView.requestNextDsp(reason);
    }

    @Override
    public void onAdReady(ArrayList<NativeAdsResponse> responses) {
        if (responses == null || responses.isEmpty()) {
            // An empty list counts as a failure, so onFirstAd is only called for a list with at
            // least one item; a zero-item list calls requestNextDsp with this reason.
            onAdFailed("Null or empty ad list");
            return;
        }
        onFirstAd(responses.get(0));
    }

    abstract void onFirstAd(NativeAdsResponse response);
}
