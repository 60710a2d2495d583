/*
 * Unlike the interstitial and splash views, nothing loads until load() is called; the constructor
 * only keeps what load needs and ignores the size and package arguments. load builds a NativeAd
 * for the one source, and on the first ad it attaches RewardActionListener and reports both
 * onAdReady and onVideoCached. show then moves the ad view into a dialog. The dialog field doubles
 * as the shown flag, and the dialog's dismissal is what reports onAdClose.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.polyunion.bean.AdSlotConfig;

/**
 * The reward ad of one source: load() fetches it, show() shows it in a dialog, and closing the
 * dialog closes the ad. Events go to the AdView's reward listener. If the source has no ad, the
 * AdView moves on to its next source.
 */
public class RewardVideoAdView {
    private final Context context;
    private final AdView adView;
    private final AdRequestConfig requestConfig;
    private final AdSlotConfig.AdSourceItem source;
    private NativeAd nativeAd;
    private NativeAdsResponse response;
    private Dialog dialog;

    public RewardVideoAdView(Context context, AdView adView, AdRequestConfig requestConfig,
                             AdSlotConfig.AdSourceItem source, int widthPx, int heightPx, String realPkg) {
        this.context = context;
        this.adView = adView;
        this.requestConfig = requestConfig;
        this.source = source;
    }

    public void load() {
        // Each call builds a NativeAd, and its setListener starts the load at once.
        nativeAd = new NativeAd(context, requestConfig, source);
        nativeAd.setListener(new FirstAdListener(adView) {
            @Override
            void onFirstAd(NativeAdsResponse first) {
                response = first;
                response.setNativeActionListener(new RewardActionListener());
                adView.reportResMonitor(true);
                adView.getRewardListener().onAdReady();
                // Both are reported back to back from the same callback, so onVideoCached never
                // arrives without onAdReady before it.
                adView.getRewardListener().onVideoCached();
            }
        });
    }

    public boolean isReady() {
        // Turns false for good after show, because dialog is never reset to null after dismissal.
        return response != null && dialog == null;
    }

    public void show() {
        // A Dialog needs a live Activity. Any other context, an ad not yet loaded, or a second
        // show only writes a log line.
        if (!isReady() || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.e("reward ad not ready or no activity to show it in");
            return;
        }
        View view = response.getExpressAdView();
        // The view is detached from any previous parent first, because setContentView would fail
        // on a View that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                adView.getRewardListener().onAdClose();
            }
        });
        dialog.show();
        // Render is requested after dialog.show, so the view is already in a window.
        response.render();
    }

    public void release() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        if (dialog != null) {
            // The dismiss listener is cleared first so that release does not report onAdClose to
            // the app.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    private class RewardActionListener implements NativeAdsResponse.NativeActionListener {
        @Override
        public void onAdClick(String reason) {
            adView.getRewardListener().onAdClick(reason);
        }

        @Override
        public void onAdClose(String reason) {
            // A close from the ad goes through the dialog, so the app hears onAdClose once, from
            // the dismiss listener. Before show there is no dialog, and the event is dropped.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onAdShow() {
            adView.getRewardListener().onAdShow();
        }

        @Override
        public void onError(String msg) {
            // Errors are only logged; they neither close the ad nor move on to another source.
            Log.e("reward ad error: " + msg);
        }

        @Override
        public void onExpressRenderFail(String msg) {
            // Render failure and render timeout both ask the AdView for its next source, passing
            // the platform's message or a fixed reason along.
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
}
