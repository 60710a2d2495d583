/*
 * Loads a banner from one source through a NativeAd, places its express view in the AdView and
 * schedules reloads on the main looper. The first result decides between showing a banner and
 * moving on to the next source. Each refresh destroys the old NativeAd and loads a new one, whose
 * view then replaces the old view. stop, pause and detach all cancel a pending reload, but only
 * stop and release block later ones, and release also removes the view.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvezo.polyunion.bean.AdSlotConfig;

/**
 * The banner of one source, shown inside the AdView. If the first load gets no ad the AdView moves
 * on to its next source. With a banner interval (seconds) the banner reloads from the same source
 * at that pace; a failed reload keeps the current banner.
 */
public class BannerAdView {
    private final Context context;
    private final AdView adView;
    private final AdRequestConfig requestConfig;
    private final AdSlotConfig.AdSourceItem source;
    private final int widthDp;
    private final int heightDp;
    /**
     * A bannerInterval of 0 or less means no reloads; for example 30 gives 30000 ms.
     */
    private final long intervalMillis;
    /**
     * A main-looper handler, so refresh and the view changes it triggers run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAd nativeAd;
    private View bannerView;
    /**
     * Set only by stop, including through release, and never cleared, so a stopped banner cannot
     * be resumed.
     */
    private boolean stopped = false;

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public BannerAdView(Context context, AdView adView, AdRequestConfig requestConfig, AdSlotConfig.AdSourceItem source,
                        boolean isFloat, int adSize, int widthDp, int heightDp, int bannerInterval, String realPkg) {
        this.context = context;
        this.adView = adView;
        this.requestConfig = requestConfig;
        this.source = source;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.intervalMillis = bannerInterval * 1000L;
        // Loading starts in the constructor; there is no separate load call.
        load();
    }

    private void load() {
        // Each load uses a new NativeAd; refresh destroys the previous one first.
        nativeAd = new NativeAd(context, requestConfig, source);
        nativeAd.setListener(new FirstAdListener(adView) {
            @Override
            public void onAdFailed(String reason) {
                // bannerView is null only before the first banner. A first failure goes to the
                // inherited handling, while a later failure keeps the current banner and tries
                // again after the interval.
                if (bannerView == null) {
                    super.onAdFailed(reason);
                } else {
                    scheduleRefresh();
                }
            }

            @Override
            void onFirstAd(NativeAdsResponse response) {
                show(response);
            }
        });
    }

    private void show(NativeAdsResponse response) {
        // Read before the swap, so the result monitor is reported once, for the first banner only.
        boolean first = bannerView == null;
        if (bannerView != null) {
            // The old view is removed before the new one is added, so the AdView never holds two
            // banners.
            adView.removeView(bannerView);
        }
        // The listener is set before render, so a failed or timed-out render reaches
        // AdViewActionListener.
        response.setNativeActionListener(new AdViewActionListener(adView));
        bannerView = response.getExpressAdView();
        // Sizes in dp are converted to pixels. A size of 0 or less falls back to full width and
        // wrapped height.
        adView.addView(bannerView, new RelativeLayout.LayoutParams(
                widthDp > 0 ? dpToPx(widthDp) : RelativeLayout.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? dpToPx(heightDp) : RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (first) {
            adView.reportResMonitor(true);
        }
        // onAdReady fires on every successful load, refreshes included, before the new view has
        // rendered.
        adView.getListener().onAdReady();
        response.render();
        scheduleRefresh();
    }

    private int dpToPx(int dp) {
        // For example 50 dp at density 2.0 gives 100 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void scheduleRefresh() {
        // Removing first keeps at most one reload pending, however often this is called.
        handler.removeCallbacks(refreshRunnable);
        if (!stopped && intervalMillis > 0) {
            handler.postDelayed(refreshRunnable, intervalMillis);
        }
    }

    public void refresh() {
        if (stopped) {
            return;
        }
        handler.removeCallbacks(refreshRunnable);
        // The old view is not removed here; it stays in the AdView until show replaces it.
        nativeAd.onDestroy();
        load();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Called when the AdView leaves the window: no reloads while it is not shown.
     */
    public void detach(int reason) {
        // Only cancels the pending reload. stopped stays false, so a later resume or load result
        // schedules a reload again.
        handler.removeCallbacks(refreshRunnable);
    }

    public void pause() {
        handler.removeCallbacks(refreshRunnable);
    }

    public void resume() {
        // Does nothing after stop or when there is no interval.
        scheduleRefresh();
    }

    public void release() {
        // stop comes first, so no reload that is already posted can run after the NativeAd is
        // destroyed.
        stop();
        nativeAd.onDestroy();
        if (bannerView != null) {
            adView.removeView(bannerView);
            bannerView = null;
        }
    }
}
