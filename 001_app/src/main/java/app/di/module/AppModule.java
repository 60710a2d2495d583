/*
 * Supplies a Dagger component with what its presenters need: one SchedulerProvider kept in a
 * field, a new CompositeDisposable on each request, and each presenter handed out under its
 * contract type. Dagger reaches these @Provides methods through the AppModule_Provide*Factory
 * classes, which pass in the module instance. The presenter arguments come from the component's
 * graph, not from this module.
 */
package app.di.module;

import android.content.Context;

import app.login.presenter.LoginContract;
import app.login.presenter.LoginPresenter;
import app.mvp.personalcenter.moresetting.MoreSettingContract;
import app.mvp.personalcenter.moresetting.MoreSettingPresenter;
import app.mvp.splash.SplashContract;
import app.mvp.splash.SplashPresenter;
import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;
import app.ui.guide.GuideContract;
import app.ui.guide.GuidePresenter;
import app.ui.main.MainContract;
import app.ui.main.MainPresenter;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternContract;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternPresenter;
import app.ui.main.vip.buy.BuyVipContract;
import app.ui.main.vip.buy.BuyVipPresenter;
import app.util.rx.SchedulerProvider;
import app.welfare.share.ShareContract;
import app.welfare.share.SharePresenter;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Module of one screen component, built by BaseSplashActivity with the activity: the schedulers
 * and disposables presenters are built from, and the presenters handed out as their contracts.
 */
@Module
public class AppModule {

    /**
     * One per module, so all presenters of a component share it.
     */
    private final SchedulerProvider schedulerProvider = new SchedulerProvider();

    /**
     * Built with the screen, which its callers hand in; nothing here reads it.
     */
    public AppModule(Context context) {
    }

    /**
     * Returns the field rather than building one, so every request on this module instance gets
     * the same provider even though the method carries no scope annotation.
     */
    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return schedulerProvider;
    }

    /**
     * A new container per call: a presenter disposes its own on detach, which must not end the
     * subscriptions of another presenter.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Each presenter method only returns its argument typed as the contract, so a screen that asks
     * for MainContract.MainPresenterContract gets the MainPresenter the graph built; every method
     * below follows the same pattern.
     */
    @Provides
    MainContract.MainPresenterContract<MainContract.MainViewContract> provideMainPresenter(
            MainPresenter<MainContract.MainViewContract> presenter) {
        return presenter;
    }

    @Provides
    ShareContract.Presenter<ShareContract.View> provideSharePresenter(
            SharePresenter<ShareContract.View> presenter) {
        return presenter;
    }

    @Provides
    BuyVipContract.Presenter<BuyVipContract.View> provideBuyVipPresenter(
            BuyVipPresenter<BuyVipContract.View> presenter) {
        return presenter;
    }

    @Provides
    GuideContract.GuidePresenterContract<GuideContract.GuideViewContract> provideGuidePresenter(
            GuidePresenter<GuideContract.GuideViewContract> presenter) {
        return presenter;
    }

    @Provides
    SplashContract.Presenter<SplashContract.View> provideSplashPresenter(
            SplashPresenter<SplashContract.View> presenter) {
        return presenter;
    }

    @Provides
    CleanupContract.Presenter<CleanupContract.View> provideCleanupPresenter(
            CleanupPresenter<CleanupContract.View> presenter) {
        return presenter;
    }

    @Provides
    MoreSettingContract.Presenter<MoreSettingContract.View> provideMoreSettingPresenter(
            MoreSettingPresenter<MoreSettingContract.View> presenter) {
        return presenter;
    }

    @Provides
    ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View> provideChooseLockPatternPresenter(
            ChooseLockPatternPresenter<ChooseLockPatternContract.View> presenter) {
        return presenter;
    }

    /**
     * Unlike the others, its factory class has only the static provision method, with no instance
     * get().
     */
    @Provides
    LoginContract.LoginPresenterContract<LoginContract.LoginView> provideLoginPresenter(
            LoginPresenter<LoginContract.LoginView> presenter) {
        return presenter;
    }
}
