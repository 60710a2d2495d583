/*
 * Opens a cloned app inside the virtual space and finishes once it has been handed off. onCreate
 * reads the user id, package name and optional launch intent from the starting Intent, and
 * resolves a launch intent when none was passed. For user ids above 0 it also checks the signing
 * certificate. It then either launches at once or leaves launching to onSplashFinished. launchApp
 * is the single gate: lock pattern, presenter permission, then either bringing a running clone
 * forward or checking the 64-bit plugin before starting it through VirtualAppManager with
 * startCallback. The unlocked, launchIntent and appInfo fields carry state between these steps and
 * the later callbacks.
 */
package com.ixvirex.adocker.ui.main.home.open;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.data.network.model.common.Separation;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import app.core.lib.data.cache.AppInfoCache;
import app.ui.lock.LockPatternChecker;
import app.ui.util.UiUtils;
import app.ui.splash.BaseSplashActivity;
import app.ui.base.dialog.ConfirmDialog;
import app.ui.main.home.open.SeparationOpeningContract;
import app.ui.main.home.open.SeparationOpeningPresenter;
import app.util.AppUtils;
import app.util.common.ActivityNavigator;
import app.common.core.util.display.AppIconLoader;
import base.app.core.util.app.PermissionChecker;
import app.util.ToastUtils;
import app.util.device.DeviceUtils;
import app.util.screen.ScreenUtils;
import app.statistics.AnalyticsLogger;
import app.virtual.VirtualAppManager;
import app.config.AppConstants;
import app.config.PermissionConstants;
import app.virtual.settings.AppSettingsManager;
import app.common.core.engine.virtual.disguise.DisguiseManager;
import base.app.core.virtual.client.manager.ProcessRegistry;
import app.util.log.Logger;

import logging.trace.Trace;

import javax.inject.Inject;

public class SeparationOpeningActivity extends BaseSplashActivity implements SeparationOpeningContract.View {
    private static final String TAG = "SeparationOpeningActivity";

    @Inject
    public SeparationOpeningPresenter<SeparationOpeningContract.View> presenter;

    /**
     * Virtual user id of the clone; -1 when the starting Intent carries no "KEY_USER" extra.
     */
    private int userId;
    private String packageName;
    private Intent launchIntent;
    private VirtualAppInfo appInfo;
    /**
     * Set only after the lock pattern is confirmed, so that re-entering launchApp does not ask for
     * the pattern again.
     */
    private boolean unlocked;
    /**
     * Request code for the pattern screen; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE_LOCK = 1;

    private Handler handler = new Handler();
    private static final int OPEN_TIMEOUT_MS = 10000;
    /**
     * Posted by showUpgradeHint with OPEN_TIMEOUT_MS (10000 ms) delay and removed in onDestroy, so
     * it only fires while this screen still exists.
     */
    public Runnable timeoutRunnable = this::openAndFinish;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SeparationOpeningActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources turn off the transition animation so the loading screen appears without
        // an entry animation.
        overridePendingTransition(0, 0);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_seperation_loading);
        setUnbinder(ButterKnife.bind(this));
        // The view is attached before the presenter's user and id accessors are used further down.
        presenter.attachView(this);

        userId = getIntent().getIntExtra("KEY_USER", -1);
        packageName = getIntent().getStringExtra("MODEL_ARGUMENT");
        launchIntent = getIntent().getParcelableExtra("KEY_INTENT");
        appInfo = AppInfoCache.getInstance().find(packageName);

        Logger.debug("ADocker", "loading %s-%d with %s", packageName, userId, launchIntent);

        // Exits when there is no usable intent. A passed "KEY_INTENT" skips the other checks.
        // Otherwise the package name must be present, the user id must not be -1, and
        // VirtualAppManager must resolve an intent; the assignment inside the condition stores
        // that resolved intent in launchIntent.
        if (launchIntent == null && (packageName == null || userId == -1 || (launchIntent = VirtualAppManager.getInstance().getLaunchIntent(packageName, userId)) == null)) {
            finish();
            return;
        } else if (userId > 0) {
            // Compare the signing certificate fingerprint with the release one
            String signature = AppUtils.getSignature(this);
            // On a mismatch the device and user are reported, the piracy screen is opened and this
            // screen closes without launching.
            if (!signature.equals("89:BC:68:69:D9:74:12:6E:39:9E:BF:5B:3D:DE:70:D9:25:C0:AE:5C")) {
                AnalyticsLogger.reportPiracy(presenter.getUser().getPhoneNum(),
                        DeviceUtils.getDeviceId(),
                        presenter.getUser().getToken(),
                        AppUtils.getSignature(ADockerApp.getApp()),
                        TAG);
                startActivity(PiracyActivity.createIntent(this, presenter.getUser().getPhoneNum()));
                finish();
                return;
            }
        }

        // appInfo comes from the cache lookup done with the same package name.
        Separation separation = new Separation(appInfo.getName(), packageName, userId, presenter.getUniqueId());
        DisguiseManager.getInstance().setVip(ADockerApp.getCurrentUser().isVip());

        // When applySeparation returns false, the app is launched and the event is reported here;
        // when it returns true, nothing is launched in onCreate and onSplashFinished becomes the
        // path that reports and launches.
        if (!applySeparation(ScreenUtils.getScreenKey(), separation)) {
            launchApp();
            reportSeparation(separation);
        }

        ((ImageView) findViewById(R.id.app_icon)).setImageBitmap(AppIconLoader.loadIcon(appInfo, R.dimen.dp_42));
        ((TextView) findViewById(R.id.app_name)).setText(String.format(getString(R.string.separation_opening), appInfo.getName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the splash completion path when the base splash state marks the screen as
        // stopped; onActivityResult clears that flag to avoid a second launch.
        if (stopped) {
            onSplashFinished(separation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Removes any pending timeout so openAndFinish cannot run after the activity is gone.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void initAds() {
    }

    @Override
    public void onSplashFinished(Separation separation) {
        super.onSplashFinished(separation);
        reportSeparation(separation);
        launchApp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_LOCK) {
            return;
        }
        // A confirmed pattern re-enters launchApp with unlocked set; any other result closes the
        // screen without launching.
        if (resultCode == RESULT_OK) {
            unlocked = true;
            // launched here, so onResume after the pattern screen does not launch it again
            stopped = false;
            launchApp();
        } else {
            finish();
        }
    }

    @Override
    public void dismissVipDialog() {
        // Closing the VIP dialog also abandons the launch.
        super.dismissVipDialog();
        finish();
    }

    /**
     * Each step either defers, aborts or finishes. The lock check hands off to the pattern screen,
     * and onActivityResult calls back here. A refusal from the presenter returns without
     * finishing.
     */
    private void launchApp() {
        Logger.debug("ADocker", "handleLunchApp %s-%d with %s", packageName, userId, launchIntent);
        // The pattern screen is shown only when this package/user is marked locked and a pattern
        // exists, and only once per screen because of unlocked.
        if (!unlocked && AppSettingsManager.getInstance().isLocked(packageName, userId) && LockPatternChecker.isPatternSet()) {
            startActivityForResult(ConfirmLockPatternActivity.createIntent(this, AppConstants.DESTINATION_SEPARATION_OPEN_VERIFY_PWD), REQUEST_CODE_LOCK);
            return;
        }
        // The launch permission is checked only for clones with user ids above 0.
        if (userId > 0 && !presenter.isLaunchAllowed("launch_open_app")) {
            return;
        }
        presenter.recordLaunch(packageName, userId);
        // An already running clone is brought forward with startApp and the screen closes at once;
        // only a cold start goes through the plugin check and startCallback.
        if (VirtualAppManager.getInstance().isAppLaunched(packageName, userId)) {
            startApp(launchIntent, userId);
            finish();
        } else {
            if (VirtualAppManager.getInstance().isPluginRequired(appInfo.getPackageName())) {
                String pkg = PermissionConstants.PLUGIN_PACKAGE_NAME;
                if (PermissionChecker.isPackageInstalled(this, pkg)) {
                    // Check version
                    if (getInstalledVersionCode() < getApkVersionCode()) {
                        showUpdatePluginDialog(appInfo.getName());
                        return;
                    }
                } else {
                    showInstallPluginDialog(appInfo.getName());
                    return;
                }
            }
            // startCallback finishes this screen when the start succeeds or fails.
            VirtualAppManager.getInstance().startAppWithCallback(launchIntent, startCallback);
            // The empty task only serves to run showUpgradeHint as the done callback of the
            // deferred promise.
            UiUtils.getDeferredManager().when(() -> {
            }).done(result -> showUpgradeHint());
        }
    }

    private boolean isProcessRunning(String processName) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            boolean running = false;
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (TextUtils.equals(ProcessRegistry.getInstance().getProcessName(info.pid), processName)) {
                        running = true;
                        break;
                    }
                }
            }
            Trace.debug("%s is running %s!", processName, running);
            return running;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the installed plugin's versionCode, or 0 when the package is not found.
     */
    private int getInstalledVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(PermissionConstants.PLUGIN_PACKAGE_NAME, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the versionCode of the APK bundled in the assets without installing it; returns -1
     * when the asset path is empty or the archive cannot be parsed.
     */
    private int getApkVersionCode() {
        String apkPath = PermissionChecker.getAssetPath(this, "apk/ADocker64Bit.apk");
        int code = -1;
        if (!TextUtils.isEmpty(apkPath)) {
            PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(apkPath, 0);
            if (packageInfo != null) {
                code = packageInfo.versionCode;
            }
        }
        return code;
    }

    /**
     * Both dialog buttons close the screen; installing from the bundled asset is left to the
     * system installer, so the clone is not launched in this pass.
     */
    private void installPluginAndFinish(ConfirmDialog dialog, int which) {
        PermissionChecker.installApk(SeparationOpeningActivity.this, "apk/ADocker64Bit.apk");
        finish();
    }

    private void dismissInstallDialog(ConfirmDialog dialog, int which) {
        finish();
    }

    private void updatePluginAndFinish(ConfirmDialog dialog, int which) {
        PermissionChecker.installApk(SeparationOpeningActivity.this, "apk/ADocker64Bit.apk");
        finish();
    }

    private void dismissUpdateDialog(ConfirmDialog dialog, int which) {
        finish();
    }

    /**
     * The message is formatted with the clone's display name; the dialog is shown under the tag
     * "install_plugin".
     */
    public void showInstallPluginDialog(String name) {
        final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setLayout(R.layout.layout_dialog_install_plugin);
        builder.setStyle(0)
                .setMessage(getResources().getString(R.string.install_64bit_plugin_message, name))
                .setPositiveButton(R.string.install_64bit_plugin_ok, (dialog, which) -> installPluginAndFinish(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissInstallDialog(dialog, which));

        builder.setColor(R.color.theme_color);
        showDialogFragmentWithTag(builder.build(), "install_plugin");
    }

    public void showUpdatePluginDialog(String name) {
        final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setLayout(R.layout.layout_dialog_install_plugin);
        builder.setStyle(0)
                .setMessage(getResources().getString(R.string.update_64bit_plugin_message))
                .setPositiveButton(R.string.update_64bit_plugin_ok, (dialog, which) -> updatePluginAndFinish(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissUpdateDialog(dialog, which));

        builder.setColor(R.color.theme_color);
        showDialogFragmentWithTag(builder.build(), "update_plugin");
    }

    /**
     * Non-empty upgrade info shows the hint once and arms the 10000 ms timeout; markUpgradeShown
     * keeps it from being shown again. The clone is marked for fast open when it was not already,
     * and failures there are only printed, so the launch still goes ahead.
     */
    private void showUpgradeHint() {
        String upgradeInfo = VirtualAppManager.getInstance().getUpgradeInfo(packageName);
        if (!TextUtils.isEmpty(upgradeInfo)) {
            TextView upgrade = (TextView) findViewById(R.id.app_upgrade);
            upgrade.setVisibility(View.VISIBLE);
            upgrade.setText(String.format(getString(R.string.upgrade_app), appInfo.getName()));

            handler.postDelayed(timeoutRunnable, OPEN_TIMEOUT_MS);
            VirtualAppManager.getInstance().markUpgradeShown(packageName);
        }
        if(!appInfo.isFastOpen()){
            try {
                VirtualAppManager.getInstance().markFastOpen(appInfo.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startApp(launchIntent, userId);
    }

    /**
     * Target of timeoutRunnable: launches the clone and closes the screen.
     */
    private void openAndFinish() {
        startApp(launchIntent, userId);
        finish();
    }

    private final VirtualAppManager.StartCallback startCallback = new VirtualAppManager.StartCallback() {

        @Override
        public void onStarted(String packageName, int userId) throws RemoteException {
            // The toast callback is chained on an empty deferred task, so it runs after onStarted
            // has already called finish().
            Runnable task = () -> {
            };
            UiUtils.getDeferredManager().when(task).done(result -> showStartFailure(packageName, result));
            finish();
        }

        @Override
        public void onStartFailed(String packageName, int userId) throws RemoteException {
            finish();
        }

        private void showStartFailure(String pkg, Void result) {
            // The failure toast is shown only when the activity is not yet finishing.
            if (!isFinishing()) {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.start_app_failed, pkg));
            }
        }
    };

    /**
     * ActivityNavigator.launch returns false when the launch fails; the user then sees a toast
     * naming the app and the screen closes.
     */
    private void startApp(Intent intent, int userId) {
        if (!ActivityNavigator.launch(intent, userId)) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.start_app_failed, appInfo.getName()));
            finish();
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Sends the separation details to the presenter as a "Separation" event with type 3.
     */
    public void reportSeparation(Separation separation) {
        presenter.reportEvent(new ReportEventRequest(
                "Separation",
                3,
                separation));
    }
}
