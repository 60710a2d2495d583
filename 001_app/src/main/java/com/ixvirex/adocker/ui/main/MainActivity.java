/*
 * Runs the app's main screen, which holds a home fragment and a personal-center fragment in one
 * container and switches between them by hiding one and showing the other. The selected tab lives
 * in selectedTab, and both fragments and that index are saved and restored across recreation.
 * onCreate injects and attaches the presenter, builds the fragments, then starts a chain of
 * startup dialogs: dark mode, then welfare, plus the VIP-expiry banner and the privacy check. It
 * then asks for any missing phone and storage permissions and reports the outcome. Event-bus
 * events are received only between onResume and onPause.
 */
package com.ixvirex.adocker.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import app.ui.splash.BaseSplashActivity;
import app.ui.base.dialog.ConfirmDialog;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import app.report.ReportTimeHelper;
import app.ui.main.MainContract;
import app.util.common.ActivityNavigator;
import app.util.ToastUtils;
import app.util.common.DeviceTypeHelper;
import app.util.log.Logger;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;
import app.core.shared.util.helper.EventBusHelper;
import app.util.AppUtils;
import app.statistics.AnalyticsLogger;
import app.config.PermissionConstants;

import i.Api;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseSplashActivity implements MainContract.MainViewContract {

	private static final String TAG = "ADockerMainActivity";
	/**
	 * Bundle keys under which onSaveInstanceState stores both fragments and the tab index, and
	 * which initFragments reads back.
	 */
	private static final String KEY_HOME_FRAGMENT = "HOME_FRAGMENT_KEY";
	private static final String KEY_PERSONAL_CENTER_FRAGMENT = "PERSONAL_CENTER_FRAGMENT_KEY";
	private static final String KEY_FRAGMENT_SELECTED = "FRAGMENT_SELECTED_KEY";
	/**
	 * Request code for ListAppActivity; onActivityResult does not check it, so every RESULT_OK
	 * result is handled the same way.
	 */
	private static final int REQUEST_CODE_ADD_APP = 1;

	@Inject
	public MainContract.MainPresenterContract<MainContract.MainViewContract> presenter;

	@BindView(R.id.tv_expire_vip_tips)
	public TextView mTvExpireVipTips;
	@BindView(R.id.coordinatorlayout)
	public LinearLayout coordinatorlayout;

	@BindView(R.id.btn_nav_home)
	public ImageView mBtnNavHome;
	@BindView(R.id.btn_nav_add)
	public ImageView mBtnNavAdd;
	@BindView(R.id.btn_nav_my)
	public ImageView mBtnNavMy;

	private HomeFragment homeFragment;
	private Fragment currentFragment;
	/**
	 * Index 0 is the home tab; it is used both as a tab number for selectTab and as a position in
	 * fragments.
	 */
	private final int defaultTab = 0;
	/**
	 * Starts at 0, so the first back press is always more than two seconds later and only shows
	 * the toast.
	 */
	private long lastBackPressTime;
	private LoadingDialog pendingDialog;
	private LoadingDialog welfareDialog;
	private List<Fragment> fragments;
	private PersonalCenterFragment personalCenterFragment;

	/**
	 * Stays -1 until selectTab first runs; -1 makes onSaveInstanceState skip the tab key.
	 */
	private int selectedTab = -1;

	/**
	 * AndPermission calls this when it wants a rationale shown; the dialog buttons resume or
	 * abandon the pending request through the executor.
	 */
	private Rationale rationale = (context, target, executor) -> {
			showStoragePermissionDialog(context, target, executor);
	};

	/**
	 * Does nothing for null dialogs or dialogs that are not showing.
	 */
	private void dismissDialog(LoadingDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	/**
	 * Reads the tab from the "extra_fragment_item" extra; a missing extra yields -1 and leaves the
	 * current tab unchanged.
	 */
	private void handleIntentTab() {
		Intent intent = getIntent();
		if (intent != null) {
			int targetTab = intent.getIntExtra("extra_fragment_item", -1);
			if (targetTab > -1) {
				selectTab(targetTab);
			}
		}
	}

	private void hideCoordinatorLayout() {
		if (coordinatorlayout != null) {
			coordinatorlayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The restore path takes back the fragment instances the manager already re-created instead of
	 * building new ones, which keeps a second copy of each out of the container.
	 */
	private void initFragments(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, KEY_HOME_FRAGMENT);
			personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().getFragment(savedInstanceState, KEY_PERSONAL_CENTER_FRAGMENT);
			fragments = new ArrayList<>();
			fragments.add(homeFragment);
			fragments.add(personalCenterFragment);
			// If the tab key was never written, getInt returns 0 and the home tab is shown.
			selectTab(savedInstanceState.getInt(KEY_FRAGMENT_SELECTED));
		} else {
			homeFragment = HomeFragment.newInstance();
			personalCenterFragment = PersonalCenterFragment.newInstance();
			fragments = new ArrayList<>();
			fragments.add(homeFragment);
			fragments.add(personalCenterFragment);
			currentFragment = fragments.get(defaultTab);
			// Both fragments go into the same container in one transaction; selectTab right after
			// needs them added so it can hide the one not selected.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_fragment, homeFragment, "HomeFragment")
					.add(R.id.main_fragment, personalCenterFragment, "PersonalCenterFragment")
					.commit();
			selectTab(defaultTab);
		}
		// The acknowledge button of this dialog continues to isShowWelfareDialog. The other button
		// does not, so that check runs here only when no dialog is shown.
		if (presenter.isNeedShowDarkModeDialog() && DeviceTypeHelper.isPhone(this) && presenter.isFirstLaunch()) {
			showDarkModeDialog();
		} else {
			presenter.isShowWelfareDialog();
		}
		// Shows the expiry banner only when the presenter asks for it; updateVipTips needs the
		// bound views, so it runs after ButterKnife.bind in onCreate.
		if (presenter.shouldShowVipDialog()) {
			updateVipTips();
		}
		presenter.checkPrivacyVersion();
	}

	/**
	 * The allow button resumes the permission request and the deny button cancels it, so the
	 * request always gets an answer from this dialog.
	 */
	private void showStoragePermissionDialog(Context context, Object target, RequestExecutor executor) {
		ConfirmDialog dialog = ConfirmDialog.newBuilder(context, 0,
				R.string.permission_phone_storage_tips,
				R.string.permission_allow,
					(dlg, which) -> executor.execute(),
				R.string.permission_denied,
					(dlg, which) -> executor.cancel()).build();
		showDialogFragmentWithTag(dialog, "permission_phone_storage");
	}

	/**
	 * Reports identically to onPermissionsDenied: the channel report only when phone state is
	 * readable, a fixed Permission event, and the request started in onCreate with its times
	 * filled in.
	 */
	private void onPermissionsGranted(ReportEventRequest request, List<String> permissions) {
		if (hasPhoneStatePermission()) {
			presenter.reportHwChannel();
		}
		presenter.reportEvent(new ReportEventRequest("Permission", 1, 0));
		presenter.reportEvent(ReportTimeHelper.fillEventTimes(request));
	}

	private void onPermissionsDenied(ReportEventRequest request, List<String> permissions) {
		if (hasPhoneStatePermission()) {
			presenter.reportHwChannel();
		}
		presenter.reportEvent(new ReportEventRequest("Permission", 1, 0));
		presenter.reportEvent(ReportTimeHelper.fillEventTimes(request));
	}

	/**
	 * Continues the startup chain to the welfare check; the close button does not.
	 */
	private void onDarkModeAcknowledged(ConfirmDialog dialog, int which) {
		AnalyticsLogger.logClick(getString(R.string.i_know));
		presenter.isShowWelfareDialog();
	}

	/**
	 * Saves and applies night mode off for the whole app; setDefaultNightMode can recreate running
	 * activities.
	 */
	private void onDarkModeClosed(ConfirmDialog dialog, int which) {
		presenter.saveUiMode(AppCompatDelegate.MODE_NIGHT_NO);
		AnalyticsLogger.logClick(getString(R.string.close_dark_mode));
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	}

	/**
	 * Records the current version through the presenter, then opens the privacy-policy page with
	 * its request code.
	 */
	private void onDeclareUpdateAccepted(ConfirmDialog dialog, int which) {
		presenter.saveCurrentVersion();
		ActivityNavigator.startActivityForResult(this, WebActivity.class, WebActivity.CODE_PRIVACY_POLICY);
	}

	/**
	 * Declining the updated declaration closes the main screen.
	 */
	private void onDeclareUpdateExit(ConfirmDialog dialog, int which) {
		dialog.dismiss();
		finish();
	}

	/**
	 * Reports the Welfare event with last value 1 for closing; onWelfareClaim uses 0.
	 */
	private void onWelfareDialogClose(ReportEventRequest request, View view) {
		Dialog dialog = welfareDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		presenter.reportEvent(new ReportEventRequest("Welfare", 1, 1));
		presenter.reportEvent(ReportTimeHelper.fillEventTimes(request));
	}

	/**
	 * An unlogged user gets the login dialog, but the welfare dialog is still dismissed and both
	 * events are still reported.
	 */
	private void onWelfareClaim(ReportEventRequest request, View view) {
		if (!presenter.isLoggedIn()) {
			showLoginDialog(null, null);
		}
		presenter.reportEvent(new ReportEventRequest("Welfare", 1, 0));
		Dialog dialog = welfareDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		presenter.reportEvent(ReportTimeHelper.fillEventTimes(request));
	}

	/**
	 * Clears the need-to-show flag as soon as the dialog is shown, so it does not come back
	 * whichever button is pressed.
	 */
	private void showDarkModeDialog() {
		ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.newBuilder(this, 0,
				R.string.dark_mode_tips,
				R.string.i_know,
					(dialog, which) -> onDarkModeAcknowledged(dialog, which),
				R.string.close_dark_mode,
					(dialog, which) -> onDarkModeClosed(dialog, which));
		builder.setCancelable(true);
		builder.setMessageColor(R.color.warning);
		showDialogFragmentWithTag(builder.build(), "dark_mode");
		presenter.setNeedShowDarkModeDialog(false);
	}

	/**
	 * Sets the icons and shows one fragment and hides the other; both fragments and nav views must
	 * already exist. Values other than 0 or 1 are stored in selectedTab but change no icon or
	 * fragment.
	 */
	private void selectTab(int tab) {
		selectedTab = tab;
		if (tab == 0) {
			mBtnNavHome.setImageResource(R.drawable.ic_tab_home_selected);
			mBtnNavMy.setImageResource(R.drawable.ic_tab_me_unselected);
			getSupportFragmentManager().beginTransaction()
					.hide(personalCenterFragment)
					.show(homeFragment)
					.commit();
			currentFragment = homeFragment;
		} else if (tab == 1) {
			mBtnNavHome.setImageResource(R.drawable.ic_tab_home_unselected);
			mBtnNavMy.setImageResource(R.drawable.ic_tab_me_selected);
			getSupportFragmentManager().beginTransaction()
					.hide(homeFragment)
					.show(personalCenterFragment)
					.commit();
			currentFragment = personalCenterFragment;
		}
	}

	@OnClick({R.id.btn_nav_home, R.id.btn_nav_add, R.id.btn_nav_my, R.id.btn_close, R.id.btn_renew})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.btn_nav_home:
				AnalyticsLogger.logNavHome();
				selectTab(0);
				return;
			case R.id.btn_nav_add:
				startActivityForResult(ListAppActivity.createIntent(this), REQUEST_CODE_ADD_APP);
				presenter.reportEvent(new ReportEventRequest("Home", 1, 0));
				presenter.reportEvent(new ReportEventRequest("Behavior", 2, 100));
				return;
			case R.id.btn_nav_my:
				AnalyticsLogger.logNavMy();
				selectTab(1);
				presenter.reportEvent(new ReportEventRequest("Home", 1, 1));
				return;
			case R.id.btn_close:
				hideCoordinatorLayout();
				return;
			case R.id.btn_renew:
				openBuyVip("RenewRemind");
				hideCoordinatorLayout();
				return;
			default:
				return;
		}
	}

	/**
	 * Returns false only when the device checker says READ_PHONE_STATE is needed and it has not
	 * been granted.
	 */
	public boolean hasPhoneStatePermission() {
		if (DeviceStateChecker.isModernDevice()) {
			return true;
		}
		if (DeviceStateChecker.needsPhoneStatePermission()) {
			return hasPermission("android.permission.READ_PHONE_STATE");
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				fragments.get(defaultTab).onActivityResult(requestCode, resultCode, data);
			}
			selectTab(defaultTab);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (currentFragment == null) {
			if (fragment instanceof HomeFragment) {
				currentFragment = fragment;
			} else if (currentFragment == null && (fragment instanceof PersonalCenterFragment)) {
				currentFragment = fragment;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A second back press within two seconds exits
		long now = System.currentTimeMillis();
		// Example: a press at 0 ms shows the toast and stores 0; a press at 1500 ms gives 1500,
		// not above 2000, so the app exits; a press at 2500 ms instead shows the toast again and
		// restarts the window.
		if (now - lastBackPressTime > 2000) {
			ToastUtils.showShort(this, R.string.quit_app);
			lastBackPressTime = now;
			return;
		}
		super.onBackPressed();
		AnalyticsLogger.logEvent("BACK", "AppExit");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The order matters: the layout is set before binding, views are bound before
		// initFragments calls selectTab, and the presenter is attached before any presenter call
		// that may call back into this view.
		super.onCreate(savedInstanceState);
		Api.Show(this);
		AnalyticsLogger.setChannel(AppUtils.getChannel(this));
		setContentView(R.layout.activity_main);
		getAppComponent().inject(this);
		setUnbinder(ButterKnife.bind(this));
		presenter.attachView(this);
		presenter.autoLogin(true);
		initFragments(savedInstanceState);

		// The permission flow runs only when some permission is missing; otherwise the channel is
		// reported directly if phone state is readable.
		String[] permissions = PermissionConstants.PHONE_AND_STORAGE_PERMISSIONS;
		if (!AndPermission.hasPermissions(this, permissions)) {
			// One request object is shared by both callbacks, so exactly one of them fills in its
			// times and reports it.
			ReportEventRequest eventRequest = new ReportEventRequest("Permission", 0);
			AndPermission.with(this)
					.runtime()
					.permission(permissions)
					.onGranted(grantedPermissions -> onPermissionsGranted(eventRequest, grantedPermissions))
					.onDenied(deniedPermissions -> onPermissionsDenied(eventRequest, deniedPermissions))
					.rationale(rationale)
					.start();
		} else if (hasPhoneStatePermission()) {
			presenter.reportHwChannel();
		}

		AnalyticsLogger.logLaunch();
		// Runs after initFragments so the fragments exist, and overrides the default tab when the
		// launching intent names one.
		handleIntentTab();
		presenter.loadConfig();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses any dialog still showing so its window does not outlive the activity, then
		// detaches the presenter.
		dismissDialog(pendingDialog);
		dismissDialog(welfareDialog);
		presenter.detachView();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so handleIntentTab reads the new extra instead of the launch
		// one.
		setIntent(intent);
		handleIntentTab();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewVersionEvent(String event) {
		if (event != null && event.equals("new_version")) {
			ActivityNavigator.startActivity(this, UpgradeActivity.class);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBusHelper.unregister(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBusHelper.register(this);
		// When the Bugly Beta upgrade info has type 2, the upgrade screen is opened on every
		// resume.
		UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
		if (upgradeInfo != null && upgradeInfo.upgradeType == 2) {
			ActivityNavigator.startActivity(this, UpgradeActivity.class);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle bundle) {
		Logger.info(TAG, "MainActivity onSaveInstanceState");
		if (homeFragment != null) {
			getSupportFragmentManager().putFragment(bundle, KEY_HOME_FRAGMENT, homeFragment);
		}
		if (personalCenterFragment != null) {
			getSupportFragmentManager().putFragment(bundle, KEY_PERSONAL_CENTER_FRAGMENT, personalCenterFragment);
		}
		int tab = selectedTab;
		if (tab != -1) {
			bundle.putInt(KEY_FRAGMENT_SELECTED, tab);
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void showPrivacyUpdate() {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
		builder.setTitle(R.string.declare_update_title);
		builder.setMessage(R.string.declare_update_message);
		builder.setNegativeButton(0, null);
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onDeclareUpdateAccepted(dialog, which));
		builder.setNegativeButton(R.string.declare_cancel_exit, (dialog, which) -> onDeclareUpdateExit(dialog, which));
		builder.setMessageColor(R.color.text_annotation);
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(true);
		showDialogFragmentWithTag(builder.build(), "declare_update");
	}

	@Override
	public String getPageName() {
		return getClass().getSimpleName();
	}

	@Override
	public void initAds() {
	}

	/**
	 * Default text is expire_vip_tips; a value of 1 shows the expires-today text and negatives
	 * show the expired text. For example, 0 or 5 keep the default. The banner is then made
	 * visible.
	 */
	public void updateVipTips() {
		int vipSurplusDays = presenter.getUser().getVipSurplusDays();
		String surplusDay = ADockerApp.getApp().getResources().getString(R.string.expire_vip_tips);
		if (vipSurplusDays == 1) {
			surplusDay = ADockerApp.getApp().getResources().getString(R.string.vip_expires_today);
		} else if (vipSurplusDays < 0) {
			surplusDay = ADockerApp.getApp().getResources().getString(R.string.vip_expires);
		}
		mTvExpireVipTips.setText(surplusDay);
		coordinatorlayout.setVisibility(View.VISIBLE);
	}

	public void showWelfareDialog() {
		ReportEventRequest eventRequest = new ReportEventRequest("Welfare", 0);
		// The dialog is shown at once. Both click handlers dismiss it through the welfareDialog
		// field.
		welfareDialog = new LoadingDialog.Builder(this, R.style.AppDialogTheme)
				.setLayout(R.layout.dialog_welfare)
				.setFullWidth()
				.setCancelable(false)
				.setOnClick(R.id.btn_dialog_close, view -> onWelfareDialogClose(eventRequest, view))
				.setOnClick(R.id.ll_get_welfare, view -> onWelfareClaim(eventRequest, view))
				.create();
		// Clears the presenter's pending-welfare state once the dialog has been created.
		presenter.clearShowWelfareDialog();
	}
}
