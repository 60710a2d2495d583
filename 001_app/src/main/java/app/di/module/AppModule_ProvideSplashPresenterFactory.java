/*
 * Puts AppModule.provideSplashPresenter behind Dagger's Factory interface. The instance resolves a
 * SplashPresenter from its provider on each get(). The static method accepts a presenter already
 * in hand. Both go through the module and a null check.
 */
package app.di.module;

import app.mvp.splash.SplashContract;
import app.mvp.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideSplashPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter<SplashContract.View>> {
    private final AppModule module;
    private final Provider<SplashPresenter<SplashContract.View>> presenterProvider;

    public AppModule_ProvideSplashPresenterFactory(AppModule module, Provider<SplashPresenter<SplashContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SplashContract.Presenter<SplashContract.View> get() {
        return provideSplashPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideSplashPresenterFactory create(AppModule module, Provider<SplashPresenter<SplashContract.View>> presenterProvider) {
        return new AppModule_ProvideSplashPresenterFactory(module, presenterProvider);
    }

    public static SplashContract.Presenter<SplashContract.View> provideSplashPresenter(AppModule instance, SplashPresenter<SplashContract.View> presenter) {
        // A null from the module method raises a NullPointerException here, so the splash contract
        // handed out is never null.
        return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(presenter));
    }
}
