/*
 * Runs one ad request through a chain of sources. setListener arms a timeout, then either uses the
 * given source or fetches the slot's source list. requestNextDsp removes the head of adItems and
 * hands it to a new DspNativeAdLoader, and loaders report back through getNativeAdListener or by
 * calling requestNextDsp again. finish is the single exit: it cancels the timeout and takes the
 * listener out of its field, so whichever of success, failure, timeout or onDestroy comes first
 * wins and later results find no listener.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.util.RequestUtil;
import com.fenvezo.polyunion.util.SdkConfig;
import com.fenvezo.polyunion.util.TaskRunner;

import java.util.ArrayList;

/**
 * One native ad request. setListener looks up the slot's sources and tries them in order, one
 * DspNativeAdLoader each; a loader that gets no ad calls requestNextDsp, which moves on. The
 * listener hears exactly one result: onAdReady from the first source that delivers, or
 * onAdFailed when every source failed, the lookup failed or the request timed out.
 */
public class NativeAd {
    private final Context context;
    private final AdRequestConfig requestConfig;
    /**
     * Uses a main-looper handler, so the timeout runs on the main thread whichever thread
     * setListener was called on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<AdSlotConfig.AdSourceItem> adItems;
    private NativeAdsListener listener;
    private DspNativeAdLoader loader;
    private boolean started = false;
    /**
     * Loaders set this through setAdLoaded. The timeout checks it as a guard in addition to the
     * cleared listener.
     */
    private boolean adLoaded = false;
    private boolean destroyed = false;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!adLoaded) {
                notifyFailed("请求超时");
            }
        }
    };

    public NativeAd(Context context, AdRequestConfig requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
    }

    /**
     * A request for one given source, without a config lookup; the splash, banner, interstitial
     * and reward views load their current source through it.
     */
    NativeAd(Context context, AdRequestConfig requestConfig, AdSlotConfig.AdSourceItem source) {
        this(context, requestConfig);
        // Because adItems is already filled, setListener skips the config lookup and starts this
        // source directly.
        adItems = new ArrayList<>();
        adItems.add(source);
    }

    /**
     * Only the first non-null listener is accepted, and it starts the request.
     */
    public void setListener(NativeAdsListener l) {
        // A second call, even with a different listener, is ignored, so a NativeAd serves only one
        // request.
        if (l == null || started) {
            return;
        }
        started = true;
        listener = l;
        // The timeout covers the whole chain, not each source. postDelayed takes milliseconds, so
        // with a value of 3000, three slow sources together share those 3 seconds.
        handler.postDelayed(timeoutRunnable, requestConfig.getRequestTimeout());
        if (adItems != null) {
            // The message is used only when adItems is empty; with one source queued the list is
            // not empty, so the load starts.
            requestNextDsp("");
            return;
        }
        String appId = SdkConfig.getAppId();
        // Without an app id no lookup is made, and the request fails at once.
        if (!RequestUtil.isNotEmpty(appId)) {
            notifyFailed("error：应用ID为空");
            return;
        }
        RequestUtil.requestDspInfo(context, appId, requestConfig.getSlotId(), requestConfig.getRealPkg(), new DspInfoBack() {
            @Override
            public void onDspInfosBack(AdSlotConfig slotConfig, long configHttpTime, int dspCode) {
                // a copy, so the stored config keeps its sources while this request uses them up
                adItems = new ArrayList<>(slotConfig.getAdItems());
                // The message given here reaches the listener only when the slot's source list
                // turns out to be empty.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        requestNextDsp("无可用dsp广告位");
                    }
                });
            }

            @Override
            public void onError(String message, String searchId, int criteriaId, int dspCode, long configHttpTime) {
                notifyFailed(message);
            }
        });
    }

    /**
     * Tries the next source; when none is left the request fails with message, the reason the
     * last source gave.
     */
    public void requestNextDsp(String message) {
        // After onDestroy, or once a result has been delivered, the listener is null, so a late
        // loader asking for the next source starts nothing.
        if (destroyed || listener == null) {
            return;
        }
        if (adItems == null || adItems.isEmpty()) {
            notifyFailed(message);
            return;
        }
        // remove(0) consumes the list, so each source is tried at most once and in config order.
        // For example, with sources A, B and C and A failing, the next call takes B and leaves
        // [C].
        loader = new DspNativeAdLoader(context, this, adItems.remove(0), requestConfig);
    }

    public void setAdLoaded(boolean loaded) {
        adLoaded = loaded;
        if (loaded) {
            // A loaded ad only cancels the timeout; the app's listener still waits for onAdReady
            // through getNativeAdListener.
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * The loaders report through this listener; it passes the first result on to the app's
     * listener and drops later ones.
     */
    public NativeAdsListener getNativeAdListener() {
        // Each call returns a new adapter, but all of them go through finish, so at most one
        // result across all of them reaches the app.
        return new NativeAdsListener() {
            @Override
            public void onAdFailed(String reason) {
                notifyFailed(reason);
            }

            @Override
            public void onAdReady(ArrayList<NativeAdsResponse> responses) {
                NativeAdsListener l = finish();
                if (l != null) {
                    // Success is delivered on the caller's thread, while failures are posted
                    // through TaskRunner.
                    l.onAdReady(responses);
                }
            }
        };
    }

    public void onDestroy() {
        destroyed = true;
        // Clearing the listener here means that no result, not even a failure, is reported after
        // destroy.
        finish();
        loader = null;
        adItems = null;
    }

    private void notifyFailed(final String reason) {
        // finish runs before the post, so the listener is taken now, and a second failure reported
        // before the post runs finds null.
        final NativeAdsListener l = finish();
        if (l != null) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onAdFailed(reason);
                }
            });
        }
    }

    /**
     * Ends the request and returns the listener that is still owed a result, or null.
     */
    private NativeAdsListener finish() {
        handler.removeCallbacks(timeoutRunnable);
        NativeAdsListener l = listener;
        listener = null;
        return l;
    }
}
