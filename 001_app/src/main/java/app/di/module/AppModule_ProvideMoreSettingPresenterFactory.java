/*
 * Bridges AppModule.provideMoreSettingPresenter to Dagger's Factory interface. Instances keep the
 * module and a Provider of MoreSettingPresenter. The static method is for callers that already
 * hold a presenter. Both reach the module method and a null check.
 */
package app.di.module;

import app.mvp.personalcenter.moresetting.MoreSettingContract;
import app.mvp.personalcenter.moresetting.MoreSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideMoreSettingPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideMoreSettingPresenterFactory implements Factory<MoreSettingContract.Presenter<MoreSettingContract.View>> {
    private final AppModule module;
    private final Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider;

    public AppModule_ProvideMoreSettingPresenterFactory(AppModule module, Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MoreSettingContract.Presenter<MoreSettingContract.View> get() {
        // The provider is called on every get(); whether the presenter is shared depends on how
        // that provider is scoped.
        return provideMoreSettingPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideMoreSettingPresenterFactory create(AppModule module, Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider) {
        return new AppModule_ProvideMoreSettingPresenterFactory(module, presenterProvider);
    }

    public static MoreSettingContract.Presenter<MoreSettingContract.View> provideMoreSettingPresenter(AppModule instance, MoreSettingPresenter<MoreSettingContract.View> presenter) {
        // A null result from the module ends in a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideMoreSettingPresenter(presenter));
    }
}
