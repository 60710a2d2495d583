/*
 * Declares one abstract injectXxx method for each screen type, which the class implementing this
 * interface provides. Default inject overloads forward to 27 of them, so those screens can write
 * component.inject(this). Adding a screen means adding its injectXxx here, which every implementer
 * must then supply before the build succeeds. It also needs an overload below if the screen is to
 * use inject(this).
 */
package app.di.component;

import com.ixvirex.adocker.ui.develop.DevelopActivity;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.batchuninst.BatchUninstallActivity;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;
import com.ixvirex.adocker.ui.main.setting.backup.settings.BackupDialogFragment;
import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;
import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.depth.DepthSimulatorActivity;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.CameraDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity;
import com.ixvirex.adocker.ui.main.setting.darkmode.DarkModeActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationAdjustDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PluginPermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;
import com.ixvirex.adocker.ui.main.setting.tracelessinstall.TracelessListAppActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity;
import com.ixvirex.adocker.ui.main.setting.voice.settings.AddVoiceChangeAppActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.ixvirex.adocker.ui.splash.SplashActivity;

/**
 * What a screen asks its component for: each injectXxx fills that screen's presenter. The screens
 * that call the overloaded inject(this) reach the matching injectXxx through it.
 */
public interface ActivityComponent {

    /**
     * Every method in this block is abstract and takes the concrete screen class, so one screen
     * cannot be passed to another screen's method unless it extends that screen's class.
     */
    void injectCleanWhiteListActivity(CleanWhiteListActivity cleanWhiteListActivity);
    /**
     * Screens that also have an overload, such as ListAppActivity, can be injected either way, and
     * both calls reach this same method.
     */
    void injectListAppActivity(ListAppActivity listAppActivity);
    /**
     * These screens have no inject overload of their own: UpgradeActivity, PraiseActivity,
     * AppStorageInfoActivity, PluginPermissionCheckActivity, GuideActivity,
     * LocationAdjustDialogFragment, DepthSimulatorActivity, CameraDisguiseActivity,
     * AddVoiceChangeAppActivity, BrandActivity, LocationAddressActivity,
     * ConfirmLockPatternActivity, StorageManagementActivity, RedPacketAcitivity,
     * LocationMarkerActivity, LockActivity, CameraActivity, ChooseLockPatternActivity,
     * BrandExperienceActivity, WebActivity, SplashActivity, PasswordSecurityActivity,
     * LocationSettingActivity, EditorDialogFragment and VoiceActivity. In them, inject(this)
     * compiles only if a supertype has an overload, and then it reaches that supertype's method.
     */
    void injectUpgradeActivity(UpgradeActivity upgradeActivity);
    void injectPraiseActivity(PraiseActivity praiseActivity);
    void injectSeparationOpeningActivity(SeparationOpeningActivity separationOpeningActivity);
    void injectSeparationSettingActivity(SeparationSettingActivity separationSettingActivity);
    void injectAppStorageInfoActivity(AppStorageInfoActivity appStorageInfoActivity);
    void injectPermissionCheckActivity(PermissionCheckActivity permissionCheckActivity);
    void injectDisguiseDialogFragment(DisguiseDialogFragment disguiseDialogFragment);
    void injectPluginPermissionCheckActivity(PluginPermissionCheckActivity pluginPermissionCheckActivity);
    void injectPiracyActivity(PiracyActivity piracyActivity);
    void injectGuideActivity(GuideActivity guideActivity);
    void injectLocationAdjustDialogFragment(LocationAdjustDialogFragment locationAdjustDialogFragment);
    void injectDepthSimulatorActivity(DepthSimulatorActivity depthSimulatorActivity);
    void injectAssistLocationSetFragment(AssistLocationSetFragment assistLocationSetFragment);
    void injectMainActivity(MainActivity mainActivity);
    void injectDevelopActivity(DevelopActivity developActivity);
    /**
     * The types named DialogFragment share this component with the activities.
     * LoginDialogFragment, BindInviteCodeDialogFragment, BackupDialogFragment and
     * DisguiseDialogFragment have overloads, while EditorDialogFragment and
     * LocationAdjustDialogFragment do not.
     */
    void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment);
    void injectCameraDisguiseActivity(CameraDisguiseActivity cameraDisguiseActivity);
    void injectPersonalCenterFragment(PersonalCenterFragment personalCenterFragment);
    void injectAddVoiceChangeAppActivity(AddVoiceChangeAppActivity addVoiceChangeAppActivity);
    void injectBrandActivity(BrandActivity brandActivity);
    void injectBindInviteCodeDialogFragment(BindInviteCodeDialogFragment bindInviteCodeDialogFragment);
    void injectSeparationDisguiseActivity(SeparationDisguiseActivity separationDisguiseActivity);
    void injectLocationAddressActivity(LocationAddressActivity locationAddressActivity);
    void injectBatchUninstallActivity(BatchUninstallActivity batchUninstallActivity);
    void injectConfirmLockPatternActivity(ConfirmLockPatternActivity confirmLockPatternActivity);
    void injectStorageManagementActivity(StorageManagementActivity storageManagementActivity);
    /**
     * The parameter type is RedPacketAcitivity while the method name says RedPacketActivity, so a
     * search when renaming must use both spellings.
     */
    void injectRedPacketActivity(RedPacketAcitivity redPacketAcitivity);
    void injectLocationMarkerActivity(LocationMarkerActivity locationMarkerActivity);
    void injectLockActivity(LockActivity lockActivity);
    void injectAboutActivity(AboutActivity aboutActivity);
    void injectCameraActivity(CameraActivity cameraActivity);
    void injectTracelessListAppActivity(TracelessListAppActivity tracelessListAppActivity);
    void injectChooseLockPatternActivity(ChooseLockPatternActivity chooseLockPatternActivity);
    void injectMoreSettingActivity(MoreSettingActivity moreSettingActivity);
    void injectShareActivity(ShareActivity shareActivity);
    void injectBuyVipActivity(BuyVipActivity buyVipActivity);
    void injectBrandExperienceActivity(BrandExperienceActivity brandExperienceActivity);
    void injectWebActivity(WebActivity webActivity);
    void injectSplashActivity(SplashActivity splashActivity);
    /**
     * The order of methods here changes no behaviour, because Java binds each call by method name
     * and parameter type.
     */
    void injectBackupDialogFragment(BackupDialogFragment backupDialogFragment);
    void injectPasswordSecurityActivity(PasswordSecurityActivity passwordSecurityActivity);
    void injectBackupAndRecoveryActivity(BackupAndRecoveryActivity backupAndRecoveryActivity);
    void injectLocationSettingActivity(LocationSettingActivity locationSettingActivity);
    void injectLonAndLatSetFragment(LonAndLatSetFragment lonAndLatSetFragment);
    void injectDarkModeActivity(DarkModeActivity darkModeActivity);
    void injectHomeFragment(HomeFragment homeFragment);
    void injectCleanupActivity(CleanupActivity cleanupActivity);
    void injectEditorDialogFragment(EditorDialogFragment editorDialogFragment);
    void injectNotificationManagerActivity(NotificationManagerActivity notificationManagerActivity);
    void injectVoiceActivity(VoiceActivity voiceActivity);

    /**
     * Each overload is chosen at compile time from the static type of the argument. A screen class
     * that extends one of these types without an overload of its own therefore runs the parent's
     * injectXxx. A reference typed as a wider supertype picks that supertype's overload, or fails
     * to compile when none matches.
     */
    default void inject(CleanWhiteListActivity cleanWhiteListActivity) {
        injectCleanWhiteListActivity(cleanWhiteListActivity);
    }

    /**
     * A literal inject(null) does not compile here, since null fits every overload. A null held in
     * a typed variable picks one overload and passes null to its injectXxx, and what happens then
     * is up to the implementer.
     */
    default void inject(ListAppActivity listAppActivity) {
        injectListAppActivity(listAppActivity);
    }

    default void inject(SeparationOpeningActivity separationOpeningActivity) {
        injectSeparationOpeningActivity(separationOpeningActivity);
    }

    default void inject(SeparationSettingActivity separationSettingActivity) {
        injectSeparationSettingActivity(separationSettingActivity);
    }

    default void inject(PermissionCheckActivity permissionCheckActivity) {
        injectPermissionCheckActivity(permissionCheckActivity);
    }

    default void inject(DisguiseDialogFragment disguiseDialogFragment) {
        injectDisguiseDialogFragment(disguiseDialogFragment);
    }

    default void inject(PiracyActivity piracyActivity) {
        injectPiracyActivity(piracyActivity);
    }

    default void inject(AssistLocationSetFragment assistLocationSetFragment) {
        injectAssistLocationSetFragment(assistLocationSetFragment);
    }

    /**
     * An implementer may override a default inject; that screen's inject(this) then reaches
     * injectMainActivity only if the override calls it.
     */
    default void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    default void inject(DevelopActivity developActivity) {
        injectDevelopActivity(developActivity);
    }

    default void inject(LoginDialogFragment loginDialogFragment) {
        injectLoginDialogFragment(loginDialogFragment);
    }

    default void inject(PersonalCenterFragment personalCenterFragment) {
        injectPersonalCenterFragment(personalCenterFragment);
    }

    default void inject(BindInviteCodeDialogFragment bindInviteCodeDialogFragment) {
        injectBindInviteCodeDialogFragment(bindInviteCodeDialogFragment);
    }

    default void inject(SeparationDisguiseActivity separationDisguiseActivity) {
        injectSeparationDisguiseActivity(separationDisguiseActivity);
    }

    default void inject(BatchUninstallActivity batchUninstallActivity) {
        injectBatchUninstallActivity(batchUninstallActivity);
    }

    default void inject(AboutActivity aboutActivity) {
        injectAboutActivity(aboutActivity);
    }

    default void inject(TracelessListAppActivity tracelessListAppActivity) {
        injectTracelessListAppActivity(tracelessListAppActivity);
    }

    default void inject(MoreSettingActivity moreSettingActivity) {
        injectMoreSettingActivity(moreSettingActivity);
    }

    default void inject(ShareActivity shareActivity) {
        injectShareActivity(shareActivity);
    }

    default void inject(BuyVipActivity buyVipActivity) {
        injectBuyVipActivity(buyVipActivity);
    }

    default void inject(BackupDialogFragment backupDialogFragment) {
        injectBackupDialogFragment(backupDialogFragment);
    }

    /**
     * BackupAndRecoveryActivity and BackupDialogFragment are distinct parameter types, so each
     * overload resolves to its own method without ambiguity.
     */
    default void inject(BackupAndRecoveryActivity backupAndRecoveryActivity) {
        injectBackupAndRecoveryActivity(backupAndRecoveryActivity);
    }

    default void inject(LonAndLatSetFragment lonAndLatSetFragment) {
        injectLonAndLatSetFragment(lonAndLatSetFragment);
    }

    default void inject(DarkModeActivity darkModeActivity) {
        injectDarkModeActivity(darkModeActivity);
    }

    /**
     * HomeFragment's overload is picked by its own class, not by the screen that hosts it.
     */
    default void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    default void inject(CleanupActivity cleanupActivity) {
        injectCleanupActivity(cleanupActivity);
    }

    /**
     * Each overload calls an abstract method of the same type, so removing that abstract method
     * makes the overload fail to compile, which also points to the screens that call inject(this).
     */
    default void inject(NotificationManagerActivity notificationManagerActivity) {
        injectNotificationManagerActivity(notificationManagerActivity);
    }

}
