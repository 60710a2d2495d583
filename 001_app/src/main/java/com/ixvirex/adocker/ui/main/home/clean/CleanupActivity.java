/*
 * Runs a cleanup screen that plays a Lottie scan animation while the presenter performs the
 * cleanup, then reports the amount freed and closes. onCreate asks AdConfigManager whether to show
 * an ad on this page. If it should, initAds reveals the ad area and prepares either a
 * TTUnifiedNativeAd feed ad or a polyunion NativeAd, depending on ADockerApp.isMobrainEnabled;
 * otherwise the VIP animation plays with no ads. When the animation ends or is cancelled,
 * showCleanResult runs: it either shows the text and finishes three seconds later, or shows a
 * toast and finishes at once. onDestroy releases the ads, the animations, the pending finish and
 * the presenter.
 */
package com.ixvirex.adocker.ui.main.home.clean;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAd;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.common.Separation;

import app.ui.splash.BaseSplashActivity;
import app.ui.cleanup.CleanupContract;
import app.util.screen.ScreenUtils;
import app.config.AdConfigManager;
import lib.app.core.support.util.DensityUtils;
import app.util.common.OrientationHelper;
import app.util.FileUtils;
import app.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view side of CleanupContract: the presenter is attached in onCreate and detached in
 * onDestroy, and its getResult value is read whenever an animation stops.
 */
public class CleanupActivity extends BaseSplashActivity implements CleanupContract.View {

    private static final String TAG = "CleanupActivity";

    /**
     * Fields marked BindView are filled by CleanupActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate and are set back to null on unbind, so they are null before binding and after
     * unbinding.
     */
    @BindView(R.id.vip_animation_view)
    public LottieAnimationView mVipAnimationView;
    @BindView(R.id.animation_view)
    public LottieAnimationView mAnimationView;
    @BindView(R.id.ll_ads_layout)
    public LinearLayout mAdsLayout;
    @BindView(R.id.ll_animation)
    public ConstraintLayout mClearFinsh;
    @BindView(R.id.im_close_clear)
    public ImageView mCloseClear;
    @BindView(R.id.tv_clear_tips)
    public TextView mClearTips;
    @BindView(R.id.ad_banner_container)
    public TTMediaView adContainer;

    /**
     * The branch in initAds means either unifiedNativeAd and feedNativeAd are set or nativeAd is,
     * never both kinds; onDestroy releases whichever is non-null.
     */
    private TTUnifiedNativeAd unifiedNativeAd;
    private TTNativeAd feedNativeAd;
    private NativeAd nativeAd;
    @Inject
    public CleanupContract.Presenter<CleanupContract.View> presenter;

    /**
     * Set once in onCreate from AdConfigManager.shouldShowAd. It chooses both ad layout versus VIP
     * animation and, in showCleanResult, on-screen tips with a delayed finish versus a toast and
     * an immediate finish.
     */
    private boolean tipsEnabled = false;
    /**
     * The handler is created during field initialisation, so finishRunnable runs on the looper of
     * the thread that constructs the activity. Keeping one runnable instance lets showCleanResult
     * and onDestroy remove exactly what was posted.
     */
    private Handler handler = new Handler();
    private Runnable finishRunnable = this::finish;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CleanupActivity.class));
    }

    @Override
    public void onSplashFinished(Separation separation) {
        super.onSplashFinished(separation);
    }

    @Override
    public void showCleanedCount(int count) {
    }

    @Override
    public void initView() {
    }

    /**
     * These static accessors let the anonymous ad listeners read and replace this activity's ad
     * fields through CleanupActivity.this; setFeedAd returns the ad it stored.
     */
    public static NativeAd getNativeAd(CleanupActivity activity) {
        return activity.nativeAd;
    }

    public static TTNativeAd getFeedAd(CleanupActivity activity) {
        return activity.feedNativeAd;
    }

    public static TTNativeAd setFeedAd(CleanupActivity activity, TTNativeAd ad) {
        activity.feedNativeAd = ad;
        return ad;
    }
    
    /**
     * Builds the video settings passed to the feed ad slot in loadFeedAd. The GDT and Baidu option
     * objects are built first because the final TTVideoOption embeds both.
     */
    public static TTVideoOption buildVideoOption() {
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)//GDT的视频自动播放是否静音
                .setGDTDetailPageMuted(false)//GDT的视频流进入详情页是否静音
                .setGDTEnableDetailPage(true)//GDT是否开放视频详情页
                .setGDTEnableUserControl(false)//GDT的是否显示用户控制条
                .setGDTMaxVideoDuration(15)//GDT的部分支持设置视频最大时长
                .setGDTMinVideoDuration(5)//GDT的部分支持设置视频最小时长
                .setAutoPlayPolicy(0) //BD,GDT的自动播放策略
                .build();
        BaiduExtraOptions baiduExtraOption = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                .setCacheVideoOnlyWifi(true)//预加载时，是否只有在Wi-Fi环境下才进行素材预加载
                .build();
        return new TTVideoOption.Builder()
                .setMuted(false) //CSJ，KS的视频是否静音
                .setAdmobAppVolume(1)// Admob 视频的初始的音量大小，范围 0～1，0 代表静音，1 代表满音
                .setGDTExtraOption(gdtExtraOption)
                .setBaiduExtraOption(baiduExtraOption)
                .build();
    }

    /**
     * Starts playback, then attaches a listener whose end and cancel callbacks both lead to
     * showCleanResult. The result therefore appears whether the animation completes or is stopped,
     * for example by showCleanAnimation.
     */
    @Override
    public void showScanAnimation(LottieAnimationView animationView) {
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showCleanResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showCleanResult();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Stopping an animation started through showScanAnimation fires its cancel callback, which
     * shows the result.
     */
    @Override
    public void showCleanAnimation(LottieAnimationView animationView) {
        animationView.cancelAnimation();
    }

    /**
     * Sets up the polyunion NativeAd request for the given slot and the listener that handles its
     * responses; each response's view is added into adContainer.
     */
    private void loadNativeAd(String slot) {
        // The ad width is the screen width minus the clean_ad_padding dimension, converted from
        // pixels, on each side. For example, a width of 360 with padding converting to 16 gives
        // 328. loadFeedAd uses the same formula.
        int width = ScreenUtils.getWidth()
                - DensityUtils.pxToDp(this, getResources().getDimension(R.dimen.clean_ad_padding)) * 2;

        // Requests a single ad. The width is given both as the computed value and as its pixel
        // conversion, while the height is 0 in dp and the full screen height in pixels.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .slotId(slot)
                .widthDp(width)
                .heightDp(0)
                .widthPX(DensityUtils.dp2px(this, width))
                .heightPX(ScreenUtils.getScreenHeight())
                .requestCount(1)
                .isVideoVoiceOn(false)
                .showConfirmDownloadNoWifi(true)
                .addSougouAdTemplate(103)
                .addSougouAdTemplate(203)
                .build();

        nativeAd = new NativeAd(this, config);
        nativeAd.setListener(new NativeAdsListener() {
            @Override
            public void onAdFailed(String msg) {
                Logger.log("FenvezoAd", "NativeAd onAdFailed: " + msg);
            }

            @Override
            public void onAdReady(ArrayList<NativeAdsResponse> responses) {
                // A null or empty list means there is nothing to show, so the callback returns
                // without touching the container.
                if (responses == null || responses.isEmpty()) {
                    return;
                }
                for (int i = 0; i < responses.size(); i++) {
                    final NativeAdsResponse adsResponse = responses.get(i);
                    // Each response gets its own listener. onAdShow reports an impression to
                    // AdConfigManager under AD_TYPE_THREE and this page name; the other callbacks
                    // only log.
                    adsResponse.setNativeActionListener(new NativeAdsResponse.NativeActionListener() {
                        @Override
                        public void onAdClick(String reason) {
                            if (getNativeAd(CleanupActivity.this) != null) {
                                getNativeAd(CleanupActivity.this).onDestroy();
                            }
                            Logger.log("FenvezoAd", "NativeAd onAdClick");
                        }

                        @Override
                        public void onAdClose(String reason) {
                            Logger.log("FenvezoAd", "NativeAd onAdClose: " + reason);
                        }

                        @Override
                        public void onAdShow() {
                            Logger.log("FenvezoAd", "NativeAd onAdShow");
                            AdConfigManager.reportAdShown(AdConfigManager.AD_TYPE_THREE, getPageName());
                        }

                        @Override
                        public void onError(String msg) {
                            Logger.log("FenvezoAd", "NativeAd onError: " + msg);
                        }

                        @Override
                        public void onExpressRenderFail(String msg) {
                            Logger.log("FenvezoAd", "RenderFail: " + msg);
                        }

                        @Override
                        public void onExpressRenderSuccess(View expressView, float width, float height) {
                            Logger.log("FenvezoAd", "RenderSuccess: ");
                        }

                        @Override
                        public void onExpressRenderTimeout() {
                            Logger.log("FenvezoAd", "RenderTimeout: ");
                        }
                    });
                    // Express ads are rendered before their view is fetched. The view is added for
                    // every response as long as the container is still bound.
                    if (adsResponse.isExpressAd()) {
                        adsResponse.render();
                    }
                    if (adContainer != null) {
                        adContainer.addView(adsResponse.getExpressAdView());
                    }
                }
            }
        });
    }

    /**
     * Creates the TTUnifiedNativeAd for the slot and loads one feed ad with a fixed image height
     * of 200 and the computed width. On success the first ad is stored in feedNativeAd, given an
     * express listener and rendered; only a successful render puts its view on screen.
     */
    private void loadFeedAd(String slot) {
        unifiedNativeAd = new TTUnifiedNativeAd(this, slot);

        int width = ScreenUtils.getWidth()
                - DensityUtils.pxToDp(this, getResources().getDimension(R.dimen.clean_ad_padding)) * 2;
        int height = 200;

        TTVideoOption videoOption = buildVideoOption();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(true);

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)//视频播放相关的配置，穿山甲管理后台的isAutoPlay、isMuted，以
                // 及GDT或BD等支持视频参数的配置，均在该设置中处理
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(1)//设置信息流的样式(模版or自渲染)
                .setSupportDeepLink(true)
                .setImageAdSize(width, height)//自渲染请填入宽高值
                .setAdCount(1)//单次加载的广告个数
                .build();

        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                // A null or empty result is logged and ignored, leaving feedNativeAd unset.
                if (ads == null || ads.isEmpty()) {
                    Logger.log("FenvezoAd", "on FeedAdLoaded: ad is null!");
                    return;
                }
                Logger.log("FenvezoAd", "@ on FeedAdLoaded: ad is null!");
                // Only the first ad is used, matching the ad count of one requested in the slot.
                setFeedAd(CleanupActivity.this, ads.get(0));
                getFeedAd(CleanupActivity.this).setTTNativeAdListener(new TTNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        Logger.log("FenvezoAd", "NativeAd onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        Logger.log("FenvezoAd", "NativeAd onAdShow");
                        AdConfigManager.reportAdShown(AdConfigManager.AD_TYPE_THREE, getPageName());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.log("FenvezoAd", "Render fail code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // adContainer is null after unbinding, so a render that finishes after the
                        // views are released is ignored. The parent check matters because Android
                        // refuses to add a view that already has a parent, and removeAllViews
                        // clears any view added earlier.
                        if (adContainer != null) {
                            View bannerView = getFeedAd(CleanupActivity.this).getExpressView();
                            if (bannerView != null && bannerView.getParent() == null) {
                                adContainer.removeAllViews();
                                adContainer.addView(bannerView);
                            }
                        }
                    }
                });
                // Rendering is requested only for express ads, and the view reaches the screen
                // only from onRenderSuccess.
                if (getFeedAd(CleanupActivity.this).isExpressAd()) {
                    getFeedAd(CleanupActivity.this).render();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                Logger.log("FenvezoAd", "NativeAd onAdFailed: " + adError.toString());
            }
        });
    }

    /**
     * Shows the ad area, hides the VIP animation and starts the scan animation, then picks the ad
     * source. ADockerApp.isMobrainEnabled selects the feed ad path, otherwise the NativeAd path is
     * used; both take the slot id from ScreenUtils.
     */
    @Override
    public void initAds() {
        mAdsLayout.setVisibility(View.VISIBLE);
        mVipAnimationView.setVisibility(View.GONE);
        showScanAnimation(mAnimationView);

        if (ADockerApp.isMobrainEnabled()) {
            loadFeedAd(ScreenUtils.getSlotId());
        } else {
            loadNativeAd(ScreenUtils.getSlotId());
        }
    }

    /**
     * This is the counterpart of initAds when no ad is shown: the VIP animation is made visible,
     * the ad area is hidden and the scan animation runs on the VIP view.
     */
    public void showVipAnimation() {
        mVipAnimationView.setVisibility(View.VISIBLE);
        mAdsLayout.setVisibility(View.GONE);
        showScanAnimation(mVipAnimationView);
    }

    /**
     * Turns presenter.getResult into the message shown when cleanup ends. The value is multiplied
     * by 1024 before the check. A result of 1 becomes 1024 and still yields already_best_state,
     * while 5 becomes 5120 and is formatted into clean_result by FileUtils.FileSize.formatSize.
     */
    public void showCleanResult() {
        long memorySize = presenter.getResult();
        memorySize = memorySize * 1024;
        String tips;
        if (memorySize <= 1024) {
            tips = getString(R.string.already_best_state);
        } else {
            tips = String.format(getString(R.string.clean_result), FileUtils.FileSize.formatSize(memorySize));
        }

        // With tips enabled, the message stays on screen beside the ad and the activity closes
        // after 3000 ms. Removing the runnable first means repeated calls queue at most one
        // finish.
        if (tipsEnabled) {
            if (mClearTips != null) {
                mClearTips.setText(tips);
                mClearTips.setVisibility(View.VISIBLE);
            }

            handler.removeCallbacks(finishRunnable);
            handler.postDelayed(finishRunnable, 3000);
        } else {
            // Without tips there is nothing more to show, so the message goes into a toast and the
            // activity closes immediately.
            showToast(tips);
            finish();
        }
    }

    /**
     * The close button behaves like the back key.
     */
    @OnClick(R.id.im_close_clear)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The order of steps matters here. The layout must be set before ButterKnife binds views, and
     * injection must come before presenter.onAttach because presenter is the injected field. The
     * unbinder is handed to the base class through setUnbinder. startCleanup runs last, after one
     * of the two branches has started its animation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_up);
        OrientationHelper.apply(this, null);
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        tipsEnabled = AdConfigManager.shouldShowAd(AdConfigManager.AD_TYPE_THREE, getPageName());
        if (tipsEnabled) {
            initAds();
        } else {
            showVipAnimation();
        }
        presenter.startCleanup();
    }

    /**
     * Releases each ad object that was created and stops any running Lottie animation; the view
     * null checks cover views already unbound. It also drops a pending delayed finish so it cannot
     * run afterwards, and detaches the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }

        if (feedNativeAd != null) {
            feedNativeAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }

        if (mVipAnimationView != null && mVipAnimationView.isAnimating()) {
            mVipAnimationView.cancelAnimation();
        }

        if (mAnimationView != null && mAnimationView.isAnimating()) {
            mAnimationView.cancelAnimation();
        }

        handler.removeCallbacks(finishRunnable);
        presenter.onDetach();
    }

    /**
     * The page name is the simple class name, CleanupActivity, and serves as the key for both
     * shouldShowAd and reportAdShown.
     */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Passing 0 for both transitions turns off the exit animation when the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
