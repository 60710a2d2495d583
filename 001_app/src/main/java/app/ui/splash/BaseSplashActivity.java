/*
 * Supplies a base activity for splash pages that implements the MVP view callbacks as toasts,
 * snackbars, a progress dialog, and login and VIP dialogs, and also hosts splash-ad loading.
 * onCreate records page analytics, adapts the window for TV or tablet, builds the injection
 * component and asks for portrait. Lifecycle callbacks keep three flags: resumed gates the finish
 * after an ad dismissal, dialogsAllowed blocks dialog fragments after state is saved or back is
 * pressed, and stopped is set in onStop. Both ad loaders share one Handler and timeoutRunnable,
 * cancel the timeout once an ad shows, and tear down through destroyAds or destroyAdViews.
 */
package app.ui.splash;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.view.AdConfig;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.common.Separation;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.google.android.material.snackbar.Snackbar;
import com.umeng.message.PushAgent;

import app.di.component.ActivityComponent;
import app.di.component.AppActivityComponent;
import app.di.module.AppModule;
import app.util.log.Logger;
import app.ui.base.BaseMvpFragment;
import app.ui.base.dialog.ConfirmDialog;
import app.presenter.view.MvpView;
import app.receiver.HomeKeyReceiver;
import app.util.AppUtils;
import app.config.AdConfigManager;
import app.util.common.ActivityNavigator;
import app.util.common.DeviceTypeHelper;
import app.util.common.OrientationHelper;
import app.util.ToastUtils;
import app.util.common.WindowHelper;
import app.util.network.AppEnvChecker;
import app.util.screen.ScreenUtils;
import app.statistics.AnalyticsLogger;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseSplashActivity extends AppCompatActivity implements MvpView, BaseMvpFragment.BaseView {

    private final String logTag = "ADocker" + BaseSplashActivity.class.getSimpleName();
    private Unbinder unbinder;
    /**
     * Created lazily on the first registerCloseReceiver call and reused across later start and
     * stop cycles, because unregisterCloseReceiver keeps the reference.
     */
    private HomeKeyReceiver closeReceiver = null;
    /**
     * Only one loading dialog is tracked at a time; showProgressDialog dismisses the previous one
     * before replacing this reference.
     */
    private ProgressDialog progressDialog;
    private ActivityComponent appComponent;

    public abstract String getPageName();

    //app启动页广告相关
    public RelativeLayout splashContainer;
    /**
     * Set by applySeparation, which substitutes a default for null; read by the timeout log and
     * passed to onSplashFinished from the ad callbacks.
     */
    public Separation separation;
    /**
     * Rebuilt by each showVipTips call, so dismissVipDialog reaches only the most recently built
     * dialog.
     */
    public ConfirmDialog vipDialog;
    /**
     * Set by loadPangleSplash and nulled by either destroy method; isAdReady reads it when the
     * mobrain flag is on.
     */
    private TTSplashAd splashAd;
    /**
     * Set by loadFenvezoAd and nulled by either destroy method; isAdReady reads it when the
     * mobrain flag is off.
     */
    private AdView adView;
    /**
     * Built without a Looper, so it binds to the thread that constructs the activity, which for an
     * Android activity is the main thread; timeoutRunnable is queued and removed on it.
     */
    private final Handler handler = new Handler();
    /**
     * True only between onResume and onPause; ad dismissal calls onSplashFinished only while it
     * holds, so a dismissal while paused just releases the ads.
     */
    private boolean resumed = false;
    /**
     * Cleared in onSaveInstanceState and onBackPressed and set again in onStart; while false,
     * showDialogFragmentWithTag drops the request, which keeps a fragment transaction from being
     * committed after state has been saved.
     */
    private boolean dialogsAllowed = true;

    /**
     * Set to true in onStop and not reset anywhere in this class.
     */
    public boolean stopped = false;
    static {
        // Lets AppCompat load vector drawables referenced from resources on older platforms; being
        // static, it runs once when the class loads, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public enum VipState {NO_VIP, EXPIRE_VIP, VIP}

    /**
     * Maps a state to a string resource: EXPIRE_VIP gives expire_vip_tips_message, and every other
     * value, VIP included, falls to no_vip_tips_message. A null state throws NullPointerException
     * from the switch.
     */
    public static int getVipMessageRes(VipState state) {
        int message;
        switch (state) {
            case EXPIRE_VIP:
                message = R.string.expire_vip_tips_message;
                break;
            default:
                message = R.string.no_vip_tips_message;
                break;
        }

        return message;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计页面开始
        AnalyticsLogger.onPageStart(getPageName());
        PushAgent.getInstance(this).onAppStart();

        // The TV or tablet adjustments run before the portrait request below, and that request
        // goes through the overridden setRequestedOrientation, which drops it when
        // ActivityNavigator says to avoid it.
        adjustPlatformOrientation();

        //页面依赖注入
        appComponent = AppActivityComponent.builder()
                .setAppModule(new AppModule(this))
                .setActivityModule(((ADockerApp) getApplication()).getAppComponent())
                .build();

        //强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }


    @Override
    public void onStart() {
        // Re-enabled before super.onStart so dialogs are allowed again once the activity comes
        // back after saving state or a back press.
        dialogsAllowed = true;
        super.onStart();
        // Paired with unregisterCloseReceiver in onStop, so the receiver is registered only while
        // the activity is started.
        registerCloseReceiver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;

        unregisterCloseReceiver(this);
    }

    @Override
    public void onDestroy() {
        //dismiss progress dialog
        dismissProgress();

        // Subclasses supply the unbinder through setUnbinder; it stays null when none was set.
        if (unbinder  != null) {
            unbinder.unbind();
        }
        super.onDestroy();

        // Removes any pending timeout so onAdTimeout cannot run after destruction, then releases
        // both ad objects without touching splashContainer.
        handler.removeCallbacks(timeoutRunnable);
        destroyAdViews();
    }

    @Override
    public boolean hasNetwork() {
        return AppEnvChecker.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic some_error string.
        if (message != null) {
            showToast(message);
        } else {
            showToastRes(R.string.some_error);
        }
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        showMessage(getString(resId));
    }

    public void showSnackbarRes(@StringRes int resId) {
        showSnackbar(getString(resId));
    }

    public void showSnackbar(String message) {
        // Anchors on the content root so it works with any subclass layout; the text view is found
        // by the snackbar_text id and cast to TextView before it is recolored white.
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                message, Snackbar.LENGTH_SHORT);
        final TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        snackbar.show();
    }

    public void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    /** <-------------------- BaseMvpView Implementations ---------------------------> */

    @Override
    public void onError(String message) {
        // Applies the same null fallback as showMessage, shown through showToast.
        if (message != null) {
            showToast(message);
        } else {
            showToast(getString(R.string.some_error));
        }
    }

    @Override
    public void showErrorRes(@StringRes int resid) {
        onError(getString(resid));
    }

    @Override
    public void showProgressDialog() {
        // dismiss the old progress dialog
        dismissProgress();

        // The returned dialog is kept so that dismissProgress, including the call in onDestroy,
        // can cancel it.
        progressDialog = AppUtils.showLoadingDialog(this);
    }

    @Override
    public void showLoginDialog(String title, String message) {

        // title and message are not passed on; the login dialog is opened with only this activity.
        LoginDialogFragment.showLoginDialog(this);
    }

    @Override
    public void showLoginPrompt(String dstTag) {
        showLoginDialog(dstTag, null);
    }

    @Override
    public void onUnknownDestination() {
        // Routes an unknown destination into the login flow under the fixed tag dst_unknown.
        showLoginPrompt("dst_unknown");
    }

    @Override
    public void dismissProgress() {
        // Only a dialog that is still showing is cancelled; an IllegalArgumentException from
        // cancel is caught and printed so the caller, onDestroy included, carries on.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.cancel();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNoopA() {
    }

    @Override
    public void onNoopB(String message) {
    }

    /** <-------------------- BaseMvpView Helpers ---------------------------> */

    public void adjustPlatformOrientation() {
        // 按 DeviceTypeHelper 返回的类型调整窗口
        switch (DeviceTypeHelper.getDeviceType(this)) {
            // TV and tablet each apply their own orientation and window helpers; any other device
            // type leaves the window unchanged.
            case DeviceTypeHelper.TYPE_TV:
                OrientationHelper.applyForTv(this);
                WindowHelper.applyForTv(this);
                break;
            case DeviceTypeHelper.TYPE_TABLET:
                OrientationHelper.applyForTablet(this);
                WindowHelper.applyForTablet(this);
                break;
            default:
                break;
        }
    }

    /**
     * Subclasses pass their view binding here so onDestroy can unbind it.
     */
    public  void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        final View focusedView = getCurrentFocus();
        if (focusedView != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * 注册系统对话框关闭广播接收器
     */
    public void registerCloseReceiver(Context context) {
        if (closeReceiver == null){
            closeReceiver = new HomeKeyReceiver();
        }
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, the system broadcast sent when system dialogs
        // are dismissed, for example by the Home key.
        context.registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregisterCloseReceiver(Context context) {
        // Skipped when no receiver was ever created, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (closeReceiver != null) {
            context.unregisterReceiver(closeReceiver);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23, permissions are granted at install time, so the check short-circuits to
        // true; from 23 on, it asks checkSelfPermission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsCompat(String[] permissions,
                                         int requestCode) {
        // On older platforms nothing is requested and no result callback arrives, since the
        // permissions are already granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // When ActivityNavigator reports that the request should be avoided, the call is logged
        // and dropped; this also covers the portrait request made in onCreate.
        if (ActivityNavigator.shouldAvoidOrientationRequest(this)) {
            Logger.warn("ADocker", "avoid requesting orientation at Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every base context is wrapped by CalligraphyContextWrapper.wrap before it is attached.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Cleared before super so that any dialog requested during or after state saving is
        // ignored until the next onStart.
        dialogsAllowed = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Blocks new dialogs while the activity is leaving through the back key.
        dialogsAllowed = false;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        // Uses the page name as the fragment tag.
        showDialogFragmentWithTag(dialogFragment, getPageName());
    }

    public void showDialogFragmentWithTag(DialogFragment dialogFragment, String tag) {
        if (dialogsAllowed) {
            dialogFragment.show(getSupportFragmentManager(), tag);
        }
    }

    public boolean isDialogsAllowed() {
        return dialogsAllowed;
    }

    //region Splash启动页逻辑

    public boolean applySeparation(String source, Separation separation) {
        // The caller's separation is stored first so that the timeout log and the finish callbacks
        // can read it later.
        this.separation = separation;

        // A null argument is replaced by the default separation, so the getPackageName calls below
        // do not see a null separation.
        if (this.separation == null) {
            this.separation = Separation.makeDefaultSeparation();
        }

        this.separation.getAdStates();
        // The config key joins the page name and the package with '#': page Launch and package a.b
        // give Launch#a.b, the same format onAdTimeout logs.
        AdConfigManager
                .shouldShowAdForPackage(AdConfigManager.SPLASH_AD_TYPE, getPageName() +"#"+this.separation.getPackageName(), this.separation);

        return false;
    }

    public void onSplashFinished(Separation separation) {
        // Cancels the pending timeout first, so a finish reported by an ad callback is not
        // followed by a timeout; it then returns early if the activity is already finishing.
        handler.removeCallbacks(timeoutRunnable);
        if (this.isFinishing()) {
            return;
        }
    }

    /**
     * A single bound method reference is shared by every removeCallbacks call; Handler removal
     * matches the Runnable by identity, so a fresh lambda at each call would remove nothing.
     */
    private final Runnable timeoutRunnable = this::onAdTimeout;
    public void onSkipClick(View view) {
        // Delegates to skipAd, which cancels the timeout, opens the VIP purchase page with source
        // SplashAds, and finishes this activity.
        skipAd(view);
    }

    private void skipAd(View view) {
        handler.removeCallbacks(timeoutRunnable);
        String source = "SplashAds";
        openBuyVip(source);
        finish();
    }
    private void onAdTimeout() {
        String page;
        // Logs pageName#packageName when a separation is set and the bare page name otherwise,
        // then ends the splash the same way an ad callback would.
        if (separation != null) {
            page = getPageName() + "#" + separation.getPackageName();
        } else {
            page = getPageName();
        }
        Logger.info("AppConfig", "request ad timeout page = %s", page);

        onSplashFinished(separation);
    }


    /**
     * Button callback for go_to_buy; only source is forwarded to openBuyVip.
     */
    private void openBuyVipFromDialog(String source, ConfirmDialog dialog, int which) {
        openBuyVip(source);
    }

    /**
     * 去购买VIP页面
     * @param source  Vip来源
     */
    @Override
    public void openBuyVip(String source) {
        startActivity(BuyVipActivity.createIntent(this, source));
    }


    /**
     * The VIP tips for the current user, expired or never a member.
     */
    @Override
    public void showVipDialog(String source) {
        // getCurrentUser() is dereferenced directly, so a current user must exist when this runs.
        showVipTips(ADockerApp.getCurrentUser().expireVip() ? VipState.EXPIRE_VIP : VipState.NO_VIP, source);
    }

    private void cancelVipDialog(ConfirmDialog dialog, int which) {
        // Cancel button callback; it closes whichever dialog vipDialog currently holds.
        dismissVipDialog();
    }

    @Override
    public void dismissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    public abstract void initAds();

    private void loadFenvezoAd(String fenvezoNetId, String pageName, java.util.List<String> adLogs){
        // Requests a splash-sized ad for slot fenvezoNetId, using 3200 ms as the overall request
        // timeout and as both network-specific splash timeouts, sized to the full screen and
        // rendered into splashContainer.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .AdSize(AdConfig.AD_TYPE_SPLASH)
                .slotId(fenvezoNetId)
                .requestTimeOutMillis(3200L)
                .gdtSplashTimeoutMillis(3200)
                .toutiaoSplashTimeoutMillis(3200)
                .widthPX(ScreenUtils.getScreenWidth())
                .heightPX(ScreenUtils.getScreenHeight())
                .splashContainer(splashContainer)
                .build();

        // Kept in adView so that isAdReady and both destroy methods can reach it.
        adView = new AdView(this, config);
        // Each callback appends a short event name to adLogs, so the caller's list becomes an
        // ordered event trail, for example AdReady, AdShow, AdDismissed for an ad that is shown
        // and then closed.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady() {
                Logger.info("FenvezoAd", "onAdReady page = %s", pageName);
                // Readiness already cancels the timeout, before the ad is shown.
                handler.removeCallbacks(timeoutRunnable);
                adLogs.add("AdReady");
            }

            @Override
            public void onAdShow() {
                handler.removeCallbacks(timeoutRunnable);
                // Reports the impression to AdConfigManager under the page key, then to analytics
                // under the slot id.
                AdConfigManager.reportAdShown(AdConfigManager.SPLASH_AD_TYPE, pageName);

                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "AdShow");
                adLogs.add("AdShow");
                Logger.info("FenvezoAd", "onAdShow type = %s, page = %s", "splash", pageName);
            }

            @Override
            public void onAdDismissed(String reason) {
                adLogs.add("AdDismissed");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "AdDismissed");
                // Ads are released and the container is hidden before onSplashFinished; with the
                // resumed check, a dismissal while paused only does the release.
                destroyAds();
                if (resumed) {
                    onSplashFinished(separation);
                }
                Logger.info("FenvezoAd", "onAdDismissed page = %s", pageName);
            }

            @Override
            public void onAdFailed(String reason) {
                Logger.info("FenvezoAd", "onAdReady page = %s", pageName);
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "AdFailed");
                adLogs.add("AdFailed");
                Logger.info("FenvezoAd", "onAdFailed %s,page = %s", reason, pageName);
                // Failure ends the splash without the resumed check that dismissal uses.
                onSplashFinished(separation);
            }

            @Override
            public void onAdClick(String reason) {
                  Logger.info("FenvezoAd", "onAdClick page = %s", pageName);
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "AdClick");
                adLogs.add("AdClick");
            }

            @Override
            public void onAdSwitch() {
                Logger.info("FenvezoAd", "onAdSwitch page = %s", pageName);
                adLogs.add("AdSwitch");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "AdSwitch");

            }
        });
    }



    /**
     * Follows the same flow as loadFenvezoAd but through TTSplashAd; event names carry an M prefix
     * so that the two sources can be told apart in adLogs and analytics.
     */
    private void loadPangleSplash(String fenvezoNetId, String pageName, java.util.List<String> adLogs) {
        splashAd = new TTSplashAd(this, fenvezoNetId);
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                Logger.info("FenvezoAd", "onAdClicked page = %s", pageName);
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdClick");

                adLogs.add("MAdClick");
            }

            @Override
            public void onAdShow() {
                Logger.info("FenvezoAd", "onAdShow type = %s, page = %s", "splash", pageName);
                handler.removeCallbacks(timeoutRunnable);
                AdConfigManager.reportAdShown(AdConfigManager.SPLASH_AD_TYPE, pageName);
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdShow");
                adLogs.add("MAdShow");
            }

            @Override
            public void onAdDismiss() {
                Logger.info("FenvezoAd", "onAdDismissed page = %s", pageName);
                adLogs.add("MAdDismissed");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdDismissed");
                // Unlike the dismissal in loadFenvezoAd, this one checks resumed and finishes
                // before the ads are destroyed.
                if (resumed) {
                    onSplashFinished(separation);
                }
                destroyAds();
            }

            @Override
            public void onAdSkip() {
                Logger.info("FenvezoAd", "onAdSkip page = %s", pageName);
                adLogs.add("MAdSkip");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdSkip");
                // Skipping ends the splash with no resumed check, then releases the ads.
                onSplashFinished(separation);
                destroyAds();

            }

        });
        // Requests an image size equal to the full screen in pixels.
        AdSlot adSlot = new AdSlot.Builder()//
                .setImageAdSize((ScreenUtils.getScreenWidth()), ScreenUtils.getScreenHeight()).build();

        final PangleNetworkRequestInfo request = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID","YOUR_PANGLE_SLOT_ID");
        // Load results arrive in this callback; the trailing 3200 is passed as the load timeout in
        // milliseconds, the same value the other loader uses.
        splashAd.loadAd(adSlot,request, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError error) {
                // Load failure and load timeout only log and report; neither calls
                // onSplashFinished or destroys the ad.
                Logger.info("FenvezoAd", "load splash ad error : " + error.code + ", " + error.message);
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdLoadFail");

            }

            @Override
            public void onAdLoadTimeout() {
                Logger.info("FenvezoAd", "load splash ad timeout ");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdLoadTimeout");

            }

            @Override
            public void onSplashAdLoadSuccess() {
                // splashAd may already have been nulled by destroyAds or destroyAdViews before the
                // load completed, in which case nothing is shown.
                if (splashAd != null) {
                    splashAd.showAd(splashContainer);
                    Logger.info("FenvezoAd", "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId());
                    Logger.info("FenvezoAd", "adNetworkRitId：" + splashAd.getAdNetworkRitId());
                    Logger.info("FenvezoAd", "preEcpm: " + splashAd.getPreEcpm());

                }
                Logger.info("FenvezoAd", "load splash ad success ");
                AnalyticsLogger.reportAdEvent(fenvezoNetId, AdConfigManager.SPLASH_AD_TYPE, pageName, "MAdSuccessFail");

            }
        },3200);
    }


    /**
     * Differs from destroyAdViews only in also hiding splashContainer; each reference is nulled
     * after it is destroyed, so a second call skips it.
     */
    private void destroyAds() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }

        if (splashContainer != null) {
            splashContainer.setVisibility(View.INVISIBLE);
        }

        if (adView != null) {
            adView.onDestroyAd();
            adView = null;
        }
    }

    /**
     * Called from onDestroy; it leaves splashContainer's visibility as it is.
     */
    public void destroyAdViews() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }

        if (adView != null) {
            adView.onDestroyAd();
            adView = null;
        }
    }

    public boolean isAdReady() {
        // ADockerApp.isMobrainEnabled() picks the field: true checks the TTSplashAd and false
        // checks the AdView. Only the object's existence is tested, not whether an ad has loaded.
        if (ADockerApp.isMobrainEnabled()) {
            return splashAd != null;
        } else {
            return adView != null;
        }
    }

    public ActivityComponent getAppComponent() {
        return appComponent;
    }


    @Override
    public void showVipTips(VipState state, String source) {
        // The message comes from getVipMessageRes; the go_to_buy button opens the purchase page
        // with source, and the cancel button dismisses this dialog.
        @StringRes int messageRes = getVipMessageRes(state);
        final ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.newBuilder(this,
                0, messageRes,
                R.string.go_to_buy, (dialog, which) -> {
                    openBuyVipFromDialog(source, dialog, which);
                },
                android.R.string.cancel, (dialog, which) -> {
                    cancelVipDialog(dialog, which);
                });

        builder.setAccentColor(R.color.theme_color);

        // The new dialog replaces vipDialog before it is shown; when dialogs are blocked, it is
        // still stored but never displayed.
        this.vipDialog = builder.build();

        // Uses the fixed tag vip_tips rather than the page name that showDialogFragment would use.
        showDialogFragmentWithTag(vipDialog, "vip_tips");
    }

    //endregion

}
