/*
 * The constructor starts the load, and the first ad is shown at once: an action listener is
 * attached, the view is added to the container, the app hears onAdReady and render is requested.
 * The countdown starts only when the ad reports onAdShow and runs on a main-looper handler.
 * dismissAt records its deadline so that pause can turn it into a remaining time and resume can
 * post it again. onAdClose and release both cancel the pending dismissal.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvezo.polyunion.bean.AdSlotConfig;

/**
 * The splash ad of one source: loads the source's ad and shows it in the splash container. When
 * the source has no ad, the AdView moves on to its next source. A shown ad is dismissed after the
 * request's countdown time; pause and resume hold that countdown.
 */
public class SplashAdView {
    private final AdView adView;
    private final FrameLayout container;
    private final NativeAd nativeAd;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getCountdownTime is treated as seconds, so 5 gives 5000 ms. The 1000L makes the product a
     * long, so a large count cannot overflow an int.
     */
    private final long countdownMillis;
    private View adContentView;
    /**
     * Both fields use -1 as the unset mark: no countdown started yet, and no pause pending.
     */
    private long dismissAt = -1;
    private long remainingMillis = -1;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The timed dismissal reports with an empty reason and does not remove the view;
            // release does that.
            adView.getListener().onAdDismissed("");
        }
    };

    public SplashAdView(Context context, final AdView adView, AdRequestConfig requestConfig, AdSlotConfig.AdSourceItem source,
                        FrameLayout container, int widthPx, int heightPx, String realPkg) {
        this.adView = adView;
        this.container = container;
        this.countdownMillis = requestConfig.getCountdownTime() * 1000L;
        nativeAd = new NativeAd(context, requestConfig, source);
        nativeAd.setListener(new FirstAdListener(adView) {
            @Override
            void onFirstAd(NativeAdsResponse response) {
                show(response);
            }
        });
    }

    private void show(NativeAdsResponse response) {
        response.setNativeActionListener(new AdViewActionListener(adView) {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // Each onAdShow restarts the full countdown, because startCountdown first cancels
                // any pending dismissal.
                startCountdown(countdownMillis);
            }

            @Override
            public void onAdClose(String reason) {
                // The countdown is cancelled first so that a user close is not followed by a
                // second, timed dismissal.
                handler.removeCallbacks(dismissRunnable);
                super.onAdClose(reason);
            }
        });
        adContentView = response.getExpressAdView();
        // With no container the view is not placed, but onAdReady and render still follow.
        if (container != null) {
            container.addView(adContentView);
        }
        adView.reportResMonitor(true);
        adView.getListener().onAdReady();
        response.render();
    }

    private void startCountdown(long millis) {
        handler.removeCallbacks(dismissRunnable);
        // uptimeMillis is the clock Handler.postDelayed uses, so dismissAt matches the moment the
        // runnable is due.
        dismissAt = SystemClock.uptimeMillis() + millis;
        handler.postDelayed(dismissRunnable, millis);
    }

    /**
     * The material type of the delivered ads is not known.
     */
    public int getMaterialType() {
        return AdConfig.MATERIAL_TYPE_UNKNOWN;
    }

    public void pause() {
        if (dismissAt != -1) {
            // For example, a 5000 ms countdown paused 3200 ms in leaves 1800. Past the deadline
            // the value clamps to 0, and resume then dismisses at once.
            remainingMillis = Math.max(0, dismissAt - SystemClock.uptimeMillis());
            handler.removeCallbacks(dismissRunnable);
        }
    }

    public void resume() {
        // Only a pause that saw a started countdown sets remainingMillis, so resume without a
        // pause, or before onAdShow, does nothing. Resetting it to -1 stops a second resume from
        // posting again.
        if (remainingMillis != -1) {
            startCountdown(remainingMillis);
            remainingMillis = -1;
        }
    }

    public void release() {
        // Passing null removes every pending callback on this handler, including the countdown.
        handler.removeCallbacksAndMessages(null);
        nativeAd.onDestroy();
        // adContentView is set only once an ad has arrived, so releasing before that removes
        // nothing.
        if (container != null && adContentView != null) {
            container.removeView(adContentView);
        }
    }
}
