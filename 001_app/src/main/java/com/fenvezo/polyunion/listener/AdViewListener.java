/*
 * Callbacks from an AdView to the app; failure, click and dismissal pass a reason text.
 */
package com.fenvezo.polyunion.listener;

/**
 * Events of a splash, banner or interstitial AdView.
 */
public interface AdViewListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String reason);

    void onAdClick(String reason);

    void onAdDismissed(String reason);

    void onAdSwitch();
}
