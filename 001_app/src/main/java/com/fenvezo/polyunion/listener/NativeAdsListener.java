/*
 * Callback for a native request, which receives either a failure reason or the list of loaded
 * responses.
 */
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.view.NativeAdsResponse;

import java.util.ArrayList;

/**
 * Result of a NativeAd request: the loaded ads, or the reason no source delivered any.
 */
public interface NativeAdsListener {
    void onAdFailed(String reason);

    void onAdReady(ArrayList<NativeAdsResponse> responses);
}
