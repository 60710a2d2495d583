/*
 * Runs one ad request for a slot and shows the result as a child view of this layout. Passing a
 * listener to setListener or setRewardVideoListener calls prepareAd. prepareAd arms a timeout and
 * gets the slot config, either live through RequestUtil.requestDspInfo or, for splash, from a
 * stored config that is then refreshed in the background. showSelectedAd builds the view for the
 * ad type from the first source in adItems, and requestNextDsp drops a failed source and tries the
 * next one. Each tried source becomes a DspRecord, and sendResMonitor turns the records and the
 * timing fields into a RES monitor URL and a MonitorReporter event. The flags requestActive and
 * timedOut are shared by the timeout runnable, the config callbacks and showSelectedAd, and they
 * end the flow.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.bean.AdSlotConfig;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.bean.DspRecord;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.listener.SplashConfigInfoBackListener;
import com.fenvezo.polyunion.util.AdEventTracker;
import com.fenvezo.polyunion.util.MonitorReporter;
import com.fenvezo.polyunion.util.MonitorUrlBuilder;
import com.fenvezo.polyunion.util.RequestUtil;
import com.fenvezo.polyunion.util.ResultStatus;
import com.fenvezo.polyunion.util.SdkConfig;
import com.fenvezo.polyunion.util.SdkInitHelper;
import com.fenvezo.polyunion.util.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdView extends RelativeLayout {
    /**
     * Sent as the sdk_ver query value in every HOMEQUIT, REQ and RES monitor URL built here.
     */
    public static String SDK_VERSION = "3.7.3";
    /**
     * Set by initSDK to the application context, so it stays null until initSDK has run.
     */
    public static Context appContext;
    /**
     * Time of the first initSDK call. It stays null until then, and sendResMonitor then sends an
     * empty initcalladdiff.
     */
    public static Long sdkInitTime;
    /**
     * Bound to the main looper. It only carries the timeout runnable posted by prepareAd, and
     * onDestroyAd clears it.
     */
    private MainHandler handler = new MainHandler(Looper.getMainLooper());
    public SplashAdView splashAd;
    public BannerAdView bannerAd;
    public FrameLayout mSplashRootContainer;
    public InterstitialAdView interstitialAd;
    public RewardVideoAdView rewardVideoAd;
    private static final int AD_TYPE_INTERSTITIAL = AdConfig.AD_TYPE_INTERSTITIAL;
    /**
     * The native interstitial type shares every branch with AD_TYPE_INTERSTITIAL in the switches
     * below.
     */
    private static final int AD_TYPE_INTERSTITIAL_PB = AdConfig.AD_TYPE_NATIVEINTERSTIAL;
    private static final int AD_TYPE_REWARDVIDEO = AdConfig.AD_TYPE_REWARDVIDEO;
    private static final int AD_TYPE_SPLASH = AdConfig.AD_TYPE_SPLASH;
    private static final int AD_TYPE_BANNER = AdConfig.AD_TYPE_BANNER;


    private String slotId = "";
    /**
     * Holds one of the AdConfig ad type constants from the request config, not a dimension. Every
     * type switch in this class keys on it.
     */
    public int adSize = 0;


    /**
     * Host view from the request config. For splash, initSplashViewIfNecessary adds
     * mSplashRootContainer into it, and setListener fails a splash request at once when it is
     * null.
     */
    private ViewGroup splashContainer;
    public Context context;
    /**
     * Sources still to try. Index 0 is the next one shown, and requestNextDsp removes each source
     * after it fails.
     */
    public ArrayList<AdSlotConfig.AdSourceItem> adItems;
    /**
     * Results in the order they were tried, plus any timeout or stop markers. Both RES reports
     * serialize this list.
     */
    public ArrayList<DspRecord> dspRecords;

    private AdRequestConfig requestConfig;
    /**
     * Set only when a stored config marked fromCache is used. It lets REQ monitor type 0 attach
     * slot JSON.
     */
    public AdSlotConfig dspInfo;

    public AdSlotConfig.AdSourceItem currentAd;
    public DspRecord currentDspRecord;
    private AdViewListener adListener;
    private RewardVideoListener rewardListener;

    private String appId;
    /**
     * -99 until a config or error callback supplies a real criteria id.
     */
    private int criteriaId = -99;
    private String searchId = "";
    private String realPkg = "";

    /**
     * Timing fields use -1 for not measured, and the RES URL sends an empty value in that case.
     */
    private long callAdStart = -1;
    private long configStart = -1;
    private long configEndTime = -1;
    private long configHttpTime = -1;
    private long preConfigTime = -1;
    private long configGetTime = -1;
    private long splashConfigStart = -1;
    /**
     * adSelectTime and cachedConfigTime are written only while null, so they keep the first
     * selection time and the first stored-config use time when fallbacks repeat.
     */
    private Long adSelectTime = null;
    private Long cachedConfigTime = null;

    // 原子属性，用来反映整个广告展示流程是否应该继续
    public AtomicBoolean requestActive = new AtomicBoolean(true);
    public boolean destroyed = false;
    /**
     * Set only by the timeout runnable. showSelectedAd checks it before anything else.
     */
    public boolean timedOut = false;
    private boolean loading = false;
    public boolean attached = false;
    /**
     * Set when a banner is chosen before this view is attached. onAttachedToWindow then builds the
     * banner.
     */
    public boolean pendingBannerAttach = false;
    /**
     * Caches the request parameter string so getAdReqParam computes it once per view.
     */
    public String reqParams = "";
    /**
     * Built lazily by MonitorUrlBuilder on first use and kept for later reports. A value without
     * RES in it suppresses the report.
     */
    public String resMonitorUrl = "";
    public String reqMonitorUrl = "";
    private int dspCode = 0;
    /**
     * Values of the splash_status preference that make prepareAd use the stored splash config. Any
     * other value, including a missing key read as -1, falls through to the splashConfig flag.
     */
    private static final int SPLASH_CACHE_ON = 1;
    private static final int SPLASH_CACHE_EXPIRE = 0;
    /**
     * Stored config for this request. The first sendResMonitor run clears it after copying its
     * timings into the URL.
     */
    private CachedSlotConfig cachedConfig = null;
    private String homeQuitUrl = "";

    /**
     * 1 after showInterstialAd and 2 after showInterstialAdByPopup. It is only written in this
     * class.
     */
    private int showMode;

    /**
     * Only copies settings from the request config. No request starts until a listener is set.
     */
    public AdView(@NonNull Context context, @NonNull AdRequestConfig requestConfig) {
        super(context);
        this.context = context;
        this.requestConfig = requestConfig;
        this.appId = SdkConfig.getAppId();
        this.realPkg = requestConfig.getRealPkg();
        this.adSize = requestConfig.getAdSize();
        this.slotId = requestConfig.getSlotId();
        splashContainer = requestConfig.getSplashContainer();
    }


    private String getAdReqParam() {
        // Returns the cached string when one is present, so the union call below runs only while
        // reqParams is empty.
        if (RequestUtil.isNotEmpty(reqParams)) {
            return reqParams;
        }
        reqParams = com.fenvezo.union.AdView.getOtherDspReqparams(context, appId, slotId, realPkg);
        return reqParams;
    }

    /**
     * Live config path: fetch the slot config, store the ids and the source list in fields, then
     * show the first source or end the request.
     */
    private void getAdSlotConfigAndRequestAd() {

        configStart = System.currentTimeMillis();
        RequestUtil.requestDspInfo(context, appId, slotId, requestConfig.getRealPkg(), new DspInfoBack() {
            @Override
            public void onDspInfosBack(final AdSlotConfig adSlotInfo, long configHttpTime, int dspCode) {

                // configEndTime is the base for configendfreqdiff in the RES URL when no stored
                // config was used.
                configEndTime = System.currentTimeMillis();
                AdView.this.configHttpTime = configHttpTime;
                configGetTime = System.currentTimeMillis() - configStart;
                AdView.this.dspCode = dspCode;
                criteriaId = adSlotInfo.getCriteriaId();
                searchId = adSlotInfo.getSearchId();
                adItems = adSlotInfo.getAdItems();
                Map<String, String> param = new HashMap<>();
                param.put("duration", "" + configHttpTime);
                // Reports -1 for a null source list and 0 for an empty one.
                param.put("len", "" + (adItems == null ? -1 : adItems.size()));
                param.put("success", ResultStatus.SUCCESS);
                MonitorReporter.report(context, "AD_REQUEST", appId, slotId, searchId, criteriaId, dspCode, requestConfig.getRealPkg(), param);
                // With no sources there is nothing to show, so the request is stopped, a failed
                // RES report goes out and the listener is told.
                if (adItems == null || adItems.size() == 0) {
                    requestActive.set(false);
                    reportResMonitorWithError(false, "SDK httpGetDspInfo back eror");
                    noticeEnd("SDK error");
                    return;
                }
               // showSelectedAd creates views, so it is posted to the main thread rather than run
               // on the callback's thread.
               TaskRunner.runOnMainThread(new Runnable() {
                   @Override
                   public void run() {
                       showSelectedAd();
                   }
               });
            }

            @Override
            public void onError(String message, String errSearchId, int errCriteriaId, int dspCode, long configHttpTime) {
                AdView.this.configHttpTime = configHttpTime;
                configGetTime = System.currentTimeMillis() - configStart;
                criteriaId = errCriteriaId;
                AdView.this.dspCode = dspCode;
                searchId = errSearchId;
                reportResMonitorWithError(false, message);
                requestActive.set(false);

                noticeEnd(message);
                Map<String, String> param = new HashMap<>();
                param.put("duration", "" + configHttpTime);
                param.put("success", ResultStatus.FAILURE);
                param.put("err_msg", message);
                MonitorReporter.report(context, "AD_REQUEST", appId, slotId, errSearchId, errCriteriaId, dspCode, requestConfig.getRealPkg(), param);
            }
        });
    }

    /**
     * Background refresh used together with a stored config. It leaves this request's ids and
     * sources alone and only saves the new config, with this request's timings, for a later
     * request. It does overwrite configHttpTime and configGetTime, which sendResMonitor reads when
     * no stored config is present.
     */
    private void getAndUpdateAdSlotConfig() {
        configStart = System.currentTimeMillis();
        RequestUtil.requestDspInfo(context, appId, slotId, requestConfig.getRealPkg(), new DspInfoBack() {
            @Override
            public void onDspInfosBack(AdSlotConfig adSlotInfo, long configHttpTime, int dspCode) {
                AdView.this.configHttpTime = configHttpTime;
                configGetTime = System.currentTimeMillis() - configStart;
                Map<String, String> param = new HashMap<>();
                param.put("duration", "" + configHttpTime);
                param.put("len", "" + (adSlotInfo.getAdItems() == null ? -1 : adSlotInfo.getAdItems().size()));
                param.put("success", ResultStatus.SUCCESS);
                MonitorReporter.report(context, "AD_REQUEST", appId, slotId, adSlotInfo.getSearchId(), adSlotInfo.getCriteriaId(), dspCode, requestConfig.getRealPkg(), param);
                /**
                 * 添加开屏广告配置返回
                 */
                ArrayList<AdSlotConfig.AdSourceItem> items = adSlotInfo.getAdItems();
                // A response without sources is reported as an error and nothing is saved. A
                // usable response is saved as a CachedSlotConfig carrying callAdStart,
                // preConfigTime, configStart and the two config times.
                if (items == null || items.size() == 0) {
                    reportResErrorDetail(adSlotInfo.getSearchId(), adSlotInfo.getCriteriaId(),dspCode,"SDK httpGetDspInfo back eror");
                } else {
                    DefaultConfigStore.getInstance(context).saveDefaultConfig(new CachedSlotConfig(adSlotInfo, callAdStart, preConfigTime, configStart, AdView.this.configHttpTime, configGetTime));
                }
            }

            @Override
            public void onError(String message, String errSearchId, int errCriteriaId, int dspCode, long configHttpTime) {
                AdView.this.configHttpTime = configHttpTime;
                configGetTime = System.currentTimeMillis() - configStart;
                // On error the stored default config is replaced with null.
                DefaultConfigStore.getInstance(context).saveDefaultConfig(null);
                reportResErrorDetail(errSearchId, errCriteriaId,dspCode, message);
                Map<String, String> param = new HashMap<>();
                param.put("duration", "" + configHttpTime);
                param.put("success", ResultStatus.FAILURE);
                param.put("err_msg", message);
                MonitorReporter.report(context, "AD_REQUEST", appId, slotId, errSearchId, errCriteriaId, dspCode, requestConfig.getRealPkg(), param);
            }
        });
    }

    public static String getSDKVersion() {
        return AdView.SDK_VERSION;
    }

    public static void initSDK(@NonNull Context c, @NonNull InitSDKConfig initConfig) {
        Log.d("initPolySDK");
        // The class lock and null check keep the time of the first call, so calling initSDK again
        // does not move the initcalladdiff base.
        synchronized (AdView.class) {
            if (sdkInitTime == null) {
                sdkInitTime = System.currentTimeMillis();
            }
        }
        try {
            appContext = c.getApplicationContext();
            SdkConfig.setInitConfig(initConfig);
            DefaultConfigStore.getInstance(c);
            Log.init(appContext);
            // An empty app id returns after the config, the store and Log are already set up, so
            // SdkInitHelper and the union preload calls are skipped.
            if (!RequestUtil.isNotEmpty(initConfig.getAppId())) {
                Log.e("initSDK Failed_需要调用AppId()正确设置appid");
                return;
            }
            SdkInitHelper.init(c);
            com.fenvezo.union.AdView.setAllowedNetworkType(SdkConfig.getAllowedNetworkTypes());
            com.fenvezo.union.AdView.preLoad(c, initConfig.getClientId(), initConfig.getChannelId(), initConfig.getOaidProvider());
            com.fenvezo.union.AdView.setLogSwitch(initConfig.isLogSwitchOn());
        } catch (Exception e) {
            Log.e("initSDK error", e);
        }
    }

    /**
     * Central dispatch, run for the first source and for each fallback. It ends the flow when the
     * timeout fired or the request was stopped, otherwise it builds the view for adSize from
     * adItems.get(0).
     */
    private void showSelectedAd() {
        // Checked before requestActive because the timeout runnable sets both flags, and the
        // timeout case needs its own records and REQ type 1 report.
        if (timedOut) {
            MonitorReporter.report(context, currentAd, "AD_REQ_TIMEOUT", null, null);
            sendRealReqMonitor(context, 1);
            // Nothing was tried yet, so a synthetic record marks the config step as the one that
            // ran out of time. With a stored config, a call 1200 ms after callAdStart gives
            // timeout "1200". On the live path, configHttpTime 800 with configStart 900 ms ago
            // gives "800,900", and an unset configHttpTime gives ",900".
            if (dspRecords == null || dspRecords.size() == 0) {
                dspRecords = new ArrayList<>();
                dspRecords.add(new DspRecord(appId, requestConfig.getSlotId(), "合并接口调用超时", "FenveZoSDK"));
                String configTimeout = "";
                if (cachedConfig != null) {
                    configTimeout += (System.currentTimeMillis() - callAdStart);
                } else {
                    if (configHttpTime != -1)
                        configTimeout += configHttpTime;
                    if (configStart != -1)
                        configTimeout += "," + (System.currentTimeMillis() - configStart);
                }
                sendResMonitor(false, configTimeout, "");
            } else {
                // At least one source was tried, so an SDK_TIMEOUT marker is appended after their
                // records.
                dspRecords.add(new DspRecord(appId, requestConfig.getSlotId(), "SDK_TIMEOUT", "FenveZoSDK"));
                reportResMonitor(false);
            }
            noticeEnd("请求超时");
            return;
        }
        // Reached after onDestroyAd or an empty config stopped the request. The record includes
        // the destroyed flag so the route shows why it stopped.
        if (!requestActive.get()) {
            DspRecord stopRecord = new DspRecord(appId, requestConfig.getSlotId(), "STOP_REQUESTAD,isAdDestroyed: " + destroyed, "FenveZoSDK");
            if (dspRecords == null) dspRecords = new ArrayList<DspRecord>();
            dspRecords.add(stopRecord);
            reportResMonitor(false);
            noticeEnd("请求被中断");
            return;
        }
        // Every caller shown here checks that adItems is non-empty before calling, so index 0
        // exists.
        currentAd = adItems.get(0);
        currentDspRecord = new DspRecord(currentAd.getAppId(), currentAd.getSlotId(), "", currentAd.getChannelId() + "");
        AdEventTracker.getInstance(context).track(currentAd.getAdSource(), currentAd.getAppId(), currentAd.getWeight(), currentAd.getLevel());
        // Only the first selection is timed, so fallbacks do not move lconfendfreqdiff or
        // configendfreqdiff.
        if (adSelectTime == null)
            adSelectTime = System.currentTimeMillis();
        switch (adSize) {
            case AD_TYPE_BANNER:
                // 如果已经存在banner，则先移除上个banner
                if (bannerAd != null) {
                    removeAllViews();
                    bannerAd.release();
                }
                if (attached) {
                    bannerAd = new BannerAdView(context, this, requestConfig, currentAd, requestConfig.isFloatWindowAd(), adSize, requestConfig.getWidthDp(), requestConfig.getHeightDp(), requestConfig.getBannerInterval(),realPkg);
                } else {
                    pendingBannerAttach = true;
                }
                break;
            case AD_TYPE_SPLASH:
                // Any earlier view of the same type is released before the new one replaces it.
                // The interstitial and reward cases below do the same.
                if (splashAd != null)
                    splashAd.release();
                splashAd = new SplashAdView(context, this, requestConfig, currentAd, mSplashRootContainer, requestConfig.getWidthPX(), requestConfig.getHeightPX(),realPkg);
                break;
            case AD_TYPE_INTERSTITIAL:
            case AD_TYPE_INTERSTITIAL_PB:
                if (interstitialAd != null)
                    interstitialAd.release();
                interstitialAd = new InterstitialAdView(context, this, requestConfig, currentAd, requestConfig.getWidthDp(), requestConfig.getHeightDp(),realPkg);
                break;
            case AD_TYPE_REWARDVIDEO:
                if (rewardVideoAd != null)
                    rewardVideoAd.release();
                rewardVideoAd = new RewardVideoAdView(context, this, requestConfig, currentAd, requestConfig.getWidthPX(), requestConfig.getHeightPX(), realPkg);
                // Only the reward video view gets an explicit load() call here.
                rewardVideoAd.load();
                break;
            default:
                break;
        }
    }

    public AdSource getAdSource() {
        // Null before the first selection and after requestNextDsp has dropped the current source.
        if (currentAd == null)
            return null;
        return currentAd.getAdSource();
    }

    public long getGdtSplashTimeoutMillis() {
        // Values from 3000 to 5000 ms inclusive pass through, and anything else becomes 3000. For
        // example 4000 stays 4000, while 6000 or 0 gives 3000.
        if (requestConfig.getGdtSplashTimeoutMillis() >= 3000 && requestConfig.getGdtSplashTimeoutMillis() <= 5000) {
            return requestConfig.getGdtSplashTimeoutMillis();
        }
        return 3000;
    }

    public AdViewListener getListener() {
        // With no listener set, a new no-op listener is returned so callers never need a null
        // check. noticeEnd clears the field, so after the request ends callers get this no-op.
        if (adListener == null)
            return new AdViewListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(String reason) {

                }

                @Override
                public void onAdClick(String reason) {

                }

                @Override
                public void onAdDismissed(String reason) {

                }

                @Override
                public void onAdSwitch() {

                }
            };
        return adListener;
    }

    public RewardVideoListener getRewardListener() {
        // Same no-op fallback as getListener, for the reward video callbacks.
        if (rewardListener == null)
            return new RewardVideoListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(String reason) {

                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdClick(String reason) {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onVideoComplete() {

                }
            };
        return rewardListener;
    }

    public int getSplashAdMaterialType() {
        // Before a splash view exists this reports MATERIAL_TYPE_UNKNOWN.
        if (splashAd != null) {
            return splashAd.getMaterialType();

        }
        return AdConfig.MATERIAL_TYPE_UNKNOWN;
    }

    public void reportHomeQuit() {
        TaskRunner.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The URL is built once and kept. If the builder still gives an empty string the
                // report is dropped.
                if (!RequestUtil.isNotEmpty(homeQuitUrl)) {
                    homeQuitUrl = MonitorUrlBuilder.build("HOMEQUIT", appId, slotId);
                }
                if (!RequestUtil.isNotEmpty(homeQuitUrl)) {
                    return;
                }
                RequestUtil.sendMonitor("HOMEQUIT", homeQuitUrl + MonitorUrlBuilder.build(context, appId, slotId, realPkg) + "&isreturnad=is_return_sub&sdksearchid=" + searchId
                        + "&sdk_ver=" + getSDKVersion() + "&criteriaId=" + criteriaId);
            }
        });
    }

    /**
     * Failure report for the background refresh. The ids come in as parameters, so this request's
     * own searchId and criteriaId fields are not changed. Unlike sendResMonitor, the RES check
     * below also returns before the MonitorReporter event is sent.
     */
    public void reportResErrorDetail(final String searchId, final int criteriaId,int dspCode,final String dspErrorMsg) {
        if (!RequestUtil.isNotEmpty(resMonitorUrl)) {
            resMonitorUrl = MonitorUrlBuilder.build("RES", appId, slotId);
        }
        if (!RequestUtil.isNotEmpty(resMonitorUrl) || !resMonitorUrl.contains("RES"))
            return;
        Log.i("sendRealResMonitor-----isReturn= " + false + ",getDspErrorMsg= " + dspErrorMsg + ",url= " + resMonitorUrl);
        TaskRunner.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The route is left empty because no source was tried for this config.
                String url = resMonitorUrl + MonitorUrlBuilder.build(context, appId, slotId, realPkg) + "&isreturnad=" + false + "&route=";

                if (!TextUtils.isEmpty(dspErrorMsg)) {
                    url += "&strategyLinkError=" + dspErrorMsg;
                }
                String errUrl = url + "&sdksearchid=" + searchId + "&sdk_ver=" + getSDKVersion()
                        + "&criteriaId=" + criteriaId + "&dspCode=" + dspCode +
                        "&calladstart=" + (callAdStart == -1 ? "" : callAdStart) + "&preconfigtime=" + (preConfigTime == -1 ? "" : preConfigTime)
                        + "&configstart=" + (configStart == -1 ? "" : configStart) + "&confighttptime=" + (configHttpTime == -1 ? "" : configHttpTime)
                        + "&configgettime=" + (configGetTime == -1 ? "" : configGetTime);
                RequestUtil.sendMonitor("RES", errUrl);
            }
        });

        Map<String, String> event = new HashMap<>();
        if (RequestUtil.isNotEmpty(dspErrorMsg)) {
            event.put("config_error", dspErrorMsg);
        }
        // Each record becomes one object in the dsp chain. A record that fails to serialize is
        // skipped so the rest still go out.
        JSONArray dspChain = null;
        if (dspRecords != null && !dspRecords.isEmpty()) {
            dspChain = new JSONArray();
            for (DspRecord dr : dspRecords) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("third_appid", dr.getThirdAppId());
                    o.put("third_slotid", dr.getThirdSlotId());
                    o.put("channel", dr.getChannel());
                    o.put("result", dr.getResult());
                    dspChain.put(o);
                } catch (Exception e) {
                }
            }
        }
        event.put("success", ResultStatus.FAILURE);
        MonitorReporter.report(context, currentAd, event, dspChain);
    }

    /**
     * Returns true for any splash request, whether or not a container exists. A root FrameLayout
     * with a generated id, filling the container, is added only when a container was supplied, and
     * the splash view later renders into that root.
     */
    public boolean initSplashViewIfNecessary() {
        if (adSize != AD_TYPE_SPLASH) {
            return false;
        }


        if (splashContainer != null) {
            mSplashRootContainer = new FrameLayout(context);
            mSplashRootContainer.setId(RequestUtil.generateViewId());

            RelativeLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // add mSplashRootContainer to splashContainer
            // for further operations
            splashContainer.addView(mSplashRootContainer, params);

        }
        return true;

    }

    public boolean isInterstialAdOk() {
        // Any other ad type reports false even when an interstitial object exists.
        if (adSize == AD_TYPE_INTERSTITIAL || adSize == AD_TYPE_INTERSTITIAL_PB)
            return interstitialAd != null && interstitialAd.isReady();
        return false;
    }

    public boolean isRewardVideoOk() {
        if (adSize == AD_TYPE_REWARDVIDEO && rewardVideoAd != null)
            return rewardVideoAd.isReady();
        return false;
    }

    /**
     * Posts to the main thread so listener callbacks always arrive there. It prefers the general
     * listener and falls back to the reward listener. Both are then cleared, so later calls do
     * nothing, and setListener or setRewardVideoListener can start a new request.
     */
    public void noticeEnd(final String errMsg) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdFailed(errMsg);
                        // A failing banner is also stopped and reported as dismissed. This happens
                        // only when a banner view exists.
                        if (adSize == AD_TYPE_BANNER) {
                            if (bannerAd != null) {
                                bannerAd.stop();
                                adListener.onAdDismissed("");
                            }
                        }
                    } else if (rewardListener != null) {
                        rewardListener.onAdFailed(errMsg);
                    }
                    adListener = null;
                    rewardListener = null;
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before the pending check so a banner selected later is built at once in
        // showSelectedAd.
        attached = true;
        if (pendingBannerAttach) {
            pendingBannerAttach = false;
            bannerAd = new BannerAdView(context, this, requestConfig, currentAd, requestConfig.isFloatWindowAd(), adSize, requestConfig.getWidthDp(), requestConfig.getHeightDp(), requestConfig.getBannerInterval(),realPkg);
        }
    }

    public void onDestroyAd() {
        // Clearing the request flag stops showSelectedAd from picking another source. Removing
        // handler callbacks keeps a pending timeout from setting timedOut afterwards.
        requestActive.set(false);
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        switch (adSize) {
            case AD_TYPE_REWARDVIDEO:
                if (rewardVideoAd != null) {
                    rewardVideoAd.release();
                    rewardVideoAd = null;
                }
                break;
            case AD_TYPE_BANNER:
                if (bannerAd != null) {
                    bannerAd.stop();
                    bannerAd.release();
                    bannerAd = null;
                }
                break;
            case AD_TYPE_INTERSTITIAL:
            case AD_TYPE_INTERSTITIAL_PB:
                if (interstitialAd != null) {
                    interstitialAd.release();
                    interstitialAd = null;
                }
                break;
            case AD_TYPE_SPLASH:
                if (splashAd != null) {
                    splashAd.release();
                    splashAd = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching only hands the banner to its detach call with 0. The other ad types ignore
        // window detachment.
        if (bannerAd != null)
            bannerAd.detach(0);
    }

    public void onPause() {
        // Only splash and banner views follow the host's pause and resume, and other types ignore
        // these calls.
        switch (adSize) {
            case AD_TYPE_SPLASH:
                if (splashAd != null) {
                    splashAd.pause();
                }
                break;
            case AD_TYPE_BANNER:
                if (bannerAd != null) {
                    bannerAd.pause();
                }
                break;
        }
    }

    public void onResume() {
        switch (adSize) {
            case AD_TYPE_SPLASH:
                if (splashAd != null) {
                    splashAd.resume();
                }
                break;
            case AD_TYPE_BANNER:
                if (bannerAd != null) {
                    bannerAd.resume();
                }
                break;
        }
    }

    /**
     * Starts a request. Order matters: callAdStart is taken first so preConfigTime measures the
     * setup below, and the timeout is armed before any config fetch so the fetch counts toward it.
     */
    public void prepareAd() {
        callAdStart = System.currentTimeMillis();
        if (!RequestUtil.isNotEmpty(appId)) {
            noticeEnd("error：应用ID为空");
            return;
        }
        if (requestConfig.getSplashContainer() != null) {
            initSplashViewIfNecessary();
        }
        // A view already destroyed or stopped returns here without a callback.
        if (!requestActive.get()) {
            return;
        }
        // Banners get no overall timeout, since the runnable sets timedOut and stops the request.
        if (adSize != AD_TYPE_BANNER) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestActive.set(false);
                    timedOut = true;
                }

            }, requestConfig.getRequestTimeout());
        }
        preConfigTime = System.currentTimeMillis() - callAdStart;
        // Splash reads the stored config first. When a splash_status of 0 or 1 is stored, that
        // config is used at once.
        if (adSize == AD_TYPE_SPLASH) {
            cachedConfig = DefaultConfigStore.getInstance(context).getDefaultSplashAd(appId, slotId, requestConfig);
            final SharedPreferences prefs = context.getSharedPreferences("fenvezo.sdk.defconfig", Context.MODE_PRIVATE);
            int splashCache = prefs.getInt("splash_status", -1);
            if (splashCache == SPLASH_CACHE_EXPIRE || splashCache == SPLASH_CACHE_ON) {
                loadCachedConfigAndAd();
            } else {
                // Otherwise the splashConfig flag picks the path: -1 fetches the channel config, 0
                // goes live, 1 uses the stored config, and any other value goes live.
                int splashConfig = prefs.getInt("splashConfig", -1);
                if (splashConfig == -1) {
                    splashConfigStart = System.currentTimeMillis();
                    RequestUtil.requestSplashConfig(context, appId, slotId, new SplashConfigInfoBackListener() {
                        @Override
                        public void onInfoBack(JSONObject config) {

                            Map<String, String> param = new HashMap<>();
                            // An empty answer stores 0, so later splash requests go straight to
                            // the live path without fetching again.
                            if (config == null) {
                                android.util.Log.i("fenvezo_poly", "<GET_SPLASH_CONFIG>:");
                                prefs.edit().putInt("splashConfig", 0).commit();
                                getAdSlotConfigAndRequestAd();
                                param.put("duration", String.valueOf(System.currentTimeMillis() - splashConfigStart));
                                param.put("success", ResultStatus.FAILURE);
                                param.put("err_msg", "No data");
                                param.put("splash_config_size", "0");
                            } else {
                                android.util.Log.i("fenvezo_poly", "<GET_SPLASH_CONFIG>:" + config.toString());
                                // The channel config is saved first, then the stored splash config
                                // is read again, because it was read at the top before this config
                                // existed.
                                prefs.edit().putInt("splashConfig", 1).commit();
                                DefaultConfigStore.getInstance(context).setChannelConfig(config);
                                cachedConfig = DefaultConfigStore.getInstance(context).getDefaultSplashAd(appId, slotId, requestConfig);
                                loadCachedConfigAndAd();
                                param.put("duration", String.valueOf(System.currentTimeMillis() - splashConfigStart));
                                param.put("success", ResultStatus.SUCCESS);
                                param.put("err_msg", "");
                                param.put("splash_config_size", "1");
                            }
                            MonitorReporter.report(context, currentAd, "AD_SPLASH_CONFIG_RESPONSE", param, null);
                        }

                        @Override
                        public void onError(String message) {
                            Log.i("<GET_SPLASH_CONFIG_ERROR>:");
                            // An error stores -1, so the next splash request fetches the channel
                            // config again.
                            prefs.edit().putInt("splashConfig", -1).commit();
                            getAdSlotConfigAndRequestAd();
                            Map<String, String> param = new HashMap<>();
                            param.put("duration", String.valueOf(System.currentTimeMillis() - splashConfigStart));
                            param.put("success", ResultStatus.FAILURE);
                            param.put("err_msg", message);
                            param.put("splash_config_size", "0");
                            MonitorReporter.report(context, currentAd, "AD_SPLASH_CONFIG_RESPONSE", param, null);
                        }
                    });
                } else if (splashConfig == 0) {
                    getAdSlotConfigAndRequestAd();
                } else if (splashConfig == 1) {
                    loadCachedConfigAndAd();
                } else {
                    getAdSlotConfigAndRequestAd();
                }
            }
        } else {
            getAdSlotConfigAndRequestAd();
        }

    }

    public void refreshBannerNow() {
        if (adSize != AD_TYPE_BANNER) {
            Log.e("仅AdConfig.AD_TYPE_BANNER 广告类型使用");
        } else if (bannerAd == null || !requestActive.get()) {
            Log.e("banner广告对象不可用。");
        } else {
            bannerAd.refresh();
        }
    }

    /**
     * Failure path for a source. It records the message on the current record, removes the source
     * from adItems, then shows the next one or ends the request. For example, with sources [A, B],
     * a failure on A leaves [B] and shows B, and a failure on B empties the list, sends a failed
     * RES report and passes B's message to the listener.
     */
    public void requestNextDsp(String message) {
        if (currentDspRecord != null) {
            currentDspRecord.setResult(message);
            if (dspRecords == null) {
                dspRecords = new ArrayList<>();
            }
            dspRecords.add(currentDspRecord);
            currentDspRecord = null;
        }

        // The contains check keeps a second call for the same source from removing a different
        // entry.
        if (adItems != null && currentAd != null && adItems.contains(currentAd)) {
            adItems.remove(currentAd);
            currentAd = null;
        }
        if (adItems == null || adItems.size() == 0) {
            requestActive.set(false);
            reportResMonitor(false);
            // 没有可用渠道，透传错误消息
            noticeEnd(message);
        } else {
            showSelectedAd();
        }
    }
    public void sendRealReqMonitor(final Context context, final int type) {
        sendRealReqMonitor(context, type, "");
    }

    /**
     * Type 0 is the stored-config request report and type 1 is the timeout report. Only type 0
     * with dspInfo set adds the dspslots and frequencyslot JSON.
     */
    public void sendRealReqMonitor(final Context context, final int type, final String msg) {
        Log.i("sendRealReqMonitor-----errCode= " + type + ",errMsg= " + msg + ",url= " + reqMonitorUrl);
        TaskRunner.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (!RequestUtil.isNotEmpty(reqMonitorUrl)) {
                    reqMonitorUrl = MonitorUrlBuilder.build("REQ", appId, slotId);
                }
                // A URL template without REQ in it suppresses the report.
                if (!RequestUtil.isNotEmpty(reqMonitorUrl) || !reqMonitorUrl.contains("REQ"))
                    return;
                String url = reqMonitorUrl + MonitorUrlBuilder.build(context, appId, slotId, realPkg) + "&isreturnad=is_return_sub";

                if (!TextUtils.isEmpty(msg)) {
                    url += "&reason=" + msg;
                }

                if (type == 0 && dspInfo != null) {
                    String dspSlots = DefaultConfigStore.getInstance(context).toJsonWithApiFlag(dspInfo);
                    if (dspSlots != null) {
                        url += "&dspslots=" + dspSlots;
                    }
                    String frequencySlot = DefaultConfigStore.getInstance(context).toJson(dspInfo);
                    if (frequencySlot != null) {
                        url += "&frequencyslot=" + frequencySlot;
                    }

                }
                RequestUtil.sendMonitor("REQ", url + "&type=" + type
                        + "&sdksearchid=" + searchId + "&sdk_ver=" + getSDKVersion()
                        + "&criteriaId=" + criteriaId);
            }
        });

    }

    public void reportResMonitor(boolean isReturn) {
        sendResMonitor(isReturn, "", "");
    }

    public void reportResMonitorWithError(boolean isReturn, final String dspErrorMsg) {
        sendResMonitor(isReturn, "", dspErrorMsg);
    }

    /**
     * Builds the RES report. With isReturn true the current record is first closed as success. The
     * route lists records in order, with fields joined by underscores and entries separated by a
     * double underscore. For example, records for app a slot x that timed out on channel 2, then
     * app b slot y that succeeded on channel 3, give [a_x_timeout(2)]__[b_y_success(3)].
     */
    public void sendResMonitor(final boolean isReturn, final String timeout, final String dspErrorMsg) {
        if (isReturn) {
            if (currentDspRecord != null) {
                currentDspRecord.setResult("success");
                if (dspRecords == null) {
                    dspRecords = new ArrayList<>();
                }
                dspRecords.add(currentDspRecord);
                currentDspRecord = null;
            }
        }
        Log.i("sendRealResMonitor-----isReturn= " + isReturn + ",getDspErrorMsg= " + dspErrorMsg + ",timeout= " + timeout + ",url= " + resMonitorUrl);
        TaskRunner.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (!RequestUtil.isNotEmpty(resMonitorUrl)) {
                    resMonitorUrl = MonitorUrlBuilder.build("RES", appId, slotId);
                }
                if (!RequestUtil.isNotEmpty(resMonitorUrl) || !resMonitorUrl.contains("RES"))
                    return;
                String url = resMonitorUrl + MonitorUrlBuilder.build(context, appId, slotId, realPkg) + "&isreturnad=" + isReturn + "&route=";


                for (int i = 0; dspRecords != null && i < dspRecords.size(); i++) {
                    DspRecord dr = dspRecords.get(i);
                    url += "[" + dr.getThirdAppId() + "_" + dr.getThirdSlotId() + "_" + dr.getResult() + "(" + dr.getChannel() + ")]";
                    if (i < dspRecords.size() - 1) {
                        url += "__";
                    }
                }

                if (!TextUtils.isEmpty(timeout)) {
                    url += "&timeout=" + timeout;
                }
                if (!TextUtils.isEmpty(dspErrorMsg)) {
                    url += "&strategyLinkError=" + dspErrorMsg;
                }
                // initcalladdiff is the gap from the first SDK init to this request. Init at 1000
                // and a call at 4000 give 3000.
                url += "&sdksearchid=" + searchId + "&sdk_ver=" + getSDKVersion()
                        + "&criteriaId=" + criteriaId + "&dspCode=" + dspCode + "&initcalladdiff="
                        + (sdkInitTime == null ? "" : (callAdStart - sdkInitTime));

                // With a stored config the URL reports the gaps from the call to stored-config use
                // and from that use to selection. Otherwise it reports the gap from the live
                // config's end to selection.
                if (cachedConfigTime != null) {
                    url += "&calladlconfenddiff=" + (cachedConfigTime - callAdStart)
                            + "&lconfendfreqdiff=" + (adSelectTime == null ? "" : (adSelectTime - cachedConfigTime));
                } else {
                    url += "&configendfreqdiff=" + (adSelectTime == null ? "" : (adSelectTime - configEndTime));
                }
                // The stored config's own timings describe the earlier fetch that produced it.
                // Clearing it here means only the first RES report of this view uses them, and
                // later ones fall back to this request's fields.
                if (cachedConfig != null) {
                    url += "&calladstart=" + (cachedConfig.callAdStart == -1 ? "" : cachedConfig.callAdStart) + "&preconfigtime=" + (cachedConfig.preConfigTime == -1 ? "" : cachedConfig.preConfigTime)
                            + "&configstart=" + (cachedConfig.configStart == -1 ? "" : cachedConfig.configStart) + "&confighttptime=" + (cachedConfig.configHttpTime == -1 ? "" : cachedConfig.configHttpTime)
                            + "&configgettime=" + (cachedConfig.configGetTime == -1 ? "" : cachedConfig.configGetTime);
                    cachedConfig = null;
                } else {
                    url += "&calladstart=" + callAdStart + "&preconfigtime=" + (preConfigTime == -1 ? "" : preConfigTime)
                            + "&configstart=" + (configStart == -1 ? "" : configStart) + "&confighttptime=" + (configHttpTime == -1 ? "" : configHttpTime)
                            + "&configgettime=" + (configGetTime == -1 ? "" : configGetTime);
                }
                RequestUtil.sendMonitor("RES", url);
            }
        });

        // The event is built on the caller's thread and always sent, even when the RES URL check
        // above stops the URL report.
        Map<String, String> event = new HashMap<>();
        if (RequestUtil.isNotEmpty(timeout)) {
            event.put("config_timeout", timeout);
        }
        if (RequestUtil.isNotEmpty(dspErrorMsg)) {
            event.put("config_error", dspErrorMsg);
        }
        JSONArray dspChain = null;
        if (dspRecords != null && !dspRecords.isEmpty()) {
            dspChain = new JSONArray();
            for (DspRecord dr : dspRecords) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("third_appid", dr.getThirdAppId());
                    o.put("third_slotid", dr.getThirdSlotId());
                    o.put("channel", dr.getChannel());
                    o.put("result", dr.getResult());
                    dspChain.put(o);
                } catch (Exception e) {
                }
            }
        }
        event.put("success", isReturn ? ResultStatus.SUCCESS : ResultStatus.FAILURE);
        MonitorReporter.report(context, currentAd, event, dspChain);
    }

    public boolean isAdTypeSupportOnAdSource(int adType, AdSource adSource) {
        // Returns true for every ad type and source.
        return true;

    }

    public void setListener(AdViewListener l) {
        // Reward video requests must use setRewardVideoListener instead.
        if (adSize == AD_TYPE_REWARDVIDEO) {
            Log.e("setListener接口不适用于激励视频广告");
            return;
        }
        // Only the first non-null listener is accepted and starts the request. A splash request
        // without a container keeps the listener but fails at once, so later setListener calls are
        // ignored until noticeEnd clears it.
        if (l != null && adListener == null) {
            adListener = l;
            if (adSize == AD_TYPE_SPLASH && splashContainer == null) {
                l.onAdFailed("开屏广告需要先调用setAdContainer()设置容器");
                return;
            }
            prepareAd();
        }
    }

    public void setRewardVideoListener(RewardVideoListener l) {
        if (adSize != AD_TYPE_REWARDVIDEO) {
            Log.e("setRewardVideoListener接口只适用于激励视频广告");
            return;
        }
        // Accepts only the first non-null listener, and that listener starts the request.
        if (l != null && rewardListener == null) {
            rewardListener = l;
            prepareAd();
        }
    }

    public void showInterstialAd() {
        if (adSize != AD_TYPE_INTERSTITIAL && adSize != AD_TYPE_INTERSTITIAL_PB) {
            Log.e("other type can't show()");
        } else {
            // The mode is recorded even when no interstitial view exists yet, in which case
            // nothing is shown.
            showMode = 1;
            if (interstitialAd != null)
                interstitialAd.show();
        }
    }

    public void showInterstialAdByPopup() {
        if (adSize != AD_TYPE_INTERSTITIAL && adSize != AD_TYPE_INTERSTITIAL_PB) {
            Log.e("other type can't show()");
        } else {
            showMode = 2;
            if (interstitialAd != null)
                interstitialAd.showByPopup();
        }
    }

    public void showRewardVideoAd() {
        if (adSize == AD_TYPE_REWARDVIDEO && rewardVideoAd != null) {
            rewardVideoAd.show();
        } else {
            Log.e("only AdConfig.AD_TYPE_REWARDVIDEO can use this");
        }
    }

    /**
     * Shows from the stored config at once and refreshes the stored config in the background for
     * the next call. A config without sources fails the request but still refreshes, and no stored
     * config falls back to the live path.
     */
    private void loadCachedConfigAndAd() {
        if (cachedConfig != null) {
            // Marks the first use of the stored config for the lconfendfreqdiff and
            // calladlconfenddiff timings.
            if (cachedConfigTime == null)
                cachedConfigTime = System.currentTimeMillis();
            AdSlotConfig adSlotInfo = cachedConfig.slotConfig;
            if (adSlotInfo != null && adSlotInfo.getAdItems() != null && !adSlotInfo.getAdItems().isEmpty()) {
                criteriaId = adSlotInfo.getCriteriaId();
                dspCode = adSlotInfo.getDspCode();
                searchId = adSlotInfo.getSearchId();
                adItems = adSlotInfo.getAdItems();
                // The refresh starts before the ad is shown, so a later request can use a newer
                // config whatever happens to this one.
                getAndUpdateAdSlotConfig();
                // Only a config marked fromCache sends the REQ type 0 report with the slot JSON.
                if (cachedConfig.fromCache) {
                    dspInfo = adSlotInfo;
                    sendRealReqMonitor(context, 0);
                }
                showSelectedAd();
            } else {
                // The listener is told of the failure while the refresh still runs and may save a
                // usable config.
                noticeEnd("无可用dsp广告位");
                getAndUpdateAdSlotConfig();
            }
        } else {
            getAdSlotConfigAndRequestAd();
        }
    }

    /**
     * Uses the default message handling. This class only uses it to post the delayed timeout
     * runnable.
     */
    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
        }
    }
}
