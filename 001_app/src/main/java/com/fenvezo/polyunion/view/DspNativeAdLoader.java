/*
 * Picks one ad network SDK from the slot's DSP value, asks it for native or express (template) ads
 * using the sizes, count and video settings in AdRequestConfig, and wraps each returned ad in a
 * NativeAdsResponse. All work starts in the constructor, which copies the request settings into
 * fields, reports the request and then calls loadByDsp. On the success path a loader reports each
 * loaded ad, calls setAdLoaded(true) and passes the shared responses list to the NativeAd
 * callback's listener through onAdReady. On the failure path it reports the failure and calls
 * requestNextDsp so the owner can try another source. Render, exposure, click and close callbacks
 * that arrive later look up their NativeAdsResponse in that same responses field, either by
 * matching the ad view or by taking the first entry.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.util.MonitorReporter;
import com.fenvezo.polyunion.util.ResultStatus;
import com.fenvezo.polyunion.util.SdkConfig;
import com.fenvezo.polyunion.util.TaskRunner;
import com.fenvezo.union.API;
import com.fenvezo.union.NativeVideoAd;
import com.fenvezo.union.NativeVideoAdListener;
import com.fenvezo.union.NativeVideoResponse;
import com.fenvezo.union.VideoLayoutType;
import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.jd.ad.sdk.JadAdNative;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.FeedAd;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.model.error.JadErrorBuilder;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGFeedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads native ads from the DSP configured for an ad slot.
 */

public class DspNativeAdLoader {
    /**
     * Used to build every SDK loader. The Sougou and JD paths, and the TOUTIAO download-ad hookup,
     * also require it to be an Activity and check this before casting.
     */
    public Context context;
    /**
     * Holds the list handed to onAdReady. Several success paths replace it with a new ArrayList
     * before filling it, while the TOUTIAO self-render, FENVEZO, Kuaishou native and Huawei paths
     * append to the list created in the constructor. Later event callbacks search whatever list
     * the field holds at that moment.
     */
    public List<NativeAdsResponse> responses;
    /**
     * Taken from the request config and passed to every NativeAdsResponse.create call and to the
     * FENVEZO NativeVideoAd.
     */
    public String realPkg = "";
    /**
     * Copy of the slot id, assigned only after the constructor has checked that the id is not
     * blank.
     */
    public String slotId;
    /**
     * Supplies the DSP, ids and keys for each SDK. It is also the reporter for request, load,
     * fail, show, click and close events.
     */
    private AdSlotConfig.AdSourceItem adSlotBean;
    /**
     * Owner of this load. Its setAdLoaded, requestNextDsp and getNativeAdListener calls are the
     * only ways results leave this class.
     */
    private NativeAd adCallback;
    /**
     * GDT self-render loader, kept in a field for the duration of the non-express GDT request.
     */
    private NativeUnifiedAD unifiedAd;
    public NativeExpressAD expressAd;
    /**
     * FENVEZO video ad, created and given its listener in loadByDsp.
     */
    public NativeVideoAd videoAd;

    private BaiduNativeManager baiduManager;

    /**
     * Non-null once loadHuaweiFeed has run, which makes any later call on the same instance return
     * at once.
     */
    private NativeAdLoader huaweiLoader;
    /**
     * The ad most recently accepted in onNativeAdLoaded. Its info is attached to the Huawei close,
     * click, impression, leave and open reports.
     */
    private com.huawei.hms.ads.nativead.NativeAd huaweiNativeAd;

    /**
     * Horizontal, centred container with match-parent width, created on the JD express path.
     */
    private LinearLayout jdContainer;
    /**
     * Read inside onAdRenderSuccess to build the response. It is assigned by the FeedAd
     * constructor expression before loadAd is called, so the callback sees it set.
     */
    private FeedAd jdFeedAd;

    /**
     * Pixel sizes, used only as the TOUTIAO self-render image size.
     */
    private int widthPx, heightPx;
    /**
     * Sizes in dp for GDT express ADSize, TOUTIAO express view size and the JD slot size. A
     * heightDp of 0 means no height was given: GDT then gets -2, and JD derives the height from
     * the aspect ratio.
     */
    private int widthDp, heightDp;

    /**
     * The ALWAYS default is overwritten in the constructor. Each SDK gets its own mapping:
     * anything but NEVER is a plain autoplay flag for FENVEZO and TOUTIAO express, GDT gets 0, 1
     * or 2, and Sougou gets its own enum.
     */
    private AdRequestConfig.VideoAutoPlayPolicy videoAutoPlayPolicy = AdRequestConfig.VideoAutoPlayPolicy.ALWAYS;
    private AdRequestConfig requestConfig;
    /**
     * Sound switch. GDT and Sougou take the inverse of it as their muted flags.
     */
    public boolean videoVoiceOn;
    /**
     * Read only when building the GDT self-render VideoOption.
     */
    private boolean detailPageEnabled = true;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread. Only the TOUTIAO
     * self-render callbacks use it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Selects DownAPPConfirmPolicy Default or NOConfirm for GDT. It also selects the Baidu
     * download policy when the caller supplied no Baidu parameters.
     */
    public boolean confirmDownloadNoWifi = true;
    /**
     * The default of 1 is overwritten by the config. Kuaishou requests cap it at 5; the other SDKs
     * receive it unchanged.
     */
    private int requestAdCount = 1;
    /**
     * Copied from the slot's isExpressAd. True selects the express or template loader for TOUTIAO,
     * GDT, KUAISHOU, SOUGOU and JD. FENVEZO, BAIDU and HUAWEI ignore it.
     */
    private boolean useFeedMode = false;
    /**
     * Set on the first Huawei impression or JD exposure. After that, repeat callbacks return
     * before reporting, so at most one show is reported per loader.
     */
    private boolean exposed = false;
    /**
     * Built in loadGdtUnifiedAd before loadData is called, so handleUnifiedAds can pass it to
     * every self-render response it creates.
     */
    private VideoOption videoOption;

    /**
     * Validates the slot id, copies the request settings into fields, reports the request and
     * starts the load. If the id is blank, the failure goes to onAdFailed instead of
     * requestNextDsp, and the method returns with every other field unset and no SDK call made.
     */
    public DspNativeAdLoader(Context context, NativeAd callback, AdSlotConfig.AdSourceItem adSlotBean, AdRequestConfig adRequestConfig) {
        // Trimming makes an id of only spaces count as blank, the same as null or empty.
        if (adSlotBean.getSlotId() == null || "".equals(adSlotBean.getSlotId().trim())) {
            callback.getNativeAdListener().onAdFailed("adslotid is null");
            return;
        }

        requestConfig = adRequestConfig;
        realPkg = requestConfig.getRealPkg();
        this.adSlotBean = adSlotBean;
        this.context = context;
        this.adCallback = callback;
        widthPx = requestConfig.getWidthPX();
        heightPx = requestConfig.getHeightPX();
        heightDp = requestConfig.getHeightDp();
        widthDp = requestConfig.getWidthDp();

        useFeedMode = this.adSlotBean.isExpressAd();
        videoAutoPlayPolicy = adRequestConfig.getVideoAutoPlayPolicy();

        slotId = this.adSlotBean.getSlotId();
        responses = new ArrayList<>();
        requestAdCount = adRequestConfig.getRequestAdCount();
        videoVoiceOn = adRequestConfig.isVideoVoiceOn();
        confirmDownloadNoWifi = adRequestConfig.confirmDownloadWhenNoWifi();
        detailPageEnabled = adRequestConfig.isAdDetailPageEnabled();

        // Reported before loadByDsp so the request event comes before any load or fail report the
        // chosen SDK triggers.
        this.adSlotBean.reportRequest();

        // Called last because every loader and listener reads the fields assigned above.
        loadByDsp();
    }

    /**
     * Dispatches on the slot's DSP to one loader. Checks that fail before any SDK call, such as
     * Sougou templates, a JD Activity or a JD size, call requestNextDsp at once. Any DSP without a
     * case also goes to requestNextDsp.
     */
    private void loadByDsp() {
        switch (adSlotBean.getDsp()) {
            case TOUTIAO:
                if (useFeedMode) {
                    loadTtExpressAd();// tt express ad
                } else {
                    // TOUTIAO self-render feed. Both callbacks post their work to mainHandler, so
                    // reporting, requestNextDsp and onAdReady all run on the UI thread.
                    TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(new AdSlot.Builder()
                            .setCodeId(adSlotBean.getSlotId())
                            .setImageAcceptedSize(widthPx, heightPx)
                            .setSupportDeepLink(true)
                            .setAdCount(requestAdCount)
                            .setRewardName("金币")
                            .setRewardAmount(3)
                            .setUserID("")
                            .setOrientation(1)
                            .setMediaExtra("").build(), new TTAdNative.FeedAdListener() {
                        @Override
                        public void onError(final int code, final String msg) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adSlotBean.reportFail(context, String.valueOf(code), msg, "onError: " + code + msg);
                                    adCallback.requestNextDsp("onError: " + code + msg);
                                }
                            });
                        }

                        @Override
                        public void onFeedAdLoad(final List<TTFeedAd> ads) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty list is treated like an SDK error: report
                                    // the failure and move on to the next DSP.
                                    if (ads == null || ads.isEmpty()) {
                                        adSlotBean.reportFail(context, null, "Null or empty ad list", "onFeedAdLoad: ads null");
                                        adCallback.requestNextDsp("onFeedAdLoad: ads null");
                                        return;
                                    }
                                    // setAdLoaded is called before any response is built and is
                                    // not undone if every element turns out unusable.
                                    adCallback.setAdLoaded(true);
                                    for (int i = 0; i < ads.size(); i++) {
                                        TTFeedAd ttFeedAd = ads.get(i);
                                        if (null != ttFeedAd) {
                                            // The video listener is attached before the response
                                            // is created. Only video image modes get one.
                                            setTtVideoAdListener(ttFeedAd);

                                            NativeAdsResponse response = NativeAdsResponse.create(context.getApplicationContext(), ttFeedAd, adSlotBean, realPkg);
                                            if (null != response) {
                                                // 4: download interaction
                                                if (ttFeedAd.getInteractionType() == 4
                                                        && context instanceof Activity) {
                                                    // Only an Activity context can be handed over for
                                                    // download-type ads; with any other context the call
                                                    // is skipped.
                                                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                                                }
                                                responses.add(response);
                                                adSlotBean.reportLoaded(context, MonitorReporter.adInfo(ttFeedAd));
                                            }
                                        }
                                    }
                                    // Fires even if every element was null or create returned
                                    // null, so the listener can receive an empty list here.
                                    adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                                }
                            });
                        }
                    });
                }
                break;

            case GDT:
                Log.i("gdt request count : " + requestAdCount);
                if (useFeedMode) {
                    loadGdtExpressAd();// gdt express ad
                } else {
                    loadGdtUnifiedAd();//gdt self render ad
                }
                break;

            case KUAISHOU:
                if (useFeedMode) {
                    loadKuaishouConfigFeed();
                } else {
                    loadKuaishouFeed();
                }
                break;

            case FENVEZO:
                // The numeric DSP id is turned into a String by concatenating it with "".
                API api = new API(adSlotBean.getDspId() + "", adSlotBean.getAppId(), adSlotBean.getSlotId(), adSlotBean.getAppKey(), adSlotBean.getChannel());
                // Sized from the slot's own adWidth and adHeight, not from the request's dp or
                // pixel sizes.
                videoAd = new NativeVideoAd(context, VideoLayoutType.Normal, adSlotBean.getAdWidth(), adSlotBean.getAdHeight(), realPkg, api);
                // Autoplay is on for both ALWAYS and WIFI; only NEVER turns it off.
                videoAd.setAutoPlay(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER);
                videoAd.setVoiceOn(videoVoiceOn);
                videoAd.setListener(new NativeVideoAdListener() {
                    @Override
                    public void onAdFailed(String error) {
                        // The SDK error text is passed straight to requestNextDsp without a
                        // reportFail call.
                        adCallback.requestNextDsp(error);
                    }

                    @Override
                    public void onAdReady(ArrayList<NativeVideoResponse> responseList) {
                        adCallback.setAdLoaded(true);
                        // A null list gives size 0, so onAdReady still fires with whatever the
                        // list already holds.
                        int size = responseList == null ? 0 : responseList.size();

                        for (int i = 0; i < size; i++) {
                            NativeAdsResponse response = NativeAdsResponse.create(context, responseList.get(i), adSlotBean, realPkg);
                            if (null != response) {
                                responses.add(response);
                            }
                        }
                        // Only the final onAdReady is moved to the main thread; the loop above
                        // runs on whichever thread delivered the callback.
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                            }
                        });
                    }
                });
                break;

            case BAIDU:
                loadBaiduFeed();
                break;

            case HUAWEI:
                loadHuaweiFeed();
                break;

            case SOUGOU:
                // Sougou needs at least one ad template in the config. Missing templates, or a
                // context that is not an Activity, skip to the next DSP before any Sougou call, on
                // both the express and the native path.
                if (requestConfig.getSougouAdTemplates() == null || requestConfig.getSougouAdTemplates().size() == 0) {
                    Log.e("请求搜狗SDK广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式");
                    adCallback.requestNextDsp("请求搜狗SDK广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                    return;
                }

                // loadSougouFeed casts context to Activity without checking, which is only sound
                // because of this guard.
                if (!(context instanceof Activity)) {
                    Log.e("请求搜狗SDK模板广告必须传入Activity类型Context");
                    adCallback.requestNextDsp("请求搜狗SDK模板广告必须传入Activity类型Context");
                    return;
                }

                if (useFeedMode) {
                    loadSougouFeed();
                } else {
                    loadSougouNativeAd();
                }
                break;

            case JD:
                // Installed before either JD loader so the SDK can read the OAID during the load
                // that follows.
                setJdCustomController();
                if (useFeedMode) {
                    loadJdExpressAd();//jd express ad
                } else {
                    loadJdFeedAd(); //jd native ad
                }
                break;

            default:
                adCallback.requestNextDsp("不可用的dsp广告位");
                break;
        }
    }

    /**
     * Sets a process-wide controller in the JD SDK, replaced on every JD request. It runs before
     * either JD load so the OAID lookup is in place when loading starts. The OAID is read from
     * SdkConfig.oaidProvider each time the SDK asks.
     */
    public void setJdCustomController() {
        JadYunSdk.setCustomController(new JadCustomController() {
            @Override
            public String getOaid() {
                return SdkConfig.oaidProvider.getOaid();
            }
        });
    }

    /**
     * Hooks video playback events of TOUTIAO video ads into MonitorReporter, tagging each event
     * with the ad's info. Ads in other image modes, or a null ad, get no listener. Progress
     * updates are ignored.
     */
    private void setTtVideoAdListener(final TTFeedAd ttFeedAd) {
        // 5 and 15: video image modes
        if (ttFeedAd != null && (ttFeedAd.getImageMode() == 5 || ttFeedAd.getImageMode() == 15)) {
            ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_COMPLETE", null, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_RESUME", null, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_PAUSE", null, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_START", null, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    // The SDK's extra code is sent under err_msg; both values are converted to
                    // strings.
                    Map<String, String> map = new HashMap<>();
                    map.put("err_code", String.valueOf(errorCode));
                    map.put("err_msg", String.valueOf(extraCode));
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_ERROR", map, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    Map<String, String> map = new HashMap<>();
                    map.put("success", ResultStatus.SUCCESS);
                    MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_LOAD_RESULT", map, MonitorReporter.adInfo(ttFeedAd));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }
            });
        }
    }

    /**
     * Kuaishou express feed. The result list replaces responses, and sound is set on each ad
     * before it is wrapped. An SDK error or an empty list reports a failure and moves on to the
     * next DSP.
     */
    private void loadKuaishouConfigFeed() {
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            // The slot id must be a decimal long. Any other text makes Long.parseLong throw
            // NumberFormatException before the request is made.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adSlotBean.getSlotId()));
            // Caps the request at 5 ads: a count of 8 becomes 5, while 3 stays 3. Zero or negative
            // counts pass through unchanged.
            builder.adNum(requestAdCount >= 5 ? 5 : requestAdCount);

            manager.loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int errorCode, String errorStr) {
                    adSlotBean.reportFail(context, String.valueOf(errorCode), errorStr, "onError: " + errorCode + errorStr);
                    adCallback.requestNextDsp("onError: " + errorCode + errorStr);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        adSlotBean.reportFail(context, null, "Null or empty ad list", "onFeedAdLoad adList null");
                        adCallback.requestNextDsp("onFeedAdLoad adList null");
                        return;
                    }

                    // A fresh list here means onAdReady receives only the ads from this load.
                    responses = new ArrayList<>();
                    adCallback.setAdLoaded(true);
                    for (KsFeedAd ksFeedAd : adList) {
                        ksFeedAd.setVideoSoundEnable(videoVoiceOn);
                        NativeAdsResponse response = NativeAdsResponse.create(context, ksFeedAd, adSlotBean, realPkg);
                        if (response == null) {
                            continue;
                        }
                        adSlotBean.reportLoaded(context, MonitorReporter.adInfo(ksFeedAd));
                        responses.add(response);
                    }
                    adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                }
            });
        } else {
            adCallback.requestNextDsp("KsAdSDK.getAdManager() == null");
        }
    }

    /**
     * Kuaishou self-render feed. Unlike the express path, this appends to the existing responses
     * list and gives each ad its own play config.
     */
    private void loadKuaishouFeed() {
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adSlotBean.getSlotId()));
            builder.adNum(requestAdCount >= 5 ? 5 : requestAdCount);

            manager.loadNativeAd(builder.build(), new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int errorCode, String errorStr) {
                    adSlotBean.reportFail(context, String.valueOf(errorCode), errorStr, "onError: " + errorCode + errorStr);
                    adCallback.requestNextDsp("onError: " + errorCode + errorStr);
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> nativeAdList) {
                    if (nativeAdList == null || nativeAdList.size() == 0) {
                        adSlotBean.reportFail(context, null, "Null or empty ad list", "onNativeAdLoad adList null");
                        adCallback.requestNextDsp("onNativeAdLoad adList null");
                        return;
                    }

                    adCallback.setAdLoaded(true);
                    for (int i = 0; i < nativeAdList.size(); i++) {
                        // The config is rebuilt for every ad, with sound from videoVoiceOn and
                        // automatic start on mobile data switched off.
                        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(videoVoiceOn)
                                .dataFlowAutoStart(false)
                                .build();
                        NativeAdsResponse response = NativeAdsResponse.create(context, nativeAdList.get(i), config, adSlotBean, realPkg);
                        if (response == null) {
                            continue;
                        }
                        responses.add(response);
                        adSlotBean.reportLoaded(context, MonitorReporter.adInfo(nativeAdList.get(i)));
                    }
                    adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                }
            });
        } else {
            adCallback.requestNextDsp("KsAdSDK.getAdManager() == null");
        }
    }

    /**
     * GDT self-render. The listener is registered when the loader is constructed, but the play,
     * download and video options are only set afterwards, and loadData comes last. As a result
     * videoOption is assigned before any onADLoaded can read it through handleUnifiedAds.
     */
    private void loadGdtUnifiedAd() {
        unifiedAd = new NativeUnifiedAD(context, adSlotBean.getSlotId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("GDT SelfRender onNoAD");
                // The error code and message are passed separately, so a missing error gives null
                // for both.
                adSlotBean.reportFail(context, error == null ? null : String.valueOf(error.getErrorCode()),
                        error != null ? error.getErrorMsg() : null, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                adCallback.requestNextDsp("onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                Log.i("GDT NativeSelfRenderAD onADLoaded");
                if (ads == null || ads.size() == 0) {
                    adSlotBean.reportFail(context, null, "Null or empty ad list", "onADLoaded: list null");
                    adCallback.requestNextDsp("onADLoaded: list null");
                    return;
                }
                // Duplicates are removed in place before wrapping, so each distinct ad becomes at
                // most one response.
                removeDuplicateUnifiedAds(ads);
                handleUnifiedAds(ads);
            }
        });

        // 1: auto play, 2: manual play
        unifiedAd.setVideoPlayPolicy(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER ? 1 : 2);
        // Default keeps the SDK's download confirmation; NOConfirm is chosen when
        // confirmDownloadNoWifi is false.
        unifiedAd.setDownAPPConfirmPolicy(confirmDownloadNoWifi ? DownAPPConfirmPolicy.Default : DownAPPConfirmPolicy.NOConfirm);
        // 0: wifi only, 1: always, 2: never
        int autoPlayPolicy;
        // WIFI maps to 0 and NEVER to 2; ALWAYS and any other value fall through to 1.
        switch (videoAutoPlayPolicy) {
            case WIFI:
                autoPlayPolicy = 0;
                break;

            case NEVER:
                autoPlayPolicy = 2;
                break;

            default:
                autoPlayPolicy = 1;
                break;
        }
        // Video is muted when sound is off, and has no progress bar and no user controls. The
        // detail page follows detailPageEnabled.
        videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(!videoVoiceOn)
                .setAutoPlayPolicy(autoPlayPolicy)
                .setNeedProgressBar(false)
                .setEnableUserControl(false)
                .setEnableDetailPage(detailPageEnabled)
                .build();
        unifiedAd.setVideoADContainerRender(1);
        // Requests requestAdCount ads; the results arrive in onADLoaded above.
        unifiedAd.loadData(requestAdCount);
    }

    /**
     * Wraps GDT self-render ads into a new responses list. Unlike most paths, setAdLoaded and
     * onAdReady happen only if at least one response was built; if none was, it reports the
     * failure and calls requestNextDsp.
     */
    private void handleUnifiedAds(List<NativeUnifiedADData> ads) {
        responses = new ArrayList<>();
        for (NativeUnifiedADData nativeUnifiedADData : ads) {
            if (nativeUnifiedADData == null) {
                continue;
            }
            // Logs the ad's ECPM level for debugging; it does not affect which ads are kept.
            Log.i("GDT NativeSelfRenderAd ECPM: " + nativeUnifiedADData.getECPMLevel());
            NativeAdsResponse response = NativeAdsResponse.create(context.getApplicationContext(), nativeUnifiedADData, videoOption, adSlotBean, realPkg);
            if (response == null) {
                continue;
            }
            responses.add(response);
            adSlotBean.reportLoaded(context, MonitorReporter.adInfo(nativeUnifiedADData));
        }
        // An input that held only nulls, or ads create rejected, ends here as a failure even
        // though the SDK returned a non-empty list.
        if (responses.isEmpty()) {
            adSlotBean.reportFail(context, null, "Null or empty ad list", "onADLoaded: list null");
            adCallback.requestNextDsp("onADLoaded: list null");
        } else {
            adCallback.setAdLoaded(true);
            adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
        }
    }

    /**
     * GDT express ads. The listener routes render, exposure, click and close events to the
     * response whose express view is the same object (==) as the view the SDK reports. Leave-app
     * and overlay events are reported without a lookup.
     */
    private void loadGdtExpressAd() {
        // -2: auto height
        expressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? -2 : heightDp), adSlotBean.getSlotId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("GDT NativeExpressAD onNoAD");
                adSlotBean.reportFail(context, error == null ? null : String.valueOf(error.getErrorCode()),
                        error != null ? error.getErrorMsg() : null, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                adCallback.requestNextDsp("onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                if (ads == null || ads.size() == 0) {
                    adSlotBean.reportFail(context, null, "Null or empty ad list", "onADLoaded: list null");
                    adCallback.requestNextDsp("onADLoaded: list null");
                    return;
                }
                // Deduplication runs before the list is reset, so only distinct views are wrapped.
                removeDuplicateExpressViews(ads);
                Log.i("GDT NativeExpressAD onADLoaded");
                responses = new ArrayList<>();
                adCallback.setAdLoaded(true);
                for (NativeExpressADView view : ads) {
                    if (view == null) {
                        continue;
                    }

                    // Bound data may be null. It is then only skipped for the ECPM log; it is
                    // still passed to adInfo when reporting.
                    AdData adData = view.getBoundData();
                    if (adData != null) {
                        Log.i("GDT ExpressNativeAd ecpm: " + adData.getECPMLevel());
                    }
                    NativeAdsResponse response = NativeAdsResponse.create(context, view, adSlotBean, realPkg);
                    if (response == null) {
                        continue;
                    }
                    responses.add(response);
                    adSlotBean.reportLoaded(context, MonitorReporter.adInfo(adData));
                }
                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onRenderFail");
                // Marks the matching response as render-finished and tells its interaction
                // listener about the failure. If no response holds this view, nothing is reported.
                for (NativeAdsResponse resp : responses) {
                    if (resp.getExpressAdView() == view) {
                        resp.setRenderFinished(true);
                        resp.getInteractionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
                        Map<String, String> map = new HashMap<>();
                        map.put("success", ResultStatus.FAILURE);
                        MonitorReporter.reportEvent(context, adSlotBean, "AD_RENDER_RESULT", map, MonitorReporter.adInfo(view.getBoundData()));
                        break;
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onRenderSuccess");
                for (NativeAdsResponse resp : responses) {
                    if (resp.getExpressAdView() == view) {
                        resp.setRenderFinished(true);
                        // No measured size is passed; -1 is sent for both width and height.
                        resp.getInteractionListener().onExpressRenderSuccess(view, -1.0F, -1.0F);
                        Map<String, String> map = new HashMap<>();
                        map.put("success", ResultStatus.SUCCESS);
                        MonitorReporter.reportEvent(context, adSlotBean, "AD_RENDER_RESULT", map, MonitorReporter.adInfo(view.getBoundData()));
                        break;
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADExposure");
                for (NativeAdsResponse resp : responses) {
                    if (resp.getExpressAdView() == view) {
                        // The show is reported to the slot before the app's listener is notified,
                        // and this happens only for a view found in responses.
                        adSlotBean.reportShow(context, MonitorReporter.adInfo(view.getBoundData()));
                        resp.getInteractionListener().onAdShow();
                        break;
                    }
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADClicked");
                for (NativeAdsResponse resp : responses) {
                    if (resp.getExpressAdView() == view) {
                        adSlotBean.reportClick(context, MonitorReporter.adInfo(view.getBoundData()));
                        resp.getInteractionListener().onAdClick("");
                        break;
                    }
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADClosed");
                for (NativeAdsResponse resp : responses) {
                    if (resp.getExpressAdView() == view) {
                        adSlotBean.reportClose(context, MonitorReporter.adInfo(view.getBoundData()));
                        resp.getInteractionListener().onAdClose("");
                        break;
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADLeftApplication");
                // Reported even if the view is not in responses, since no lookup is done.
                MonitorReporter.reportEvent(context, adSlotBean, "AD_LEFT_APP", null, MonitorReporter.adInfo(view.getBoundData()));
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADOpenOverlay");
                MonitorReporter.reportEvent(context, adSlotBean, "AD_OPEN_OVERLAY", null, MonitorReporter.adInfo(view.getBoundData()));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                Log.i("GDT NativeExpressAD onADCloseOverlay");
                MonitorReporter.reportEvent(context, adSlotBean, "AD_CLOSE_OVERLAY", null, MonitorReporter.adInfo(view.getBoundData()));
            }
        });

        // 1: auto play, 2: manual play
        expressAd.setVideoPlayPolicy(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER ? 1 : 2);
        expressAd.setDownAPPConfirmPolicy(confirmDownloadNoWifi ? DownAPPConfirmPolicy.Default : DownAPPConfirmPolicy.NOConfirm);

        // 0: wifi only, 1: always, 2: never
        int autoPlayPolicy;
        switch (videoAutoPlayPolicy) {
            case WIFI:
                autoPlayPolicy = 0;
                break;

            case NEVER:
                autoPlayPolicy = 2;
                break;

            default:
                autoPlayPolicy = 1;
                break;
        }
        // The express VideoOption sets only the autoplay policy and muting; detail page and
        // controls keep the SDK defaults.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(autoPlayPolicy)
                .setAutoPlayMuted(!videoVoiceOn)
                .build());
        // Requests requestAdCount views; rendering is triggered elsewhere and reported through
        // onRenderSuccess or onRenderFail.
        expressAd.loadAD(requestAdCount);
    }

    /**
     * Removes later views whose bound data equals an earlier one, in place, keeping the first of
     * each group. After a removal, j is not advanced because the next element has shifted into j,
     * and count shrinks with the list. Example [A, B, A2, C] with A2 equal to A: at i=0, B is kept
     * (j=2), A2 is removed (count 3, j stays 2), C is kept, leaving [A, B, C]. Views without bound
     * data are never compared or removed.
     */
    private void removeDuplicateExpressViews(List<NativeExpressADView> ads) {
        if (ads == null) {
            return;
        }
        int count = ads.size();
        // Lists longer than 10 are returned untouched, which bounds the pairwise comparison at 45
        // checks.
        if (count <= 0 || count > 10) { // only small lists are deduplicated
            return;
        }
        for (int i = 0; i < count; i++) {
            AdData adData1 = ads.get(i).getBoundData();
            if (adData1 == null) {
                continue;
            }
            int j = i + 1;
            while (j < count) {
                AdData adData2 = ads.get(j).getBoundData();
                if (adData2 == null) {
                    j++;
                    continue;
                }
                if (adData1.equalsAdData(adData2)) {
                    ads.remove(j);
                    --count;
                    continue;
                }
                j++;
            }
        }
    }

    /**
     * Same in-place pairwise removal as for express views, but it compares the ad data objects
     * directly, with no null skipping. Only lists of 1 to 10 items are processed.
     */
    private void removeDuplicateUnifiedAds(List<NativeUnifiedADData> ads) {
        if (ads == null) {
            return;
        }
        int count = ads.size();
        if (count <= 0 || count > 10) { // only small lists are deduplicated
            return;
        }
        for (int i = 0; i < count; i++) {
            NativeUnifiedADData adData1 = ads.get(i);
            int j = i + 1;
            while (j < count) {
                NativeUnifiedADData adData2 = ads.get(j);
                if (adData1.equalsAdData(adData2)) {
                    ads.remove(j);
                    --count;
                    continue;
                }
                j++;
            }
        }
    }

    /**
     * TOUTIAO express ads. Unlike the self-render path, the callbacks are handled on the thread
     * that delivers them, with no mainHandler post. The view size is given in dp and the image
     * size is fixed at 640 by 320.
     */
    private void loadTtExpressAd() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        adNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(adSlotBean.getSlotId())
                .setSupportDeepLink(true)
                .setIsAutoPlay(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER)
                .setAdCount(requestAdCount)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(640, 320)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i("TT NativeExpressAd onError: " + code + msg);
                adSlotBean.reportFail(context, String.valueOf(code), msg, "onError: " + code + msg);
                adCallback.requestNextDsp("onError: " + code + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list reports a failure and moves on to the next DSP, as on the
                // self-render path.
                if (ads == null || ads.isEmpty()) {
                    adSlotBean.reportFail(context, null, "Null or empty ad list", "onNativeExpressAdLoad: ads null");
                    adCallback.requestNextDsp("onNativeExpressAdLoad: ads null");
                    return;
                }

                Log.i("TT NativeExpressAd onNativeExpressAdLoad");
                responses = new ArrayList<>();
                adCallback.setAdLoaded(true);
                for (int i = 0; i < ads.size(); i++) {
                    TTNativeExpressAd ttNativeExpressAd = ads.get(i);
                    if (null != ttNativeExpressAd) {
                        // 5 and 15: video image modes
                        if (ttNativeExpressAd.getImageMode() == 5 || ttNativeExpressAd.getImageMode() == 15) {
                            // Only video ads are made interruptible; other image modes keep the
                            // SDK default.
                            ttNativeExpressAd.setCanInterruptVideoPlay(true);
                        }
                        NativeAdsResponse response = NativeAdsResponse.create(context, ttNativeExpressAd, adSlotBean, realPkg);
                        if (null != response) {
                            responses.add(response);
                            adSlotBean.reportLoaded(context, MonitorReporter.adInfo(ttNativeExpressAd));
                        }
                    }
                }
                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
            }
        });
    }

    /**
     * Sougou template feed. It builds a client from the slot's app id and slot id and adds every
     * configured template in order. It then maps the autoplay policy and sets muting from the
     * config. It relies on loadByDsp having already checked for templates and an Activity context.
     */
    private void loadSougouFeed() {
        AdClient.Builder builder = AdClient.newClient(context.getApplicationContext())
                .pid(adSlotBean.getAppId())
                .mid(adSlotBean.getSlotId());
        ArrayList<Integer> adTemplates = requestConfig.getSougouAdTemplates();
        for (int i = 0; adTemplates != null && i < adTemplates.size(); i++) {
            builder = builder.addAdTemplate(adTemplates.get(i));
        }
        AdClient adClient = builder.create();

        com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy sgAutoPlayPolicy;
        switch (videoAutoPlayPolicy) {
            case WIFI:
                sgAutoPlayPolicy = com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy.WIFI;
                break;

            case NEVER:
                sgAutoPlayPolicy = com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy.NEVER;
                break;

            default:
                sgAutoPlayPolicy = com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy.ALWAYS;
                break;
        }
        // Muting is read from requestConfig again, which is the same source videoVoiceOn was
        // copied from; both autoplay and the detail page are muted when sound is off.
        com.sogou.feedads.api.opensdk.VideoOption sgVideoOption = new com.sogou.feedads.api.opensdk.VideoOption.Builder()
                .setDetailPageMuted(!requestConfig.isVideoVoiceOn())
                .setAutoPlayMuted(!requestConfig.isVideoVoiceOn())
                .setAutoPlayPolicy(sgAutoPlayPolicy)
                .build();

        adClient.with((Activity) context)
                .setExtraData(requestConfig.getSougouExtraDatas())
                .setVideoOption(sgVideoOption)
                .isShowNotifyDownLoadStatus(SdkConfig.isShowDownloadNotification())
                .fetchSGFeedAd(new SGAdNative.SGFeedAdListener() {
                    @Override
                    public void onError(SGAdError sgAdError) {
                        Log.i("SG NativeExpressAd onError");
                        // The error code and message are reported separately, so a missing error
                        // gives null for both.
                        adSlotBean.reportFail(context, sgAdError == null ? null : String.valueOf(sgAdError.getErrorCode()),
                                sgAdError != null ? sgAdError.getErrorMessage() : null,
                                "onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                        adCallback.requestNextDsp("onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                    }

                    @Override
                    public void onSGFeedLoad(List<SGFeedAd> sgFeedAdList) {
                        if (sgFeedAdList == null || sgFeedAdList.size() == 0) {
                            adSlotBean.reportFail(context, null, "Null or empty ad list", "onSGFeedLoad sgFeedAdList null");
                            adCallback.requestNextDsp("onSGFeedLoad sgFeedAdList null");
                            return;
                        }

                        Log.i("SG NativeExpressAd onSGFeedLoad");
                        responses = new ArrayList<>();
                        adCallback.setAdLoaded(true);
                        for (SGFeedAd sgFeedAd : sgFeedAdList) {
                            if (sgFeedAd == null) {
                                continue;
                            }
                            NativeAdsResponse response = NativeAdsResponse.create(context, sgFeedAd, adSlotBean, realPkg);
                            if (response == null) {
                                continue;
                            }
                            responses.add(response);
                            // Loads are reported without ad info on this path.
                            adSlotBean.reportLoaded(context, null);
                        }
                        adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                    }
                });
    }

    /**
     * Baidu feed. Caller-supplied Baidu RequestParameters take priority; if there are none,
     * parameters are built here with only the download confirmation policy chosen by
     * confirmDownloadNoWifi. Failure reporting and requestNextDsp happen in onLoadFail.
     */
    private void loadBaiduFeed() {
        baiduManager = new BaiduNativeManager(context, adSlotBean.getSlotId());
        RequestParameters rp = requestConfig.getBaiduNativeRequestParameters();
        if (rp == null) {
            rp = new RequestParameters.Builder().downloadAppConfirmPolicy(confirmDownloadNoWifi ? 1 : 3).build();
        }

        baiduManager.loadFeedAd(rp, new BaiduNativeManager.NativeLoadListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list is reported as a failure and the next DSP is requested.
                if (list == null || list.size() == 0) {
                    adSlotBean.reportFail(context, null, "Null or empty ad list", "BaiduSDK FeedAd onNativeLoad null");
                    adCallback.requestNextDsp("BaiduSDK FeedAd onNativeLoad null");
                    return;
                }

                Log.i("BaiduSDK FeedAd onNativeLoad");
                adCallback.setAdLoaded(true);
                responses = new ArrayList<>();
                for (NativeResponse nativeResponse : list) {
                    if (nativeResponse == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.create(context, nativeResponse, adSlotBean, realPkg);
                    if (response == null) {
                        continue;
                    }
                    responses.add(response);
                    adSlotBean.reportLoaded(context, MonitorReporter.adInfo(nativeResponse));
                }
                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                // This callback only logs the error code's enum name, or an empty string when the
                // code is null.
                String msg = nativeErrorCode == null ? "" : nativeErrorCode.name();
                Log.i("BaiduSDK FeedAd onNativeFail: " + msg);
            }

            @Override
            public void onVideoDownloadSuccess() {
                Map<String, String> map = new HashMap<>();
                map.put("success", ResultStatus.SUCCESS);
                // Video download results are reported without ad info, since this callback does
                // not say which ad they belong to.
                MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_LOAD_RESULT", map, null);
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK FeedAd onVideoDownloadFailed");
                Map<String, String> map = new HashMap<>();
                map.put("success", ResultStatus.FAILURE);
                MonitorReporter.reportEvent(context, adSlotBean, "VIDEO_LOAD_RESULT", map, null);
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK FeedAd onLpClosed");
                MonitorReporter.reportEvent(context, adSlotBean, "AD_CLOSE_OVERLAY", null, null);
            }

            @Override
            public void onLoadFail(String msg, String errCode) {
                String errorMsg = "onLoadFail:" + errCode + "," + msg;
                Log.i("BaiduSDK FeedAd onLoadFail: " + errorMsg);
                // errCode is already a String, so String.valueOf returns it unchanged, or "null"
                // when it is null.
                adSlotBean.reportFail(context, String.valueOf(errCode), msg, errorMsg);
                adCallback.requestNextDsp(errorMsg);
            }
        });
    }

    /**
     * Huawei native ads. The loader calls onNativeAdLoaded once per ad, which appends to responses
     * and remembers the ad. onAdLoaded then closes the batch, calling onAdReady or failing when
     * nothing was kept. Close, click and impression events go to the first response in the list
     * but report the info of the most recently loaded ad.
     */
    private void loadHuaweiFeed() {
        if (huaweiLoader != null) {
            return;
        }
        //广告展示时，“个性化广告推荐” 图标所在位置
        NativeAdConfiguration configuration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .build();
        huaweiLoader = new NativeAdLoader.Builder(context, adSlotBean.getSlotId())
                .setNativeAdOptions(configuration)
                .setNativeAdLoadedListener(new com.huawei.hms.ads.nativead.NativeAd.NativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.huawei.hms.ads.nativead.NativeAd nativeAd) {
                        Log.i("HW NativeExpressAD Load Single Ad");
                        // Only ads that create accepts are stored and reported. A rejected ad
                        // leaves huaweiNativeAd pointing at the previous one.
                        NativeAdsResponse response = NativeAdsResponse.create(context, nativeAd, adSlotBean, realPkg);
                        if (response != null) {
                            huaweiNativeAd = nativeAd;
                            responses.add(response);
                            adSlotBean.reportLoaded(context, MonitorReporter.adInfo(nativeAd));
                        }
                    }
                })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.i("HW NativeExpressAD onAdFailed: " + errorCode);
                        adSlotBean.reportFail(context, String.valueOf(errorCode), null, "onNoAD: " + errorCode);
                        adCallback.requestNextDsp("onNoAD: " + errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.i("HW NativeExpressAD All Ad Loaded");
                        // setAdLoaded(true) is called before the empty check, so it is set on this
                        // path even when it ends in requestNextDsp.
                        adCallback.setAdLoaded(true);
                        if (responses == null || responses.isEmpty()) {
                            adSlotBean.reportFail(context, null, "Null or empty ad list", "HW NativeAd onNativeAdLoaded null");
                            adCallback.requestNextDsp("HW NativeAd onNativeAdLoaded null");
                            return;
                        }

                        adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.i("HW NativeExpressAD onAdClosed");
                        // A close that arrives while the list is empty, or whose first entry is
                        // null, is ignored without reporting.
                        if (responses.isEmpty() || responses.get(0) == null) {
                            return;
                        }

                        adSlotBean.reportClose(context, MonitorReporter.adInfo(huaweiNativeAd));
                        responses.get(0).getInteractionListener().onAdClose("");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.i("HW NativeExpressAD onAdClicked");
                        if (responses.isEmpty() || responses.get(0) == null) {
                            return;
                        }

                        adSlotBean.reportClick(context, MonitorReporter.adInfo(huaweiNativeAd));
                        responses.get(0).getInteractionListener().onAdClick("");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // Only the first impression is reported. The flag is set before the empty
                        // check, so an impression that arrives while no response exists still uses
                        // up the single report.
                        if (exposed) {
                            return;
                        }
                        exposed = true;
                        Log.i("HW NativeExpressAD onAdImpression");
                        if (responses.isEmpty() || responses.get(0) == null) {
                            return;
                        }

                        adSlotBean.reportShow(context, MonitorReporter.adInfo(huaweiNativeAd));
                        responses.get(0).getInteractionListener().onAdShow();
                    }

                    @Override
                    public void onAdLeave() {
                        super.onAdLeave();
                        Log.i("HW NativeAd onAdLeave");
                        MonitorReporter.reportEvent(context, adSlotBean, "AD_LEFT_APP", null, MonitorReporter.adInfo(huaweiNativeAd));
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.i("HW NativeAd onADOpened");
                        MonitorReporter.reportEvent(context, adSlotBean, "AD_OPEN", null, MonitorReporter.adInfo(huaweiNativeAd));
                    }
                })
                .build();
        // Starts the load with default ad parameters; the results arrive through the listeners
        // above.
        huaweiLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * JD self-render ad. It needs a live Activity and a height, taken either from heightDp or from
     * widthDp divided by the configured aspect ratio. Only the first material in the result is
     * wrapped.
     */
    private void loadJdFeedAd() {
        if (!(context instanceof Activity)) {
            Log.e("JD NativeAd 需要传入 Activity 上下文");
            adCallback.requestNextDsp("JD NativeAd 需要传入Activity上下文");
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            Log.e("JD NativeAd 上下文 Activity 已结束");
            adCallback.requestNextDsp("JD NativeAd 上下文 Activity 已结束");
            return;
        }

        float adWidth = widthDp;
        float adRatio = requestConfig.getJDAdAspectRatio();
        float adHeight = 0;
        // Height precedence: an explicit heightDp wins. Otherwise, with widthDp 360 and a ratio of
        // 1.5, the height is 360 / 1.5 = 240. A ratio below 0.001 with no height fails before any
        // SDK call, which also avoids dividing by zero.
        if (heightDp != 0) {
            adHeight = heightDp;
        } else if (adRatio >= 0.001F) {
            adHeight = adWidth / adRatio;
        } else {
            Log.e("JD NativeAd 必须传入宽高比");
            adCallback.requestNextDsp("JD NativeAd 必须传入宽高比");
            return;
        }

        final JadNativeSlot slot = new JadNativeSlot.Builder()
                .setPlacementId(adSlotBean.getSlotId())
                .setImageSize(adWidth, adHeight)
                .setSupportDeepLink(false)
                .build();

        JadAdNative.getInstance().loadFeedAd(((Activity) context), slot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidLoad(JadNativeAd nativeAd) {
                // Every kind of empty result is sent through nativeAdDidFail with code -1, so
                // failures are reported on one path only.
                if (nativeAd == null || nativeAd.getDataList() == null || nativeAd.getDataList().isEmpty() || nativeAd.getDataList().get(0) == null) {
                    nativeAdDidFail(nativeAd, JadErrorBuilder.buildError(-1, "load ad is empty"));
                    return;
                }

                JadMaterialData jadMaterialData = nativeAd.getDataList().get(0);
                NativeAdsResponse response = NativeAdsResponse.create(context, nativeAd, jadMaterialData, adSlotBean, realPkg);
                responses = new ArrayList<>();
                responses.add(response);
                adSlotBean.reportLoaded(context, MonitorReporter.adInfo(jadMaterialData));

                adCallback.setAdLoaded(true);
                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
            }

            @Override
            public void nativeAdDidFail(JadNativeAd nativeAd, JadError jadError) {
                // The code is turned into a String by concatenating it with "". Without an error
                // object, a fixed empty-list message is reported instead.
                adSlotBean.reportFail(context, jadError != null ? "" + jadError.getCode() : null,
                        jadError != null ? jadError.getMessage() : "Null or empty ad list", "onADLoaded: list null");
                adCallback.requestNextDsp("onADLoaded: list null");
            }
        });
    }

    /**
     * JD express ad, with the same Activity and size checks as the feed path. The SDK loads and
     * renders a view itself. The response is only built once rendering succeeds, so on this path
     * onAdReady and render success are signalled together.
     */
    private void loadJdExpressAd() {
        if (!(context instanceof Activity)) {
            Log.e("JD NativeAd 需要传入 Activity 上下文");
            adCallback.requestNextDsp("JD NativeAd 需要传入Activity上下文");
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            Log.e("JD NativeAd 上下文 Activity 已结束");
            adCallback.requestNextDsp("JD NativeAd 上下文 Activity 已结束");
            return;
        }

        float adWidth = widthDp;
        float adRatio = requestConfig.getJDAdAspectRatio();
        float adHeight = 0;
        if (heightDp != 0) {
            adHeight = heightDp;
        } else if (adRatio >= 0.001F) {
            adHeight = adWidth / adRatio;
        } else {
            Log.e("JD NativeAd 必须传入宽高比");
            adCallback.requestNextDsp("JD NativeAd 必须传入宽高比");
            return;
        }

        final JadPlacementParams slot = new JadPlacementParams.Builder()
                .setPlacementId(adSlotBean.getSlotId())
                .setSize(adWidth, adHeight)
                .setSupportDeepLink(true)
                .setCloseHide(false)
                .build();

        jdContainer = new LinearLayout(context);
        jdContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        jdContainer.setGravity(Gravity.CENTER);
        jdContainer.setOrientation(LinearLayout.HORIZONTAL);

        // The listener refers to jdFeedAd and responses. Exposure, click and dismiss events always
        // use the first response and report without ad info.
        jdFeedAd = new FeedAd(activity, slot, new JadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.i("JD NativeExpressAD onAdLoadSuccess");
            }

            @Override
            public void onAdRenderSuccess(View view) {
                Log.i("JD NativeExpressAD onAdRenderSuccess");
                // A null rendered view counts as no ad and goes straight to requestNextDsp,
                // without a reportFail call.
                if (view == null) {
                    adCallback.requestNextDsp("onNoAD: render view is null");
                    return;
                }
                responses = new ArrayList<>();
                adCallback.setAdLoaded(true);
                NativeAdsResponse response = NativeAdsResponse.create(context, jdFeedAd, view, adSlotBean, realPkg);
                if (response == null) {
                    adSlotBean.reportFail(context, null, "Null or empty ad list", "onADLoaded: list null");
                    adCallback.requestNextDsp("onADLoaded: list null");
                    return;
                }
                responses.add(response);
                adSlotBean.reportLoaded(context, null);
                // Render success is signalled right after onAdReady, with sizes of 0, in the same
                // callback rather than in a separate SDK render callback as on the GDT path.
                adCallback.getNativeAdListener().onAdReady((ArrayList<NativeAdsResponse>) responses);
                response.setRenderFinished(true);
                response.getInteractionListener().onExpressRenderSuccess(view, 0.0F, 0.0F);
                Map<String, String> map = new HashMap<>();
                map.put("success", ResultStatus.SUCCESS);
                MonitorReporter.reportEvent(context, adSlotBean, "AD_RENDER_RESULT", map, null);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                Log.i("JD NativeExpressAD onAdLoadFailed: " + code + "-" + message);
                adSlotBean.reportFail(context, String.valueOf(code), message, "onNoAD: " + code + message);
                adCallback.requestNextDsp("onNoAD: " + code + message);
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                Log.i("JD NativeExpressAD onAdRenderFailed: " + code + "-" + message);
                // The failure reaches a response only if one was built earlier. The render result
                // event is reported either way.
                if (!responses.isEmpty()) {
                    NativeAdsResponse resp = responses.get(0);
                    resp.setRenderFinished(true);
                    resp.getInteractionListener().onExpressRenderFail("JD NativeExpressAd onAdRenderFailed: " + code + message);
                }
                Map<String, String> map = new HashMap<>();
                map.put("success", ResultStatus.FAILURE);
                MonitorReporter.reportEvent(context, adSlotBean, "AD_RENDER_RESULT", map, null);
            }

            @Override
            public void onAdExposure() {
                // Only the first exposure is reported. The flag is set before the empty check, so
                // an early exposure with no response still uses up the single report.
                if (exposed) {
                    return;
                }
                exposed = true;
                Log.i("JD NativeExpressAD onAdExposure");

                if (responses.isEmpty()) {
                    return;
                }
                NativeAdsResponse resp = responses.get(0);
                adSlotBean.reportShow(context, null);
                resp.getInteractionListener().onAdShow();
            }

            @Override
            public void onAdClicked() {
                Log.i("JD NativeExpressAD onAdClicked");
                if (responses.isEmpty()) {
                    return;
                }
                NativeAdsResponse resp = responses.get(0);
                adSlotBean.reportClick(context, null);
                resp.getInteractionListener().onAdClick("");
            }

            @Override
            public void onAdDismissed() {
                Log.i("JD NativeExpressAD onAdDismissed");
                if (responses.isEmpty()) {
                    return;
                }
                NativeAdsResponse resp = responses.get(0);
                adSlotBean.reportClose(context, null);
                resp.getInteractionListener().onAdClose("");
            }
        });
        // Called only after jdFeedAd is assigned, because the render callback reads that field.
        jdFeedAd.loadAd();
    }

    private void loadSougouNativeAd() {
        // Self-rendered Sogou ads are not loaded.
    }
}
