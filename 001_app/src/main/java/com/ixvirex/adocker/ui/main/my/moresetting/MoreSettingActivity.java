/*
 * Runs the "more settings" screen, whose rows open other activities, the feedback page, an update
 * check and confirmation dialogs for account cancellation and logout. onCreate sets the layout,
 * injects the presenter, binds views and attaches the presenter before initViews, because
 * initViews reads bound fields and asks the presenter about login state. The EventBus subscription
 * is live only between onStart and onStop, and the feedback red dot is reloaded on each onResume.
 * The two account dialogs hand their confirmed action to the presenter, which owns deleteAccount
 * and logout.
 */
package com.ixvirex.adocker.ui.main.my.moresetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.tencent.bugly.beta.Beta;

import app.ui.splash.BaseSplashActivity;
import app.ui.base.dialog.ConfirmDialog;
import app.mvp.personalcenter.moresetting.MoreSettingContract;
import app.util.common.ActivityNavigator;
import base.app.core.util.app.PermissionChecker;
import app.util.ToastUtils;
import app.config.PermissionConstants;
import app.config.FeatureSwitches;
import app.core.shared.util.helper.EventBusHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreSettingActivity extends BaseSplashActivity implements MoreSettingContract.View {

    @BindView(R.id.more_setting_titlebar)
    public TitleBar mTitlebar;

    @BindView(R.id.tv_setting_clean)
    public SuperTextView mTvClean;
    @BindView(R.id.tv_setting_notification_manager)
    public SuperTextView mTvNotificationManager;
    @BindView(R.id.tv_setting_permission_check)
    public SuperTextView mTVPermissionCheck;

    @BindView(R.id.tv_setting_memory_management)
    public SuperTextView mTvMemoryManagement;
    @BindView(R.id.tv_setting_busy_disguiset)
    public SuperTextView tvSettingBusyDisguiset;
    @BindView(R.id.tv_setting_check_update)
    public SuperTextView mTvCheckUpdate;
    @BindView(R.id.tv_download_plugin_versoin)
    public SuperTextView mTvDownloadProVersion;
    @BindView(R.id.tv_setting_about)
    public SuperTextView mTvAbout;
    @BindView(R.id.im_arrow_next)
    public ImageView mArrowNext;
    @BindView(R.id.im_red_dot)
    public ImageView mRedDot;

    @BindView(R.id.ll_setting_feedback)
    public LinearLayout mllFeedback;
    @BindView(R.id.tv_cancellation_account)
    public SuperTextView mTVCancellationAccount;
    @BindView(R.id.tv_out_login)
    public LinearLayout mOutLogin;

    /**
     * Filled by the inject call in onCreate. It is null before that call, so nothing may use it
     * earlier.
     */
    @Inject
    public MoreSettingContract.Presenter<MoreSettingContract.View> presenter;

    /**
     * Explicit intent with no extras. Callers start it themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MoreSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // Injection must come before attachView and initViews, which both dereference the
        // presenter. ButterKnife binding must come before initViews, which touches the bound
        // fields.
        getAppComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        initViews();
    }

    private void loadFeedbackRedDot() {
        // The red dot is visible only when the unread count is above zero. INVISIBLE keeps its
        // layout space, so the row does not shift. onError does nothing, so the dot keeps whatever
        // state it had.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int unreadCount) {
                if (unreadCount > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                } else {
                    mRedDot.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Only the exact string "new_version" acts; any other String event is ignored. In that case
     * the upgrade screen is opened, then the update row's label is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionEvent(String eventTagVersion) {
        if (null != eventTagVersion && eventTagVersion.equals("new_version")) {
            ActivityNavigator.start(this, UpgradeActivity.class);
            updateUpgradeTip();
        }
    }

    /**
     * Being sticky, it also receives the last posted User as soon as onStart registers. That
     * brings the account controls up to date on return to the screen. POSTING mode runs it on the
     * thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onUserChangedEvent(User user) {
        refreshAccountControls();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregistration in onStop, so events arrive only while the
        // activity is visible.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initAds() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the feedback page updates the dot.
        loadFeedbackRedDot();
    }

    public void initViews() {
        mTitlebar.setTitleTextSize(18);
        mTitlebar.setLeftImageOnClickListener(v -> closeActivity(v));

        // This is the same visibility rule as refreshAccountControls. Both controls show only when
        // the presenter reports a logged-in user.
        if (presenter.isLoggedIn()) {
            mTVCancellationAccount.setVisibility(View.VISIBLE);
            mOutLogin.setVisibility(View.VISIBLE);
        } else {
            mTVCancellationAccount.setVisibility(View.INVISIBLE);
            mOutLogin.setVisibility(View.INVISIBLE);
        }
        // The SuperTextView rows get listeners here, while the other clickable views are wired
        // through the @OnClick method below.
        mTvNotificationManager.setOnSuperTextViewClickListener(v -> onNotificationManagerClick(v));
        mTvClean.setOnSuperTextViewClickListener(v -> onCleanClick(v));
        mTvMemoryManagement.setOnSuperTextViewClickListener(v -> onMemoryManagementClick(v));
        mTvCheckUpdate.setOnSuperTextViewClickListener(v -> onCheckUpdateClick(v));
        mTvDownloadProVersion.setOnSuperTextViewClickListener(v -> onProVersionClick(v));
        mTvAbout.setOnSuperTextViewClickListener(v -> onAboutClick(v));
        mTVPermissionCheck.setOnSuperTextViewClickListener(v -> onPermissionCheckClick(v));
        updateUpgradeTip();
        refreshProVersionView();
    }

    @Override
    public void refreshAccountControls() {
        if (presenter.isLoggedIn()) {
            mTVCancellationAccount.setVisibility(View.VISIBLE);
            mOutLogin.setVisibility(View.VISIBLE);
        } else {
            mTVCancellationAccount.setVisibility(View.INVISIBLE);
            mOutLogin.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.im_arrow_next, R.id.tv_cancellation_account, R.id.tv_out_login, R.id.ll_setting_feedback})
    public void OnClick(View view) {
        // The arrow and the feedback row share one branch, so either opens the feedback page.
        switch (view.getId()) {
            case R.id.im_arrow_next:
            case R.id.ll_setting_feedback:
                openFeedback();
                break;
            case R.id.tv_cancellation_account:
                showCancelAccountDialog();
                break;
            case R.id.tv_out_login:
                showLogoutDialog();
            default:
                break;
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    private void onNotificationManagerClick(SuperTextView view) {
        openNotificationManager();
    }

    private void onCleanClick(SuperTextView view) {
        openCleanWhiteList();
    }

    private void onMemoryManagementClick(SuperTextView view) {
        openStorageManager();
    }

    /**
     * The toast shows at once. Beta.checkUpgrade then runs the update check through the Bugly SDK.
     */
    private void onCheckUpdateClick(SuperTextView view) {
        ToastUtils.show(this, R.string.check_upgrade);
        Beta.checkUpgrade(true, true);
    }

    private void onProVersionClick(SuperTextView view) {
        // Started for a result with WebActivity.CODE_PRO_VERSION as the request code, so any
        // result comes back tagged with that code.
        ActivityNavigator.startForResult(this, WebActivity.class, WebActivity.CODE_PRO_VERSION);
    }

    private void onAboutClick(SuperTextView view) {
        openAbout();
    }

    private void onPermissionCheckClick(SuperTextView view) {
        openPermissionCheck();
    }

    /**
     * The right-hand label shows the "new version" string when the app reports an upgrade, and an
     * empty string otherwise. This clears a label left from an earlier call.
     */
    public void updateUpgradeTip() {
        if (ADockerApp.isUpgradeAvailable()) {
            mTvCheckUpdate.setRightString(getString(R.string.have_new_version));
        } else {
            mTvCheckUpdate.setRightString("");
        }
    }

    public void openAbout() {
        ActivityNavigator.start(this, AboutActivity.class);
    }

    public void openCleanWhiteList() {
        ActivityNavigator.start(this, CleanWhiteListActivity.class);
    }

    public void openFeedback() {
        // Feedback settings are applied before the page opens. When logged out, no nickname is set
        // here.
        FeedbackAPI.setBackIcon(R.mipmap.ic_back);
        if (presenter.isLoggedIn()) {
            // Logged-in users are identified in feedback by their phone number
            FeedbackAPI.setUserNick(presenter.getUser().getPhoneNum());
        }
        FeedbackAPI.openFeedbackActivity();
    }

    @Override
    public String getPageName() {
        // Returns the simple class name, for example "MoreSettingActivity".
        return this.getClass().getSimpleName();
    }

    public void openStorageManager() {
        ActivityNavigator.start(this, StorageManagementActivity.class);
    }

    public void openPermissionCheck() {
        ActivityNavigator.start(this, PermissionCheckActivity.class);
    }

    public void openNotificationManager() {
        NotificationManagerActivity.start(this);
    }

    public void openUpgrade() {
        ActivityNavigator.start(this, UpgradeActivity.class);
    }

    /**
     * The label reads "installed" when the plugin permission is granted, and the favorite string
     * otherwise. GONE removes the row from layout entirely when the download feature switch is
     * off.
     */
    public void refreshProVersionView() {
        if (PermissionChecker.isGranted(this, PermissionConstants.PLUGIN_PERMISSION)) {
            mTvDownloadProVersion.setRightString(getString(R.string.installed));
        } else {
            mTvDownloadProVersion.setRightString(getString(R.string.favorite));
        }
        mTvDownloadProVersion.setVisibility(FeatureSwitches.isDownloadAppEnabled() ? View.VISIBLE : View.GONE);
    }

    public void showCancelAccountDialog() {
        // The message differs for VIP users. The positive button, shown in the warning colour,
        // leads to deletion. The dialog is shown under the tag "cancel_account".
        ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.newBuilder(this, R.string.cancellation_account_warning, (presenter.isVip()) ? R.string.cancel_account_vip_tips : R.string.cancel_account_tips, R.string.cancellation_account, (dialog, which) -> {
            onCancelAccountConfirm(dialog, which);
        }, R.string.withhold_account, null);
        builder.setPositiveTextColor(R.color.warning);
        builder.setCancelable(true);
        showDialogFragmentWithTag(builder.build(), "cancel_account");
    }



    public void showLogoutDialog() {
        // The positive button, in the warning colour, confirms logout. The cancel button passes a
        // null listener. The dialog is shown under the tag "logout".
        ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.newBuilder(this, 0, R.string.login_out_vip_tips, R.string.login_out, (dialog, which) -> {
            onLogoutConfirm(dialog, which);
        }, android.R.string.cancel, null);
        builder.setPositiveTextColor(R.color.warning);
        builder.setCancelable(true);
        showDialogFragmentWithTag(builder.build(), "logout");
    }

    /**
     * Both confirm handlers ignore their dialog and button arguments and only forward the action
     * to the presenter.
     */
    private void onCancelAccountConfirm(ConfirmDialog dialog, int which) {
        presenter.deleteAccount();
    }

    private void onLogoutConfirm(ConfirmDialog dialog, int which) {
        presenter.logout();
    }
}
