/*
 * Wraps a platform ad view in one common shape. Each static create overload takes one platform ad
 * type and returns either a response holding a ready View or null. A response keeps only that view
 * and an action listener, and ad events are pushed into whatever getInteractionListener returns at
 * that moment. The constructor is private and both creates that build a response check for null,
 * so expressAdView is never null.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.view.View;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.union.NativeVideoResponse;
import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.imp.feed.FeedAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sogou.feedads.api.opensdk.SGFeedAd;

/**
 * One loaded native ad, as handed to NativeAdsListener.onAdReady. The app adds its view
 * (getExpressAdView) to a container; the ad's show, click, close and render events reach the
 * listener set with setNativeActionListener.
 *
 * Only ads whose platform hands over a ready view become responses: GDT express views and JD
 * express ads. For the other formats create returns null, and the loaders skip null responses.
 */
public class NativeAdsResponse {

    /**
     * These are the events a shown ad can raise. Each ad view implements them in its own way; for
     * example, the interstitial dismisses its window on onAdClose, and the reward view asks for
     * the next source on onExpressRenderFail.
     */
    public interface NativeActionListener {
        void onAdClick(String reason);

        void onAdClose(String reason);

        void onAdShow();

        void onError(String msg);

        void onExpressRenderFail(String msg);

        void onExpressRenderSuccess(View expressView, float width, float height);

        void onExpressRenderTimeout();
    }

    /**
     * This is final and set for every response, so the ad views call getParent on it and add it to
     * containers without a null check.
     */
    private final View expressAdView;
    /**
     * Null until setNativeActionListener is called; a later call replaces the earlier listener,
     * since only one is held.
     */
    private NativeActionListener actionListener;
    private boolean renderFinished = false;

    private NativeAdsResponse(View expressAdView) {
        this.expressAdView = expressAdView;
    }

    public static NativeAdsResponse create(Context context, TTFeedAd ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, NativeVideoResponse ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, KsFeedAd ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, KsNativeAd ad, KsAdVideoPlayConfig config,
                                           AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, NativeUnifiedADData ad, VideoOption option,
                                           AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    /**
     * A GDT express view is itself the ad's view. A null input gives a null response rather than a
     * response without a view.
     */
    public static NativeAdsResponse create(Context context, NativeExpressADView view, AdSlotConfig.AdSourceItem source, String realPkg) {
        return view == null ? null : new NativeAdsResponse(view);
    }

    public static NativeAdsResponse create(Context context, TTNativeExpressAd ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, SGFeedAd ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, NativeResponse ad, AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, com.huawei.hms.ads.nativead.NativeAd ad,
                                           AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    public static NativeAdsResponse create(Context context, JadNativeAd ad, JadMaterialData data,
                                           AdSlotConfig.AdSourceItem source, String realPkg) {
        return null;
    }

    /**
     * For JD the view arrives as its own argument next to the FeedAd. Only the view is kept; the
     * FeedAd, source and package are not stored.
     */
    public static NativeAdsResponse create(Context context, FeedAd ad, View view, AdSlotConfig.AdSourceItem source, String realPkg) {
        return view == null ? null : new NativeAdsResponse(view);
    }

    /**
     * Returns the same View instance on every call, which is why the ad views detach it from its
     * old parent before adding it elsewhere.
     */
    public View getExpressAdView() {
        return expressAdView;
    }

    /**
     * Both delivered formats are template (express) ads.
     */
    public boolean isExpressAd() {
        return true;
    }

    /**
     * The delivered views need no start from here: JD delivers its ad already rendered and a GDT
     * express view renders once attached. Render results reach the action listener as the
     * platform reports them.
     */
    public void render() {
    }

    public void setRenderFinished(boolean finished) {
        renderFinished = finished;
    }

    /**
     * Replaces any earlier listener. The ad views call this in onFirstAd, before the view is added
     * anywhere.
     */
    public void setNativeActionListener(NativeActionListener listener) {
        actionListener = listener;
    }

    /**
     * Never null: events before the app set a listener are dropped.
     */
    public NativeActionListener getInteractionListener() {
        // The fallback is a fresh no-op object on each call and is not stored, so a listener set
        // later takes effect on the very next event.
        if (actionListener != null) {
            return actionListener;
        }
        return new NativeActionListener() {
            @Override
            public void onAdClick(String reason) {
            }

            @Override
            public void onAdClose(String reason) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onExpressRenderFail(String msg) {
            }

            @Override
            public void onExpressRenderSuccess(View expressView, float width, float height) {
            }

            @Override
            public void onExpressRenderTimeout() {
            }
        };
    }
}
