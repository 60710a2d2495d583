/*
 * Lists the app's permission-related settings, with each row showing whether its permission is
 * granted and opening the matching settings screen when tapped. Every resume re-reads the
 * notification, overlay, auto-start, shortcut and battery-optimization states and restyles the
 * rows, so changes made in those screens appear on return. Clicks on the auto-start, battery and
 * shortcut rows first record a request flag on PermissionHelper. The plugin row opens a separate
 * screen and is shown only while its permission is held. initAds lets the content extend behind
 * the navigation bar and pads the root view by the bottom inset.
 */
package com.ixvirex.adocker.ui.main.setting.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

import app.ui.splash.BaseSplashActivity;
import app.permission.check.PermissionCheckContract;
import app.permission.check.PermissionCheckPresenter;
import app.lib.core.util.permission.PermissionHelper;
import app.util.common.ActivityNavigator;
import base.app.core.util.app.PermissionChecker;
import app.config.PermissionConstants;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;

import javax.inject.Inject;

public class PermissionCheckActivity
        extends BaseSplashActivity
        implements PermissionCheckContract.PermissionCheckView {

    @BindView(R.id.rootView)
    public View mRootView;

    @BindView(R.id.titlebar)
    public TitleBar mTitleBar;

    @BindView(R.id.notification_settings)
    public SuperTextView mNotificationSettings;

    @BindView(R.id.auto_start_settings)
    public SuperTextView mAutoStartSettings;

    @BindView(R.id.battery_optimized_settings)
    public SuperTextView mBatteryOptimizedSettings;

    @BindView(R.id.create_shortcut_settings)
    public SuperTextView mCreateShortcutSettings;

    @BindView(R.id.floating_window_permissions_settings)
    public SuperTextView mFloatWindowPermissionsSettings;

    @BindView(R.id.plugin_permissions_settings)
    public SuperTextView mPluginPermissionsSettings;

    @Inject
    public PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView> presenter;

    /**
     * Instance from PermissionHelper.getInstance(); it answers three of the state checks and
     * receives the request flags set in OnClick.
     */
    private PermissionHelper permissionHelper;
    /**
     * Set again on every refresh from the plugin permission check.
     */
    private boolean pluginPermissionGranted;

    public static Intent createIntent(Context context) {
        return new Intent(context, PermissionCheckActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_permission_check);
        // Injection and binding come before attachView and initAds, because the presenter and
        // mRootView must exist by then.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        permissionHelper = PermissionHelper.getInstance();
        presenter.attachView(this);
        initAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with the attachView call in onCreate.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissionStates();
        // The title bar listener is set again on each resume; its handler only finishes the
        // activity.
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
    }

    /**
     * Every row follows the same pattern: a granted permission shows open_done in theme_color, and
     * a missing one shows go_to_open in white on bg_button_permission_check.
     */
    private void refreshPermissionStates() {
        boolean isSystemNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        mNotificationSettings.setStatusColor(isSystemNotificationEnabled ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.white));
        mNotificationSettings.setStatusText(getString(isSystemNotificationEnabled ? R.string.open_done : R.string.go_to_open));
        mNotificationSettings.setStatusBackground(isSystemNotificationEnabled ? getResources().getDrawable(R.drawable.bg_copy_line) : getResources().getDrawable(R.drawable.bg_button_permission_check));
        // Floating window permission state
        boolean isFloatingWindowEnabled = true;
        // Overlay permission is only queried when DeviceStateChecker reports that the check is
        // needed; otherwise the row shows as granted.
        if (DeviceStateChecker.needsOverlayCheck()) {
            isFloatingWindowEnabled = Settings.canDrawOverlays(this);
        }
        mFloatWindowPermissionsSettings.setStatusColor(isFloatingWindowEnabled ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.white));
        mFloatWindowPermissionsSettings.setStatusText(getString(isFloatingWindowEnabled ? R.string.open_done : R.string.go_to_open));
        mFloatWindowPermissionsSettings.setStatusBackground(isFloatingWindowEnabled ? getResources().getDrawable(R.drawable.bg_copy_line) : getResources().getDrawable(R.drawable.bg_button_permission_check));
        // Auto start state
        boolean isAutoStartSet = permissionHelper.isAutoStartEnabled();
        mAutoStartSettings.setStatusColor(isAutoStartSet ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.white));
        mAutoStartSettings.setStatusText(getString(isAutoStartSet ? R.string.open_done : R.string.go_to_open));
        // The auto-start, shortcut and battery rows use bg_copy_line_enable when granted, whereas
        // the notification and overlay rows use bg_copy_line.
        mAutoStartSettings.setStatusBackground(isAutoStartSet ? getResources().getDrawable(R.drawable.bg_copy_line_enable) : getResources().getDrawable(R.drawable.bg_button_permission_check));
        // Create shortcut state
        boolean isShortcutCreated = permissionHelper.isShortcutCreated();
        mCreateShortcutSettings.setStatusColor(isShortcutCreated ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.white));
        mCreateShortcutSettings.setStatusText(getString(isShortcutCreated ? R.string.open_done : R.string.go_to_open));
        mCreateShortcutSettings.setStatusBackground(isShortcutCreated ? getResources().getDrawable(R.drawable.bg_copy_line_enable) : getResources().getDrawable(R.drawable.bg_button_permission_check));
        // Battery optimization state
        boolean isBatteryOptimizationIgnored = permissionHelper.isBatteryOptimizationIgnored();
        mBatteryOptimizedSettings.setStatusColor(isBatteryOptimizationIgnored ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.white));
        mBatteryOptimizedSettings.setStatusText(getString(isBatteryOptimizationIgnored ? R.string.open_done : R.string.go_to_open));
        mBatteryOptimizedSettings.setStatusBackground(isBatteryOptimizationIgnored ? getResources().getDrawable(R.drawable.bg_copy_line_enable) : getResources().getDrawable(R.drawable.bg_button_permission_check));

        // Only show plugin permission if has permission
        pluginPermissionGranted = PermissionChecker.hasPermission(this, PermissionConstants.PLUGIN_PERMISSION);
        // GONE takes the row out of the layout entirely, so no empty space is left where it was.
        mPluginPermissionsSettings.setVisibility(pluginPermissionGranted ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.notification_settings,
            R.id.auto_start_settings,
            R.id.battery_optimized_settings,
            R.id.create_shortcut_settings,
            R.id.floating_window_permissions_settings,
            R.id.plugin_permissions_settings})
    public void OnClick(View view) {
        // Auto-start, battery and shortcut clicks mark the request on the helper before leaving;
        // notification and floating-window clicks only open the app settings, and unknown ids do
        // nothing.
        switch (view.getId()) {
            case R.id.notification_settings:
                ActivityNavigator.openAppSettings(this);
                break;
            case R.id.auto_start_settings:
                permissionHelper.setAutoStartRequested(true);
                ActivityNavigator.openAppSettings(this);
                break;
            case R.id.battery_optimized_settings: {
                permissionHelper.setBatteryRequested(true);
                // Battery is the only row that opens the battery optimization settings instead of
                // the app settings.
                ActivityNavigator.openBatteryOptimizationSettings(this);
                break;
            }
            case R.id.create_shortcut_settings:
                permissionHelper.setShortcutRequested(true);
                ActivityNavigator.openAppSettings(this);
                break;
            case R.id.floating_window_permissions_settings:
                ActivityNavigator.openAppSettings(this);
                break;
            case R.id.plugin_permissions_settings:
                // The plugin row opens a separate activity instead of a system screen.
                startActivity(PluginPermissionCheckActivity.createIntent(this));
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
        // This runs from onCreate after binding, because the insets listener is attached to
        // mRootView.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // lay out behind the navigation bar and pad the root view by its inset
        ViewCompat.setOnApplyWindowInsetsListener(mRootView, PermissionCheckActivity::applyBottomInset);
    }

    /**
     * Sets the bottom padding to the system window bottom inset and the other three sides to zero,
     * replacing any padding from the layout. For a 48 px inset the padding becomes 0, 0, 0, 48.
     * Returning the insets unchanged leaves them unconsumed.
     */
    public static WindowInsetsCompat applyBottomInset(View v, WindowInsetsCompat insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsets().bottom);
        return insets;
    }

}
