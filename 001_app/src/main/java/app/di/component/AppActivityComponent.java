/*
 * Wires presenters into the app's activities and fragments by hand, in the style of a Dagger
 * component, with one public inject method per screen. A Builder takes an AppModule and an
 * ActivityModule. The constructor then runs initialize, which chains provider objects for eight
 * screens whose presenters are cached per component: main, share, buy-VIP, guide, splash, cleanup,
 * more-setting and choose-lock-pattern. Every other inject call builds a fresh presenter from the
 * activity module's data manager plus the app module's scheduler provider and composite
 * disposable. Each inject method delegates to a private helper that hands the presenter to a
 * members-injector class and returns the same instance.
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
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;
import com.ixvirex.adocker.ui.main.setting.tracelessinstall.TracelessListAppActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity;
import com.ixvirex.adocker.ui.main.setting.voice.settings.AddVoiceChangeAppActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.data.UserDataManager;
import app.di.module.AppModule;
import app.di.module.AppModule_ProvideBuyVipPresenterFactory;
import app.di.module.AppModule_ProvideChooseLockPatternPresenterFactory;
import app.di.module.AppModule_ProvideCleanupPresenterFactory;
import app.di.module.AppModule_ProvideCompositeDisposableFactory;
import app.di.module.AppModule_ProvideGuidePresenterFactory;
import app.di.module.AppModule_ProvideLoginPresenterFactory;
import app.di.module.AppModule_ProvideMainPresenterFactory;
import app.di.module.AppModule_ProvideMoreSettingPresenterFactory;
import app.di.module.AppModule_ProvideSchedulerProviderFactory;
import app.di.module.AppModule_ProvideSharePresenterFactory;
import app.di.module.AppModule_ProvideSplashPresenterFactory;
import app.ui.develop.DevelopActivityInjector;
import app.ui.develop.DevelopContract;
import app.ui.develop.DevelopPresenter;
import app.ui.develop.PiracyActivityInjector;
import app.ui.develop.PiracyContract;
import app.ui.develop.PiracyPresenter;
import app.ui.guide.GuideActivity_MembersInjector;
import app.ui.guide.GuideContract;
import app.ui.guide.GuidePresenter;
import app.ui.guide.GuidePresenter_Factory;
import app.ui.main.MainActivity_MembersInjector;
import app.ui.main.MainContract;
import app.ui.main.MainPresenter;
import app.ui.main.MainPresenter_Factory;
import app.home.HomeContract;
import app.home.HomeFragmentMembersInjector;
import app.home.HomePresenter;
import app.ui.batchuninstall.BatchUninstallActivity_MembersInjector;
import app.ui.batchuninstall.BatchUninstallContract;
import app.ui.batchuninstall.BatchUninstallPresenter;
import app.ui.cleanup.CleanupActivity_MembersInjector;
import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;
import app.ui.cleanup.CleanupPresenter_Factory;
import app.ui.main.home.open.SeparationOpeningActivityInjector;
import app.ui.main.home.open.SeparationOpeningContract;
import app.ui.main.home.open.SeparationOpeningPresenter;
import app.ui.main.home.selectapp.AddAppActivityInjector;
import app.presenter.factory.AddAppContract;
import app.presenter.factory.AddAppPresenter;
import app.separation.presenter.SeparationPresenter;
import app.separation.presenter.SeparationSettingActivityInjector;
import app.login.presenter.LoginContract;
import app.login.presenter.LoginDialogFragmentInjector;
import app.login.presenter.LoginPresenter;
import app.mvp.personalcenter.PersonalCenterContract;
import app.mvp.personalcenter.PersonalCenterFragmentMembersInjector;
import app.mvp.personalcenter.PersonalCenterPresenter;
import app.mvp.personalcenter.moresetting.MoreSettingActivityMembersInjector;
import app.mvp.personalcenter.moresetting.MoreSettingContract;
import app.mvp.personalcenter.moresetting.MoreSettingPresenter;
import app.mvp.personalcenter.moresetting.MoreSettingPresenterFactory;
import g.i.a.h.d.a0.about.AboutActivityMembersInjector;
import g.i.a.h.d.a0.about.AboutContract;
import g.i.a.h.d.a0.about.AboutPresenter;
import g.i.a.h.d.a0.backup.BackupActivityMembersInjector;
import g.i.a.h.d.a0.backup.BackupContract;
import g.i.a.h.d.a0.backup.BackupPresenter;
import g.i.a.h.d.a0.backup.dialog.BackupDialogMembersInjector;
import g.i.a.h.d.a0.backup.dialog.DialogContract;
import g.i.a.h.d.a0.backup.dialog.DialogPresenter;
import app.ui.main.setting.bindcode.BindInviteCodeContract;
import app.ui.main.setting.bindcode.BindInviteCodeDialogFragmentInjector;
import app.ui.main.setting.bindcode.BindInviteCodePresenter;
import app.ui.main.setting.brandexperience.BrandExperienceActivityInjector;
import app.ui.main.setting.brandexperience.BrandExperienceContract;
import app.ui.main.setting.brandexperience.BrandExperiencePresenter;
import app.brand.list.BrandActivity_MembersInjector;
import app.brand.list.BrandContract;
import app.brand.list.BrandPresenter;
import app.brand.depth.DepthContract;
import app.brand.depth.DepthSimulatorActivity_MembersInjector;
import app.brand.depth.DepthSimulatorPresenter;
import app.ui.cameradisguise.di.CameraDisguiseMembersInjector;
import app.ui.cameradisguise.di.CameraDisguisePresenterFactory;
import app.ui.cameradisguise.camera.di.CameraMembersInjector;
import app.ui.cameradisguise.camera.di.CameraPresenterFactory;
import app.ui.darkmode.di.DarkModeContract;
import app.ui.darkmode.di.DarkModeMembersInjector;
import app.ui.darkmode.di.DarkModePresenter;
import app.ui.separationdisguise.di.SeparationDisguiseContract;
import app.ui.separationdisguise.di.SeparationDisguiseMembersInjector;
import app.ui.separationdisguise.di.SeparationDisguisePresenter;
import app.ui.main.setting.disguise.settings.DisguiseContract;
import app.ui.main.setting.disguise.settings.DisguiseDialogMembersInjector;
import app.ui.main.setting.disguise.settings.DisguisePresenter;
import app.ui.main.setting.location.LocationSettingActivityInjector;
import app.ui.main.setting.location.LocationSettingPresenter_Factory;
import app.ui.main.setting.location.address.LocationAddressActivityInjector;
import app.ui.main.setting.location.address.LocationAddressContract;
import app.ui.main.setting.location.address.LocationAddressPresenter;
import app.ui.main.setting.location.address.editor.EditorDialogFragmentInjector;
import app.ui.main.setting.location.address.editor.EditorPresenterFactory;
import app.location.marker.presenter.LocationAdjustContract;
import app.location.marker.presenter.LocationAdjustFragmentInjector;
import app.location.marker.presenter.LocationAdjustPresenter;
import app.location.marker.presenter.LocationMarkerActivityInjector;
import app.location.marker.presenter.LocationMarkerPresenterFactory;
import app.ui.main.setting.location.marker.settings.clockin.AssistLocationSetContract;
import app.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragmentInjector;
import app.ui.main.setting.location.marker.settings.clockin.AssistLocationSetPresenter;
import app.ui.main.setting.location.marker.settings.location.LonAndLatSetContract;
import app.ui.main.setting.location.marker.settings.location.LonAndLatSetFragmentInjector;
import app.ui.main.setting.location.marker.settings.location.LonAndLatSetPresenter;
import app.ui.main.setting.lock.LockActivityMembersInjector;
import app.ui.main.setting.lock.LockContract;
import app.ui.main.setting.lock.LockPresenter;
import app.ui.main.setting.lock.confirmlock.ConfirmLockContract;
import app.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivityMembersInjector;
import app.ui.main.setting.lock.confirmlock.ConfirmLockPresenter;
import app.ui.main.setting.lock.security.PasswordSecurityActivityInjector;
import app.ui.main.setting.lock.security.PasswordSecurityContract;
import app.ui.main.setting.lock.security.PasswordSecurityPresenter;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternActivityMembersInjector;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternContract;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternPresenter;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternPresenterFactory;
import app.ui.main.setting.notification.NotificationManagerActivityMembersInjector;
import app.ui.main.setting.notification.NotificationManagerPresenter_Factory;
import app.permission.check.PermissionCheckActivity_MembersInjector;
import app.permission.check.PermissionCheckContract;
import app.permission.check.PermissionCheckPresenter;
import app.permission.check.PluginPermissionCheckActivity_MembersInjector;
import app.permission.check.PluginPermissionCheckContract;
import app.permission.check.PluginPermissionCheckPresenter;
import app.setting.redpacket.RedPacketActivity_MembersInjector;
import app.setting.redpacket.RedPacketContract;
import app.setting.redpacket.RedPacketPresenter;
import ui.storage.StorageManageContract;
import ui.storage.StorageManagementActivity_MembersInjector;
import ui.storage.details.AppStorageInfoActivity_MembersInjector;
import ui.storage.details.AppStorageInfoContract;
import ui.storage.details.AppStorageInfoPresenter;
import ui.traceless.TracelessListAppActivity_MembersInjector;
import ui.traceless.TracelessListAppContract;
import ui.traceless.TracelessListAppPresenter;
import app.ui.main.setting.upgrade.UpgradeActivityInjector;
import app.ui.main.setting.upgrade.UpgradeContract;
import app.ui.main.setting.upgrade.UpgradePresenter;
import app.ui.main.setting.voice.VoiceActivityInjector;
import app.ui.main.setting.voice.VoiceContract;
import app.ui.main.setting.voice.VoicePresenter;
import app.ui.voicechange.AddVoiceChangeAppActivityInjector;
import app.ui.voicechange.AddVoiceChangeAppPresenter;
import app.ui.web.WebActivityInjector;
import app.ui.web.WebContact;
import app.ui.web.WebPresenter;
import app.ui.whitelist.CleanWhiteListActivityInjector;
import app.ui.whitelist.CleanWhiteListPresenter;
import app.ui.main.vip.buy.BuyVipActivity_MembersInjector;
import app.ui.main.vip.buy.BuyVipContract;
import app.ui.main.vip.buy.BuyVipPresenter;
import app.ui.main.vip.buy.BuyVipPresenter_Factory;
import app.welfare.praise.PraiseActivityMembersInjector;
import app.welfare.praise.PraiseContract;
import app.welfare.praise.PraisePresenter;
import app.welfare.share.ShareActivityMembersInjector;
import app.welfare.share.ShareContract;
import app.welfare.share.SharePresenter;
import app.welfare.share.SharePresenter_Factory;
import app.mvp.splash.SplashActivityMembersInjector;
import app.mvp.splash.SplashContract;
import app.mvp.splash.SplashPresenter;
import app.mvp.splash.SplashPresenterFactory;
import app.util.rx.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Instances come only from builder().build(), because both this constructor and the Builder
 * constructor are private. The cached providers are fields of this object, so a presenter stays
 * cached exactly as long as one component instance lives. Building a second component produces a
 * second, independent set of cached presenters.
 */
public final class AppActivityComponent implements ActivityComponent {
  /**
   * Feeds the eight source factories built in initialize. Each get asks the activity module again
   * for a data manager, so whether the presenters share one data manager is decided by the module
   * method, not here.
   */
  private Provider<UserDataManager> dataManagerProvider;
  /**
   * Passed only to the source factories in initialize. The per-screen create methods below do not
   * read this field; they call the module's static provideSchedulerProvider helper directly each
   * time.
   */
  private Provider<SchedulerProvider> schedulerProvider;
  /**
   * Used the same way as the scheduler field: it reaches only the source factories, while each
   * create method fetches its own composite disposable through provideCompositeDisposable.
   */
  private Provider<CompositeDisposable> disposablesProvider;
  /**
   * Unscoped factory for the concrete main presenter. It is read only through the module factory
   * wrapped in mainPresenterProvider, so in practice it is asked for a presenter once per
   * component.
   */
  private Provider<MainPresenter<MainContract.MainViewContract>> mainSourceProvider;
  /**
   * Memoised by DoubleCheck: the first get builds the presenter through the module, and later
   * calls return that same object under a lock-guarded check. Two MainActivity injections on one
   * component therefore share one presenter.
   */
  private Provider<MainContract.MainPresenterContract<MainContract.MainViewContract>> mainPresenterProvider;
  /**
   * Each remaining Source/provider pair repeats the main pair. The source factory builds the
   * concrete presenter, and the second field exposes it as the contract type and caches it.
   */
  private Provider<SharePresenter<ShareContract.View>> shareSourceProvider;
  private Provider<ShareContract.Presenter<ShareContract.View>> shareProvider;
  private Provider<BuyVipPresenter<BuyVipContract.View>> buyVipSourceProvider;
  private Provider<BuyVipContract.Presenter<BuyVipContract.View>> buyVipProvider;
  private Provider<GuidePresenter<GuideContract.GuideViewContract>> guideSourceProvider;
  private Provider<GuideContract.GuidePresenterContract<GuideContract.GuideViewContract>> guideProvider;
  private Provider<SplashPresenter<SplashContract.View>> splashSourceProvider;
  private Provider<SplashContract.Presenter<SplashContract.View>> splashProvider;
  private Provider<CleanupPresenter<CleanupContract.View>> cleanupSourceProvider;
  private Provider<CleanupContract.Presenter<CleanupContract.View>> cleanupProvider;
  private Provider<MoreSettingPresenter<MoreSettingContract.View>> moreSettingSourceProvider;
  private Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> moreSettingProvider;
  /**
   * Despite the short name, this pair serves ChooseLockPatternActivity only. LockActivity and
   * ConfirmLockPatternActivity get uncached presenters from their own create methods.
   */
  private Provider<ChooseLockPatternPresenter<ChooseLockPatternContract.View>> lockSourceProvider;
  private Provider<ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View>> lockProvider;

  /**
   * Read at injection time, not at build time, by every create method and by the splash injector.
   * provideDataManager therefore runs once for each such call.
   */
  private final ActivityModule activityModule;
  /**
   * Used by the factories built in initialize and by the static provide helpers that every create
   * method calls for the scheduler provider and composite disposable.
   */
  private final AppModule appModule;

  /**
   * Both final fields are set before initialize runs. initialize works from its parameters, but
   * the create methods read these fields later, so they must hold the same two modules the builder
   * checked.
   */
  private AppActivityComponent(AppModule appModule, ActivityModule activityModule) {

    this.activityModule = activityModule;
    this.appModule = appModule;

    // The component is not handed out until this returns, so no inject method can reach a cached
    // provider field before it is assigned.
    initialize(appModule, activityModule);

  }

  /**
   * 初始化注入器
   */
  private void initialize(final AppModule appModule, final ActivityModule activityModule) {

    // The three base providers must come first. Each create call below stores the provider
    // references it receives, so moving these lines after a create would capture null fields and
    // fail only at the first get.
    this.dataManagerProvider = new DataManagerProvider(activityModule);
    // Unscoped factory: each get goes back to the app module's scheduler method instead of keeping
    // the first result.
    this.schedulerProvider = AppModule_ProvideSchedulerProviderFactory.create(appModule);
    this.disposablesProvider =
        AppModule_ProvideCompositeDisposableFactory.create(appModule);

    // Creates no presenter yet. The factory only remembers the three base providers and builds a
    // MainPresenter when get is called.
    this.mainSourceProvider = MainPresenter_Factory.create(dataManagerProvider, schedulerProvider, disposablesProvider);

    // The module factory takes the concrete source provider and returns the presenter as its
    // contract type. DoubleCheck caches that result, so both the module method and
    // MainPresenter_Factory run at most once per component.
    this.mainPresenterProvider = DoubleCheck.provider(
            AppModule_ProvideMainPresenterFactory.create(appModule, mainSourceProvider));

    // Same order as the main pair: the source factory must exist before the cached wrapper below
    // is created from it.
    this.shareSourceProvider = SharePresenter_Factory.create(dataManagerProvider, schedulerProvider, disposablesProvider);

    this.shareProvider = DoubleCheck.provider(
            AppModule_ProvideSharePresenterFactory.create(appModule, shareSourceProvider));

    this.buyVipSourceProvider =
            BuyVipPresenter_Factory.create(
                    dataManagerProvider, schedulerProvider, disposablesProvider);

    // Cached like the main presenter, so every BuyVipActivity injected through this component gets
    // one shared presenter.
    this.buyVipProvider =
            DoubleCheck.provider(AppModule_ProvideBuyVipPresenterFactory.create(appModule, buyVipSourceProvider));

    this.guideSourceProvider = GuidePresenter_Factory.create(dataManagerProvider, schedulerProvider, disposablesProvider);

    this.guideProvider =
            DoubleCheck.provider(AppModule_ProvideGuidePresenterFactory.create(appModule, guideSourceProvider));

    // SplashPresenterFactory is the splash screen's source factory; its result reaches the
    // activity only through the cached provider assigned next.
    this.splashSourceProvider =
            SplashPresenterFactory.create(
                    dataManagerProvider, schedulerProvider, disposablesProvider);

    this.splashProvider =
            DoubleCheck.provider(AppModule_ProvideSplashPresenterFactory.create(appModule, splashSourceProvider));

    this.cleanupSourceProvider = CleanupPresenter_Factory.create(dataManagerProvider, schedulerProvider, disposablesProvider);

    // The cleanup screen is the only cached screen whose injector method is named injectPresenter
    // rather than injectMPresenter.
    this.cleanupProvider =
            DoubleCheck.provider(AppModule_ProvideCleanupPresenterFactory.create(appModule, cleanupSourceProvider));

    this.moreSettingSourceProvider =
            MoreSettingPresenterFactory.create(
                    dataManagerProvider, schedulerProvider, disposablesProvider);

    this.moreSettingProvider =
            DoubleCheck.provider(AppModule_ProvideMoreSettingPresenterFactory.create(appModule, moreSettingSourceProvider));

    this.lockSourceProvider = ChooseLockPatternPresenterFactory.create(dataManagerProvider, schedulerProvider, disposablesProvider);

    // Last step of initialize. Any new cached screen must get its source factory and DoubleCheck
    // wrapper here, after the three base providers, and a matching inject method below.
    this.lockProvider =
            DoubleCheck.provider(AppModule_ProvideChooseLockPatternPresenterFactory.create(appModule, lockSourceProvider));
  }

  /**
   * A builder for AppActivityComponent.
   */
  public static final class Builder {
    /**
     * Null until the matching setter runs. build refuses to continue while either module is still
     * unset.
     */
    private AppModule appModule;
    private ActivityModule activityModule;

    public Builder setAppModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once, so a null module is reported when it is
      // set rather than at the first injection.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as setAppModule. Calling a setter twice keeps the last module given.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing module class. Both
      // modules are required, so builder().setAppModule(m).build() fails on the second check.
      Preconditions.checkBuilderRequirement( appModule, AppModule.class);
      Preconditions.checkBuilderRequirement( activityModule, ActivityModule.class);
      // Each build call creates a new component with its own cached presenters, even when it is
      // given the same two modules again.
      return new AppActivityComponent(appModule, activityModule);
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder(){
    }
  }

  /**
   * Adapts the activity module's provideDataManager to the Provider interface the source factories
   * expect. It keeps nothing between calls.
   */
  public static class DataManagerProvider implements Provider<UserDataManager> {
    private final ActivityModule module;

    public DataManagerProvider(ActivityModule module) {
      this.module = module;
    }

    @Override
    public UserDataManager get() {
      // checkNotNullFromComponent throws NullPointerException when the module returns null, so no
      // cached presenter is built with a null data manager.
      return Preconditions.checkNotNullFromComponent(module.provideDataManager());
    }
  }

  /**
   * Each call returns a new, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

    /**
     * Fresh presenter on every call. Unlike the cached screens, injecting the same white-list
     * activity twice builds two presenters and asks the module for two data managers.
     */
    @Override
    public void injectCleanWhiteListActivity(CleanWhiteListActivity cleanWhiteListActivity) {
      cleanWhiteListActivityToInjector(cleanWhiteListActivity);
    }

    /**
     * The returned value is the argument itself, and the public inject method ignores it. The only
     * effect is the presenter assignment made by the injector.
     */
    private CleanWhiteListActivity cleanWhiteListActivityToInjector(
            CleanWhiteListActivity instance) {
        CleanWhiteListActivityInjector.injectPresenter(
                instance, createCleanWhiteListPresenter());
        return instance;
    }
      /**
       * Arguments follow the constructor's order: data manager, scheduler provider, composite
       * disposable. The data manager gets the same null check as DataManagerProvider, and the
       * other two come straight from the app module with no caching here.
       */
      private CleanWhiteListPresenter<CleanWhiteListContact.CleanWhiteListView> createCleanWhiteListPresenter() {
          return new CleanWhiteListPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                  AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                  AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
      }

        /**
         * The list-app screen is wired to AddAppPresenter through AddAppActivityInjector. Renaming
         * either side means changing this helper and its caller together.
         */
        @Override
    public void injectListAppActivity(ListAppActivity listAppActivity) {
        listAppActivityToInjector(listAppActivity);
    }

    private ListAppActivity listAppActivityToInjector(ListAppActivity instance) {
        AddAppActivityInjector.injectPresenter(
                instance, createListAppPresenter());
        return instance;
    }
    private AddAppPresenter<AddAppContract.AddAppView> createListAppPresenter() {
        // Built with the same three dependencies as every other uncached presenter, so a change to
        // the shared constructor signature touches each create method in turn.
        return new AddAppPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * One new UpgradePresenter per call, placed in the activity through injectPresenter.
     */
    @Override
    public void injectUpgradeActivity(UpgradeActivity upgradeActivity) {
        upgradeActivityToInjector(upgradeActivity);
    }

    private UpgradeActivity upgradeActivityToInjector(UpgradeActivity instance) {
        UpgradeActivityInjector.injectPresenter(
                instance, createUpgradePresenter());
        return instance;
    }
    private UpgradePresenter<UpgradeContract.View> createUpgradePresenter() {
        return new UpgradePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * PraiseActivity's injector sets its presenter through injectMPresenter, unlike the
     * injectPresenter name used by most screens here. The presenter itself is still rebuilt on
     * each call.
     */
    @Override
    public void injectPraiseActivity(PraiseActivity praiseActivity) {
        praiseActivityToInjector(praiseActivity);
    }

    private PraiseActivity praiseActivityToInjector(PraiseActivity instance) {
        PraiseActivityMembersInjector.injectMPresenter(
                instance, createPraisePresenter());
        return instance;
    }
    private PraisePresenter<PraiseContract.View> createPraisePresenter() {
        return new PraisePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Uncached. Every SeparationOpeningActivity injected gets its own presenter and its own call
     * to provideDataManager.
     */
    @Override
    public void injectSeparationOpeningActivity(SeparationOpeningActivity separationOpeningActivity) {
        separationOpeningActivityToInjector(separationOpeningActivity);
    }

    private SeparationOpeningActivity separationOpeningActivityToInjector(SeparationOpeningActivity instance) {
        SeparationOpeningActivityInjector.injectPresenter(
                instance, createSeparationOpeningPresenter());
        return instance;
    }
    private SeparationOpeningPresenter<SeparationOpeningContract.View> createSeparationOpeningPresenter() {
        return new SeparationOpeningPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    @Override
    public void injectSeparationSettingActivity(SeparationSettingActivity separationSettingActivity) {
        separationSettingActivityToInjector(separationSettingActivity);
    }

    private SeparationSettingActivity separationSettingActivityToInjector(SeparationSettingActivity instance) {
        SeparationSettingActivityInjector.injectPresenter(
                instance, createSeparationSettingPresenter());
        return instance;
    }
    /**
     * The return type is raw, so the compiler checks no view type argument when this value reaches
     * SeparationSettingActivityInjector.
     */
    private SeparationPresenter createSeparationSettingPresenter() {
        return new SeparationPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * A new AppStorageInfoPresenter is made per injection. Nothing here links it to the presenter
     * of the storage-management screen.
     */
    @Override
    public void injectAppStorageInfoActivity(AppStorageInfoActivity appStorageInfoActivity) {
        appStorageInfoActivityToInjector(appStorageInfoActivity);
    }

    private AppStorageInfoActivity appStorageInfoActivityToInjector(AppStorageInfoActivity instance) {
        AppStorageInfoActivity_MembersInjector.injectPresenter(
                instance, createStorageInfoPresenter());
        return instance;
    }
    private AppStorageInfoPresenter<AppStorageInfoContract.View> createStorageInfoPresenter() {
        return new AppStorageInfoPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The permission-check activity receives its presenter through injectMPresenter. A new
     * presenter is created for each call.
     */
    @Override
    public void injectPermissionCheckActivity(PermissionCheckActivity permissionCheckActivity) {
        permissionCheckActivityToInjector(permissionCheckActivity);
    }

    private PermissionCheckActivity permissionCheckActivityToInjector(PermissionCheckActivity instance) {
        PermissionCheckActivity_MembersInjector.injectMPresenter(
                instance, createPermissionPresenter());
        return instance;
    }
    private PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView> createPermissionPresenter() {
        return new PermissionCheckPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Dialog fragments go through the same component as activities. Each injection of this
     * fragment gets a new DisguisePresenter.
     */
    @Override
    public void injectDisguiseDialogFragment(DisguiseDialogFragment disguiseDialogFragment) {
        disguiseDialogFragmentToInjector(disguiseDialogFragment);
    }

    private DisguiseDialogFragment disguiseDialogFragmentToInjector(DisguiseDialogFragment instance) {
        DisguiseDialogMembersInjector.injectPresenter(
                instance, createDisguisePresenter());
        return instance;
    }

    private DisguisePresenter<DisguiseContract.DisguiseView> createDisguisePresenter() {
        return new DisguisePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Kept apart from the plain permission-check wiring: the plugin screen has its own presenter
     * and view contract, both built per call.
     */
    @Override
    public void injectPluginPermissionCheckActivity(PluginPermissionCheckActivity pluginPermissionCheckActivity) {
        pluginPermissionCheckActivityToInjector(pluginPermissionCheckActivity);
    }
    private PluginPermissionCheckActivity pluginPermissionCheckActivityToInjector(PluginPermissionCheckActivity instance) {
        PluginPermissionCheckActivity_MembersInjector.injectMPresenter(
                instance, createPluginPermissionPresenter());
        return instance;
    }
    private PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView> createPluginPermissionPresenter() {
        return new PluginPermissionCheckPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Uncached. Each PiracyActivity instance receives a newly built PiracyPresenter.
     */
    @Override
    public void injectPiracyActivity(PiracyActivity piracyActivity) {
        piracyActivityToInjector(piracyActivity);
    }
    private PiracyActivity piracyActivityToInjector(PiracyActivity instance) {
        PiracyActivityInjector.injectPresenter(
                instance, createPiracyPresenter());
        return instance;
    }
    private PiracyPresenter<PiracyContract.View> createPiracyPresenter() {
        return new PiracyPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Takes the cached guide presenter, so every GuideActivity injected through one component
     * receives the same object.
     */
    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
        guideActivityToInjector(guideActivity);
    }
    private GuideActivity guideActivityToInjector(GuideActivity instance) {
        // guideProvider.get() builds the presenter only on the first call. Later calls return the
        // cached instance and do not ask for a new data manager.
        GuideActivity_MembersInjector.injectMPresenter(
                instance, guideProvider.get());
        return instance;
    }

    /**
     * The location-adjust dialog gets a fresh presenter each time it is injected, with its own
     * data manager lookup.
     */
    @Override
    public void injectLocationAdjustDialogFragment(LocationAdjustDialogFragment locationAdjustDialogFragment) {
        locationAdjustDialogFragmentToInjector(locationAdjustDialogFragment);
    }
    private LocationAdjustDialogFragment locationAdjustDialogFragmentToInjector(LocationAdjustDialogFragment instance) {
        LocationAdjustFragmentInjector.injectPresenter(
                instance, createLocationAdjustPresenter());
        return instance;
    }

    private LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract> createLocationAdjustPresenter() {
        return new LocationAdjustPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * DepthSimulatorActivity's injector uses injectMPresenter. The presenter is new on each call.
     */
    @Override
    public void injectDepthSimulatorActivity(DepthSimulatorActivity depthSimulatorActivity) {
        depthSimulatorActivityToInjector(depthSimulatorActivity);
    }
    private DepthSimulatorActivity depthSimulatorActivityToInjector(DepthSimulatorActivity instance) {
        DepthSimulatorActivity_MembersInjector.injectMPresenter(
                instance, createDepthSimulatorPresenter());
        return instance;
    }
    private DepthSimulatorPresenter<DepthContract.View> createDepthSimulatorPresenter() {
        return new DepthSimulatorPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Fragment injection with an uncached presenter; a recreated fragment receives a new
     * AssistLocationSetPresenter.
     */
    @Override
    public void injectAssistLocationSetFragment(AssistLocationSetFragment assistLocationSetFragment) {
        assistLocationSetFragmentToInjector(assistLocationSetFragment);
    }
    private AssistLocationSetFragment assistLocationSetFragmentToInjector(AssistLocationSetFragment instance) {
        AssistLocationSetFragmentInjector.injectPresenter(
                instance, createAssistLocationSetFragmentPresenter());
        return instance;
    }
    private AssistLocationSetPresenter<AssistLocationSetContract.View> createAssistLocationSetFragmentPresenter() {
        return new AssistLocationSetPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Cached screen. For example, injecting MainActivity and then a recreated MainActivity on one
     * component yields one presenter, and DataManagerProvider is asked once in total, during the
     * first get.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        mainActivityToInjector(activity);
    }
    private MainActivity mainActivityToInjector(MainActivity instance) {
        MainActivity_MembersInjector.injectMPresenter(
                instance, mainPresenterProvider.get());
        return instance;
    }

    /**
     * Each DevelopActivity injection builds a new DevelopPresenter.
     */
    @Override
    public void injectDevelopActivity(DevelopActivity activity) {
        developActivityToInjector(activity);
    }
    private DevelopActivity developActivityToInjector(DevelopActivity instance) {
        DevelopActivityInjector.injectPresenter(
                instance, createDevelopPresenter());
        return instance;
    }
    private DevelopPresenter<DevelopContract.View> createDevelopPresenter() {
        return new DevelopPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Not cached, even though it goes through the app module: provideLoginPresenter runs on each
     * injection with a newly built LoginPresenter.
     */
    @Override
    public void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment) {
        loginDialogFragmentToInjector(loginDialogFragment);
    }
    private LoginDialogFragment loginDialogFragmentToInjector(LoginDialogFragment instance) {
        LoginDialogFragmentInjector.injectPresenter(
                instance, provideLoginPresenter());
        return instance;
    }
    /**
     * Converts the concrete presenter to its contract type through the module's static helper.
     * This is the step the cached screens perform inside DoubleCheck, but here nothing is
     * memoised.
     */
    private LoginContract.LoginPresenterContract<LoginContract.LoginView> provideLoginPresenter() {
        return AppModule_ProvideLoginPresenterFactory.provideLoginPresenter(appModule, createLoginPresenter());
    }
    private LoginPresenter<LoginContract.LoginView> createLoginPresenter() {
        return new LoginPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The camera-disguise activity is wired through a factory's newInstance instead of a
     * constructor call, but it is still uncached.
     */
    @Override
    public void injectCameraDisguiseActivity(CameraDisguiseActivity cameraDisguiseActivity) {
        cameraDisguiseActivityToInjector(cameraDisguiseActivity);
    }
    private CameraDisguiseActivity cameraDisguiseActivityToInjector(CameraDisguiseActivity instance) {
        CameraDisguiseMembersInjector.injectPresenter(
                instance, createCameraDisguisePresenter());
        return instance;
    }
    /**
     * newInstance receives the three dependencies directly rather than Provider objects, so one
     * presenter is made per injection, just like the constructor-based helpers.
     */
    private Object createCameraDisguisePresenter() {
        return CameraDisguisePresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }


    /**
     * The personal-center fragment gets a new presenter on each injection through
     * injectMPresenter.
     */
    @Override
    public void injectPersonalCenterFragment(PersonalCenterFragment personalCenterFragment) {
        personalCenterFragmentToInjector(personalCenterFragment);
    }

    private PersonalCenterFragment personalCenterFragmentToInjector(PersonalCenterFragment instance) {
        PersonalCenterFragmentMembersInjector.injectMPresenter(
                instance, createPersonalPresenter());
        return instance;
    }
    private PersonalCenterPresenter<PersonalCenterContract.View> createPersonalPresenter() {
        return new PersonalCenterPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Each AddVoiceChangeAppActivity injection builds its own presenter.
     */
    @Override
    public void injectAddVoiceChangeAppActivity(AddVoiceChangeAppActivity addVoiceChangeAppActivity) {
        addVoiceChangeAppActivityToInjector(addVoiceChangeAppActivity);
    }
    private AddVoiceChangeAppActivity addVoiceChangeAppActivityToInjector(AddVoiceChangeAppActivity instance) {
        AddVoiceChangeAppActivityInjector.injectPresenter(
                instance, createAddVoicePresenter());
        return instance;
    }
    /**
     * Declared with the raw presenter type, so the view type argument is not checked where the
     * value reaches the injector.
     */
    private AddVoiceChangeAppPresenter createAddVoicePresenter() {
        return new AddVoiceChangeAppPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * BrandActivity receives a new BrandPresenter per call through injectMPresenter.
     */
    @Override
    public void injectBrandActivity(BrandActivity brandActivity) {
        brandActivityToInjector(brandActivity);
    }
    private BrandActivity brandActivityToInjector(BrandActivity instance) {
        BrandActivity_MembersInjector.injectMPresenter(
                instance, createBrandPresenter());
        return instance;
    }
    private BrandPresenter<BrandContract.View> createBrandPresenter() {
        return new BrandPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }


    /**
     * The invite-code dialog fragment is injected with a freshly built presenter on every call.
     */
    @Override
    public void injectBindInviteCodeDialogFragment(BindInviteCodeDialogFragment bindInviteCodeDialogFragment) {
        bindInviteCodeDialogFragmentToInjector(bindInviteCodeDialogFragment);
    }
    private BindInviteCodeDialogFragment bindInviteCodeDialogFragmentToInjector(BindInviteCodeDialogFragment instance) {
        BindInviteCodeDialogFragmentInjector.injectPresenter(
                instance, createBindInviteCodePresenter());
        return instance;
    }

    private BindInviteCodePresenter<BindInviteCodeContract.View> createBindInviteCodePresenter() {
        return new BindInviteCodePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }


    /**
     * The separation-disguise activity gets its own presenter, separate from the one used by the
     * disguise dialog fragment.
     */
    @Override
    public void injectSeparationDisguiseActivity(SeparationDisguiseActivity separationDisguiseActivity) {
        separationDisguiseActivityToInjector(separationDisguiseActivity);
    }
    private SeparationDisguiseActivity separationDisguiseActivityToInjector(SeparationDisguiseActivity instance) {
        SeparationDisguiseMembersInjector.injectPresenter(
                instance, createSeparationDisguisePresenter());
        return instance;
    }
    private SeparationDisguisePresenter<SeparationDisguiseContract.View> createSeparationDisguisePresenter() {
        return new SeparationDisguisePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }
    /**
     * Each LocationAddressActivity injection builds a new LocationAddressPresenter.
     */
    @Override
    public void injectLocationAddressActivity(LocationAddressActivity locationAddressActivity) {
        locationAddressActivityToInjector(locationAddressActivity);
    }
    private LocationAddressActivity locationAddressActivityToInjector(LocationAddressActivity instance) {
        LocationAddressActivityInjector.injectPresenter(
                instance, createLocationAddressPresenter());
        return instance;
    }

    private LocationAddressPresenter<LocationAddressContract.View> createLocationAddressPresenter() {
        return new LocationAddressPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The batch-uninstall screen is uncached; one presenter per injected instance.
     */
    @Override
    public void injectBatchUninstallActivity(BatchUninstallActivity batchUninstallActivity) {
        batchUninstallActivityToInjector(batchUninstallActivity);
    }
    private BatchUninstallActivity batchUninstallActivityToInjector(BatchUninstallActivity instance) {
        BatchUninstallActivity_MembersInjector.injectPresenter(
                instance, createBatchUninstallPresenter());
        return instance;
    }
    private BatchUninstallPresenter<BatchUninstallContract.View> createBatchUninstallPresenter() {
        return new BatchUninstallPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The confirm-pattern screen uses a new presenter each time and does not share the cached
     * choose-pattern presenter.
     */
    @Override
    public void injectConfirmLockPatternActivity(ConfirmLockPatternActivity confirmLockPatternActivity) {
        confirmLockPatternActivityToInjector(confirmLockPatternActivity);
    }
    private ConfirmLockPatternActivity confirmLockPatternActivityToInjector(ConfirmLockPatternActivity instance) {
        ConfirmLockPatternActivityMembersInjector.injectPresenter(
                instance, createConfirmLockPresenter());
        return instance;
    }

    private ConfirmLockPresenter<ConfirmLockContract.View> createConfirmLockPresenter() {
        return new ConfirmLockPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }
    /**
     * A new storage-management presenter is built per injection and handed over through
     * injectPresenter.
     */
    @Override
    public void injectStorageManagementActivity(StorageManagementActivity storageManagementActivity) {
        storageManagementActivityToInjector(storageManagementActivity);
    }
    private StorageManagementActivity storageManagementActivityToInjector(StorageManagementActivity instance) {
        StorageManagementActivity_MembersInjector.injectPresenter(
                instance, createStoragePresenter());
        return instance;
    }
    private StorageManagePresenter<StorageManageContract.View> createStoragePresenter() {
        return new StorageManagePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }
    /**
     * Class and method names keep the RedPacketAcitivity spelling of the activity type, so calls
     * must match it exactly.
     */
    @Override
    public void injectRedPacketActivity(RedPacketAcitivity redPacketAcitivity) {
        redPacketAcitivityToInjector(redPacketAcitivity);
    }
    private RedPacketAcitivity redPacketAcitivityToInjector(RedPacketAcitivity instance) {
        // The red-packet injector sets its member through injectMPresenter.
        RedPacketActivity_MembersInjector.injectMPresenter(
                instance, createRedPacketPresenter());
        return instance;
    }

    private RedPacketPresenter<RedPacketContract.RedPacketView> createRedPacketPresenter() {
        return new RedPacketPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Location-marker wiring goes through a factory's newInstance and is uncached.
     */
    @Override
    public void injectLocationMarkerActivity(LocationMarkerActivity locationMarkerActivity) {
        locationMarkerActivityToInjector(locationMarkerActivity);
    }
    private LocationMarkerActivity locationMarkerActivityToInjector(LocationMarkerActivity instance) {
        // The injector receives the Object returned below, so any type mismatch would surface only
        // inside LocationMarkerActivityInjector.
        LocationMarkerActivityInjector.injectPresenter(
                instance, createLocationMarkerPresenter());
        return instance;
    }
    private Object createLocationMarkerPresenter() {
        // Typed as Object like the camera-disguise presenter. The injector receives whatever
        // LocationMarkerPresenterFactory.newInstance returns, with no static check here.
        return LocationMarkerPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * LockActivity gets an uncached LockPresenter, unlike the cached presenter used by the
     * choose-pattern screen.
     */
    @Override
    public void injectLockActivity(LockActivity lockActivity) {
        lockActivityToInjector(lockActivity);
    }
    private LockActivity lockActivityToInjector(LockActivity instance) {
        LockActivityMembersInjector.injectPresenter(
                instance, createLockPresenter());
        return instance;
    }
    private LockPresenter<LockContract.View> createLockPresenter() {
        return new LockPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Each AboutActivity injection builds a new AboutPresenter.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
        aboutActivityToInjector(aboutActivity);
    }
    private AboutActivity aboutActivityToInjector(AboutActivity instance) {
        AboutActivityMembersInjector.injectPresenter(
                instance, createAboutPresenter());
        return instance;
    }
    private AboutPresenter<AboutContract.View> createAboutPresenter() {
        return new AboutPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The camera activity is wired like the camera-disguise one: factory newInstance, Object
     * result, new presenter per call.
     */
    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
        cameraActivityToInjector(cameraActivity);
    }
    private CameraActivity cameraActivityToInjector(CameraActivity instance) {
        CameraMembersInjector.injectPresenter(
                instance, createCameraPresenter());
        return instance;
    }

    /**
     * Every call reaches the module's static helpers, so the scheduler provider and composite
     * disposable are fetched again for each camera injection.
     */
    private Object createCameraPresenter() {
        return CameraPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The traceless app list gets its own presenter per injection.
     */
    @Override
    public void injectTracelessListAppActivity(TracelessListAppActivity tracelessListAppActivity) {
        tracelessListAppActivityToInjector(tracelessListAppActivity);
    }
    private TracelessListAppActivity tracelessListAppActivityToInjector(TracelessListAppActivity instance) {
        TracelessListAppActivity_MembersInjector.injectPresenter(
                instance, createTracelessPresenter());
        return instance;
    }
    private TracelessListAppPresenter<TracelessListAppContract.View> createTracelessPresenter() {
        return new TracelessListAppPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Uses the cached lockProvider, so repeated injections on one component share a single
     * choose-pattern presenter.
     */
    @Override
    public void injectChooseLockPatternActivity(ChooseLockPatternActivity chooseLockPatternActivity) {
        chooseLockPatternActivityToInjector(chooseLockPatternActivity);
    }
    private ChooseLockPatternActivity chooseLockPatternActivityToInjector(ChooseLockPatternActivity instance) {
        ChooseLockPatternActivityMembersInjector.injectPresenter(
                instance, lockProvider.get());
        return instance;
    }

    /**
     * Cached screen. Only the first injection asks MoreSettingPresenterFactory to build a
     * presenter.
     */
    @Override
    public void injectMoreSettingActivity(MoreSettingActivity moreSettingActivity) {
        moreSettingActivityToInjector(moreSettingActivity);
    }

    private MoreSettingActivity moreSettingActivityToInjector(MoreSettingActivity instance) {
        MoreSettingActivityMembersInjector.injectMPresenter(
                instance, moreSettingProvider.get());
        return instance;
    }

    /**
     * Cached screen; all ShareActivity instances injected through this component share one
     * presenter.
     */
    @Override
    public void injectShareActivity(ShareActivity shareActivity) {
        shareActivityToInjector(shareActivity);
    }

    private ShareActivity shareActivityToInjector(ShareActivity instance) {
        ShareActivityMembersInjector.injectMPresenter(
                instance, shareProvider.get());
        return instance;
    }

    /**
     * Cached screen; the buy-VIP presenter is built on the first injection and reused afterwards.
     */
    @Override
    public void injectBuyVipActivity(BuyVipActivity buyVipActivity) {
        buyVipActivityToInjector(buyVipActivity);
    }

    private BuyVipActivity buyVipActivityToInjector(BuyVipActivity instance) {
        BuyVipActivity_MembersInjector.injectMPresenter(
                instance, buyVipProvider.get());
        return instance;
    }

    /**
     * The brand-experience activity receives a new presenter on every call.
     */
    @Override
    public void injectBrandExperienceActivity(BrandExperienceActivity brandExperienceActivity) {
        brandExperienceActivityToInjector(brandExperienceActivity);
    }

    private BrandExperienceActivity brandExperienceActivityToInjector(BrandExperienceActivity instance) {
        BrandExperienceActivityInjector.injectPresenter(
                instance, createBrandExperiencePresenter());
        return instance;
    }
    private BrandExperiencePresenter<BrandExperienceContract.View> createBrandExperiencePresenter() {
        return new BrandExperiencePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Each WebActivity injection builds a new WebPresenter.
     */
    @Override
    public void injectWebActivity(WebActivity webActivity) {
        webActivityToInjector(webActivity);
    }

    private WebActivity webActivityToInjector(WebActivity instance) {
        WebActivityInjector.injectPresenter(
                instance, createWebPresenter());
        return instance;
    }
    private WebPresenter<WebContact.View> createWebPresenter() {
        return new WebPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The only injector here that sets two members: the cached presenter and a separately fetched
     * data manager.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        splashActivityToInjector(splashActivity);
    }

    private SplashActivity splashActivityToInjector(SplashActivity instance) {
        SplashActivityMembersInjector.injectMPresenter(
                instance, splashProvider.get());
        // The data manager comes from its own provideDataManager call rather than from the cached
        // presenter. For example, the first splash injection calls provideDataManager twice, once
        // inside the source factory and once here, while a second injection calls it once, here
        // only.
        SplashActivityMembersInjector.injectMDataManager(
                instance, Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()));
        return instance;
    }

    /**
     * The backup dialog fragment gets a fresh DialogPresenter each time.
     */
    @Override
    public void injectBackupDialogFragment(BackupDialogFragment backupDialogFragment) {
        backupDialogFragmentToInjector(backupDialogFragment);
    }

    private BackupDialogFragment backupDialogFragmentToInjector(BackupDialogFragment instance) {
        BackupDialogMembersInjector.injectPresenter(
                instance, createBackupDialogPresenter());
        return instance;
    }

    /**
     * The presenter type is the generic DialogPresenter from the backup dialog package, matched to
     * DialogContract.View.
     */
    private DialogPresenter<DialogContract.View> createBackupDialogPresenter() {
        return new DialogPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The password-security screen is uncached and rebuilt on every injection.
     */
    @Override
    public void injectPasswordSecurityActivity(PasswordSecurityActivity passwordSecurityActivity) {
        passwordSecurityActivityToInjector(passwordSecurityActivity);
    }

    private PasswordSecurityActivity passwordSecurityActivityToInjector(PasswordSecurityActivity instance) {
        PasswordSecurityActivityInjector.injectPresenter(
                instance, createPasswordPresenter());
        return instance;
    }

    private PasswordSecurityPresenter<PasswordSecurityContract.View> createPasswordPresenter() {
        return new PasswordSecurityPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * BackupAndRecoveryActivity is filled by BackupActivityMembersInjector with a new
     * BackupPresenter.
     */
    @Override
    public void injectBackupAndRecoveryActivity(BackupAndRecoveryActivity backupAndRecoveryActivity) {
        backupAndRecoveryActivityToInjector(backupAndRecoveryActivity);
    }

    private BackupAndRecoveryActivity backupAndRecoveryActivityToInjector(BackupAndRecoveryActivity instance) {
        BackupActivityMembersInjector.injectPresenter(
                instance, createBackupPresenter());
        return instance;
    }

    private BackupPresenter<BackupContract.View> createBackupPresenter() {
        return new BackupPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The location-setting activity uses a factory newInstance result typed as Object, built per
     * call.
     */
    @Override
    public void injectLocationSettingActivity(LocationSettingActivity locationSettingActivity) {
        locationSettingActivityToInjector(locationSettingActivity);
    }
    private LocationSettingActivity locationSettingActivityToInjector(LocationSettingActivity instance) {
        LocationSettingActivityInjector.injectPresenter(
                instance, createLocationSettingPresenter());
        return instance;
    }

    private Object createLocationSettingPresenter() {
        // The presenter is passed to the injector under the name injectPresenter and typed as
        // Object, so its type is not checked here.
        return LocationSettingPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The longitude and latitude fragment gets a new LonAndLatSetPresenter on every injection.
     */
    @Override
    public void injectLonAndLatSetFragment(LonAndLatSetFragment lonAndLatSetFragment) {
        lonAndLatSetFragmentToInjector(lonAndLatSetFragment);
    }

    private LonAndLatSetFragment lonAndLatSetFragmentToInjector(LonAndLatSetFragment instance) {
        LonAndLatSetFragmentInjector.injectPresenter(
                instance, createLonAndLatPresenter());
        return instance;
    }
    private LonAndLatSetPresenter<LonAndLatSetContract.View> createLonAndLatPresenter() {
        return new LonAndLatSetPresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The dark-mode activity receives a new presenter through injectPresenter.
     */
    @Override
    public void injectDarkModeActivity(DarkModeActivity darkModeActivity) {
        darkModeActivityToInjector(darkModeActivity);
    }

    private DarkModeActivity darkModeActivityToInjector(DarkModeActivity instance) {
        DarkModeMembersInjector.injectPresenter(
                instance, createDarkModePresenter());
        return instance;
    }
    private DarkModePresenter<DarkModeContract.View> createDarkModePresenter() {
        return new DarkModePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The home fragment is uncached: each injection creates a HomePresenter through
     * injectMPresenter.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        homeFragmentToInjector(homeFragment);
    }
    private HomeFragment homeFragmentToInjector(HomeFragment instance) {
        HomeFragmentMembersInjector.injectMPresenter(
                instance, createHomePresenter());
        return instance;
    }

    private HomePresenter<HomeContract.View> createHomePresenter() {
        return new HomePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Cached screen; repeated CleanupActivity injections reuse the one presenter held by
     * cleanupProvider.
     */
    @Override
    public void injectCleanupActivity(CleanupActivity cleanupActivity) {
        cleanupActivityToInjector(cleanupActivity);
    }

    private CleanupActivity cleanupActivityToInjector(CleanupActivity instance) {
        CleanupActivity_MembersInjector.injectPresenter(
                instance, cleanupProvider.get());
        return instance;
    }

    /**
     * The editor dialog fragment is wired through a factory's newInstance, one presenter per call.
     */
    @Override
    public void injectEditorDialogFragment(EditorDialogFragment editorDialogFragment) {
        editorDialogFragmentToInjector(editorDialogFragment);
    }

    private EditorDialogFragment editorDialogFragmentToInjector(EditorDialogFragment instance) {
        EditorDialogFragmentInjector.injectPresenter(
                instance, createEditorPresenter());
        return instance;
    }

    /**
     * Returned as Object, so the editor injector receives it without a compile-time type check in
     * this class.
     */
    private Object createEditorPresenter() {
        return EditorPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * The notification-manager activity follows the factory-newInstance path with an Object
     * result.
     */
    @Override
    public void injectNotificationManagerActivity(NotificationManagerActivity notificationManagerActivity) {
        notificationManagerActivityToInjector(notificationManagerActivity);
    }

    private NotificationManagerActivity notificationManagerActivityToInjector(NotificationManagerActivity instance) {
        NotificationManagerActivityMembersInjector.injectPresenter(
                instance, createNotificationPresenter());
        return instance;
    }

    /**
     * Like the other uncached helpers, it calls provideDataManager and both app-module helpers
     * once per injection.
     */
    private Object createNotificationPresenter() {
        return NotificationManagerPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

    /**
     * Last screen wired here; VoiceActivity gets a new VoicePresenter on every call.
     */
    @Override
    public void injectVoiceActivity(VoiceActivity voiceActivity) {
        voiceActivityToInjector(voiceActivity);
    }

    private VoiceActivity voiceActivityToInjector(VoiceActivity instance) {
        VoiceActivityInjector.injectPresenter(
                instance, createVoicePresenter());
        return instance;
    }

    /**
     * A new screen added to this component needs the same three dependencies in this order, or its
     * own cached pair in initialize.
     */
    private VoicePresenter<VoiceContract.View> createVoicePresenter() {
        return new VoicePresenter<>(Preconditions.checkNotNullFromComponent(activityModule.provideDataManager()),
                AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule),
                AppModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(appModule));
    }

}
